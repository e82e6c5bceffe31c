/*
 * Joins the rows of its ChildAdapters into one list. getItemCount sums the children's counts,
 * while getItem, indexOfItem and notifyChildItemChanged walk the children in order, adding up
 * counts to turn a child's local position into a global one and back. Rows come from a
 * RendererAdapterDelegate that reads items through getItem. Each row made here is told onDestroy
 * when the adapter leaves its RecyclerView or that list leaves the window; if the list comes back,
 * the adapter is set again.
 */
package com.telrelio.core.view.rv.groupadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelio.core.view.rv.base.BaseRvAdapter;
import com.telrelio.core.view.rv.base.BaseVh;
import com.telrelio.core.view.rv.render.RendererAdapterDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Shows several ChildAdapters one after another in a single RecyclerView, in the order they were
 * added. Positions are global: a child's rows start after all rows of the children before it.
 */
public class GroupAdapter extends BaseRvAdapter<BaseVh<Object>> {

    /**
     * Order here is display order: a child's rows start after the summed counts of all children
     * before it.
     */
    private final List<ChildAdapter> mChildren = new ArrayList<>();

    /**
     * Weak keys, so a row the RecyclerView drops is not kept alive by this set; it only serves
     * destroyHolders.
     */
    private final Set<BaseVh<?>> mHolders = Collections.newSetFromMap(new WeakHashMap<BaseVh<?>, Boolean>());

    /**
     * Items are resolved by global position through getItem, so the row class follows whichever
     * child owns that position.
     */
    private final RendererAdapterDelegate<BaseVh<Object>> mDelegate =
            new RendererAdapterDelegate<>(new Function1<Integer, Object>() {
                @Override
                public Object invoke(Integer position) {
                    return getItem(position);
                }
            });

    /**
     * True between a window detach that destroyed the rows and the next attach, so an attach with
     * no earlier detach does nothing.
     */
    private boolean mDestroyedOnDetach;

    /**
     * A list that comes back to the window after its rows were destroyed gets new rows: the adapter
     * is set again, keeping the scroll position.
     */
    private final View.OnAttachStateChangeListener mListDetachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(@NonNull View v) {
            if (!mDestroyedOnDetach) {
                return;
            }
            mDestroyedOnDetach = false;
            // The listener is only added in onAttachedToRecyclerView, so the view is a
            // RecyclerView.
            RecyclerView list = (RecyclerView) v;
            if (list.getAdapter() == GroupAdapter.this) {
                RecyclerView.LayoutManager lm = list.getLayoutManager();
                // The state is taken before setAdapter resets the rows, then restored.
                android.os.Parcelable state = lm == null ? null : lm.onSaveInstanceState();
                list.setAdapter(GroupAdapter.this);
                if (state != null) {
                    lm.onRestoreInstanceState(state);
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull View v) {
            // destroyHolders empties the set, so the later call from onDetachedFromRecyclerView
            // does not destroy the same rows twice.
            destroyHolders();
            mDestroyedOnDetach = true;
        }
    };

    public void addChildAdapter(ChildAdapter child) {
        mChildren.add(child);
        child.attachGroup(this);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ChildAdapter child : mChildren) {
            count += child.getItemCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Example: with children of 3 and 2 rows, position 4 is not below 3, so start becomes 3; 4
        // is below 3 + 2, which gives the second child's item 1. Positions past the last row
        // return null.
        if (position < 0) {
            return null;
        }
        int start = 0;
        for (ChildAdapter child : mChildren) {
            int count = child.getItemCount();
            if (position < start + count) {
                return child.getItem(position - start);
            }
            start += count;
        }
        return null;
    }

    /**
     * The global position of item, or -1 when no child holds it.
     */
    public int indexOfItem(Object item) {
        int start = 0;
        for (ChildAdapter child : mChildren) {
            int index = child.indexOfItem(item);
            if (index >= 0) {
                return start + index;
            }
            // Advances by rows, as getItem does; the first child that holds item wins.
            start += child.getItemCount();
        }
        return -1;
    }

    void notifyChildItemChanged(ChildAdapter child, int position, Object payload) {
        int start = 0;
        // The child is matched by identity; a child not in this group notifies nothing.
        for (ChildAdapter each : mChildren) {
            if (each == child) {
                notifyItemChanged(start + position, payload);
                return;
            }
            start += each.getItemCount();
        }
    }

    @NonNull
    @Override
    public BaseVh<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseVh<Object> holder = mDelegate.createViewHolder(parent, viewType);
        if (holder == null) {
            throw new IllegalStateException("no RenderedViewHolder for view type " + viewType);
        }
        mHolders.add(holder);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = mDelegate.getViewHolderType(position);
        // A negative type means the item has no row class; the message names the item's class, or
        // "null".
        if (type < 0) {
            Object item = getItem(position);
            throw new IllegalStateException("item without RenderedViewHolder: "
                    + (item == null ? "null" : item.getClass().getName()));
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVh<Object> holder, int position) {
        holder.onBind(getItem(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVh<Object> holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes an empty list for a full rebind; payloads, as sent by
        // notifyStateChange, go to onBindArea instead.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.onBindArea(getItem(position), position, payloads);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseVh<Object> holder) {
        holder.onViewRecycled();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(mListDetachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(mListDetachListener);
        destroyHolders();
    }

    private void destroyHolders() {
        // The set is copied and cleared first, so onDestroy calls cannot change the set being
        // walked.
        List<BaseVh<?>> holders = new ArrayList<>(mHolders);
        mHolders.clear();
        for (BaseVh<?> holder : holders) {
            holder.onDestroy();
        }
    }
}
