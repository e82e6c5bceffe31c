/*
 * A titled group of key-value items; both fields may stay null.
 */
package app.match.analysis

class PredictGroup {
    var title: String? = null
    var items: ArrayList<PredictItem>? = null

}
