/*
 * Builds a shareable post-match summary card from the values handed to the constructor: the match
 * header (league, round, start time, teams, logos, score, extra text), an optional trend chart, a
 * filtered set of technical statistics, and selected events split into home and away columns.
 * onCreateView fills every section once from those constructor properties, and each section hides
 * itself when its data is missing or empty. The download, WeChat and Moments items all pass the
 * same share_part_view frame to sharePreCheckPermission, which hands it to ShareHelper.shareView
 * and closes the dialog when the share callback reports dismissal. An instance that the system
 * re-creates has none of this data and closes itself in onCreate.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.share.ShareHelper
import app.util.DateUtils
import analytics.AnalyticsTracker
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.FullScreenBottomSheetDialogFragment
import com.telrelio.modules.businesscommon.font.FontTextView
import com.telrelio.modules.match.business.matchcommon.detail.page.report.view.ShareTypeItemView
import com.telrelio.modules.match.business.soccer.detail.model.SpecialEventModel
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerLiveTrendResponse
import com.telrelio.modules.platform.share.funcs.ShareDismissCallback
import com.umeng.socialize.bean.SHARE_MEDIA
import permission.PermissionHelper
import java.util.ArrayList
import java.util.Calendar

/**
 * All display data lives in constructor properties rather than the arguments Bundle, so it exists
 * only on the instance the caller builds. hostActivity is kept separately because the permission
 * request and ShareHelper are given this activity.
 */
class MatchFinishShareDialog(
    activity: Activity,
    val model: MatchSoccerDetailLiveResp?,
    val event: List<SpecialEventModel>?,
    val trendList: ArrayList<MatchSoccerLiveTrendResponse>?,
    val eventList:SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
    val currentTime:Int?
) : FullScreenBottomSheetDialogFragment() {

    // 宿主Activity，与Fragment自身的activity区分
    val hostActivity: Activity = activity

    /** For the system, which re-creates a shown sheet through it; that copy closes in onCreate. */
    constructor() : this(Activity(), null, null, null, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system after a rotation or a restart, without what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * 分享图片
     * @param media SHARE_MEDIA 为空时保存到本地（需先申请权限），否则分享到对应平台
     */
    private fun sharePreCheckPermission(view: View, media: SHARE_MEDIA?) {
        // Saving locally asks for READ_MEDIA_IMAGES first and calls shareView with the null media
        // only inside the granted callback. The denied lambda is empty, so on refusal nothing is
        // saved and the dialog stays open.
        if (media == null) {
            // 保存到本地，先申请读取图片权限
            PermissionHelper.requestPermission(
                hostActivity,
                getString(R.string.permission_title_save),
                getString(R.string.permission_content_save),
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                granted = { _ ->
                    ShareHelper.shareView(
                        hostActivity,
                        view,
                        media,
                        object : ShareDismissCallback {
                            // The qualified this targets the dialog fragment and not the anonymous
                            // callback object, so the share sheet closing also closes this dialog.
                            override fun onDismiss() {
                                this@MatchFinishShareDialog.dismiss()
                            }
                        })
                },
                denied = {_ ->  },
            )
        } else {
            // Platform shares call shareView directly, with no permission request.
            ShareHelper.shareView(hostActivity, view, media, object : ShareDismissCallback {
                override fun onDismiss() {
                    this@MatchFinishShareDialog.dismiss()
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the view returned from this method
        // itself.
        val view = inflater.inflate(R.layout.match_finish_share_dialog_layout, container, false)

        // 点空白关闭
        view.findViewById<LinearLayout>(R.id.finish_share_root_view).setIntervalClickListener {
            // A tap on the blank root closes the dialog. The empty listeners on the panel and the
            // card below are what keep taps on them from reaching this one.
            dismiss()
        }

        // 关闭事件
        view.findViewById<ImageView>(R.id.finish_dialog_close).setIntervalClickListener {
            dismiss()
        }

        // share panel container
        view.findViewById<View>(R.id.share_panel_root_view).setIntervalClickListener {
            // 消费点击，避免触发外层的关闭
        }
        view.findViewById<FrameLayout>(R.id.share_part_view).setIntervalClickListener {
            // 消费点击，避免触发外层的关闭
        }

        // 保存到本地
        view.findViewById<ShareTypeItemView>(R.id.share_platform_download)
            .setIntervalClickListener {
                // The card frame itself is what gets saved or shared, so the saved image and the
                // shared image show the same content.
                sharePreCheckPermission(view.findViewById<FrameLayout>(R.id.share_part_view), null)
            }

        // 微信
        view.findViewById<ShareTypeItemView>(R.id.share_platform_weixin).setIntervalClickListener {
            // 统计足球赛后分享
            AnalyticsTracker.onEvent("vzhan_football_match_finish_share", mapOf<String, Any>())
            // Both WeChat targets log the same event name with an empty map, so the event alone
            // cannot tell them apart; the download item logs nothing.
            sharePreCheckPermission(
                view.findViewById<FrameLayout>(R.id.share_part_view),
                SHARE_MEDIA.WEIXIN
            )
        }
        // 朋友圈
        view.findViewById<ShareTypeItemView>(R.id.share_platform_circle)
            .setIntervalClickListener {
                // 统计足球赛后分享
                AnalyticsTracker.onEvent("vzhan_football_match_finish_share", mapOf<String, Any>())
                sharePreCheckPermission(
                    view.findViewById<FrameLayout>(R.id.share_part_view),
                    SHARE_MEDIA.WEIXIN_CIRCLE
                )
            }


        // 设置赛事模型数据
        model?.mMatchSoccerInfo?.apply {
            view.findViewById<TextView>(R.id.match_finish_league_tv).text =
                "${tournament?.cnAlias} $roundInfo"
            // When genStartTime returns null the current time is shown instead. The "MM-dd HH:mm"
            // pattern gives month, day, hour and minute with no year.
            view.findViewById<TextView>(R.id.match_finish_start_time).text = DateUtils.formatMillis(
                genStartTime()?: Calendar.getInstance().timeInMillis,
                "MM-dd HH:mm"
            )
            view.findViewById<WebImageView>(R.id.finish_match_home_logo)
                .setImageURI(homeInfo?.logo?.url)
            view.findViewById<TextView>(R.id.finish_match_home_name).text = homeInfo?.cnAlias
            view.findViewById<WebImageView>(R.id.finish_match_away_logo)
                .setImageURI(awayInfo?.logo?.url)
            view.findViewById<TextView>(R.id.finish_match_away_name).text = awayInfo?.cnAlias
            // Each side of the score is built from a nullable team value in a string template.
            view.findViewById<FontTextView>(R.id.finish_match_team_score).text =
                "${normalScore?.team1} - ${normalScore?.team2}"
            // The extra-text row is shown only when extra holds at least one character.
            if (extra.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.finish_match_ext).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.finish_match_ext).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.finish_match_ext).text = extra
            }
        }

        // 设置趋势图数据
        if(trendList?.isNotEmpty() != true || eventList==null || currentTime==null){
            // The trend section is hidden unless trendList has items and both eventList and
            // currentTime are set. The `!= true` check also treats a null trendList as empty.
            view.findViewById<FrameLayout>(R.id.finish_share_trend_view).visibility = View.GONE
        }else{
            view.findViewById<WebImageView>(R.id.finish_trend_home_logo)
                .setImageURI(model?.mMatchSoccerInfo?.homeInfo?.logo?.url)
            view.findViewById<WebImageView>(R.id.finish_trend_away_logo)
                .setImageURI(model?.mMatchSoccerInfo?.awayInfo?.logo?.url)

            // The three values are passed as non-null because the condition above has already
            // excluded null for each of them.
            view.findViewById<MatchLiveTrendView>(R.id.finish_trend_view).setViewData(
                currentTime ,
                trendList,
                eventList,
                isDialog = true,
            )
        }

        // 设置技术统计
        val statisDatas = mutableMapOf<String, Pair<Int?, Int?>>()
        // Only typeIds "1", "11", "12", "17" and "18" are kept, and blank ids are skipped. Because
        // the map is keyed by typeId, a later duplicate id overwrites the earlier pair.
        model?.staticList?.apply {
            this
                .filter { it.typeId in listOf("1", "11", "12", "17","18") }
                .forEach { info ->
                    info.typeId?.apply {
                        if (!TextUtils.isEmpty(this)) {
                            statisDatas[this] = Pair(info.team1, info.team2)
                        }
                    }
                }
        }
        // With no matching statistics, both the title and its container are hidden.
        if(statisDatas.isEmpty()){
            view.findViewById<TextView>(R.id.finish_match_statis_title).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.finish_match_statis_title_container).visibility =
                View.GONE
        }else{
            view.findViewById<TextView>(R.id.finish_match_statis_title).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.finish_match_statis_title_container).visibility =
                View.VISIBLE
            // The container is emptied before rows are added, so the rows always come from this
            // pass.
            view.findViewById<LinearLayout>(R.id.finish_match_statis_title_container).removeAllViews()
            // 控球率
            statisDatas["1"]?.apply {
                // The "1" row adds a percent sign to each side, e.g. Pair(55, 45) shows "55%" and
                // "45%". A null side shows as "null%".
                view.findViewById<LinearLayout>(R.id.finish_match_statis_title_container)
                    .addView(MatchFinishStatisticsView(view.context).also { it.setViewData("控球率",
                        "${this@apply.first}%", "${this@apply.second}%") })
            }
            // 射门
            val data11 = statisDatas["11"]
            val data12 = statisDatas["12"]
            // The summed row appears when either "11" or "12" is present, and a missing side
            // counts as 0. For example "11" = (3, 2) and "12" = (5, 4) show "8" and "6".
            if(data12!=null || data11!=null){
                view.findViewById<LinearLayout>(R.id.finish_match_statis_title_container)
                    .addView(MatchFinishStatisticsView(view.context).also { it.setViewData("射门",
                        "${(data12?.first?:0) + (data11?.first?:0)}", "${(data12?.second?:0) + (data11?.second?:0)}") })
            }
            // "12" also gets its own row after the summed one. Rows always come in the order 1,
            // sum, 12, 17, 18, whatever order staticList has.
            data12?.apply {
                view.findViewById<LinearLayout>(R.id.finish_match_statis_title_container)
                    .addView(MatchFinishStatisticsView(view.context).also { it.setViewData("射正",
                        "${this.first}", "${this.second}") })
            }

            // 进攻
            statisDatas["17"]?.apply {
                view.findViewById<LinearLayout>(R.id.finish_match_statis_title_container)
                    .addView(MatchFinishStatisticsView(view.context).also { it.setViewData("进攻",
                        "${this@apply.first}", "${this@apply.second}") })
            }
            // 危险进攻
            statisDatas["18"]?.apply {
                view.findViewById<LinearLayout>(R.id.finish_match_statis_title_container)
                    .addView(MatchFinishStatisticsView(view.context).also { it.setViewData("危险进攻",
                        "${this@apply.first}", "${this@apply.second}") })
            }
        }

        // 过滤进球数据
        val homeTeamEvents = mutableListOf<SpecialEventModel>()
        val awayTeamEvents = mutableListOf<SpecialEventModel>()
        // Events are kept when their typeId is "9", "22" or "21" and their time parses to at most
        // 5400. A missing or non-numeric time counts as 0, so such events are kept. reversed()
        // flips the input order before the events are split by team.
        event?.filter {
            (it.time?.toIntOrNull()?:0) <= 5400 && it.typeId in listOf(
                "9",
                "22",
                "21"
            )
        }?.reversed()?.forEach {
            // belongTeam "1" goes to the home column and "2" to the away column. Any other value
            // is dropped.
            if (it.belongTeam == "1") {
                homeTeamEvents.add(it)
            } else if (it.belongTeam == "2") {
                awayTeamEvents.add(it)
            }
        }

        // 赛后事件
        if (homeTeamEvents.isEmpty() && awayTeamEvents.isEmpty()) {
            // The event section hides only when both sides are empty. If just one side has events,
            // the other column is shown empty.
            view.findViewById<ConstraintLayout>(R.id.match_finish_event_layout).visibility =
                View.GONE
        } else {
            view.findViewById<ConstraintLayout>(R.id.match_finish_event_layout).visibility =
                View.VISIBLE
            view.findViewById<LinearLayout>(R.id.match_finish_home_event_container)
                .removeAllViews()
            view.findViewById<LinearLayout>(R.id.match_finish_away_event_container)
                .removeAllViews()
            // Home items get the home team alias and away items get the away alias, each from the
            // same match info used in the header.
            homeTeamEvents.forEach {
                view.findViewById<LinearLayout>(R.id.match_finish_home_event_container)
                    .addView(
                        MatchFinishHomeScoreItemView(
                            view.context
                        ).also { itemView -> itemView.setViewData(it, model?.mMatchSoccerInfo?.homeInfo?.cnAlias) }
                    )
            }
            awayTeamEvents.forEach {
                view.findViewById<LinearLayout>(R.id.match_finish_away_event_container)
                    .addView(
                        MatchFinishAwayScoreItemView(
                            view.context
                        ).also { itemView -> itemView.setViewData(it, model?.mMatchSoccerInfo?.awayInfo?.cnAlias) }
                    )
            }
        }

        // The view is fully populated before it is returned; nothing here updates it later.
        return view
    }
}
