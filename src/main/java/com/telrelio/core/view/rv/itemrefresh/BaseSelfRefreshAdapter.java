package com.telrelio.core.view.rv.itemrefresh;

import com.telrelio.core.view.rv.render.CommonRenderAdapter;

/**
 * A render adapter that binds each BaseSelfRefreshPresenter in its list to itself, so the
 * presenter can redraw (refreshSelf) or remove (removeSelf) its own row.
 */
public abstract class BaseSelfRefreshAdapter extends CommonRenderAdapter {

    @Override
    protected void onItemAdded(Object item) {
        if (item instanceof BaseSelfRefreshPresenter) {
            ((BaseSelfRefreshPresenter<?>) item).attachAdapter(this);
        }
    }

    @Override
    protected void onItemRemoved(Object item) {
        if (item instanceof BaseSelfRefreshPresenter) {
            ((BaseSelfRefreshPresenter<?>) item).detachAdapter(this);
        }
    }

    /**
     * Redraws the row of item, passing payload to its onBindArea when not null.
     */
    public void refreshItem(Object item, Object payload) {
        int position = indexOfItem(item);
        if (position >= 0) {
            notifyItemChangedAt(position, payload);
        }
    }
}
