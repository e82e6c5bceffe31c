package com.telrelio.core.view.rv.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items of type T. All changes go through the methods below, which
 * keep the list and the RecyclerView in step and report each added or removed item to
 * onItemAdded / onItemRemoved.
 * <p>
 * Java, so that Kotlin callers can use dataList / queryList both as properties and as
 * setDataList() / getQueryList().
 */
public abstract class BaseDataAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRvAdapter<VH> {

    protected final List<T> mDataList = new ArrayList<>();

    /**
     * The live list; change it only through this adapter.
     */
    public List<? extends T> getDataList() {
        return mDataList;
    }

    /**
     * Replaces every item. A null list clears the adapter.
     */
    public void setDataList(List<? extends T> list) {
        List<T> items = list == null ? null : new ArrayList<T>(list);
        for (T item : mDataList) {
            onItemRemoved(item);
        }
        mDataList.clear();
        if (items != null) {
            mDataList.addAll(items);
            for (T item : items) {
                onItemAdded(item);
            }
        }
        notifyAllChanged();
    }

    /**
     * A copy of the items, safe to walk while the adapter changes.
     */
    public List<T> getQueryList() {
        return new ArrayList<>(mDataList);
    }

    public void clearDataList() {
        setDataList(null);
    }

    public void appendList(List<? extends T> list) {
        appendList(list, true);
    }

    /**
     * Adds the items at the end. With notify false the RecyclerView is not told; the caller
     * refreshes it later.
     */
    public void appendList(List<? extends T> list, boolean notify) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mDataList.size();
        mDataList.addAll(list);
        for (T item : list) {
            onItemAdded(item);
        }
        if (notify) {
            notifyRangeInserted(start, list.size());
        }
    }

    public void append(T item) {
        insert(mDataList.size(), item);
    }

    public void insert(int index, T item) {
        int position = Math.max(0, Math.min(index, mDataList.size()));
        mDataList.add(position, item);
        onItemAdded(item);
        notifyRangeInserted(position, 1);
    }

    public void insertList(int index, List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int position = Math.max(0, Math.min(index, mDataList.size()));
        mDataList.addAll(position, list);
        for (T item : list) {
            onItemAdded(item);
        }
        notifyRangeInserted(position, list.size());
    }

    /**
     * Removes the first occurrence of item. Returns false when it is not in the list.
     */
    public boolean removeItem(Object item) {
        int index = mDataList.indexOf(item);
        if (index < 0) {
            return false;
        }
        T removed = mDataList.remove(index);
        onItemRemoved(removed);
        notifyRangeRemoved(index, 1);
        return true;
    }

    /**
     * Removes the items from start to end, both inclusive. Returns false (and changes nothing)
     * when the range is not inside the list. An empty range (end = start - 1) removes nothing and
     * returns true.
     */
    public boolean removeRange(int start, int end, boolean notify) {
        if (start < 0 || end >= mDataList.size() || end < start - 1) {
            return false;
        }
        List<T> range = mDataList.subList(start, end + 1);
        List<T> removed = new ArrayList<>(range);
        range.clear();
        for (T item : removed) {
            onItemRemoved(item);
        }
        if (notify && !removed.isEmpty()) {
            notifyRangeRemoved(start, removed.size());
        }
        return true;
    }

    /**
     * The position of item, or -1.
     */
    public int indexOfItem(Object item) {
        return mDataList.indexOf(item);
    }

    @Override
    public T getItem(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Called for each item that enters the list.
     */
    protected void onItemAdded(T item) {
    }

    /**
     * Called for each item that leaves the list.
     */
    protected void onItemRemoved(T item) {
    }

    protected void notifyAllChanged() {
        notifyDataSetChanged();
    }

    protected void notifyRangeInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    protected void notifyRangeRemoved(int start, int count) {
        notifyItemRangeRemoved(start, count);
    }

    protected void notifyItemChangedAt(int position, Object payload) {
        notifyItemChanged(position, payload);
    }
}
