/*
 * Passes the clicked view's context and the shared reference's current URL to the router on each
 * click.
 */
package com.telrelio.modules.match.business.basket.detail

import android.view.View
import app.link.UrlRouter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class BindHeadRightJumpClick6(private val rightJumpUrl: Ref.ObjectRef<String>) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        UrlRouter.instance.route(it.context, rightJumpUrl.element)
    }
}
