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
        // The whole URL is decoded before splitting, so an encoded & or = inside a value also acts
        // as a separator.
        val originUrl = URLDecoder.decode(url, "utf-8")
        val realUrl = if (originUrl.contains("#")) {
            originUrl.substring(0, originUrl.indexOf("#"))
        } else originUrl
        // With no "?", indexOf returns -1 and the whole URL is scanned as the query.
        val query = realUrl.substring(realUrl.indexOf("?") + 1)
        val params: List<String> = query.split("&")
        for (param in params) {
            // This is a substring match. Looking up "title" also hits "subtitle=Hi", which returns
            // "subHi".
            if (param.contains("$name=")) {
                return param.replace("$name=", "")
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
            // Starting an activity from a non-Activity context requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent)
    }
}
