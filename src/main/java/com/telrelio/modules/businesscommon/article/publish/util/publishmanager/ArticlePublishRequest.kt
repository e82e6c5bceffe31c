/*
 * Article submission request: a POST to the publish endpoint whose parameters are built from the
 * constructor fields. Optional fields are sent only when set, and images must already hold
 * uploaded URLs by the time ArticlePublishManager sends it.
 */
package com.telrelio.modules.businesscommon.article.publish.util.publishmanager

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 发布文章：标题、类型、关联的比赛和预测、所在球圈和图片。images先是本地图片，上传后换成图片地址
 * （ArticlePublishManager）。
 */
class ArticlePublishRequest(
    val articleType: ArticleType,
    val title: String,
    val predictType: String?,
    val tournamentId: String? = null,
    val matchId: String? = null,
    val type: ArticlePredictPlayType? = null,
    val result: ArticlePredictPlayResult? = null,
    val circleIds: List<String>? = null,
    var images: List<String> = emptyList()
) : ApiRequest() {

    override fun getUrl(): String = DomainState.API_DOMAIN + "/new-article/publish/add"

    override fun getMethod(): RequestMethod = RequestMethod.POST

    /**
     * Runs after the base params, so any key the base also sets is overwritten here.
     */
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["type"] = articleType.value
        params["title"] = title
        predictType?.let { params["predict_type"] = it }
        tournamentId?.let { params["sport_id"] = it }
        matchId?.let { params["match_id"] = it }
        type?.let { params["play_type"] = it.value }
        result?.let { params["predict_result"] = it.value }
        // A null or empty list sends no key; otherwise the ids are joined with commas, so
        // ["3","7"] becomes "3,7".
        circleIds?.takeIf { it.isNotEmpty() }?.let { params["ball_circle_ids"] = it.joinToString(",") }
        if (images.isNotEmpty()) params["images"] = images.joinToString(",")
    }
}
