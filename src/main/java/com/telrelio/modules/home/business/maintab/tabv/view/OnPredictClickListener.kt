/*
 * Callback that the prediction card calls when its locked panel is tapped.
 */
package com.telrelio.modules.home.business.maintab.tabv.view

interface OnPredictClickListener {
    fun onClick()
}
