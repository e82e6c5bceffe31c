/*
 * Hosts a single CommonUserListFragment. The companion's launch puts the factory into the intent
 * under the key the fragment reads back.
 */
package com.telrelio.modules.businesscommon.userlist

import android.content.Context
import android.content.Intent
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class CommonUserListActivity :
    SingleFragmentActivity() {

    override fun createFragment(): CommonUserListFragment {
        return CommonUserListFragment()
    }

    companion object CommonUserListLauncher{

        fun launch(context: Context,factory: CommonUserListFactory){
            var intent = Intent(context, CommonUserListActivity::class.java)
            // The factory can travel as an extra because CommonUserListFactory extends
            // Serializable.
            intent.putExtra("param_req_factory",factory)
            context.startActivity(intent)
        }
    }
}
