/*
 * Binds a search-result bean to the list row rendered by HomeSearchUserItemVh, which the
 * annotation names; refresh behaviour comes entirely from BaseSelfRefreshPresenter.
 */
package app.home.search

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.search.model.HomeSearchResultBean
import com.telrelio.modules.home.business.maintab.search.vhs.HomeSearchUserItemVh

@RenderedViewHolder(value = HomeSearchUserItemVh::class)
class HomeSearchUserPresenter(result: HomeSearchResultBean) : BaseSelfRefreshPresenter<HomeSearchResultBean>(result)
