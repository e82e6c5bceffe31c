/*
 * Hosts the guide fragment in a full-screen window and closes itself as soon as it stops being
 * visible.
 */
package com.telrelio.modules.main.business.start

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

class GuideActivity : SingleFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attrs = window.attributes
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attrs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the window stops drawing the system bar backgrounds itself,
            // keeping the full-screen layout without bar colouring.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    override fun onStop() {
        super.onStop()
        // Finishing in onStop drops the guide from the back stack, so coming back never lands on
        // it again.
        finish()
    }

    override fun createFragment(): Fragment {
        return GuideFragment()
    }
}
