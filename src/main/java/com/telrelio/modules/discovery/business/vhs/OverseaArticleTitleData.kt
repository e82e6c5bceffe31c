package com.telrelio.modules.discovery.business.vhs

/**
 * 海外专家页的方案分组标题（"当前方案"、"历史方案"）
 */
@Suppress("FunctionName")
fun OverseaArticleTitleData(title: String): OverseaArticleTitlePresenter = OverseaArticleTitlePresenter(title)
