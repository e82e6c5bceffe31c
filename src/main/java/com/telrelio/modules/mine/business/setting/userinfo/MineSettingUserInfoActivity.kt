/*
 * Hosts MineSettingUserInfoFragment as its single screen by returning a new instance from
 * createFragment.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class MineSettingUserInfoActivity : SingleFragmentActivity() {

    override fun createFragment(): MineSettingUserInfoFragment {
        return MineSettingUserInfoFragment()
    }

    companion object
}
