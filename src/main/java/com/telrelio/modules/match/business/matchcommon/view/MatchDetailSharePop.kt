/*
 * Shows a captured screenshot full-screen in a popup with share buttons, and shares the popup's
 * detailShotView layout once storage permission is handled. The init block inflates the layout and
 * wires every button, so showShot only has to size the image and show the window. Each button goes
 * through shotPreCheckPermission with its own SHARE_MEDIA value, or null for the plain image
 * button. The activity must not be null, because init and showShot both use it with !!.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.Manifest
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.umeng.socialize.bean.SHARE_MEDIA
import permission.PermissionHelper
import app.share.ShareHelper

/**
 * The activity passed in must be non-null; otherwise the !! calls in init throw while the popup is
 * being built.
 */
class MatchDetailSharePop(activity: BaseActivity?) : PopupWindow() {
    val activity: BaseActivity? = activity
    private val containerView: View

    // 申请存储权限后截图分享
    private fun shotPreCheckPermission(name: SHARE_MEDIA?) {
        // When activity is null nothing happens, so a click is silently ignored.
        activity?.let {
            PermissionHelper.requestPermission(
                it,
                it.getString(R.string.permission_title_save),
                it.getString(R.string.permission_content_save),
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                { dismiss();
                    ShareHelper.shareView(
                        activity,
                        containerView.findViewById<LinearLayout>(R.id.detailShotView),
                        name
                    )

                }){
            }
        }
    }

    fun showShot(decorView: View, bitmap: Bitmap) {
        // The image width is the screen width minus 40dp; on a 1080px-wide screen at density 3,
        // that is 1080 - 120 = 960px.
        val scrWidth = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(40f).toInt()
        // The height keeps the bitmap's aspect ratio with integer math, multiplying first so less
        // precision is lost; a 1000x2000 bitmap at width 960 gives 960 * 2000 / 1000 = 1920. A
        // zero-width bitmap would divide by zero.
        val realHeight = scrWidth * bitmap.height / bitmap.width
        val imgParams = containerView.findViewById<ImageView>(R.id.shotImageView).layoutParams
        imgParams.width = scrWidth
        imgParams.height = realHeight
        containerView.findViewById<ImageView>(R.id.shotImageView)
            .setLayoutParams(imgParams)
        containerView.findViewById<ImageView>(R.id.shotImageView)
            .setImageBitmap(bitmap)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(activity!!)
        // With MATCH_PARENT size and clipping turned off, showing at 0,0 with NO_GRAVITY anchors
        // the popup to the top-left of decorView's window.
        showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)

    }

    init {
        // Turning clipping off lets the popup window extend past the screen bounds.
        setClippingEnabled(false)
        val pop = this
        val navBarHeight = ImmersionBar.getNavigationBarHeight(this.activity!!)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this.activity!!)
        pop.height = ViewGroup.LayoutParams.MATCH_PARENT
        pop.width = ViewGroup.LayoutParams.MATCH_PARENT
        pop.setBackgroundDrawable(null)
        pop.isOutsideTouchable = true
        // A focusable popup takes key events, so the back key can dismiss it.
        pop.isFocusable = true
        containerView =
            LayoutInflater.from(this.activity).inflate(R.layout.match_detail_share_pop_bg, null)
        pop.contentView = containerView

        // 点击空白处关闭弹窗
        containerView.findViewById<ImageView>(R.id.matchShareClose)
            .setIntervalClickListener {
                pop.dismiss()
            }

        // 传图
        containerView.findViewById<TextView>(R.id.matchShareImage)
            .setIntervalClickListener {
                // Passing null gives ShareHelper no specific platform for the plain image share.
                shotPreCheckPermission(null)
            }

        // 微信
        containerView.findViewById<TextView>(R.id.matchShareWx)
            .setIntervalClickListener {
                shotPreCheckPermission(SHARE_MEDIA.WEIXIN)
            }

        containerView.findViewById<TextView>(R.id.matchShareCircle)
            .setIntervalClickListener {
                shotPreCheckPermission(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
    }
}
