package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

/**
 * 积分榜一行
 */
@Keep
class TeamSummaryTableModel {
}
