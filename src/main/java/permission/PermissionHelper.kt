/*
 * Requests runtime permissions through XXPermissions and routes the outcome to the caller's
 * granted or denied lambdas. When any permission is still missing, an explanatory PermissionDialog
 * stays on screen while the system prompt is pending, and either callback path dismisses it.
 */
package permission

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.telrelio.core.float_.toast.ArenaToast

object PermissionHelper {
    fun requestPermission(
        context: Context,
        title: String,
        content: String,
        ss: Array<String>?,
        granted: (Boolean) -> Unit,
        denied: (Boolean) -> Unit,
    ) {
        var dialog: PermissionDialog? = null
        // The dialog is created only when something is not yet granted; otherwise dialog stays
        // null and the null-checked dismiss calls below do nothing.
        if (!XXPermissions.isGranted(context, ss)) {
            dialog = PermissionDialog(context, title, content)
            dialog.show()
        }
        XXPermissions.with(context)
            .permission(ss)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // The caller receives only the allGranted flag, not the granted list, and the
                    // dialog is dismissed after the lambda returns.
                    granted(allGranted)
                    dialog?.dismiss()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // A failure toast is shown on every denial, before the caller is notified.
                    ArenaToast.toast("获取权限失败")
                    dialog?.dismiss()
                    // The caller gets doNotAskAgain, and by then the dialog is already dismissed.
                    denied(doNotAskAgain)
                }
            })
    }
}
