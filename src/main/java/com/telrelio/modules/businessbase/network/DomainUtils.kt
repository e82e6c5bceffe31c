/*
 * Reads and writes the domain configuration as JSON in MainSpManager's prefs under one key.
 * getConfig falls back to the current DomainState values when nothing is stored. saveConfig stores
 * the config, copies each field into DomainState and then calls setDomain.
 */
package com.telrelio.modules.businessbase.network

import com.telrelio.core.global.DomainState
import com.telrelio.modules.main.business.MainSpManager

class DomainUtils {
    companion object {
        /**
         * Synchronized lazy initialization creates the single instance on first access, even from
         * several threads.
         */
        private val instanceLazy: Lazy<DomainUtils> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DomainUtils() }

        val instance: DomainUtils by instanceLazy
    }

    fun getConfig(): DomainConfig {
        return MainSpManager.getInstance().prefs.getObjectFromJson(
            "key_domain_config",
            DomainConfig::class.java,
        ) ?: DomainConfig(
            live = DomainState.API_DOMAIN_RELEASE,
            test = DomainState.API_DOMAIN_DEBUG,
            live_api = DomainState.QAPI_DOMAIN_RELEASE,
            test_api = DomainState.QAPI_DOMAIN_DEBUG,
            domain = DomainState.DOMAIN_ARRAY,
        )
    }

    fun saveConfig(config: DomainConfig) {
        MainSpManager.getInstance().prefs.saveObjectAsJson("key_domain_config", config)
        DomainState.API_DOMAIN_RELEASE = config.live
        DomainState.API_DOMAIN_DEBUG = config.test


        DomainState.QAPI_DOMAIN_RELEASE = config.live_api
        DomainState.QAPI_DOMAIN_DEBUG = config.test_api

        DomainState.DOMAIN_ARRAY = config.domain
        // Runs only after all five fields hold the new values.
        DomainState.getInstance().setDomain()
    }
}
