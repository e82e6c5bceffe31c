/*
 * Records the header's minimum collapsed height and applies it to the circleDetailHead view inside
 * the given content view.
 */
package com.telrelio.modules.businesscommon.article.publish.util.publishmanager

import android.view.View
import androidx.fragment.app.Fragment
import com.telrelio.modules.R

/**
 * 沉浸式页面的可折叠头部：折叠后头部至少保留topOffset高（状态栏加标题栏），内容不会顶到状态栏下面。
 */
class HeaderOffsetHelper {

    var topOffset: Int = 0
        private set

    fun attach(fragment: Fragment, contentView: View, topOffset: Int) {
        this.topOffset = topOffset
        // If contentView lacks that child, only topOffset is stored.
        contentView.findViewById<View>(R.id.circleDetailHead)?.minimumHeight = topOffset
    }
}
