/*
 * Action that closes the panel and opens the report page with the report model's type and related
 * id.
 */
package com.telrelio.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.share.helper.CommonShareReportModel

@RenderedViewHolder(ShareFuncReportVh::class)
class ReportShareFunc(
    private var activity: AppCompatActivity?,
    private val reportModel: CommonShareReportModel
) : ShareFunc() {

    override fun execute() {
        dismiss()
        // When showLoginIfNeeded returns true the report page is not opened; the panel has already
        // been dismissed at that point, so the user lands on the login flow with no panel behind
        // it.
        if (UserLoginManager.getInstance().showLoginIfNeeded()) {
            return
        }
        CommonReportActivity.startByTypeString(activity, reportModel.tyoe, reportModel.relatedId)
    }

    override fun release() {
        activity = null
    }
}
