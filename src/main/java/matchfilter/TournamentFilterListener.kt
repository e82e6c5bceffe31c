/*
 * Callback that gets the MatchSoccerTournamentFilterPresenter that changed and its new selected
 * value.
 */
package matchfilter

interface TournamentFilterListener {
    fun onTournamentChanged(presenter: MatchSoccerTournamentFilterPresenter, selected: Boolean)
}
