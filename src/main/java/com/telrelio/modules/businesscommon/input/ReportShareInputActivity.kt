/*
 * Hosts ReportShareInputFragment as the activity's single fragment. A companion start helper puts
 * the report, comment, sport id, match id and sharing-user info into intent extras. It then
 * launches the activity for a result from a MatchReportFragment.
 */
package com.telrelio.modules.businesscommon.input

import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.match.business.matchcommon.detail.page.report.MatchReportFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportItemModel
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.ReportShareUserResp

class ReportShareInputActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return ReportShareInputFragment()
    }

    companion object {
        fun start(
            cnt: MatchReportFragment,
            comment: String?,
            report: MatchReportItemModel,
            sportId: String?,
            matchId: String?,
            userInfo: ReportShareUserResp?
        ) {
            val intent = Intent(cnt.requireContext(), ReportShareInputActivity::class.java).apply {
                putExtra("report", report)
                putExtra("comment", comment)
                putExtra("sportId", sportId)
                putExtra("matchId", matchId)
                putExtra("userInfo", userInfo)
            }
            // Because the activity is started through the fragment, the result is delivered to
            // that fragment's onActivityResult with request code 2.
            cnt.startActivityForResult(intent, 2)
        }
    }
}
