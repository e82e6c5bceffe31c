/*
 * A settings row whose right-hand text is the combined size of the internal and external cache
 * directories, formatted to one decimal place. A missing external cache counts as zero.
 */
package com.telrelio.modules.mine.business.maintab.funclist

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils

/**
 * 设置页的"清除缓存"，右侧显示缓存大小。
 */
class MineMainTabClearCacheItem(title: String, listener: (Context, MineMainTabFuncItem?) -> Unit) :
    MineMainTabFuncItem(title, listener) {

    override fun getRightText(context: Context): String? {
        val size = FileUtils.getLength(context.cacheDir) + (context.externalCacheDir?.let { FileUtils.getLength(it) } ?: 0L)
        return ConvertUtils.byte2FitMemorySize(size, 1)
    }
}
