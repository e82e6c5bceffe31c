/*
 * Renders one row of a basketball team's schedule list from a TeamScheduleItemPresenter. onBind
 * reads the presenter's itemData, badge and label, then writes the match time, tournament, team
 * names, two market values, results and scores into views looked up in containerView. When
 * is_reverse is 1, the home and away slots are swapped, and the scores follow the same swap so
 * that numbers and colors stay lined up with the names. A status of 3 switches the row to its
 * result layout. Other statuses show the vs marker in neutral colors, and each branch resets
 * visibility and color so values left from an earlier bind do not carry over.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import app.util.DateUtils
import app.match.navigation.MatchNavigator

/**
 * Binds with the layout bkb_team_schedule_item_vh_layout. The context given here is also the one
 * passed to MatchNavigator when the row is clicked.
 */
class BkbTeamScheduleItemVh(val context: Context, parent: ViewGroup) : BaseVh<TeamScheduleItemPresenter>(context, parent, R.layout.bkb_team_schedule_item_vh_layout) {

    /**
     * Colors are resolved once, when the holder is built. This one is the neutral text color, used
     * for undecided results, for the slot of the team that is not being judged, and for every text
     * color on rows that are not finished.
     */
    private val mColor333 = ColorUtils.getColor(R.color.c_333333)

    /**
     * Red marks the positive outcome: a winning score for the judged team, or a market result of
     * "1".
     */
    private val mColorRed = ColorUtils.getColor(R.color.c_FF5F58)

    /**
     * Green marks a losing score for the judged team, or a market result of "2".
     */
    private val mColorGreen = ColorUtils.getColor(R.color.c_00A757)

    /**
     * Blue is used only for a market result of "3". Team names never turn blue, because a tied
     * score falls back to the neutral color.
     */
    private val mColorBlue = ColorUtils.getColor(R.color.c_169AFF)

    @SuppressLint("SetTextI18n")
    override fun onBind(data: TeamScheduleItemPresenter?, position: Int) {

        // Returns before touching any view when the presenter or its itemData is null. In that
        // case the row keeps whatever the previous bind wrote.
        val item = data?.itemData ?: return

        if (data is TeamScheduleItemPresenter) {

            containerView?.findViewById<TextView>(R.id.bkb_schedule_data)!!.let {
                // match_time is read as seconds. When it is null, the current time is shown in its
                // place, formatted as month-day hour:minute.
                it.text = DateUtils.formatTimestampSeconds(item.match_time ?: DateUtils.currentTimeSeconds(), "MM-dd HH:mm")
            }
            containerView?.findViewById<TextView>(R.id.bkb_tournament_name)!!.let {
                // The presenter's badge is appended directly after the tournament name, with no
                // separator.
                it.text = item.tournament_name + data.badge
            }

            //第一盘口
            containerView?.findViewById<TextView>(R.id.bkb_schedule_let_value)!!.let {
                // The first market's value is shown only when ovalue0 is non-empty; otherwise the
                // view is set to GONE. On finished rows that visibility stays as set here, while
                // unfinished rows later force the view visible with "--".
                val ovalue0 = item.let?.ovalue0
                val visible = !TextUtils.isEmpty(ovalue0)
                if (visible) {
                    containerView?.findViewById<TextView>(R.id.bkb_schedule_let_value)!!.let {
                        it.text = item.let?.ovalue0
                    }
                }
                it.visibility = if (visible) View.VISIBLE else View.GONE
            }


            // Any is_reverse value other than 1, including null, keeps the natural order. A value
            // of 1 puts the away team in the home slot and the home team in the away slot.
            if (item.is_reverse != 1) {
                containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                    it.text = item.home_team_name
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                    it.text = item.away_team_name
                }
            } else {
                //取反
                containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                    it.text = item.away_team_name
                }
                containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                    it.text = item.home_team_name
                }
            }

            // When getIsAboutOdds is true, both market layouts are hidden. The values and results
            // written into them below are still set, just not shown.
            if (AppConfigManager.instanceLazy.getIsAboutOdds()) {
                containerView?.findViewById<LinearLayout>(R.id.bkb_schedule_let_layout)!!.let {
                    it.visibility = View.GONE
                }
                containerView?.findViewById<LinearLayout>(R.id.bkb_schedule_tl_layout)!!.let {
                    it.visibility = View.GONE
                }
            } else {
                containerView?.findViewById<LinearLayout>(R.id.bkb_schedule_let_layout)!!.let {
                    it.visibility = View.VISIBLE
                }
                containerView?.findViewById<LinearLayout>(R.id.bkb_schedule_tl_layout)!!.let {
                    it.visibility = View.VISIBLE
                }
            }

            // Status 3 is the only case that shows the score layout and both result texts. Every
            // other status, including null, takes the vs branch.
            if (item.status == 3) {
                containerView?.findViewById<TextView>(R.id.bkb_schedule_vs)!!.let {
                    it.visibility = View.GONE
                }
                containerView?.findViewById<LinearLayout>(R.id.bkb_schedule_score_layout)!!.let {
                    it.visibility = View.VISIBLE
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                    it.visibility = View.VISIBLE
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                    it.visibility = View.VISIBLE
                }

                // These four values hold scores by displayed slot, not by the team's real side. A
                // null score counts as 0, so a missing score on a finished match reads as 0.
                val homeScore: Int
                val awayScore: Int
                val homeHalfScore: Int
                val awayHalfScore: Int
                if (item.is_reverse != 1) {
                    homeScore = item.home_team_score ?: 0
                    awayScore = item.away_team_score ?: 0
                    homeHalfScore = item.home_team_half_time_score ?: 0
                    awayHalfScore = item.away_team_half_time_score ?: 0
                    // When label equals home_team_id, the home team is the one judged. It sits in
                    // the home slot here, so that name is colored by its score while the away name
                    // is reset to neutral. For example, home 98 and away 90 gives a comparison of
                    // 1, so the home name turns red.
                    if (data.label == item.home_team_id) {
                        //第一层级
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                            it.setTextColor(mColor333)
                        }
                        //第二层级
                        when (homeScore.compareTo(awayScore)) {
                            1 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                                    it.setTextColor(mColorRed)
                                }
                            }

                            -1 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                                    it.setTextColor(mColorGreen)
                                }
                            }

                            0 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                                    it.setTextColor(mColor333)
                                }
                            }
                        }
                    } else {
                        //第一层级
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                            it.setTextColor(mColor333)
                        }
                        //第二层级
                        when (awayScore.compareTo(homeScore)) {
                            1 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                                    it.setTextColor(mColorRed)
                                }
                            }

                            -1 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                                    it.setTextColor(mColorGreen)
                                }
                            }

                            0 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                                    it.setTextColor(mColor333)
                                }
                            }
                        }
                    }

                } else {
                    // When reversed, the real home team's scores go to the away slot and the real
                    // away team's scores go to the home slot, matching the swapped names. For
                    // example, real home 98 and real away 90 becomes homeScore 90 and awayScore
                    // 98.
                    awayScore = item.home_team_score ?: 0
                    homeScore = item.away_team_score ?: 0
                    awayHalfScore = item.home_team_half_time_score ?: 0
                    homeHalfScore = item.away_team_half_time_score ?: 0


                    // The real home team is judged, but after the swap it sits in the away slot,
                    // so the away name is colored. With real home 98 and real away 90, awayScore
                    // 98 compared with homeScore 90 gives 1, so the away name turns red and the
                    // home name stays neutral.
                    if (data.label == item.home_team_id) {
                        //第一层级
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                            it.setTextColor(mColor333)
                        }
                        //第二层级
                        when (awayScore.compareTo(homeScore)) {
                            1 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                                    it.setTextColor(mColorRed)
                                }
                            }

                            -1 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                                    it.setTextColor(mColorGreen)
                                }
                            }

                            0 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                                    it.setTextColor(mColor333)
                                }
                            }
                        }


                    } else {
                        //第一层级
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                            it.setTextColor(mColor333)
                        }
                        //第二层级
                        when (homeScore.compareTo(awayScore)) {
                            1 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                                    it.setTextColor(mColorRed)
                                }
                            }

                            -1 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                                    it.setTextColor(mColorGreen)
                                }
                            }

                            0 -> {
                                containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                                    it.setTextColor(mColor333)
                                }
                            }
                        }

                    }
                }

                //第一盘口
                when (item.let_result) {
                    "1" -> {
                        // The result words come from fields of ConfigDecryptor.secretKey. If
                        // secretKey is null, the text set here is null as well.
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                            it.text = ConfigDecryptor.secretKey?.win
                        }
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_value)!!.let {
                            it.setTextColor(mColorRed)
                        }
                        //结果
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                            it.setTextColor(mColorRed)
                        }
                    }

                    "2" -> {
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                            it.text = ConfigDecryptor.secretKey?.loss
                        }
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_value)!!.let {
                            it.setTextColor(mColorGreen)
                        }
                        //结果
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                            it.setTextColor(mColorGreen)
                        }

                    }

                    "3" -> {
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                            it.text = ConfigDecryptor.secretKey?.draw
                        }
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_value)!!.let {
                            it.setTextColor(mColorBlue)
                        }
                        //结果
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                            it.setTextColor(mColorBlue)
                        }
                    }

                    else -> {
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                            it.text = "--"
                        }
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_value)!!.let {
                            it.setTextColor(mColor333)
                        }
                        //结果
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                            it.setTextColor(mColor333)
                        }
                    }
                }

                //第二盘口
                containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_value)!!.let {
                    val ovalue0 = item.tl?.ovalue0
                    val visible = !TextUtils.isEmpty(ovalue0)
                    if (visible) {
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_value)!!.let {
                            it.text = item.tl?.ovalue0
                        }

                    }
                    it.visibility = if (visible) View.VISIBLE else View.GONE
                }

                // tl_result uses the same "1", "2" and "3" codes and colors as let_result, but
                // reads the big and small words for the first two. The code "3" shares the draw
                // word with the first market.
                when (item.tl_result) {
                    "1" -> {
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_value)!!.let {
                            it.setTextColor(mColorRed)
                        }
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                            it.text = ConfigDecryptor.secretKey?.big
                        }
                        //结果
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                            it.setTextColor(mColorRed)
                        }
                    }

                    "2" -> {
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_value)!!.let {
                            it.setTextColor(mColorGreen)
                        }
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                            it.text = ConfigDecryptor.secretKey?.small
                        }
                        //结果
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                            it.setTextColor(mColorGreen)
                        }

                    }

                    "3" -> {
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_value)!!.let {
                            it.setTextColor(mColorBlue)
                        }
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                            it.text = ConfigDecryptor.secretKey?.draw
                        }
                        //结果
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                            it.setTextColor(mColorBlue)
                        }
                    }

                    else -> {
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_value)!!.let {
                            it.setTextColor(mColor333)
                        }
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                            it.text = "--"
                        }
                        //结果
                        containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                            it.setTextColor(mColor333)
                        }
                    }
                }

                // The scores are written in displayed order, left then right. The reversed example
                // above (real home 98, real away 90) shows "90:98".
                containerView?.findViewById<TextView>(R.id.bkb_schedule_score_all)!!.let {
                    it.text = "${homeScore}:${awayScore}"
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_score_half)!!.let {
                    it.text = "${homeHalfScore}:${awayHalfScore}"
                }
            } else {
                // On unfinished rows, both market values are forced visible, showing "--" when
                // empty, and both result texts are hidden.
                containerView?.findViewById<TextView>(R.id.bkb_schedule_vs)!!.let {
                    it.visibility = View.VISIBLE
                }
                containerView?.findViewById<LinearLayout>(R.id.bkb_schedule_score_layout)!!.let {
                    it.visibility = View.GONE
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_value)!!.let {
                    it.visibility = View.VISIBLE
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_value)!!.let {
                    it.text = if (!TextUtils.isEmpty(item.tl?.ovalue0)) {
                        item.tl?.ovalue0
                    } else {
                        "--"
                    }
                }


                containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_result)!!.let {
                    it.visibility = View.GONE
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_let_value)!!.let {
                    it.visibility = View.VISIBLE
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_let_value)!!.let {
                    it.text = if (!TextUtils.isEmpty(item.let?.ovalue0)) {
                        item.let?.ovalue0
                    } else {
                        "--"
                    }
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_let_result)!!.let {
                    it.visibility = View.GONE
                }


                // All four text colors go back to neutral here, because the finished branch may
                // have left red, green or blue on these views from a row bound earlier.
                containerView?.findViewById<TextView>(R.id.bkb_schedule_tl_value)!!.let {
                    it.setTextColor(mColor333)
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_let_value)!!.let {
                    it.setTextColor(mColor333)
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_home_name)!!.let {
                    it.setTextColor(mColor333)
                }

                containerView?.findViewById<TextView>(R.id.bkb_schedule_away_name)!!.let {
                    it.setTextColor(mColor333)
                }


            }


            //条纹
            if (position % 2 == 0) {
                itemView.setBackgroundColor(ColorUtils.getColor(R.color.c_white))
            } else {
                itemView.setBackgroundColor(ColorUtils.getColor(R.color.c_F7F7F7))
            }


            // The listener captures this bind's item, so a click opens the detail for the match_id
            // bound here. The detail screen is given a fixed source label.
            itemView.setIntervalClickListener {
                MatchNavigator.openMatchDetailTypeTwo(context, item.match_id, "球队主页赛程列表")
            }

        }

    }
}
