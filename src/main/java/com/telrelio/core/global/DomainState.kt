package com.telrelio.core.global

import kotlin.LazyThreadSafetyMode

class DomainState {

    companion object {
        /**
         * One shared instance, created on first access.
         */
        val instance: DomainState by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DomainState()
        }

        @JvmName("instanceOf")
        fun getInstance(): DomainState = instance

        private const val API_PROTOCOL = "https://"

        var API_DOMAIN_DEBUG = "mapi.appservice-test.example"
        var API_DOMAIN_RELEASE = "mapi.appservice.example"
        /**
         * Computed once, when the companion is first used, from isRelease at that moment. If this
         * runs before BuildInfoState.init, the default debug flag picks the debug host.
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
    }

    /**
     * Rebuilds both full URLs from the current host fields and build flag. Call it after
     * BuildInfoState.init or after changing any *_DEBUG or *_RELEASE host.
     */
    fun setDomain() {
        API_DOMAIN = API_PROTOCOL + if (BuildInfoState.isRelease) API_DOMAIN_RELEASE else API_DOMAIN_DEBUG
        QAPI_DOMAIN = API_PROTOCOL + if (BuildInfoState.isRelease) QAPI_DOMAIN_RELEASE else QAPI_DOMAIN_DEBUG
    }

}
