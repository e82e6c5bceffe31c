/*
 * Holds one report reason for a list row rendered by CommonReportTypeItemVh: its id, title,
 * selection callback and a mutable isSelected flag that starts false.
 */
package app.report

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.report.vhs.CommonReportTypeItemVh

@RenderedViewHolder(CommonReportTypeItemVh::class)
class ReportTypePresenter(
    val typeId: Int,
    val title: String?,
    val callback: ReportTypeCallback?,
) : BaseSelfRefreshPresenter<Any>(null) {
    var isSelected: Boolean = false
}
