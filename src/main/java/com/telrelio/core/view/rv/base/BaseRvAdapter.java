package com.telrelio.core.view.rv.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows are backed by items that can be looked up by position.
 */
public abstract class BaseRvAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The item shown at position, or null when position is outside the list.
     */
    public abstract Object getItem(int position);
}
