/*
 * Describes one report with non-null text fields and an optional image and tag.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep
import com.telrelio.modules.businesscommon.model.CommonImageModel
import java.io.Serializable

/**
 * Java serialization of an instance also requires its CommonImageModel to be serializable.
 */
@Keep
class MatchReportItemModel(
    var id: String,
    var belong_team: String,
    var title: String,
    var content: String,
    var image: CommonImageModel?,
    var is_free: String,
    var is_top: String,
    var tag_info: MatchReportTagModel?,
    var publish_time: String
) : Serializable
