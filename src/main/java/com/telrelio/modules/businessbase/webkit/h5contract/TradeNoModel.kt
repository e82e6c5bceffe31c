/*
 * Holds one nullable trade_no string that outside code can read but only this class can set.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

@Keep
class TradeNoModel {
    var trade_no: String? = null
        private set
}
