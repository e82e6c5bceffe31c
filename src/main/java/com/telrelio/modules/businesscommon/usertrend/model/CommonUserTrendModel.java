/*
 * User model for one row of a user list, adding the latest trend text and a jump URL to
 * CommonUserModel. Both fields have getters and no setters, so only Gson fills them.
 */
package com.telrelio.modules.businesscommon.usertrend.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.telrelio.modules.businesscommon.model.CommonUserModel;

/**
 * 用户列表（关注、粉丝、发现）里的一位用户，带最近的动态。
 */
@Keep
public class CommonUserTrendModel extends CommonUserModel {

    /** 最近的动态文案 */
    @SerializedName("trend")
    private String trend;

    /** 点击跳转协议 */
    @SerializedName("jump_url")
    private String jumpUrl;

    public String getTrend() {
        return trend;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
