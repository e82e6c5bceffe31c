package com.telrelio.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep

/**
 * 历史同赔率
 */
@Keep
class HistorySamePayResponse {
}
