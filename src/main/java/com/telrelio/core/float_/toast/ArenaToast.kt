/*
 * Shows short on-screen messages through one shared slot, so each new toast cancels the one before
 * it. Text toasts may be requested from any thread: a call off the main thread is re-posted to the
 * UI thread before it runs. The score toast builds a custom view sized against the screen width
 * that DeviceInfoState records, and it only runs when already on the main thread. Both paths read
 * the application context from ApplicationUtil and do nothing when it is absent or the message is
 * empty.
 */
package com.telrelio.core.float_.toast

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.telrelio.core.R
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.component.handler.CommonTaskDispatcher
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.DeviceInfoState

object ArenaToast {
    /**
     * The toast most recently shown by this object; changeToast is the only writer.
     */
    private var mToast: Toast? = null

    /**
     * Cancels the held toast before storing the new one, so at most one toast from this object is
     * on screen at a time.
     */
    private fun changeToast(newToast: Toast?) {
        mToast?.cancel()
        mToast = null
        mToast = newToast
    }

    fun cancelAll() {
        changeToast(null)
    }

    /**
     * Resolves the text through the global context and hands it to toast(msg), which handles the
     * thread hop; a null context drops the call.
     */
    fun toast(strId: Int) {
        ApplicationUtil.getGlobalContext()?.apply {
            toast(getString(strId))
        }
    }

    /**
     * Called off the main thread, this does nothing: unlike toast(msg) it does not re-post itself.
     */
    fun toastScore(msg: CharSequence?) {
        val context = ApplicationUtil.getGlobalContext()
        if (Looper.myLooper() == Looper.getMainLooper() && context != null && !TextUtils.isEmpty(msg)) {
            val toastRoot =
                LayoutInflater.from(context).inflate(R.layout.common_toast_view, null)
            toastRoot.findViewById<ImageView?>(R.id.toastIcon)?.setImageResource(R.drawable.common_icon_ok)
            toastRoot.findViewById<TextView?>(R.id.toastMsg)?.text = msg
            // Caps the card at 85% of the screen width, e.g. 1080 px gives an AT_MOST limit of 918
            // px, while height is left unbounded.
            val width = (DeviceInfoState.DEVICE_WIDTH * 0.85f).toInt()
            val toastLayout = toastRoot.findViewById<View?>(R.id.toastLayout)
            toastLayout?.let { view ->
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Writes the measured size back into the layout params so the toast window wraps
                // the card at that size.
                view.layoutParams?.apply {
                    this.width = view.measuredWidth
                }
                view.layoutParams?.apply {
                    this.height = view.measuredHeight
                }

            }
            val displayToast = Toast(context)
            displayToast.setGravity(Gravity.CENTER, 0, 0)
            // The previous toast is cancelled before this one gets its view and is shown.
            changeToast(displayToast)
            displayToast.view = toastRoot
            displayToast.duration = Toast.LENGTH_SHORT
            displayToast.show()
        }
    }

    fun toast(msg: CharSequence?) {
        // Re-posts itself to the UI thread and returns, so the code below always runs on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CommonTaskDispatcher.getInstance().runOnUiThread { toast(msg) }
            return
        }
        val context = ApplicationUtil.getGlobalContext()
        if (context != null && Looper.myLooper() == Looper.getMainLooper() && !TextUtils.isEmpty(msg)) {
            try {
                // Creates the toast with empty text and sets the message afterwards.
                val displayToast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                changeToast(displayToast)
                displayToast?.setText(msg)
                displayToast?.show()
            } catch (e: Exception) {
                if (BuildInfoState.isDebug) {
                    Toast.makeText(ApplicationUtil.getGlobalContext(), "弹窗异常",
                        Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
