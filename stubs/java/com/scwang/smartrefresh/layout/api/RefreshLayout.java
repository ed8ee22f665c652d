// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Background colour first, then text colour, as colour resource ids. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
