/*
 * Declares a presenter with no data (null passed to BasePresenter), rendered by
 * PageDataEmpttMatchItemPresenterVh; TeamHistoryBuilder adds it as a placeholder row.
 */
package app.listmvp

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.data.PageDataEmpttMatchItemPresenterVh

@RenderedViewHolder(PageDataEmpttMatchItemPresenterVh::class)
internal class EmptyMatchPresenter : BasePresenter<Any>(null)
