/*
 * Holds three nullable strings, type, crop and scene, each of which stays null until it is
 * assigned.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

@Keep
class UploadImgModel {
    var type: String? = null
    var crop: String? = null//是否裁剪
    var scene: String? = null//图片场景
}
