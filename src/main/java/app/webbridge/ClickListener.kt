package app.webbridge

/**
 * Told when the user taps the web view.
 */
interface ClickListener {
    fun onClick()
}
