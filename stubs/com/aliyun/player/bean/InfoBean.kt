// Stand-in for the Aliyun player SDK's info event (com.aliyun.player.bean.InfoBean), which no registry
// serves: a code and its value.
package com.aliyun.player.bean

class InfoBean(private val code: InfoCode?, private val extraValue: Long) {
    /** The code of the event. */
    fun getCode(): InfoCode? = code

    /** The value that goes with the code, such as a position in milliseconds. */
    fun getExtraValue(): Long = extraValue
}
