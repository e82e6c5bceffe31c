/*
 * Holder for the fixed no-battle-data layout.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 无对战数据
 */
class NewDataBattleEmptyVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewDataBattleEmptyPresenter>(context, parent, R.layout.new_data_empty_battle_vh) {


    /**
     * Nothing to bind: the layout is shown as inflated, whatever the presenter holds.
     */
    override fun onBind(data: NewDataBattleEmptyPresenter?, position: Int) {

    }
}
