/*
 * Reports the day a user picked in a day filter; the presenter passed in may be null.
 */
package match.filter

interface DayFilterCallback {
    fun onDayFilterSelected(presenter: DayLineFilterPresenter?)
}
