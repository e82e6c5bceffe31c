/*
 * Gson model for one continent, holding its icon and its sub-category list. The transient check
 * flag is skipped by Gson and starts false on each parse. It is then set locally to mark the
 * chosen continent.
 */
package com.telrelio.modules.data.business.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 资料库的一个大洲和它下面的分类。isCheck是本地的选中状态。
 */
@Keep
public class MaterialResponse {

    @SerializedName("continent")
    private String continent;

    @SerializedName("continent_icon")
    private String continentIcon;

    @SerializedName("list")
    private List<MaterialDetailBean> list;

    private transient boolean check;

    public String getContinent() {
        return continent;
    }

    public String getContinentIcon() {
        return continentIcon;
    }

    /**
     * Null when the response has no list for this continent.
     */
    public List<MaterialDetailBean> getList() {
        return list;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
