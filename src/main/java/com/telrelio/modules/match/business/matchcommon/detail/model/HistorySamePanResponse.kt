package com.telrelio.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep

/**
 * 历史同盘口
 */
@Keep
class HistorySamePanResponse {
}
