/*
 * Builds the header row for the score table, labelling four periods, overtime and the total
 * column.
 */
package match.basket.table

object BasketTableTitleFactory {

    fun createScoreTitle(): BasketTableTitlePresenter {
        return BasketTableTitlePresenter(
            title = "赛况比分",
            period1Label = "一",
            period2Label = "二",
            period3Label = "三",
            period4Label = "四",
            overtimeLabel = "OT",
            totalLabel = "总",
        )
    }
}
