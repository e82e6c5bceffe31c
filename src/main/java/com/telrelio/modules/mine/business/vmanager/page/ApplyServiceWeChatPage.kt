/*
 * Activity whose only content is ApplyWeMediaFragment's sibling ApplyServiceWeChatFragment, built
 * by createFragment.
 */
package com.telrelio.modules.mine.business.vmanager.page

import androidx.fragment.app.Fragment

import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class ApplyServiceWeChatPage : SingleFragmentActivity() {
    override fun createFragment(): Fragment = ApplyServiceWeChatFragment()

}
