package app.velratra

/**
 * Told which tab of the event-list switch was chosen: the event stream (tab 1) or all data (tab 2).
 * The switch's view holder reports its two radio buttons through selectLive and selectEvent.
 */
interface TabSwitchListener {

    fun onEventTabSelected()

    fun onAllTabSelected()

    /** The first button (tab 1): the event stream. */
    fun selectLive() {
        onEventTabSelected()
    }

    /** The second button (tab 2): all data. */
    fun selectEvent() {
        onAllTabSelected()
    }
}
