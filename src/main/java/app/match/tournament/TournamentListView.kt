/*
 * View callbacks: show the selected match count, and redraw after data changes.
 */
package app.match.tournament

interface TournamentListView {
    fun showMatchCount(count: Int)
    fun onDataChanged2()
}
