/*
 * Holds build facts such as the debug flag, version, package, channel and build time as
 * process-wide values written by init, plus constant string keys. Nothing is read from a device or
 * file here, so until init runs the defaults apply and isDebug reports true. DomainState reads
 * isRelease to pick its server domains.
 */
package com.telrelio.core.global

object BuildInfoState {
    /**
     * Constant string names; nothing in this object reads them.
     */
    const val KEY_APP_TYPE = "yx-app-type"
    const val KEY_SCREEN_W = "screen-w"
    const val KEY_SCREEN_H = "screen-h"
    const val KEY_STATUS_BAR_H = "status-bar-h"
    const val KEY_TOP_BAR_H = "top-bar-h"
    const val KEY_SCALE = "scale"
    const val KEY_DARK_STYLE = "user_interface_style" // 暗黑主题key
    const val KEY_CHANNEL = "yx-download-store"
    const val KEY_VERSION = "yx-version"
    const val KEY_VERSION_NAME = "yx-version-name"
    const val KEY_DEVICE_ID = "yx-device-id"
    const val KEY_SIGN = "yx-sign"
    const val KEY_RANDOM_STR = "yx-rand-str"
    const val KEY_AUTHORIZATION = "Authorization"
    const val KEY_SMID = "yx-smid"
    const val KEY_CONTROL_ODDS = "yx_control_odds"
    const val KEY_TEMP_LOGIC = "newLogic"

    /**
     * Defaults to true, so any read before init treats the build as a debug build.
     */
    private var IS_DEBUG = true
    var VERSION_NAME: String = "1.0.0"
        private set
    var VERSION_CODE: Int = 0
        private set

    /**
     * init never writes this, so it stays "1".
     */
    var APP_TYPE = "1"
        private set
    var APP_VERSION = 1
        private set
    var APP_NAME = ""
        private set

    var PKG_NAME: String = ""
        private set
    var FILE_PROVIDER_NAME: String = ""
        private set
    var CHANNEL_NAME: String = ""
        private set
    var BUILD_TIME: String? = null
        private set

    //如果是调试版本
    @JvmStatic
    val isDebug: Boolean get() = IS_DEBUG

    //如果是正式版本 - 非调试版本
    @JvmStatic
    val isRelease: Boolean get() = !IS_DEBUG

    /**
     * The property isDebug already compiles to a getter named isDebug(), so this function needs a
     * different JVM name to avoid a signature clash; checkRelease below exists for the same
     * reason.
     */
    @JvmName("checkDebug")
    fun isDebug(): Boolean = IS_DEBUG

    @JvmName("checkRelease")
    fun isRelease(): Boolean = !IS_DEBUG

    val appVersion:Int get() = APP_VERSION


    /**
     * Overwrites every stored value except APP_TYPE; call it at startup before anything reads
     * these fields.
     */
    fun init(isDebug:Boolean,
             versionName: String, versionCode: Int, appVersion: Int, pkgName: String,
             fileProvider: String, appName: String, channelName: String, buildTime: String?) {
        this.IS_DEBUG = isDebug
        this.VERSION_NAME = versionName
        this.VERSION_CODE = versionCode
        this.APP_VERSION = appVersion
        this.PKG_NAME = pkgName
        this.FILE_PROVIDER_NAME = fileProvider
        this.APP_NAME = appName
        this.CHANNEL_NAME = channelName
        this.BUILD_TIME = buildTime
    }
}
