package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

/**
 * 近期战绩头部的统计，与交锋统计相同的字段，由同一头部显示
 */
class TotalCountItem : BattleCountItem()
