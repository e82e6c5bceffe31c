/*
 * Opens PersonDetailActivity for the "/user/home" route and copies uid and page_index into the
 * Intent, taking each value from the Bundle first and the request fields second.
 */
package com.telrelio.modules.mine.business.persondetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import n4.RouteCallback
import n4.RouteRequest

/**
 * 拦截 `/user/home` 路由。
 */
class PersonDetailRouteInterceptor : H5BaseHandler() {

    /**
     * 处理 `/user/home` 路由。
     */
    override fun openPage(request: RouteRequest, callback: RouteCallback, parameters: Bundle?) {
        // Bundle 中的参数优先于请求中的参数
        val uid = parameters?.getString("uid") ?: request.getStringField("uid")
        val pageIndex = parameters?.getString("page_index") ?: request.getStringField("page_index")

        val context = request.context
        val intent = Intent(context, PersonDetailActivity::class.java).apply {
            putExtra("uid", uid)
            putExtra("page_index", pageIndex)
            // Starting an Activity from a non-Activity context requires a new task.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // Completion is reported only after startActivity has returned.
        callback.onComplete(200)
    }
}
