package com.telrelio.core.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mTagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    /**
     * Replaces all children with the adapter's views.
     */
    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(viewAt(adapter, i));
        }
    }

    private <T> View viewAt(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
