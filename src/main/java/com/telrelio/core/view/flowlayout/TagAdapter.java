package com.telrelio.core.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout, one per item of the list.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
