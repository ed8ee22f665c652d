// Stand-in for the adapter library's OnRecyclerItemClickListener (not served): only the members this app calls.
package com.github.library.listener;

import android.view.View;

public interface OnRecyclerItemClickListener {
    /** position is the index of the clicked item in the adapter's data (headers not counted). */
    void onItemClick(View itemView, int position);
}
