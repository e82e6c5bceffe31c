/*
 * Loads one page of the home recommend feed on the io scheduler and attaches to each article the
 * users who liked it. For the "my" tab it also fetches a predicted author list at the same time.
 * load chooses the path. With isMyTab it zips fetchWithTabs and fetchAuthors, which each subscribe
 * on io, into a Triple. Otherwise it maps the list result to a Triple whose third element is null.
 * The payload is never read; it is handed back with the results so the caller can match them to
 * its request.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import app.net.ApiRequest
import app.article2.ThumbPicListRequest
import com.telrelio.modules.businesscommon.article.model.ArticleAuthorModel
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.home.business.maintab.model.HomeTabsResponse
import common.Tuple1
import network.RequestManager
import request.home.PredictUserRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object HomeRecommendRepository {

    /**
     * 首页推荐复杂数据加载链。
     */
    fun <T> load(
        payload: T?,
        baseRequest: ApiRequest,
        isMyTab: Boolean = false,
    ): Observable<Triple<T?, HomeTabsResponse?, List<ArticleAuthorModel>?>> {
        return if (isMyTab) {
            // zip emits once both single-item sources have emitted, so a slow author request
            // delays the list, and an error from either source fails the whole load.
            Observable.zip(
                fetchWithTabs(payload, baseRequest),
                fetchAuthors()
            ) { t1, t2 -> combine(t1, t2) }
        } else {
            fetchWithTabs(payload, baseRequest).map { it.toTriple() }
        }
    }

    private fun <T> fetchWithTabs(payload: T?, baseRequest: ApiRequest): Observable<Pair<T?, HomeTabsResponse?>> {
        // The two blocking requests run in order inside one map at subscribe time, because the
        // like lookup needs the article ids from the list response.
        return Observable.just(baseRequest).map { request ->
            val response = RequestManager.getInstance().execute(request, HomeTabsResponse::class.java)
                ?.takeIf { it.b() }
                ?.get()
            // An empty or null list gives null, and then no like request is sent; entries that are
            // not CommonArticleModel or have a blank articleId are dropped.
            val articles = response?.list
                ?.takeIf { it.isNotEmpty() }
                ?.mapNotNull { it?.data as? CommonArticleModel }
                ?.filter { !it.articleId.isNullOrBlank() }
            if (articles != null) {
                // orEmpty never substitutes anything here, because blank ids were filtered out
                // above.
                val ids = articles.map { it.articleId.orEmpty() }
                val likes = RequestManager.getInstance()
                    .execute<Map<String, ArrayList<com.telrelio.modules.businesscommon.model.BaserUserModel>>>(ThumbPicListRequest(ids), ThumbPicListRequest.resultType)
                    ?.get()
                // The models inside response are changed in place, so the response returned below
                // already carries the likes.
                if (!likes.isNullOrEmpty()) {
                    articles.forEach { article ->
                        val key = article.articleId ?: ""
                        // With ids ["a","b"] and likes {"a": [u1]}, a gets [u1] and b gets null,
                        // because a missing key overwrites the field with null.
                        article.userLikeList = likes[key]
                    }
                }
            }
            // response is null when the request gives nothing or fails its b() check; the Pair is
            // still emitted.
            Pair(payload, response)
        }.subscribeOn(Schedulers.io())
    }

    private fun fetchAuthors(): Observable<Tuple1<List<ArticleAuthorModel>?>> {
        // The empty string only triggers the map; its value is ignored.
        return Observable.just("")
            .map {
                val type = PredictUserRequest.getListType()
                val result = RequestManager.getInstance().execute<List<ArticleAuthorModel>>(PredictUserRequest(), type)
                // The nullable list is wrapped because RxJava 2 rejects null emissions, so a
                // missing author list still lets zip complete.
                Tuple1(result?.takeIf { it.b() }?.get())
            }.subscribeOn(Schedulers.io())
    }

    private fun <T> combine(
        t1: Pair<T?, HomeTabsResponse?>,
        t2: Tuple1<List<ArticleAuthorModel>?>,
    ): Triple<T?, HomeTabsResponse?, List<ArticleAuthorModel>?> {
        return Triple(t1.first, t1.second, t2.value)
    }

    private fun <T> Pair<T?, HomeTabsResponse?>.toTriple(): Triple<T?, HomeTabsResponse?, List<ArticleAuthorModel>?> {
        // The author slot is null on tabs other than the "my" tab.
        return Triple(first, second, null)
    }
}
