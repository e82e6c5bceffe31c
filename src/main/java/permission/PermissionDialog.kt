/*
 * Non-cancelable alert dialog anchored to the top of the window that shows a permission title and
 * explanation taken from an inflated layout.
 */
package permission

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.telrelio.modules.R

class PermissionDialog(
    context: Context,
    private val title: String,
    private val content: String,
) :
    AlertDialog(context, false, null) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the window background lets the inflated layout supply the whole appearance
        // instead of the default dialog frame.
        window?.setBackgroundDrawable(null)
        window?.setGravity(Gravity.TOP)
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.permission_pop_dialog_layout, null)
        // The content view must be set before the two findViewById lookups below, otherwise the
        // title and content views would not be found.
        setContentView(contentView)
        (findViewById<TextView>(R.id.permissionTitle) as TextView).text = title
        (findViewById<TextView>(R.id.permissionContent) as TextView).text = content
    }
}
