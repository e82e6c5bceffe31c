/*
 * Holds nullable start and end ids and names plus detail text.
 */
package app.odds

class MatchScoreFields {

    var startId: Int? = null
    var startName: String? = null

    var endId: Int? = null
    var endName: String? = null


    var detailText: String? = null

}
