package com.telrelio.modules.home.business.maintab.tabrec.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.main.business.start.tools.NewBoyWelfareDetailInfo

/**
 * 推荐流里的新手福利卡片
 */
@RenderedViewHolder(NewBoyWelfareVh::class)
class NewBoyWelfareItemData(welfare: NewBoyWelfareDetailInfo) :
    BaseSelfRefreshPresenter<NewBoyWelfareDetailInfo>(welfare)
