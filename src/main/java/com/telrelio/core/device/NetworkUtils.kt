/*
 * Reports whether the device's active network uses Wi-Fi, read through the app context held by
 * ApplicationUtil.
 */
package com.telrelio.core.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.telrelio.core.component.application.ApplicationUtil

object NetworkUtils {

    /**
     * True when the active network is Wi-Fi.
     */
    fun isWifiConnected(): Boolean {
        // False before ApplicationUtil.init, with no active network, or when its capabilities
        // cannot be read.
        val context = ApplicationUtil.getGlobalContext() ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
