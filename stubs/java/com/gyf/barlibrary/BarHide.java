// Stand-in for ImmersionBar 2.x (not served): only the members this app calls.
package com.gyf.barlibrary;

public enum BarHide {
    /** Hides the status bar. */
    FLAG_HIDE_STATUS_BAR
}
