/*
 * Shows a fixed "完场" label, set once at construction; onBind ignores its data, so rebinding never
 * changes the text.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 完场信息
 */
class MatchCompleteInfoVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchCompleteInfoPresenter>(TextView(context).apply { text = "完场" }) {

    override fun onBind(data: MatchCompleteInfoPresenter?, position: Int) {}
}
