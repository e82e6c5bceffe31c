/*
 * Holds one article as parsed by Gson from the server's JSON, plus a few client-side flags, and
 * turns its raw fields into display text. Getters and helpers adjust values on read: createTime is
 * scaled to milliseconds, like state is read from an integer flag, and counts are formatted
 * through NumberFormatUtils. Callers pick one of several text builders depending on which summary
 * line they show. getTitleChar is open so subclasses can replace the title logic.
 */
package com.telrelio.modules.businesscommon.article.model

import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.annotation.Keep
import app.article2.ArticleLabel
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.circle.model.CircleInfoModel
import com.telrelio.modules.businesscommon.model.BaserUserModel
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.home.business.video.model.CommonVideoModel

@Keep
open class CommonArticleModel {

    companion object {
        /**
         * 普通文章
         */
        const val ARTICLE_TYPE_NORMAL = 1

        /**
         * 预测文章
         */
        const val ARTICLE_TYPE_PREDICT = 2

        /**
         * 预测命中状态  1:准，2:错
         */
        const val HIT_TYPE_YES = 1
        const val HIT_TYPE_NO = 2
        /**
         * Value 3 pairs with the third predict_status value listed on that field.
         */
        const val HIT_TYPE_EQUAL = 3
    }

    /**
     * 1: 普通文章 2：预测文章
     */
    @SerializedName("type")
    var articleType : Int? = null

    @SerializedName("article_id")
    var articleId : String? = null

    @SerializedName("uid")
    var uid : String? = null

    @SerializedName("title")
    var title : String? = null

    /**
     * 文章详情的跳转url
     */
    @SerializedName("article_url")
    var articleUrl : String? = null

    /**
     * 创建时间，读取时由秒转为毫秒
     */
    @SerializedName("create_time")
    var createTime: Long? = null
        get() = field?.times(1000)

    /**
     * 图片链接信息
     */
    @SerializedName("images", alternate = ["content_img"])
    var images: List<CommonImageModel>? = null


    /**
     * 标签
     */
    @SerializedName("tag")
    var tag : String? = null


    /**
     * 预测状态 1：预测准 2：预测错误 3:走盘
     */
    @SerializedName("predict_status")
    var predict_status : Int? = null
        /**
         * The private setter blocks Kotlin callers from assigning it, while Gson still fills the
         * backing field by reflection.
         */
        private set

    /**
     * 预测图片
     */
    @SerializedName("hit_img")
    var hitImg : CommonImageModel? = null

    /**
     * 点赞
     */
    @SerializedName("like_num")
    var likeNum : Int? = null

    /**
     * 是否点赞 1：点赞  0：未点赞
     */
    @SerializedName("is_thumb")
    private var isThumb : Int? = null

    /**
     * 阅读量
     */
    @SerializedName("read_num")
    var readNum : Int? = null

    /**
     * 评论
     */
    @SerializedName("comment_num")
    var commentNum : Int? = null

    /**
     * 收藏
     */
    @SerializedName("collect_num")
    var collectNum : Int? = null

    @SerializedName("price_img")
    var priceImg: CommonImageModel? = null

    @SerializedName("ball_circle_list")
    var circleList : List<CircleInfoModel>? = null

    @SerializedName("author")
    var author : ArticleAuthorModel? = null

    @SerializedName("label_info")
    var lableInfo: ArticleLabel? = null

    @SerializedName("sport_id")
    var sport_id: String? = null

    @SerializedName("match_info")
    var matchInfo: List<ArticlePredictMatchModel>? = null

    @SerializedName("video_info")
    var videoInfo: List<CommonVideoModel>? = null

    /**
     * Without a SerializedName, Gson maps these by their field names, and they default to false.
     */
    var isRoundTop = false

    var isRoundBottom = false

    /**
     * Only an exact 1 counts as liked, so a null or 0 flag both read as false.
     */
    fun isLike(): Boolean = isThumb == 1

    /**
     * This is the only writer of userThumb, so the server-style flag and the local flag stay in
     * step whenever the like state changes here.
     */
    fun setLikeState(state: Boolean) {
        isThumb = if (state) 1 else 0
        userThumb = state
    }

    fun isPredictArticle(): Boolean = articleType == ARTICLE_TYPE_PREDICT

    var userLikeList: ArrayList<BaserUserModel>? = null

    /**
     * 非空列表追加到已有列表，空列表则清空
     */
    fun setUserLikeList(list: List<BaserUserModel>?) {
        // Null and an empty list are handled the same way. Clearing before dropping the reference
        // also empties the old list for any code still holding it.
        if (list.isNullOrEmpty()) {
            userLikeList?.clear()
            userLikeList = null
        } else {
            // A list is created on the first call, and later calls append without removing
            // duplicates. For example, 2 existing users plus a 3-user page gives 5 entries.
            userLikeList = (userLikeList ?: arrayListOf()).apply {
                addAll(list)
            }
        }
    }

    /**
     * 非接口字段
     */
    var userThumb = false
        private set


    fun genNormalTitle(): CharSequence? {
        return title
    }

    /**
     * Builds "nickname  <reads>阅读  <relative time>". A missing author gives an empty name, and a
     * null readNum is shown as 0.
     */
    fun getAuthorAndTimeAndReading(): String {
        val sb = StringBuffer()
        sb.append(author?.nickName ?: "").append("  ")
        sb.append(NumberFormatUtils.formatCount(readNum ?: 0)).append("阅读  ")
        // createTime is already in milliseconds through its getter before it is formatted.
        sb.append(NumberFormatUtils.formatRelativeTime(createTime) ?: "")
        return sb.toString()
    }


    fun genExtraInfo(): CharSequence? {
        val sb = SpannableStringBuilder()

        // Each count is added only when it is non-null and not negative. For example,
        // readNum=1200, likeNum=null and collectNum=5 skip the like part and join the read and
        // collect parts.
        readNum?.takeIf { it >= 0 }?.also {
            sb.append(NumberFormatUtils.formatCount(it)).append("阅读").append("  ")
        }

        likeNum?.takeIf { it >= 0 }?.also {
            sb.append(NumberFormatUtils.formatCount(it)).append("赞").append("  ")
        }

        collectNum?.takeIf { it >= 0 }?.also {
            sb.append(NumberFormatUtils.formatCount(it)).append("收藏")
        }

        return sb
    }

    fun genNewExtraInfo(): CharSequence? {
        val sb = SpannableStringBuilder()

        // Unlike genExtraInfo, zero counts are dropped here too, so a new article with no likes
        // and no reads gives an empty builder.
        likeNum?.takeIf { it > 0 }?.also {
            sb.append("等").append(NumberFormatUtils.formatCount(it)).append("次赞").append("  ")
        }

        readNum?.takeIf { it > 0 }?.also {
            sb.append(NumberFormatUtils.formatCount(it)).append("浏览").append("  ")
        }

        return sb
    }

    open fun getTitleChar(): CharSequence? {
        when(articleType) {
            // A predict article gets a generated title only when its own title is null or empty.
            // Otherwise it falls through to the stored title.
            ARTICLE_TYPE_PREDICT ->{
                        if (TextUtils.isEmpty(title)){
                            // Only the first match is used. With no match info, the code falls
                            // through to return the empty title.
                            matchInfo?.getOrNull(0)?.let {
                                val name1 = it.homeTeam?.cnAlias ?: ""
                                val name2 = it.awayTeam?.cnAlias ?: ""
                                // A predictResult of 1, 2 or 3 maps to a label. Any other value,
                                // or a missing predict, leaves the label empty, so the title ends
                                // with a trailing space.
                                val predictStatus=when(it.predict?.predictResult){
                                    1->{
                                        "主胜"
                                    }
                                    2->{
                                        "客胜"
                                    }
                                    3->{
                                        "平"
                                    }
                                    else ->""
                                }
                                return "[预测] $name1 VS $name2 $predictStatus"
                            }
                        }
            }
        }
        // All non-predict types also return the raw title, which may be null.
        return title
    }
}
