/*
 * Header presenter for the dog section, paired with MatchReportDogTitleVh. It carries only an
 * expanded flag and passes null as item data.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchReportDogTitleVh::class)
class MatchReportDogTitlePresenter(val expanded: Boolean): BasePresenter<Any>(null)
