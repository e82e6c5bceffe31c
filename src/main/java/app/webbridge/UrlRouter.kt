/*
 * Opens URLs in CommonWebViewActivity. The screen title comes from the URL's own "title" query
 * parameter when one is present, and otherwise from the caller's title. extractQueryParam does the
 * parsing, and openInWebView builds and launches the intent.
 */
package app.webbridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.telrelio.modules.businessbase.webkit.activity.CommonWebViewActivity
import java.net.URLDecoder

object UrlRouter {

    /**
     * 提取URL里的指定参数
     */
    private fun extractQueryParam(url: String?, name: String): String? {
        if (url.isNullOrEmpty()) {
            return null
        }
        // Each value is decoded after splitting, so an encoded & or = inside a value stays part of
        // that value.
        val originUrl: String = url
        // Cutting at the first '#' keeps a fragment off the last parameter's value. For example,
        // "page?title=A%20B#top" gives the query "title=A%20B" and the title "A B".
        val realUrl = if (originUrl.contains("#")) {
            originUrl.substring(0, originUrl.indexOf("#"))
        } else originUrl
        // With no '?', indexOf returns -1, so the whole URL is scanned as the query.
        val query = realUrl.substring(realUrl.indexOf("?") + 1)
        val params: List<String> = query.split("&")
        for (param in params) {
            // The parameter name must match exactly, so "subtitle=Hi" is not taken for "title".
            if (param.startsWith("$name=")) {
                val value = param.substring(name.length + 1)
                return try {
                    URLDecoder.decode(value, "utf-8")
                } catch (e: IllegalArgumentException) {
                    value
                }
            }
        }
        return null
    }

    /**
     * 打开WebViewActivity
     */
    fun openInWebView(
        context: Context?,
        url: String?,
        title: CharSequence? = null,
        topBarStyle: Int? = null
    ) {
        if (context == null || TextUtils.isEmpty(url)) {
            return
        }
        val intent = Intent(context, CommonWebViewActivity::class.java)
        intent.putExtra("key_url", url)
        // 优先使用url中的title参数
        intent.putExtra("title", extractQueryParam(url, "title") ?: title)
        if (topBarStyle != null) {
            intent.putExtra("top_bar_style", topBarStyle)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent)
    }
}
