package com.telrelio.core.view.rv.base;

/**
 * A list item: holds the data its row binds. The row class is named by the RenderedViewHolder
 * annotation on the subclass.
 * <p>
 * Java, so that Kotlin callers can use both getItemData() and the itemData property.
 */
public class BasePresenter<T> {

    private T mItemData;

    public BasePresenter(T itemData) {
        this.mItemData = itemData;
    }

    public T getItemData() {
        return mItemData;
    }

    public void setItemData(T itemData) {
        this.mItemData = itemData;
    }
}
