package com.telrelio.modules.businesscommon.font

import android.graphics.Typeface

import com.telrelio.core.component.application.ApplicationUtil

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class FontManager {
    companion object {
        /**
         * Built on the first getInstance call; SYNCHRONIZED makes concurrent first calls share one
         * instance.
         */
        private val instance: Lazy<FontManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FontManager()
        }

        fun getInstance(): FontManager {
            return instance.value
        }
    }

    private var fontTypeface: Typeface? = null

    /**
     * Loads font.ttf from assets on the first call and returns the cached Typeface after that.
     */
    fun getFontTypeface(): Typeface? {
        if (this.fontTypeface == null) {
            this.fontTypeface =
                Typeface.createFromAsset(ApplicationUtil.getGlobalContext()?.assets, "font.ttf")
        }
        return this.fontTypeface
    }

    private var overseaTagTypeface: Typeface? = null
    /**
     * Same lazy caching as getFontTypeface, for oversea_tag.ttf.
     */
    fun getOverseaTagTypeface(): Typeface? {
        if (null == overseaTagTypeface) {
            overseaTagTypeface = Typeface.createFromAsset(
                ApplicationUtil.getGlobalContext()?.assets,
                "oversea_tag.ttf"
            )
        }
        return overseaTagTypeface
    }

}
