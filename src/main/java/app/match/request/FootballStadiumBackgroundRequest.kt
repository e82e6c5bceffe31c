package app.match.request

/**
 * 足球比赛详情场馆背景图
 */
class FootballStadiumBackgroundRequest(matchId: String?) : StadiumBackgroundRequest("1", matchId)
