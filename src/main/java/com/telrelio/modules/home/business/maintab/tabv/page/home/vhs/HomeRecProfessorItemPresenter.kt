/*
 * Presenter for a professor-wall user item that also holds an optional tag string, given at
 * construction and returned unchanged by getTag().
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.ProfessorWallUserModel

@RenderedViewHolder(VHomeRecProfessorItemVh::class)
class HomeRecProfessorItemPresenter(info: ProfessorWallUserModel, private val tag: String?) :
    BaseSelfRefreshPresenter<ProfessorWallUserModel>(info) {

    fun getTag(): String? {
        return tag
    }
}
