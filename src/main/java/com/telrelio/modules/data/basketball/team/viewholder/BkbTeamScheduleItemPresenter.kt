package com.telrelio.modules.data.basketball.team.viewholder

/**
 * The schedule tab names the schedule row TeamScheduleItemPresenter by this name.
 */
typealias BkbTeamScheduleItemPresenter = TeamScheduleItemPresenter
