// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: asks the platform
// for runtime permissions through a headless fragment and reports the answer to the callback.
package com.hjq.permissions

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class XXPermissions private constructor(private val context: Context) {

    private val permissions = ArrayList<String>()

    fun permission(permissions: Array<String>?): XXPermissions {
        permissions?.forEach { if (it !in this.permissions) this.permissions.add(it) }
        return this
    }

    /**
     * Answers at once when everything asked is already granted (or nothing is asked). Otherwise the
     * platform asks the user; a context that belongs to no FragmentActivity cannot ask, and the
     * missing permissions are reported as denied.
     */
    fun request(callback: OnPermissionCallback?) {
        val asked = ArrayList(permissions)
        val missing = asked.filter { !isGranted(context, it) }
        if (missing.isEmpty()) {
            callback?.onGranted(asked.toMutableList(), true)
            return
        }
        val activity = findActivity(context)
        if (activity == null || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
            callback?.onDenied(missing.toMutableList(), false)
            return
        }
        val fragment = PermissionFragment()
        fragment.setRequest(asked, callback)
        activity.supportFragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow()
    }

    /** Headless fragment that holds one request until the platform answers. */
    class PermissionFragment : Fragment() {
        private var asked: List<String> = emptyList()
        private var callback: OnPermissionCallback? = null
        private var requested = false

        internal fun setRequest(asked: List<String>, callback: OnPermissionCallback?) {
            this.asked = asked
            this.callback = callback
        }

        override fun onResume() {
            super.onResume()
            if (requested) return
            requested = true
            if (asked.isEmpty()) {
                // Recreated after a process death: there is no caller any more.
                finish()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(asked.toTypedArray(), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode != REQUEST_CODE) return
            val context = context
            val granted = ArrayList<String>()
            val denied = ArrayList<String>()
            for (permission in asked) {
                val index = permissions.indexOf(permission)
                val ok = if (index >= 0 && index < grantResults.size) {
                    grantResults[index] == PackageManager.PERMISSION_GRANTED
                } else {
                    context != null && isGranted(context, permission)
                }
                if (ok) granted.add(permission) else denied.add(permission)
            }
            val callback = callback
            finish()
            if (granted.isNotEmpty()) {
                callback?.onGranted(granted, denied.isEmpty())
            }
            if (denied.isNotEmpty()) {
                // A denied permission for which the platform gives no rationale may not be asked again.
                @Suppress("DEPRECATION")
                val doNotAskAgain = denied.any { !shouldShowRequestPermissionRationale(it) }
                callback?.onDenied(denied, doNotAskAgain)
            }
        }

        private fun finish() {
            callback = null
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "com.hjq.permissions.PermissionFragment"
        private const val REQUEST_CODE = 0x5A5

        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context)

        @JvmStatic
        fun isGranted(context: Context, permissions: Array<String>?): Boolean {
            return permissions.orEmpty().all { isGranted(context, it) }
        }

        private fun isGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
        }

        private fun findActivity(context: Context): FragmentActivity? {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is FragmentActivity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
