/*
 * Lazily loads two asset fonts once and keeps them in one shared instance. The companion holds a
 * single synchronized lazy, and getInstance, instance and lazyInstance all return its value. Each
 * typeface getter creates its font from the global context's assets on the first call, then
 * returns the cached object on later calls.
 */
package com.telrelio.modules.businesscommon.font

import android.graphics.Typeface

import com.telrelio.core.component.application.ApplicationUtil

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class FontManager {
    companion object {
        private val instanceLazy: Lazy<FontManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FontManager()
        }

        fun getInstance(): FontManager {
            return instanceLazy.value
        }

        val instance: FontManager
            /**
             * The JvmName is needed because the default getter would compile to getInstance(),
             * which clashes with the function above; the typeface properties below are renamed for
             * the same reason.
             */
            @JvmName("instanceValue") get() = instanceLazy.value

        val lazyInstance: FontManager
            get() = instanceLazy.value
    }

    private var fontTypefaceCache: Typeface? = null

    val fontTypeface: Typeface?
        @JvmName("fontTypefaceValue") get() = getFontTypeface()

    fun getFontTypeface(): Typeface? {
        if (this.fontTypefaceCache == null) {
            this.fontTypefaceCache =
                Typeface.createFromAsset(ApplicationUtil.getGlobalContext()?.assets, "font.ttf")
        }
        return this.fontTypefaceCache
    }

    private var overseaTagTypefaceCache: Typeface? = null

    val overseaTagTypeface: Typeface?
        @JvmName("overseaTagTypefaceValue") get() = getOverseaTagTypeface()
    fun getOverseaTagTypeface(): Typeface? {
        if (null == overseaTagTypefaceCache) {
            overseaTagTypefaceCache = Typeface.createFromAsset(
                ApplicationUtil.getGlobalContext()?.assets,
                "oversea_tag.ttf"
            )
        }
        return overseaTagTypefaceCache
    }

}
