package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * 指数表格的公司标题行。isVisible 为 true 时客队列在左、主队列在右；companyTitle 为 "2" 时大小球用得分标签。
 */
@RenderedViewHolder(TableCompanyTitleVh::class)
class DiscoveryStarItemData(
    val companyName: String?,  // 公司名称，"统计" 行不显示初盘标题
    val indexType: IndexType?, //指数类型：欧，亚，大小
    val isVisible: Boolean,    // 主客是否反转
    val companyTitle: String?, // 运动类型
) : BaseSelfRefreshPresenter<String?>(companyName)
