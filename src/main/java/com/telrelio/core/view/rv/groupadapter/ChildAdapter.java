package com.telrelio.core.view.rv.groupadapter;

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshAdapter;

/**
 * One section of a GroupAdapter. It keeps its own items; once added to a group, every change is
 * shown through the group's RecyclerView, at the section's place in the group.
 * <p>
 * Subclasses may show a different number of rows than they hold items (getItemCount, getItem and
 * indexOfItem together define the section's rows), so list changes redraw the whole group; a
 * single item's refresh redraws only its row.
 */
public class ChildAdapter extends BaseSelfRefreshAdapter {

    private GroupAdapter mGroup;

    void attachGroup(GroupAdapter group) {
        mGroup = group;
    }

    @Override
    protected void notifyAllChanged() {
        if (mGroup != null) {
            mGroup.notifyDataSetChanged();
        } else {
            super.notifyAllChanged();
        }
    }

    @Override
    protected void notifyRangeInserted(int start, int count) {
        if (mGroup != null) {
            mGroup.notifyDataSetChanged();
        } else {
            super.notifyRangeInserted(start, count);
        }
    }

    @Override
    protected void notifyRangeRemoved(int start, int count) {
        if (mGroup != null) {
            mGroup.notifyDataSetChanged();
        } else {
            super.notifyRangeRemoved(start, count);
        }
    }

    @Override
    protected void notifyItemChangedAt(int position, Object payload) {
        if (mGroup != null) {
            mGroup.notifyChildItemChanged(this, position, payload);
        } else {
            super.notifyItemChangedAt(position, payload);
        }
    }
}
