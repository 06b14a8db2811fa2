/*
 * RecyclerView decoration that holds public vertical and horizontal spacing values and overrides
 * no decoration method.
 */
package com.ralsadex.messagebox.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int verticalSpacing;
    public int horizontalSpacing;
}
