package com.telrelio.modules.mine.business.task.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.task.model.TaskCenterImageModel

/**
 * 任务中心顶部的一张活动图
 */
@RenderedViewHolder(TaskCenterImageItemVh::class)
class TaskCenterImageItem(model: TaskCenterImageModel) : BasePresenter<TaskCenterImageModel>(model)
