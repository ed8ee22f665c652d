// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How the header and footer move: Translate slides them in with the content. */
public enum SpinnerStyle {
    Translate
}
