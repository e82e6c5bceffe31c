/*
 * Shows a match's play tag, period and deadline: it inflates its layout into itself, then fills
 * each view once from the model passed to the constructor.
 */
package com.telrelio.modules.home.business.maintab.tabv.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.telrelio.core.view.tag.VTagView
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 比赛玩法标签、期号及截止时间显示
 */
@SuppressLint("ViewConstructor")
class VHomeLzcMatchView(context: Context, info: VLzcArticleModel) : FrameLayout(context) {

    /**
     * Formats as month-day hour:minute, in the device's default time zone.
     */
    private val dateFormat:SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    init {
        LayoutInflater.from(context).inflate(R.layout.v_home_lzc_match_info_view,this)
        // A missing play tag or style falls back to tag type 4.
        findViewById<VTagView>(R.id.matchLzcTag).setTagType(info.playTag?.style ?: 4)
        findViewById<TextView>(R.id.matchLzcTag).text = info.playTag?.text
        findViewById<TextView>(R.id.matchLzcInfo).text = info.lzcInfo?.period
        info.lzcInfo?.periodEndTime?.let {
            val calendar = Calendar.getInstance()
            // periodEndTime is treated as seconds and scaled to milliseconds, so 1,700,000,000
            // becomes 1,700,000,000,000. When it is null, the date view keeps its layout text.
            calendar.timeInMillis = (it * 1000)
            val showTime = dateFormat.format(calendar.time)
            findViewById<TextView>(R.id.matchLzcDate).text = "${showTime}截止"
        }
    }

}
