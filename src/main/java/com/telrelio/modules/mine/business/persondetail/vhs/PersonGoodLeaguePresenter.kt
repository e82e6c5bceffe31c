/*
 * Binds a PersonGoodLeagueModel to a PersonGoodLeagueItemVh row, along with a highlighted flag
 * that the view holder can read when it draws the row.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.persondetail.model.PersonGoodLeagueModel

@RenderedViewHolder(PersonGoodLeagueItemVh::class)
class PersonGoodLeaguePresenter(
    val highlighted: Boolean,
    model: PersonGoodLeagueModel?
) : BaseSelfRefreshPresenter<PersonGoodLeagueModel>(model)
