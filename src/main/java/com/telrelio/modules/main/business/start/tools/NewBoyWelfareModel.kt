/*
 * Wraps the welfare detail; with no setter, getWelfare is the only way to read it.
 */
package com.telrelio.modules.main.business.start.tools

import androidx.annotation.Keep

@Keep
class NewBoyWelfareModel {
    fun getWelfare(): NewBoyWelfareDetailInfo? {
        return welfare
    }

    private var welfare: NewBoyWelfareDetailInfo? = null

}
