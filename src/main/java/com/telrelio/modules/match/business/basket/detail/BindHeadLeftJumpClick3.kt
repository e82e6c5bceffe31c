/*
 * Routes a click to the URL in the shared reference. The URL is read at click time, so any later
 * change to the reference is used.
 */
package com.telrelio.modules.match.business.basket.detail

import android.view.View
import app.link.UrlRouter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class BindHeadLeftJumpClick3(private val leftJumpUrl: Ref.ObjectRef<String>) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        val realUrl = leftJumpUrl.element
        UrlRouter.instance.route(it.context, realUrl)
    }
}
