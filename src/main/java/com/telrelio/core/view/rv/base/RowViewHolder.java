package com.telrelio.core.view.rv.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlinx.android.extensions.LayoutContainer;

/**
 * The binding methods of BaseVh. They are declared in Java so that Kotlin rows may declare the
 * onBind / onBindArea parameters with either nullability (e.g. List&lt;Any?&gt;? or
 * MutableList&lt;Any&gt;? payloads). Rows extend BaseVh, not this class.
 * <p>
 * containerView is the row view, so synthetic view lookups in rows resolve inside the row.
 */
public abstract class RowViewHolder<T> extends RecyclerView.ViewHolder implements LayoutContainer {

    public RowViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @NonNull
    @Override
    public View getContainerView() {
        return itemView;
    }

    /**
     * Binds the whole row. data is the list item at position (null when the adapter has none).
     */
    public abstract void onBind(T data, int position);

    /**
     * Partial bind for a change notified with payloads (see BaseSelfRefreshPresenter.notifyStateChange).
     * Rows that do not handle payloads fall back to a full bind.
     */
    public void onBindArea(T data, int position, List<Object> payloads) {
        onBind(data, position);
    }

    /**
     * The row left the screen and is about to be reused for another item.
     */
    public void onViewRecycled() {
    }

    /**
     * The list this row belongs to went away; the row will not be bound again.
     */
    public void onDestroy() {
    }
}
