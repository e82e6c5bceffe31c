/*
 * One named bracket chart with its id and type; despite its name, the list property holds a single
 * root node, not a list.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

@Keep
class NativeDataPromotionChartModel {
    val id:Int?=null
    val list: NativeDataPromotionChartNode?=null
    val name:String?=null
    val type:String?=null
}
