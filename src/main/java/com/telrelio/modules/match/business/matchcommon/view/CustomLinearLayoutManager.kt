package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 比赛详情各 tab 列表用的纵向 LayoutManager
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context)
