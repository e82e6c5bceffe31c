// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which no registry serves: nothing
// is held, so release has nothing to free.
package com.umeng.socialize

import android.content.Context

class UMShareAPI private constructor() {

    fun release() {}

    companion object {
        private val instance = UMShareAPI()

        @JvmStatic
        fun get(context: Context?): UMShareAPI = instance
    }
}
