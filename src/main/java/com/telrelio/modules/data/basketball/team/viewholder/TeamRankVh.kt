/*
 * Fills a team ranking card with thirteen statistics: nine go to TeamRankView widgets that also
 * take an icon, and four shooting rates go to TeamCircleView widgets. getStatCode turns the
 * presenter's firstLabel and a statistic name into a string key, and onBind reads the presenter's
 * item data at that key for each widget. Every widget gets the same secondLabel, so firstLabel
 * alone chooses which key table applies.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.data.basketball.team.model.TeamRankModel
import com.telrelio.modules.data.basketball.team.view.TeamCircleView
import com.telrelio.modules.data.basketball.team.view.TeamRankView

class TeamRankVh(context: Context, parent: ViewGroup) : BaseVh<TeamRankPresenter>(context, parent, R.layout.team_rank_vh_layout) {

    /**
     * Walks nested when blocks: the outer one matches three accepted type strings, the inner one
     * thirteen statistic names, and each match returns a four-digit key. The keys share a layout
     * in which the last two digits stay the same for a statistic across tables while the first two
     * change per table, so 助攻 gives 2141, 2241 and 2341, and 投篮命中率 gives 4257, 4457 and 4657.
     */
    fun getStatCode(type: String?, code: String): String {
        when (type) {
            "常规赛" -> {
                // Each of the three tables lists the same thirteen names in the same order, so
                // adding a statistic means adding it to all three tables and to onBind.
                when (code) {
                    "投篮命中率" -> {
                        return "4257"
                    }

                    "助攻" -> {
                        return "2141"
                    }

                    "失误" -> {
                        return "2142"
                    }

                    "得分" -> {
                        return "2121"
                    }

                    "抢断" -> {
                        return "2143"
                    }

                    "犯规" -> {
                        return "2145"
                    }

                    "盖帽" -> {
                        return "2144"
                    }

                    "篮板" -> {
                        return "2131"
                    }

                    "罚球命中率" -> {
                        return "4245"
                    }

                    "进攻篮板" -> {
                        return "2133"
                    }

                    "防守篮板" -> {
                        return "2132"
                    }

                    "三分命中率" -> {
                        return "4253"
                    }

                    "二分命中率" -> {
                        return "4249"
                    }
                }
            }
            "季后赛" -> {
                // In the second table, counting keys use 22 and rate keys use 44 as their first
                // two digits, with the same last two digits as the first table.
                when (code) {
                    "投篮命中率" -> {
                        return "4457"
                    }

                    "助攻" -> {
                        return "2241"
                    }

                    "失误" -> {
                        return "2242"
                    }

                    "得分" -> {
                        return "2221"
                    }

                    "抢断" -> {
                        return "2243"
                    }

                    "犯规" -> {
                        return "2245"
                    }

                    "盖帽" -> {
                        return "2244"
                    }

                    "篮板" -> {
                        return "2231"
                    }

                    "罚球命中率" -> {
                        return "4445"
                    }

                    "进攻篮板" -> {
                        return "2233"
                    }

                    "防守篮板" -> {
                        return "2232"
                    }

                    "三分命中率" -> {
                        return "4453"
                    }

                    "二分命中率" -> {
                        return "4449"
                    }
                }
            }
            "季前赛" -> {
                // In the third table, counting keys start with 23 and rate keys with 46, again
                // keeping each statistic's last two digits.
                when (code) {
                    "投篮命中率" -> {
                        return "4657"
                    }

                    "助攻" -> {
                        return "2341"
                    }

                    "失误" -> {
                        return "2342"
                    }

                    "得分" -> {
                        return "2321"
                    }

                    "抢断" -> {
                        return "2343"
                    }

                    "犯规" -> {
                        return "2345"
                    }

                    "盖帽" -> {
                        return "2344"
                    }

                    "篮板" -> {
                        return "2331"
                    }

                    "罚球命中率" -> {
                        return "4645"
                    }

                    "进攻篮板" -> {
                        return "2333"
                    }

                    "防守篮板" -> {
                        return "2332"
                    }

                    "三分命中率" -> {
                        return "4653"
                    }

                    "二分命中率" -> {
                        return "4649"
                    }
                }
            }
        }
        // This return is reached for a null or unlisted type, or for a name missing from the
        // chosen table, and the caller gets an empty key instead of an exception.
        return ""
    }

    override fun onBind(data: TeamRankPresenter?, pos: Int) {
        // A null presenter or null item data returns before any widget is set, so the views keep
        // whatever a previous bind left in them.
        if (data == null) return
        val rankData = data.itemData ?: return
        // Each line resolves a key from firstLabel and passes secondLabel, the value at that key,
        // an icon and the statistic name; with firstLabel 季后赛 this line reads rankData at "2221".
        containerView.findViewById<TeamRankView>(R.id.viewScore).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "得分")], R.mipmap.ic_rank_score, "得分")
        containerView.findViewById<TeamRankView>(R.id.viewBackboard).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "篮板")], R.mipmap.ic_rank_backboard, "篮板")
        containerView.findViewById<TeamRankView>(R.id.viewFault).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "失误")], R.mipmap.ic_rank_fault, "失误")
        containerView.findViewById<TeamRankView>(R.id.viewDefensive).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "防守篮板")], R.mipmap.ic_rank_defensive, "防守篮板")
        containerView.findViewById<TeamRankView>(R.id.viewFoul).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "犯规")], R.mipmap.ic_rank_foul, "犯规")
        containerView.findViewById<TeamRankView>(R.id.viewAssists).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "助攻")], R.mipmap.ic_rank_assists, "助攻")
        containerView.findViewById<TeamRankView>(R.id.viewPreemption).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "抢断")], R.mipmap.ic_rank_preemption, "抢断")
        containerView.findViewById<TeamRankView>(R.id.viewCap).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "盖帽")], R.mipmap.ic_rank_cap, "盖帽")
        containerView.findViewById<TeamRankView>(R.id.viewOffensive).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "进攻篮板")], R.mipmap.ic_rank_offensice, "进攻篮板")
        // The rate widgets are TeamCircleView, whose setData takes no icon; with firstLabel 季前赛
        // this line reads the key "4649".
        containerView.findViewById<TeamCircleView>(R.id.viewTwoRate).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "二分命中率")], "二分命中率")
        containerView.findViewById<TeamCircleView>(R.id.viewThreeRate).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "三分命中率")], "三分命中率")
        containerView.findViewById<TeamCircleView>(R.id.viewShotRate).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "投篮命中率")], "投篮命中率")
        containerView.findViewById<TeamCircleView>(R.id.viewFreeRate).setData(data.secondLabel, rankData[getStatCode(data.firstLabel, "罚球命中率")], "罚球命中率")
    }

}
