package app.match.request

/**
 * 篮球场馆背景图
 */
class BasketballStadiumBackgroundRequest(matchId: String?) : StadiumBackgroundRequest("2", matchId)
