/*
 * Builds a dialog, in the CommonDialog style, that shows the given tips text with a close image.
 * All setup happens in the constructor. It inflates the layout, sizes the content to the screen
 * width minus 15dp with wrapped height, fills the text view and makes the close image dismiss the
 * dialog. Callers only need to construct it and call show().
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.mvp

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R

//index开理说tips弹框
class IndexKaiLiTipsDialog(context: Context, tipsContent:String):Dialog(context, R.style.CommonDialog){
    init {
        // The layout is inflated with a null parent, so its root's own layout params are dropped.
        // The explicit params passed to setContentView on the next line supply the size instead.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.index_lai_li_tips_dialog_layout,null)
        setContentView(dialogView, ViewGroup.LayoutParams(ScreenUtils.getScreenWidth()-DpiUtil.dp2px(15f),ViewGroup.LayoutParams.WRAP_CONTENT))
        val tv = dialogView.findViewById<TextView>(R.id.kaili_dialog_tipsTv)
        tv.text = tipsContent
        val imgView = dialogView.findViewById<ImageView>(R.id.kaili_dialog_close_img)
        imgView.setIntervalClickListener {
            dismiss()
        }
    }

}
