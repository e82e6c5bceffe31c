package app.navigation

import android.content.Context
import android.text.TextUtils
import routing.ArticleRouteRequest

/**
 * 首页导航工具类
 * 提供首页相关的导航功能
 */
object HomeNavigator {
    
    /**
     * 打开用户首页
     *
     * @param context 上下文
     * @param uid 用户ID
     * @param pageIndex 页面索引，可为空
     */
    fun openHome(context: Context?, uid: String?, pageIndex: String? = null) {
        // A null context or an empty uid returns silently; nothing is navigated and no error is
        // reported.
        if (context == null) return
        if (TextUtils.isEmpty(uid)) return

        ArticleRouteRequest(context, "/user/home")
            .withType(2)
            .withString("uid", uid)
            .withString("page_index", pageIndex)
            .navigate()
    }
}
