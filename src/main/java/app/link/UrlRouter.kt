/*
 * Central entry for in-app URL navigation. route ignores null or empty input, rewrites the build's
 * custom scheme prefix to https, and gives dispatchPath the first chance: a fixed set of /special/
 * paths start MainTabActivity with tab extras or open customer service. Every other URL is handed
 * to TaskDispatcher as a UrlOpenTask; open is an alias of route, and instance returns the object
 * itself.
 */
package app.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.wechat.WeChatManager
import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.main.business.maintab.MainTabActivity
import dispatcher.TaskDispatcher

/**
 * 说明：应用内跳转入口。
 *
 */
object UrlRouter {
    /** Some callers reach the router as UrlRouter.instance. */
    val instance: UrlRouter
        get() = this

    /**
     * 根据 URL 路径进行页面分发。
     *
     * 返回 true 表示路径未被处理，需要交给后续任务打开。
     */
    private fun dispatchPath(context: Context, url: String): Boolean {
        // Only the path is compared, so host and query never change the branch; a URL without a
        // path gives null and reaches return true.
        val uri = Uri.parse(url)
        when (uri.path) {
            "/special/data/module" -> {
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 6)
                    putExtra("main_home_tab", 7)
                }
                context.startActivity(intent)
                // Each matched branch returns false so route queues no UrlOpenTask for it.
                return false
            }
            "/special/home/report_station" -> {
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 1)
                    putExtra("main_home_tab", 5)
                }
                context.startActivity(intent)
                return false
            }
            "/special/overseas/expert" -> {
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 1)
                    putExtra("main_home_tab", 3)
                }
                context.startActivity(intent)
                return false
            }
            "/special/match/tab" -> {
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 2)
                }
                context.startActivity(intent)
                return false
            }
            "/special/vhome/tab" -> {
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 4)
                }
                context.startActivity(intent)
                return false
            }
            "/special/weixin/kf" -> {
                // Missing corp_id or url are passed on as empty strings rather than null.
                val corpId = uri.getQueryParameter("corp_id").orEmpty()
                val contactUrl = uri.getQueryParameter("url").orEmpty()
                WeChatManager.openCustomerService(context, corpId, contactUrl)
                return false
            }
            "/special/home/recommend" -> {
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra("main_tab_action", 1)
                    putExtra("main_home_tab", 8)
                }
                context.startActivity(intent)
                return false
            }
        }
        return true
    }

    /**
     * 执行 URL 路由。
     *
     * 自定义 scheme 前缀会先替换为 https。
     */
    fun route(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }

        val prefix = if (BuildInfoState.isRelease()) "vzhan" else "vzhandebug"
        var targetUrl = url

        // Since the URL starts with the prefix, replaceFirst rewrites only that leading
        // occurrence.
        if (targetUrl.startsWith(prefix)) {
            targetUrl = targetUrl.replaceFirst(prefix, "https")
        }

        // dispatchPath runs synchronously on the caller's thread; only unhandled URLs go through
        // TaskDispatcher.
        if (dispatchPath(context, targetUrl)) {
            TaskDispatcher.execute(UrlOpenTask(context, targetUrl))
        }
    }

    fun open(context: Context, url: String?) = route(context, url)
}
