/*
 * Builds the WebView user-agent string and compares or classifies web URIs. The agent is a fixed
 * sequence of semicolon-separated fields from OS, device, screen, build, login and device-id
 * state; the URL helpers reduce any parse failure to false.
 */
package com.telrelio.modules.businessbase.utils

import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.modules.mine.service.UserLoginManager

object WebRequestUtils {

    fun getUserAgent(): String {
        val sBuffer = StringBuffer()
        sBuffer.apply {
            append("vzhan;android")
            val android_version = Build.VERSION.RELEASE
            val len = android_version.length
            if (len > 0) {
                append(android_version)
            } else {
                append("1.0")
            }
            // Separators are always appended, so field positions stay fixed even when a field is
            // empty.
            append(";")
            // Brand and model appear only on release builds with a non-empty model.
            if ("REL" == Build.VERSION.CODENAME) {
                val device = Build.MODEL
                val devLength = device.length
                if (devLength > 0) {
                    append(Build.BRAND)
                    append(" ")
                    append(device)
                }
            }
            append(";")
            append(ScreenUtils.getScreenWidth())
            append(" " + ScreenUtils.getScreenHeight())
            append(";")
            append(BuildInfoState.VERSION_NAME)
            append(" " + BuildInfoState.APP_VERSION)
            append(";")
            // Logged-out users leave the uid field empty between two separators.
            if (UserLoginManager.getInstance().isLoggedIn) {
                append(UserLoginManager.getInstance().getUid())
            }
            append(";")
            append(DeviceInfoState.DEVICE_ID)
        }

        return sBuffer.toString()
    }

    fun isHttpScheme(uri: Uri?): Boolean {
        val scheme = uri?.scheme?.lowercase() ?: return false
        return scheme == "http" || scheme == "https"
    }

    fun isHttpUrl(url: String?): Boolean {
        url ?: return false
        return try {
            isHttpScheme(Uri.parse(url))
        } catch (e: Exception) {
            false
        }
    }

    fun isSamePath(uri1: Uri?, uri2: Uri?): Boolean {
        if (uri1 == null || uri2 == null) return false

        return try {
            val normalizedUri1 = uri1.buildUpon().path(uri1.path.ensurePath()).toString()
            val normalizedUri2 = uri2.buildUpon().path(uri2.path.ensurePath()).toString()
            normalizedUri1 == normalizedUri2
        } catch (e: Exception) {
            false
        }
    }

    private fun String?.ensurePath(): String {
        return if (this.isNullOrBlank()) "/" else this
    }
}
