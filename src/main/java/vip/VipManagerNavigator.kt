package vip

import android.content.Context
import routing.ArticleRouteRequest

/**
 * VIP 管理页导航入口
 */
object VipManagerNavigator {

    /**
     * 从 Context 直接跳转 VIP 管理页。
     *
     * @param context 任意上下文，为 null 时不跳转
     */
    fun openVipManager(context: Context?) {
        context ?: return
        // Builds a type 2 request for this path with no parameters attached.
        ArticleRouteRequest(context, "/mine/manager_vip")
            .setType(2)
            .start()
    }

}
