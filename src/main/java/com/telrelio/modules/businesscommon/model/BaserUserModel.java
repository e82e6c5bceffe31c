/*
 * Serializable base user model read by Gson, holding an id and an avatar image behind plain
 * getters and setters. CommonUserModel extends it with the profile fields.
 */
package com.telrelio.modules.businesscommon.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户基础信息：用户id和头像。Java, because callers use both user.id and user.getId().
 */
@Keep
public class BaserUserModel implements Serializable {

    /** 用户ID，也接受字段uid */
    @SerializedName(value = "id", alternate = {"uid"})
    private String id;

    /** 头像，也接受字段avatar_url */
    @SerializedName(value = "avatar", alternate = {"avatar_url"})
    private CommonImageModel avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CommonImageModel getAvatar() {
        return avatar;
    }

    public void setAvatar(CommonImageModel avatar) {
        this.avatar = avatar;
    }
}
