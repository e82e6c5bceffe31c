// Stand-in for ShuMei's SmAntiFraud (com.ishumei.smantifraud), which no registry serves. No device
// fingerprint is taken and no server is asked: the device id is empty and the server-id callback
// gets an error.
package com.ishumei.smantifraud

import android.content.Context

object SmAntiFraud {

    class SmOption {
        private var organization: String? = null
        private var appId: String? = null
        private var publicKey: String? = null
        private var ainfoKey: String? = null
        private var notCollect: Set<String>? = null

        fun setOrganization(organization: String?) {
            this.organization = organization
        }

        fun setAppId(appId: String?) {
            this.appId = appId
        }

        fun setPublicKey(publicKey: String?) {
            this.publicKey = publicKey
        }

        fun setAinfoKey(ainfoKey: String?) {
            this.ainfoKey = ainfoKey
        }

        fun setNotCollect(notCollect: Set<String>?) {
            this.notCollect = notCollect
        }
    }

    interface IServerSmidCallback {
        fun onSuccess(smid: String?)
        fun onError(errorCode: Int)
    }

    /** Code given to the callback: no server id is available. */
    const val ERROR_NO_SERVER = -1

    private var serverIdCallback: IServerSmidCallback? = null

    @JvmStatic
    fun registerServerIdCallback(callback: IServerSmidCallback?) {
        serverIdCallback = callback
    }

    @JvmStatic
    fun create(context: Context?, option: SmOption?) {
        serverIdCallback?.onError(ERROR_NO_SERVER)
    }

    /** Empty: there is no device fingerprint. */
    @JvmStatic
    fun getDeviceId(): String = ""
}
