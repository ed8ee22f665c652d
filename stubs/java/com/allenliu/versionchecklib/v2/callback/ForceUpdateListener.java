// Stand-in for VersionCheckLib 2.x (not served): only the members this app calls.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user turns down an update that is forced. */
public interface ForceUpdateListener {
    void onForceUpdate();
}
