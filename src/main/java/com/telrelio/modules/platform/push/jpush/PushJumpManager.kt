/*
 * Turns a push payload JSON string into in-app navigation. There are two entry points for two
 * payload shapes. handlePushPayload reads top-level "type" and "value", while
 * handleNotificationExtras reads them from a JSON string stored under "n_extras". Both pass the
 * pair to dispatchJump, which picks a jump method by type. Each jump method pulls its own keys
 * from the value object and calls one navigator. Parse errors are swallowed, so whatever was
 * parsed before the error is still dispatched.
 */
package com.telrelio.modules.platform.push.jpush

import android.content.Context

import app.article4.ArticleNavigator
import app.circle.CircleNavigator
import app.article3.ArticleNavigator as DvArticleNavigator
import app.link.UrlRouter
import app.match.navigation.MatchNavigator
import app.navigation.HomeNavigator

import org.json.JSONObject

/**
 * 推送跳转管理器
 */
class PushJumpManager {

    companion object {
        /**
         * There is a single shared instance, built on the first getInstance call. The synchronized
         * lazy gives concurrent first callers the same object.
         */
        private val instance: Lazy<PushJumpManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushJumpManager() }

        fun getInstance() = instance.value
    }

    /**
     * 处理推送结构,将推送参数解析后交给 [dispatchJump]去处理跳转
     * @param pushBody 推送内容
     * @param context 跳转所需要的上下文
     */
    fun handlePushPayload(pushBody: String?, context: Context) {
        var type: String? = null
        var valueObject: JSONObject? = null
        try {
            // A null body becomes an empty object, which gives a null type and no jump. Example:
            // with {"type":"match","value":"x"}, type is set and then getJSONObject throws, so
            // dispatchJump still runs with "match" and a null value.
            val jsonObject = JSONObject(pushBody ?: "{}")
            type = if (jsonObject.has("type")) jsonObject.getString("type") else null // 推送 type，例如：match
            if (jsonObject.has("value")) {
                valueObject = jsonObject.getJSONObject("value") // 其他功能参数定义的字段
            }
        } catch (e: Exception) {
            // 解析失败时按已解析出的参数处理
        }

        dispatchJump(type, valueObject, context)
    }

    fun handleNotificationExtras(pushBody: String?, context: Context) {
        var value: JSONObject? = null
        var type: String? = null
        try {
            val jsonObject = JSONObject(pushBody ?: "{}")

            if (jsonObject.has("n_extras")) {
                // n_extras is read as text and parsed again. If it holds a nested object,
                // getString returns that object's JSON text, so both the string form and the
                // object form parse.
                val jsonObjectNExtras = JSONObject(jsonObject.getString("n_extras") ?: "{}")
                type = if (jsonObjectNExtras.has("type")) jsonObjectNExtras.getString("type") else null // 推送 type，例如：match
                value = if (jsonObjectNExtras.has("value")) jsonObjectNExtras.getJSONObject("value") else null // 其他功能参数定义的字段
            } else {
                value = null
            }
        } catch (e: Exception) {
            // 解析失败时按已解析出的参数处理
        }

        dispatchJump(type, value, context)
    }

    private fun dispatchJump(type: String?, valueObject: JSONObject?, context: Context) {
        // A null or unknown type matches no branch, so nothing opens. "match_basket" and "match"
        // share one handler.
        when (type) {
            "article" -> {
                // 资讯链接
                jumpToArticle(context, valueObject)

            }

            "match_basket", "match" -> {
                // 比赛
                jumpToMatch(context, valueObject)
            }

            "user" -> {
                // 用户主页
                jumpToUser(context, valueObject)
            }

            "link" -> {
                // 链接
                jumpToLink(context, valueObject)
            }

            "dv_article" -> {
                // 文章详情
                jumpToDvArticle(context, valueObject)
            }
            "ball_circle" -> {
                // 球圈详情
                jumpToCircle(context, valueObject)
            }
        }
    }


    private fun jumpToArticle(context: Context, valueObject: JSONObject?) {
        // Each jump method turns a missing value object or a missing key into null and passes that
        // null on to its navigator.
        val url: String? = if (valueObject?.has("article_url") == true) valueObject.getString("article_url") else null
        val id: String? = if (valueObject?.has("article_id") == true) valueObject.getString("article_id") else null
        ArticleNavigator.openArticle(context, url)
    }

    private fun jumpToCircle(context: Context, valueObject: JSONObject?) {
        val id: String? = if (valueObject?.has("ball_circle_id") == true) valueObject.getString("ball_circle_id") else null
        CircleNavigator.openCircleDetail(context, id)
    }

    private fun jumpToDvArticle(context: Context, valueObject: JSONObject?) {
        val id: String? = if (valueObject?.has("article_id") == true) valueObject.getString("article_id") else null
        DvArticleNavigator.openArticleDetail(context, id, "push推送")
    }

    private fun jumpToLink(context: Context, valueObject: JSONObject?) {
        val url: String? = if (valueObject?.has("url") == true) valueObject.getString("url") else null
        UrlRouter.route(context, url)
    }

    private fun jumpToMatch(context: Context, valueObject: JSONObject?) {
        val matchId: String? = if (valueObject?.has("match_id") == true) valueObject.getString("match_id") else null
        val sportId: String? = if (valueObject?.has("sport_id") == true) valueObject.getString("sport_id") else null
        // Only sport_id "1" or "2" opens a match; any other value, or none, does nothing.
        // getString also turns a numeric 2 into the string "2".
        if (sportId == "2") {
            MatchNavigator.openMatchDetailTypeTwo(context, matchId, "push推送")
        } else if (sportId == "1") {
            MatchNavigator.openMatchDetailTypeOne(context, matchId, "push推送")
        }
    }

    private fun jumpToUser(context: Context, valueObject: JSONObject?) {
        val uid: String? = if (valueObject?.has("uid") == true) valueObject.getString("uid") else null
        HomeNavigator.openHome(context, uid)
    }
}
