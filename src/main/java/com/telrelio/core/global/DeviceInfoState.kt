/*
 * Captures device facts once in init: screen size, density, status and navigation bar heights, and
 * whether the screen has a notch. The results sit in public fields that other code reads directly;
 * ArenaToast, for example, uses DEVICE_WIDTH. init must run initScreenInfo first, because the
 * later steps divide by DEVICE_DENSITY. Notch detection dispatches on the build brand to
 * vendor-specific probes, and any of those probes that throws yields false.
 */
package com.telrelio.core.global

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager

object DeviceInfoState {
    private val OPPO_BRAND = "oppo"
    private val VIVO_BRAND = "vivo"
    private val HUAWEI_BRAND = "huawei"
    private val HONOR_BRAND = "honor"
    private val XIAOMI_BRAND = "xiaomi"

    /**
     * Public and writable, but not assigned anywhere in this object.
     */
    var DEVICE_ID: String = ""
    var DEVICE_SMID: String = ""

    var DEVICE_DENSITY = 0f
        private set
    var DEVICE_WIDTH = 0
        private set
    var DEVICE_HEIGHT = 0
        private set
    var DEVICE_WIDTH_DP = 0
        private set
    var DEVICE_HEIGHT_DP = 0
        private set

    var NAVIGATION_BAR_HEIGHT: Int = 0
        private set
    var STATUS_BAR_HEIGHT: Int = 0
        private set
    var NAVIGATION_BAR_HEIGHT_DP: Int = 0
        private set
    var STATUS_BAR_HEIGHT_DP: Int = 0
        private set

    var HAS_NOTCH = false
        private set


    /**
     * Assumed on until setScreenState is told otherwise.
     */
    private var screenOnState: Boolean = true

    val isScreenOn: Boolean get() = screenOnState

    fun isScreenOff(): Boolean = !screenOnState


    fun setScreenState(isOn: Boolean) {
        this.screenOnState = isOn
    }

    private fun initScreenInfo(context: Context) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        this.DEVICE_DENSITY = outMetrics.density
        this.DEVICE_WIDTH = outMetrics.widthPixels
        // Dp values are pixels divided by density and then truncated, e.g. 1080 px at 2.75 gives
        // 392.7, which becomes 392.
        this.DEVICE_WIDTH_DP = (DEVICE_WIDTH / DEVICE_DENSITY).toInt()
        this.DEVICE_HEIGHT = outMetrics.heightPixels
        this.DEVICE_HEIGHT_DP = (DEVICE_HEIGHT / DEVICE_DENSITY).toInt()
    }

    private fun initStatusBar(context: Context) {
        // Looks up the platform's status bar dimension by name; if no such resource exists, the
        // height is 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        STATUS_BAR_HEIGHT = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        STATUS_BAR_HEIGHT_DP = (STATUS_BAR_HEIGHT / DEVICE_DENSITY).toInt()
    }

    private fun initNavigationBarHeight(context: Context) {
        try {
            val resource = context.resources
            val id = resource.getIdentifier("navigation_bar_height", "dimen", "android")
            // When the resource is missing, or the lookup throws, both navigation bar fields keep
            // their earlier values, which are 0 at first.
            if (id > 0) {
                //获取NavigationBar的高度
                NAVIGATION_BAR_HEIGHT = resource.getDimensionPixelSize(id)
                NAVIGATION_BAR_HEIGHT_DP = (NAVIGATION_BAR_HEIGHT / DEVICE_DENSITY).toInt()
            }
        } catch (e: Exception) {
        }
    }

    private fun checkHasNotch(context: Context) {
        HAS_NOTCH = hasNotch(context)
    }

    fun isHuawei(): Boolean {
        return isBrandEquals(HUAWEI_BRAND) || isBrandEquals(HONOR_BRAND)
    }

    fun isOPPO(): Boolean {
        return isBrandEquals(OPPO_BRAND)
    }

    fun isVIVO(): Boolean {
        return isBrandEquals(VIVO_BRAND)
    }

    fun isXiaomi(): Boolean {
        return isBrandEquals(XIAOMI_BRAND)
    }

    private fun isBrandEquals(brandName: String): Boolean {
        // Trims leading and trailing whitespace and control characters, then lowercases before
        // comparing; a null brand never matches.
        val brand: String? = Build.BRAND?.trim { it <= ' ' }?.toLowerCase()
        return brandName == brand
    }

    // 是否有刘海区域
    private fun hasNotch(context: Context): Boolean {
        // The first matching brand decides the result; an unrecognised brand means no notch.
        return when {
            isOPPO() -> hasNotchInOppo(context)
            isVIVO() -> hasNotchInVivo(context)
            isHuawei() -> hasNotchInHuawei(context)
            isXiaomi() -> hasNotchInMIUI(context)
            else -> false
        }
    }

    // OPPO系列手机是否有刘海
    private fun hasNotchInOppo(context: Context): Boolean {
        // Reduces to a system feature flag query on the package manager.
        return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    // Vivo系列手机是否有刘海
    private fun hasNotchInVivo(context: Context): Boolean {
        return try {
            // Reflection is used here because the class only exists on some devices; a missing
            // class lands in the catch block and returns false.
            val ftFeature = context.classLoader.loadClass("android.util.FtFeature")
            ftFeature.declaredMethods.forEach { method ->
                if (method.name.equals("isFeatureSupport", true)) {
                    // This return exits hasNotchInVivo itself, because forEach is inline, so the
                    // first name match (ignoring case) decides the result.
                    return method.invoke(ftFeature, 0x20) as Boolean
                }
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    // Huawei系列手机是否有刘海
    private fun hasNotchInHuawei(context: Context): Boolean {
        return try {
            val hwNotchSizeUtil =
                context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = hwNotchSizeUtil.getMethod("hasNotchInScreen")
            // Invoked as a static method, so the class object passed as the receiver is not used.
            get.invoke(hwNotchSizeUtil) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    // Xiaomi系列手机是否有刘海
    private fun hasNotchInMIUI(context: Context): Boolean {
        return try {
            val mClassType = Class.forName("android.os.SystemProperties")
            // Int::class.java is the primitive int type, which matches the getInt(String, int)
            // signature.
            val mMethod = mClassType.getDeclaredMethod("getInt", String::class.java, Int::class.java)
            mMethod.isAccessible = true
            val mInstance = mClassType.newInstance()
            val result = mMethod.invoke(mInstance, "ro.miui.notch", 0) as Int
            // Reports a notch only when the property is 1 and the global force_black setting is
            // not 1; a missing property reads as 0.
            result == 1 && Settings.Global.getInt(
                context.contentResolver,
                "force_black",
                0
            ) != 1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * The call order matters: screen metrics set the density that the bar-height steps divide by.
     */
    fun init(context: Context) {
        initScreenInfo(context)
        initStatusBar(context)
        initNavigationBarHeight(context)
        checkHasNotch(context)
    }
}
