package com.telrelio.modules.mine.business.task.vhs

/**
 * 点了每日任务的按钮，type是任务类型，url是任务链接
 */
interface DailyTaskClickListener {
    fun onActionClick(type: Int?, url: String?)
}
