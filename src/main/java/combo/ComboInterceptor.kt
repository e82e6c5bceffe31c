package combo

import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import n4.RouteCallback
import n4.RouteRequest
import com.telrelio.modules.mine.business.combo.page.ComboActivity
import com.telrelio.modules.mine.service.UserLoginManager

class ComboInterceptor : H5BaseHandler() {

    /**
     * Returning false keeps this link from opening as an H5 page.
     */
    override fun shouldOpenH5(): Boolean {
        return false
    }

    override fun openPage(
        request: RouteRequest,
        callback: RouteCallback,
        bundle: Bundle?,
    ) {
        val context = request.context
        // Only a logged-in user gets the combo page and a 200 completion; a logged-out user gets
        // neither.
        if (UserLoginManager.getLazyInstance().isLoggedIn()) {
            context.startActivity(Intent(context, ComboActivity::class.java))
            callback.onComplete(200)
        }
    }
}
