/*
 * Holds one nullable count field; @Keep stops the shrinker from stripping or renaming it.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

@Keep
class AddVCoinNeedModel {
    var needVCoinNumber: Int? = null
}
