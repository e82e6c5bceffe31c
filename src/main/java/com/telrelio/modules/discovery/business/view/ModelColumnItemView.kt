/*
 * Inflates a column item layout into this ConstraintLayout and binds one PageModuleColumn to it:
 * an icon, a name, a click that routes and reports, and an optional badge. setViewData returns
 * early on null and otherwise finds each child view by id on every call. bubbleType "1" selects
 * the text badge, "2" selects the image badge, and any other value hides both. Each branch sets
 * the visibility of both badge views, so when the view is bound again, a badge from earlier data
 * does not stay visible.
 */
package com.telrelio.modules.discovery.business.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsTracker
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.discovery.business.model.PageModuleColumn

/**
 * 发现页一级栏目控件
 */
class ModelColumnItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    init {
        val layoutInflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated children here, which lets the
        // findViewById calls in setViewData find them.
        layoutInflater.inflate(R.layout.discovery_module_column_item_vh_layout, this)
    }

    fun setViewData(info: PageModuleColumn?) {
        info ?: return

        // 回显图片
        findViewById<WebImageView>(R.id.moduleColumnItemImage).setImageURI(info.icon?.url)
        // 回显文字
        findViewById<TextView>(R.id.moduleColumnItemName).text =
            info.column_type_text

        // 设置点击回调
        this.setIntervalClickListener {
            // A click opens jump_url and then reports the column name, with an empty string used
            // when column_type_text is null.
            UrlRouter.route(context, info.jump_url)
            // 上报
            AnalyticsTracker.reportAnnotatedEvent(
                "vzhan_data_module_10_column_click",
                mapOf("column_name" to (info.column_type_text ?: ""))
            )
        }

        // 设置badge
        if (info.bubbleType == "1") { // 文字标签
            findViewById<WebImageView>(R.id.moduleColumnImgTag).visibility = View.GONE
            // The text badge is shown only when bubbleText is non-null and non-empty; otherwise it
            // is hidden as well.
            if (info.bubbleText != null && info.bubbleText!!.isNotEmpty()) {
                findViewById<TextView>(R.id.moduleColumnTextTag).text = info.bubbleText
                findViewById<TextView>(R.id.moduleColumnTextTag).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.moduleColumnTextTag).visibility = View.GONE
            }
        } else if (info.bubbleType == "2") { // 图片标签
            findViewById<TextView>(R.id.moduleColumnTextTag).visibility = View.GONE
            // The image badge is shown and loaded only for a non-empty bubbleImg.
            if (info.bubbleImg != null && info.bubbleImg!!.isNotEmpty()) {
                findViewById<WebImageView>(R.id.moduleColumnImgTag).visibility = View.VISIBLE
                findViewById<WebImageView>(R.id.moduleColumnImgTag).setImageURI(info.bubbleImg)
            } else {
                findViewById<WebImageView>(R.id.moduleColumnImgTag).visibility = View.GONE
            }
        } else {
            // This branch also covers a null bubbleType.
            findViewById<TextView>(R.id.moduleColumnTextTag).visibility = View.GONE
            findViewById<WebImageView>(R.id.moduleColumnImgTag).visibility = View.GONE
        }
    }
}
