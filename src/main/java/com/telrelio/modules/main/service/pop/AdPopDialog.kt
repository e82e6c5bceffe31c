/*
 * Shows a PopupModel as an image dialog and joins a popup sequence through PushPopup. Tapping the
 * image reports the click, routes to jumpUrl and closes the dialog; the close icon only closes it.
 * A close through dismiss() notifies the registered finish listener.
 */
package com.telrelio.modules.main.service.pop

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.callback.HttpCallback
import app.dialog.PopupFinishListener
import app.dialog.PushPopup
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.network.response.BaseResponse
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager
import popup.PopupClickRequest
import popup.PopupModel

class AdPopDialog(private val mContext: Activity, private val popupData: PopupModel) :
    AlertDialog(mContext, false, null), PushPopup {
        /**
         * The popup sequence sets this listener; dismiss() uses it to report that this dialog has
         * closed.
         */
        private var referQueue: PopupFinishListener? = null

        override fun show2(anchorView: View) {
            show()
        }

        override fun setFinishListener(referQueue: PopupFinishListener) {
            this.referQueue = referQueue
        }

        override fun isShowing2(): Boolean {
            return isShowing
        }

        /**
         * This only detaches the listener and does not close the dialog, so a later dismiss()
         * notifies no one.
         */
        override fun dismiss2() {
            referQueue = null
        }

        override fun dismiss() {
            super.dismiss()
            referQueue?.onPopupFinished(this)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Clears the window background, so only the layout's own drawing shows.
            window?.setBackgroundDrawable(null)
            val root = LayoutInflater.from(context).inflate(R.layout.home_pop_dialog_layout,null)
            root.isFocusable = true
            root.isFocusableInTouchMode = true
            // A touch outside closes the dialog through dismiss(), so the listener is still
            // notified.
            setCanceledOnTouchOutside(true)
            setContentView(root)
            val homePopImage = findViewById<WebImageView>(R.id.homePopImage)
            homePopImage.setImageURI(popupData.icon?.url)
            // The click is reported before routing, and the dialog closes last.
            homePopImage.setIntervalClickListener{
                sendClickReport(popupData.id)
                UrlRouter.route(mContext, popupData.jumpUrl)
                dismiss()
            }

            val homePopClose = findViewById<ImageView>(R.id.homePopClose)
            homePopClose.setIntervalClickListener{
                dismiss()
            }
        }

        override fun hidePopup() {

        }

        private fun sendClickReport(parentId:String?) {
            // The ResponseCallback methods are empty, so neither success nor failure changes the
            // dialog.
            RequestManager.instance().send(PopupClickRequest(parentId) , ResponseCallback())
        }

        class ResponseCallback : HttpCallback<BaseResponse>() {
            override fun onSuccess(response: BaseResponse?) {
            }

            override fun onError(e: Exception?, error: BusinessRequestException?) {
            }

        }
    }
