/*
 * Holds one nullable paste string that outside code can read but only this class can set.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

/**
 * 描述：剪贴板
 */
@Keep
class PasteModel {
    var paste: String? = null
        private set
}
