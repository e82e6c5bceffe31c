/*
 * Describes a list item with no model that renders through CommonBottomPaddingVh, carrying a
 * bottomPadding value that defaults to 0.
 */
package app.padding

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businessbase.view.rv.CommonBottomPaddingVh

@RenderedViewHolder(CommonBottomPaddingVh::class)
class BottomPaddingPresenter : BasePresenter<Any>(null) {
  var bottomPadding: Int = 0
}
