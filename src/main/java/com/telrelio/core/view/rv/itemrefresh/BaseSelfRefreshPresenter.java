package com.telrelio.core.view.rv.itemrefresh;

import com.telrelio.core.view.rv.base.BasePresenter;

/**
 * A list item that can redraw or remove its own row. While it sits in a BaseSelfRefreshAdapter it
 * is bound to that adapter (bindToSelfRefreshAdapter); when it leaves the list it is unbound
 * (unbindToSelfRefreshAdapter). Subclasses register listeners in the first and drop them in the
 * second, and call refreshSelf() when their data changed.
 */
public class BaseSelfRefreshPresenter<T> extends BasePresenter<T> {

    private BaseSelfRefreshAdapter mAdapter;

    public BaseSelfRefreshPresenter(T itemData) {
        super(itemData);
    }

    /**
     * Called by the adapter after the item entered its list.
     */
    public void bindToSelfRefreshAdapter() {
    }

    /**
     * Called by the adapter after the item left its list.
     */
    public void unbindToSelfRefreshAdapter() {
    }

    /**
     * Redraws this item's row. Nothing happens while the item is in no adapter.
     */
    public void refreshSelf() {
        if (mAdapter != null) {
            mAdapter.refreshItem(this, null);
        }
    }

    /**
     * Redraws part of the row: the row's onBindArea receives payload.
     */
    public void notifyStateChange(Object payload) {
        if (mAdapter != null) {
            mAdapter.refreshItem(this, payload);
        }
    }

    /**
     * Takes this item out of its adapter's list.
     */
    public void removeSelf() {
        if (mAdapter != null) {
            mAdapter.removeItem(this);
        }
    }

    void attachAdapter(BaseSelfRefreshAdapter adapter) {
        mAdapter = adapter;
        bindToSelfRefreshAdapter();
    }

    void detachAdapter(BaseSelfRefreshAdapter adapter) {
        if (mAdapter == adapter) {
            mAdapter = null;
            unbindToSelfRefreshAdapter();
        }
    }
}
