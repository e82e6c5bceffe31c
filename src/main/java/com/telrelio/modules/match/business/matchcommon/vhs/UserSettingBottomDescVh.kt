/*
 * Inflates user_setting_bottom_desc_vh_layout through BaseVh for UserSettingBottomDescPresenter;
 * binding does nothing, so the row shows only what the layout itself defines.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class UserSettingBottomDescVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<UserSettingBottomDescPresenter>(context, parent, R.layout.user_setting_bottom_desc_vh_layout) {
    override fun onBind(data: UserSettingBottomDescPresenter?, position: Int) {

    }
}
