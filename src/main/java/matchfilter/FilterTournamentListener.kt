/*
 * Callback that gets the tournament presenter whose selection changed, together with its new
 * selected value.
 */
package matchfilter

interface FilterTournamentListener {
    fun onSelectedChanged(presenter: FilterTournamentPresenter, selected: Boolean)
}
