package com.telrelio.modules.mine.business.task.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.task.model.DailyTaskDetail

/**
 * 任务中心的一项每日任务
 */
@RenderedViewHolder(DailyTaskItemVh::class)
class DailyTaskItem(taskDetail: DailyTaskDetail, val listener: DailyTaskClickListener?) :
    BasePresenter<DailyTaskDetail>(taskDetail)
