package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

/**
 * 一队的战绩特征
 */
@Keep
class TeamRecordFeatureModel {
}
