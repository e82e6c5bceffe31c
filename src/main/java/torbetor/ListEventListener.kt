package torbetor

/**
 * Told when a finished match's 30-second display timer runs out, so the list can be sorted and
 * shown again. The list managers report it as onTimerFinished or onItemTimeout.
 */
interface ListEventListener {

    fun onDataReady()

    fun onTimerFinished() {
        onDataReady()
    }

    fun onItemTimeout() {
        onDataReady()
    }
}
