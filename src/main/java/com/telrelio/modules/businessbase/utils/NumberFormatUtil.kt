package com.telrelio.modules.businessbase.utils

/**
 * 数量格式化，同NumberFormatUtils.formatCount（如 12000 显示为 1.2万）。
 */
object NumberFormatUtil {
    @JvmStatic
    fun formatCount(num: Int?): String = NumberFormatUtils.formatCount(num)
}
