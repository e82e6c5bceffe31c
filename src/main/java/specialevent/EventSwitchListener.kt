/*
 * Callbacks for a switch row: expanding, collapsing and changes to its checked state.
 */
package specialevent

interface EventSwitchListener {
    fun onExpand()

    fun onCollapse()

    fun onCheckedChanged(checked: Boolean)
}
