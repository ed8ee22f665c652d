// Stand-in for VersionCheckLib 2.x (not served): only the members this app calls.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user cancels the update. */
public interface OnCancelListener {
    void onCancel();
}
