package com.telrelio.modules.home.business.maintab.fourteen.vhs

import com.telrelio.core.view.rv.vhs.CommonDividerItemPresenter

/**
 * 列表里一条分隔线：高height像素，颜色color，左右各缩进margin像素
 */
@Suppress("FunctionName")
fun LineDividerPresenter(height: Int, color: Int, margin: Int = 0): CommonDividerItemPresenter =
    CommonDividerItemPresenter(margin, 0, margin, 0, color, height)
