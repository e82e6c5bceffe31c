/*
 * Operations a tournament filter list exposes: reading display items and reading or changing
 * selection.
 */
package app.match.tournament

interface TournamentListContract {

    fun getDisplayItems(): ArrayList<Any>

    fun clearSelection()

    fun getSelectedIds(): ArrayList<String>

    fun toggleAll()

    fun selectAll(selected: Boolean)
}
