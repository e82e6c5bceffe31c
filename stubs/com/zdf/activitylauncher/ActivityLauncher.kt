// Stand-in for the activity launcher (com.zdf.activitylauncher.ActivityLauncher), which no registry
// serves: starts an activity for a result through a headless
// fragment and hands the result to a callback.
package com.zdf.activitylauncher

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityLauncher private constructor(private val activity: FragmentActivity) {

    fun interface Callback {
        fun onActivityResult(resultCode: Int, data: Intent?)
    }

    /** Starts [intent]; [callback] gets the result code and data when the started activity ends. */
    fun startActivityForResult(intent: Intent, callback: Callback) {
        launcherFragment().start(intent, callback)
    }

    private fun launcherFragment(): LauncherFragment {
        val manager = activity.supportFragmentManager
        val existing = manager.findFragmentByTag(FRAGMENT_TAG) as? LauncherFragment
        if (existing != null) return existing
        val fragment = LauncherFragment()
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow()
        return fragment
    }

    /** Headless fragment that keeps the callbacks by request code. */
    class LauncherFragment : Fragment() {
        private val callbacks = HashMap<Int, Callback>()
        private var nextRequestCode = 1

        internal fun start(intent: Intent, callback: Callback) {
            val requestCode = nextRequestCode++
            callbacks[requestCode] = callback
            @Suppress("DEPRECATION")
            startActivityForResult(intent, requestCode)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            callbacks.remove(requestCode)?.onActivityResult(resultCode, data)
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "com.zdf.activitylauncher.LauncherFragment"

        @JvmStatic
        fun init(activity: FragmentActivity): ActivityLauncher = ActivityLauncher(activity)
    }
}
