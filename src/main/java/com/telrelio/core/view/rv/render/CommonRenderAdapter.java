/*
 * Shows the items of its data list. The view type, and the row class built for it, come from a
 * RendererAdapterDelegate that reads items through getItem. Binding passes the item at position to
 * the row's onBind, or to onBindArea when payloads arrive. Created rows are kept in a weak set and
 * told onDestroy when the list leaves the window or the adapter leaves it. A list that returns to
 * the window with this adapter still set gets it set again, which builds fresh rows.
 */
package com.telrelio.core.view.rv.render;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelio.core.view.rv.base.BaseDataAdapter;
import com.telrelio.core.view.rv.base.BaseVh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Shows any list of items whose classes carry a RenderedViewHolder annotation.
 */
public class CommonRenderAdapter extends BaseDataAdapter<Object, BaseVh<Object>> {

    /**
     * The delegate sees items only by position, through getItem, so out-of-range positions reach
     * it as null.
     */
    private final RendererAdapterDelegate<BaseVh<Object>> mDelegate =
            new RendererAdapterDelegate<>(new Function1<Integer, Object>() {
                @Override
                public Object invoke(Integer position) {
                    return getItem(position);
                }
            });

    /**
     * Rows made by this adapter, so they can be told when the list goes away.
     */
    private final Set<BaseVh<?>> mHolders = Collections.newSetFromMap(new WeakHashMap<BaseVh<?>, Boolean>());

    /**
     * Set when a window detach destroyed the rows; the next attach clears it and rebuilds them.
     */
    private boolean mDestroyedOnDetach;

    private final android.view.View.OnAttachStateChangeListener mListDetachListener =
            new android.view.View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(@NonNull android.view.View v) {
                    if (!mDestroyedOnDetach) {
                        return;
                    }
                    mDestroyedOnDetach = false;
                    // The listener is only registered on a RecyclerView in
                    // onAttachedToRecyclerView, so the cast holds.
                    RecyclerView list = (RecyclerView) v;
                    // If the list now has another adapter, there is nothing to rebuild.
                    if (list.getAdapter() == CommonRenderAdapter.this) {
                        RecyclerView.LayoutManager lm = list.getLayoutManager();
                        // The scroll state is saved before setAdapter resets the rows and restored
                        // afterwards.
                        android.os.Parcelable state = lm == null ? null : lm.onSaveInstanceState();
                        list.setAdapter(CommonRenderAdapter.this);
                        if (state != null) {
                            lm.onRestoreInstanceState(state);
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull android.view.View v) {
                    // Destroyed here as well as in onDetachedFromRecyclerView; clearing the set
                    // keeps a row from being destroyed twice.
                    destroyHolders();
                    mDestroyedOnDetach = true;
                }
            };

    @NonNull
    @Override
    public BaseVh<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseVh<Object> holder = mDelegate.createViewHolder(parent, viewType);
        // Null means the delegate knows no row class for this view type.
        if (holder == null) {
            throw new IllegalStateException("no RenderedViewHolder for view type " + viewType);
        }
        mHolders.add(holder);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = mDelegate.getViewHolderType(position);
        // A negative type marks an item whose class has no row; the message names that class, or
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
        // An empty payload list asks for a full bind; otherwise the row updates only what the
        // payloads describe.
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

    /**
     * Rows are told they are done (BaseVh.onDestroy) when the adapter leaves its RecyclerView or
     * that RecyclerView leaves the window, e.g. when its page closes.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(mListDetachListener);
        destroyHolders();
    }

    private void destroyHolders() {
        // The set is copied and emptied before any onDestroy runs, so those calls cannot change
        // the set being walked.
        List<BaseVh<?>> holders = new ArrayList<>(mHolders);
        mHolders.clear();
        for (BaseVh<?> holder : holders) {
            holder.onDestroy();
        }
    }
}
