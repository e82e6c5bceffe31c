/*
 * Lists the soccer list display modes. value is what is stored locally, so changing it can break
 * saved settings.
 */
package com.telrelio.modules.match.business.maintab.common

/**
 * 足球列表展示模式，value 为本地保存的值，valueName 为展示文案
 */
enum class SoccerDisplayMode(val value: String, val valueName: String) {

    MODE_DEFAULT("default", "普通模式"),

    MODE_INDEX("index", "指数模式")
}
