package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

/**
 * 一队的其他技术数据
 */
@Keep
class TeamTechOtherModel {
}
