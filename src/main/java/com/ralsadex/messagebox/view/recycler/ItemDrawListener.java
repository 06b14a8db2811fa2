/*
 * Draw callbacks for a TclRecyclerView: onItemDraw receives an item's holder, position, long view
 * type and bounding Rect, and onDrawFinished receives only the view.
 */
package com.ralsadex.messagebox.view.recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDrawListener {
    void onItemDraw(TclRecyclerView tclRecyclerView, RecyclerView.ViewHolder holder, int itemPosition, long viewType, Rect bound);

    void onDrawFinished(TclRecyclerView tclRecyclerView);
}
