package com.telrelio.modules.businesscommon.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 通用图片信息：原图地址、大中小三种尺寸的地址和宽高。
 * A size url that the server left out reads as the plain url, so a model built with only url
 * (team logos from a match info response) still shows. Java, because callers use both the
 * property form (logo?.url) and the accessor form (getSimgUrl()).
 */
@Keep
public class CommonImageModel implements Serializable {

    /** 原图地址 */
    @SerializedName("url")
    private String url;

    /** 小图 */
    @SerializedName("simg_url")
    private String simgUrl;

    /** 中图 */
    @SerializedName("mimg_url")
    private String mimgUrl;

    /** 大图 */
    @SerializedName("bimg_url")
    private String bimgUrl;

    @SerializedName("width")
    private Integer width;

    @SerializedName("height")
    private Integer height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSimgUrl() {
        return simgUrl != null ? simgUrl : url;
    }

    public void setSimgUrl(String simgUrl) {
        this.simgUrl = simgUrl;
    }

    public String getMimgUrl() {
        return mimgUrl != null ? mimgUrl : url;
    }

    public void setMimgUrl(String mimgUrl) {
        this.mimgUrl = mimgUrl;
    }

    public String getBimgUrl() {
        return bimgUrl != null ? bimgUrl : url;
    }

    public void setBimgUrl(String bimgUrl) {
        this.bimgUrl = bimgUrl;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /** 宽高比 width / height；宽或高缺失（或高为 0）时为 null */
    public Float getWhRatio() {
        if (width == null || height == null || height == 0) {
            return null;
        }
        return width / (float) height;
    }
}
