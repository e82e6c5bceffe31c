// Stand-in for the Aliyun player SDK's info event (v0.a_2, the short name that the callers use),
// which no registry serves: a code and its value.
package v0

import com.aliyun.player.bean.InfoCode

class a_2(private val code: InfoCode?, private val extraValue: Long) {
    /** The code of the event. */
    fun a(): InfoCode? = code

    /** The value that goes with the code, such as a position in milliseconds. */
    fun c(): Long = extraValue
}
