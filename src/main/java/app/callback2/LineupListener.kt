package app.callback2

/**
 * A match-detail page that loads its own data; refreshing the page loads it again.
 */
interface LineupListener {

    fun loadData()

    fun refreshPage() {
        loadData()
    }
}
