/*
 * One string key-value pair in a PredictGroup; both start null.
 */
package app.match.analysis

class PredictItem {
    var key: String? = null
    var value: String? = null
}
