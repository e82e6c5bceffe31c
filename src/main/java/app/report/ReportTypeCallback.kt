/*
 * Is notified with the chosen presenter when a report type is selected.
 */
package app.report

interface ReportTypeCallback {
    fun onSelected(presenter: ReportTypePresenter?)
}
