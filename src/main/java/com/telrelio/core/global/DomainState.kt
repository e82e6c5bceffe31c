/*
 * Supplies the HTTPS base addresses for the two API hosts, choosing the debug or release domain by
 * BuildInfoState.isRelease. It also tests whether a URL belongs to the listed app domains.
 */
package com.telrelio.core.global

import android.net.Uri
import kotlin.LazyThreadSafetyMode

class DomainState {

    companion object {
        /**
         * The singleton is created once, under a lock, on first access.
         */
        val instance: DomainState by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DomainState()
        }

        /**
         * The instance property already compiles to getInstance(), so this function is renamed on
         * the JVM to avoid a clash.
         */
        @JvmName("instanceOf")
        fun getInstance(): DomainState = instance

        private const val API_PROTOCOL = "https://"

        var API_DOMAIN_DEBUG = "mapi.appservice-test.example"
        var API_DOMAIN_RELEASE = "mapi.appservice.example"
        /**
         * Computed when the companion object first loads; if BuildInfoState.init has not run yet,
         * the debug default selects the debug domain.
         */
        var API_DOMAIN = API_PROTOCOL + if (BuildInfoState.isRelease) API_DOMAIN_RELEASE else API_DOMAIN_DEBUG

        var QAPI_DOMAIN_DEBUG = "api.appservice-test.example"
        var QAPI_DOMAIN_RELEASE = "api.appservice.example"
        var QAPI_DOMAIN = API_PROTOCOL + if (BuildInfoState.isRelease) QAPI_DOMAIN_RELEASE else QAPI_DOMAIN_DEBUG



        var DOMAIN_ARRAY = listOf(
            "appservice.example",
            "appservice-test.example",
            "backupsite-test.example",
            "backupsite.example",
        )

        /**
         * Whether url's host is one of DOMAIN_ARRAY's domains or lies under one; only these pages get the
         * user's token.
         */
        fun isAppHost(url: String?): Boolean {
            val host = Uri.parse(url ?: return false).host ?: return false
            // The dot prefix means a domain d matches host d or any x.d, but not a host such as
            // xd.
            return DOMAIN_ARRAY.any { host == it || host.endsWith(".$it") }
        }
    }

    /**
     * Recomputes both base addresses; call it after BuildInfoState.init or after changing any of
     * the domain variables.
     */
    fun setDomain() {
        API_DOMAIN = API_PROTOCOL + if (BuildInfoState.isRelease) API_DOMAIN_RELEASE else API_DOMAIN_DEBUG
        QAPI_DOMAIN = API_PROTOCOL + if (BuildInfoState.isRelease) QAPI_DOMAIN_RELEASE else QAPI_DOMAIN_DEBUG
    }

}
