/*
 * Gson model for one sub-category under a continent, read-only apart from its selection flag.
 * check is transient, so Gson neither reads nor writes it. It starts false on every parsed object,
 * and only setCheck changes it.
 */
package com.telrelio.modules.data.business.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 资料库里的一个分类（国家 / 地区），在它的大洲下面。isCheck是本地的选中状态。
 */
@Keep
public class MaterialDetailBean {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    /** 英文缩写，列表里显示首字母 */
    @SerializedName("abbr")
    private String abbr;

    @SerializedName("icon")
    private String icon;

    private transient boolean check;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
