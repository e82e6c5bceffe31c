/*
 * Gson model of an article author that extends CommonUserModel with counts, hit-rate text, two tag
 * lists and a jump URL. Its private fields are filled by Gson reflection, and this class reads
 * them only through getters and adds no setters.
 */
package com.telrelio.modules.businesscommon.article.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.telrelio.modules.businesscommon.model.CommonUserModel;
import com.telrelio.modules.home.business.maintab.model.VTag;

import java.util.List;

/**
 * 文章作者 / 专家：在通用用户信息上加文章数、粉丝数和标签。
 */
@Keep
public class ArticleAuthorModel extends CommonUserModel {

    /** 文章数文案 */
    @SerializedName("article_count")
    private String articleCount;

    /** 粉丝数 */
    @SerializedName("fans_num")
    private String fansNum;

    /** 参加天数 */
    @SerializedName("join_days")
    private String joinDays;

    /** 命中率文案 */
    @SerializedName("hit_rate_text")
    private String hitRateText;

    /** 第一组标签 */
    @SerializedName("first_tags")
    private List<VTag> firstTags;

    /** 第二组标签 */
    @SerializedName("second_tags")
    private List<VTag> secondTags;

    /** 点击跳转协议 */
    @SerializedName("jump_url")
    private String jumpUrl;

    /**
     * Alias of getId from CommonUserModel, so uid and id are the same value.
     */
    public String getUid() {
        return getId();
    }

    public String getArticleCount() {
        return articleCount;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getJoinDays() {
        return joinDays;
    }

    public String getHitRateText() {
        return hitRateText;
    }

    /**
     * Returns the list as Gson stored it, which is null when first_tags is absent.
     */
    public List<VTag> getFirstTags() {
        return firstTags;
    }

    public List<VTag> getSecondTags() {
        return secondTags;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
