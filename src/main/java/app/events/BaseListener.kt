package app.events

interface BaseListener {
    /**
     * Whether the user has accepted the agreement, so the event may go ahead.
     */
    fun isAgreementAccepted(): Boolean
}
