/*
 * A popup dialog that shows one image loaded from imageUrl. Tapping the image runs onClick and
 * then closes the dialog, while the close button or a tap outside only closes it. onCreate also
 * saves a flag in MainSpManager's preferences, so the record is made as soon as the dialog is
 * created, whether or not the user taps the image.
 */
package com.telrelio.modules.home.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager

class NewBoyPopDialog(
    cnt: Context, private val imageUrl: String?, val onClick: () -> Unit
) : AlertDialog(cnt) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the default window background, so only the inflated layout is drawn.
        window?.setBackgroundDrawable(null)
        val view = LayoutInflater.from(context).inflate(R.layout.new_boy_pop_dialog_layout, null)
        view.isFocusable = true
        view.isFocusableInTouchMode = true

        setCanceledOnTouchOutside(true)
        setContentView(view)

        // Must follow setContentView, since these views only exist once the content is set. Width
        // is the screen width minus 60dp; for example, a 1080px screen at density 3 gives 1080 -
        // 180 = 900px.
        findViewById<ConstraintLayout>(R.id.newBoyPopRoot).apply {
            val lParam = layoutParams
            lParam.width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)
            layoutParams = lParam
        }

        findViewById<WebImageView>(R.id.newBoyPopImg).setImageURI(imageUrl)
        findViewById<WebImageView>(R.id.newBoyPopImg).setIntervalClickListener {
            // onClick runs before the dialog closes.
            this.onClick()
            this.dismiss()
        }
        findViewById<ImageView>(R.id.newBoyPopClose).setIntervalClickListener {
            this.dismiss()
        }
        // Written with value 1 on every onCreate, so showing the dialog alone sets it.
        MainSpManager.instance.getSp().saveParam("key_new_boy_dialog_show", 1)
    }
}
