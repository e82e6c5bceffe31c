/*
 * Holds one chosen picture for the publish list: its URI as a string, a local path, a bitmap to
 * display, and a remove callback. It carries no item data of its own, and setters with two names
 * write the same field.
 */
package com.telrelio.modules.businesscommon.article.publish.vhs;

import android.graphics.Bitmap;

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter;
import com.telrelio.core.view.rv.render.RenderedViewHolder;

/**
 * 一张已选的图片：原图uri、本地路径、压缩后用来显示的bitmap。Java, because callers use both
 * item.bitmap and item.getBitmap() / setBitmap(...).
 */
@RenderedViewHolder(ArticleImageItemVh.class)
public class ArticleImageItem extends BaseSelfRefreshPresenter<Object> {

    private String uri;
    private String path;
    private Bitmap bitmap;
    private OnItemRemoveListener removeListener;

    public ArticleImageItem() {
        super(null);
    }

    public String getImageUri() {
        return uri;
    }

    /**
     * Stores the URI's string form; a null URI clears the field.
     */
    public void setUri(android.net.Uri uri) {
        this.uri = uri == null ? null : uri.toString();
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /** 本地文件路径 */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Writes path, the same field as setPath, so getPath and getLocalPath read whatever either
     * setter last wrote.
     */
    public void setText(String text) {
        this.path = text;
    }

    public String getLocalPath() {
        return path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public OnItemRemoveListener getRemoveListener() {
        return removeListener;
    }

    public void setRemoveListener(OnItemRemoveListener listener) {
        this.removeListener = listener;
    }

    /**
     * Writes the same field as setRemoveListener.
     */
    public void setOnRemoveListener(OnItemRemoveListener listener) {
        this.removeListener = listener;
    }
}
