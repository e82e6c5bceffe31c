/*
 * Hosts a new MineVoidAccountFragment as its single screen through createFragment.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class MineVoidAccountActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return MineVoidAccountFragment()
    }
}
