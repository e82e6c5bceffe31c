/*
 * Route handler that starts WalletOrderListActivity from the request's context, adding
 * FLAG_ACTIVITY_NEW_TASK when that context is not an Activity, as Android requires for such
 * starts, and then calls the callback with code 200.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telrelio.modules.mine.business.wallet.page.WalletOrderListActivity
import app.link.H5BaseHandler
import n4.RouteCallback
import n4.RouteRequest

class WalletOrderListRoute : H5BaseHandler() {
    override fun openPage(request: RouteRequest, callback: RouteCallback, pageRoute: Bundle?) {
        val context = request.context
        val intent = Intent(context, WalletOrderListActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        callback.onComplete(200)
    }
}
