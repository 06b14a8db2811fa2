/*
 * Callback for a click on one TclRecyclerView item, given its holder, position and a view type
 * passed as a long.
 */
package com.ralsadex.messagebox.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClick(TclRecyclerView tclRecyclerView, RecyclerView.ViewHolder holder, int itemPosition, long viewType);
}
