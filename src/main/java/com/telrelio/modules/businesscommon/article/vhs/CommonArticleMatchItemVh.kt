/*
 * Binds a list card for an article tied to a match: the author header, the title, social rows
 * shared with the base class, a scoreboard and a three-column prediction strip. onBind runs the
 * author and content bindings, then the base-class helpers, then bindMatchFrame and
 * bindPredictResult. Both of those read only the first entry of matchInfo. When the tournament's
 * needReverse() is true, home and away trade sides in the scoreboard and in prediction columns 1
 * and 3, and the result highlight index is flipped to match. onBindArea is the partial-update path
 * and rebinds only the share count. Colors are resolved once into fields and reapplied on every
 * bind so that a recycled holder never keeps the previous item's styling.
 */
package com.telrelio.modules.businesscommon.article.vhs

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.article4.ArticleNavigator
import basketball.BasketMatchHelper
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.shadow.Slice
import com.telrelio.core.view.textview.setTextOrHide
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.model.ArticleMatchBaseInfo
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.view.ArticleItemMatchPredictBgView
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.home.view.LevelView
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.soccer.model.SoccerCommonUtils
import imaging.loadAvatar
import images.loadLogo
import app.navigation.HomeNavigator
import app.util.StringHelper
import java.text.SimpleDateFormat

/**
 * @class: CommonArticleMatchItemVh
 * @description: 资讯卡片-比赛 样式
 */
class CommonArticleMatchItemVh(
    context: Context,
    parent: ViewGroup
) : CommonArticleBaseVh<ArticleCallback>(
    context,
    parent,
    R.layout.common_article_item_card_match
) {

    /**
     * Formats the start time of matches that have not begun as month/day and 24-hour time, using
     * the device's default locale and time zone. One instance is held per view holder.
     */
    private val dateFormat = SimpleDateFormat("MM/dd HH:mm")

    // region 统一色值

    private val mNormalTvColor = ContextCompat.getColor(context, R.color.c_666666)

    /**
     * White text for a highlighted (recommended) column: columns 1 and 3, and column 2 outside
     * handicap/index mode.
     */
    private val mLightTvColor = ContextCompat.getColor(context, R.color.c_white)

    /**
     * In handicap/index mode a highlighted column 2 uses this grey instead of white.
     */
    private val mLightRangColor = ContextCompat.getColor(context, R.color.c_999999)

    /**
     * Separator color when the match cannot have a score yet.
     */
    private val mVsColor = ContextCompat.getColor(context, R.color.c_999999)

    /**
     * Score color. It is also used for the separator whenever a score may exist, until the playing
     * branch overrides it.
     */
    private val mSocreColor = ContextCompat.getColor(context, R.color.c_222222)

    /**
     * Overrides the separator, both scores and the time while the match is playing. It is applied
     * after the score block, so it wins.
     */
    private val mPlayingColor = ContextCompat.getColor(context, R.color.c_F6502F)

    /**
     * Time color for every state other than playing.
     */
    private val mNoPlayingColor = ContextCompat.getColor(context, R.color.c_939393)

    // endregion

    init {
        // The shadow is configured once at construction, not per bind, because matchFrame stays
        // the same view for the holder's whole life.
        Slice(containerView?.findViewById(R.id.matchFrame)) // 竞技状态容器
            .setRadius(8f) // 阴影圆角，单位dp
            .setElevation(4f) // 阴影高度，单位dp
            .setShadowAlpha(0.4f) // 阴影透明度
            .show() // 生效
    }

    // region bind view

    /**
     * 作者相关UI bind
     */
    private fun bindAuthor(
        data: ArticleCallback?,
        articleModel: CommonArticleModel?,
        position: Int
    ) {
        // May be null. Every click lambda below captures this model, so a tap opens the home of
        // the author bound at that moment, or passes a null id. Each bind replaces the previous
        // listeners.
        val model = articleModel?.author
        // 作者头像 点击事件
        containerView!!.findViewById<View>(R.id.authorAvatar).setIntervalClickListener {
            HomeNavigator.openHome(itemView.context, model?.id)
        }
        // 作者名 点击事件
        containerView!!.findViewById<View>(R.id.authorName).setIntervalClickListener {
            HomeNavigator.openHome(itemView.context, model?.id)
        }
        // 作者等级 点击事件
        containerView!!.findViewById<View>(R.id.authorLevel).setIntervalClickListener {
            HomeNavigator.openHome(itemView.context, model?.id)
        }
        // 作者名 点击事件
        containerView!!.findViewById<View>(R.id.authorName).setIntervalClickListener {
            HomeNavigator.openHome(itemView.context, model?.id)
        }
        // 连红 点击事件
        containerView!!.findViewById<View>(R.id.seriesWin).setIntervalClickListener {
            HomeNavigator.openHome(itemView.context, model?.id)
        }
        // 近期状态 点击事件
        containerView!!.findViewById<View>(R.id.lastestState).setIntervalClickListener {
            HomeNavigator.openHome(itemView.context, model?.id)
        }

        // The avatar URL may be null when there is no author or avatar.
        containerView!!.findViewById<WebImageView>(R.id.authorAvatar)
            .loadAvatar(model?.avatar?.mimgUrl)
        containerView!!.findViewById<TextView>(R.id.authorName).text = model?.nickName
        // authorRole 需要隐藏则清空LogoIcon
        CommonUserModel.getRoleIcon(model?.role)?.let {
            // getRoleIcon yields a drawable resource id or null. The null branch clears the image
            // so a recycled row does not keep the previous author's role icon.
            containerView!!.findViewById<ImageView>(R.id.articleAuthorLogo).setImageResource(it)
        } ?: containerView!!.findViewById<ImageView>(R.id.articleAuthorLogo).setImageDrawable(null)

        // Visibility is reset in both branches because views are recycled: a level shows and sets
        // the LevelView, no level sets it GONE.
        model?.level?.let {
            containerView!!.findViewById<LevelView>(R.id.authorLevel).visibility = View.VISIBLE
            containerView!!.findViewById<LevelView>(R.id.authorLevel).setLevel(it)
        } ?: containerView!!.findViewById<LevelView>(R.id.authorLevel).setVisibility(View.GONE)

        // Null or unparsable values become 0. The label appears only above 3: "5" gives "5连红",
        // while "3" gives null, which setTextOrHide hides.
        val hitHighNum = StringHelper.parseIntOr(model?.hitHighNum, 0)
        val hitHighText =
            if (hitHighNum > 3) "${hitHighNum}连红" else null
        containerView!!.findViewById<TextView>(R.id.seriesWin).setTextOrHide(hitHighText)
        // Visibility is read back after setTextOrHide, so the tag background is applied only when
        // the streak label actually shows.
        if (containerView!!.findViewById<TextView>(R.id.seriesWin).visibility == View.VISIBLE) {
            containerView!!.findViewById<TextView>(R.id.seriesWin).background = getSeriesTag()
        }
        // The ratio block needs a rate strictly above 60. For example, "61" shows "61%" plus the
        // recent-state tag; "60" hides both.
        val hitRate = StringHelper.parseIntOr(model?.hitRate, 0)
        if (hitRate > 60) {
            containerView!!.findViewById<LinearLayout>(R.id.ratioFrame).visibility = View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.ratioNum).text = "${hitRate}%"
            containerView!!.findViewById<TextView>(R.id.lastestState).background = getLatestTag()
            // hitRateDesc goes through setTextOrHide, so the recent-state tag can still end up
            // hidden inside this branch.
            containerView!!.findViewById<TextView>(R.id.lastestState)
                .setTextOrHide(model?.hitRateDesc)
            //action follow
            bindFollowBt(containerView!!.findViewById(R.id.followBt), null, position)
        } else {
            containerView!!.findViewById<LinearLayout>(R.id.ratioFrame).visibility = View.GONE
            // Hidden explicitly here, because otherwise a recycled row could keep a tag shown for
            // a previous author.
            containerView!!.findViewById<TextView>(R.id.lastestState).visibility = View.GONE
            //action follow
            bindFollowBt(containerView!!.findViewById(R.id.followBt), data, position)
        }
        // 0/1 flags read from the visibility set above, so this must run after both tags are
        // bound. For example, a streak of 5 gives hasSeries 1, and the userDesc line goes GONE.
        val hasSeries =
            if (containerView!!.findViewById<TextView>(R.id.seriesWin).visibility == View.VISIBLE) 1 else 0
        val hasLastState =
            if (containerView!!.findViewById<TextView>(R.id.lastestState).visibility == View.VISIBLE) 1 else 0
        // userDesc is a fallback line. It is visible only when neither the streak tag nor the
        // recent-state tag is shown.
        containerView!!.findViewById<TextView>(R.id.userDesc).text = model?.userDesc
        containerView!!.findViewById<TextView>(R.id.userDesc).visibility =
            if (hasSeries + hasLastState == 0) View.VISIBLE else View.GONE
    }

    /**
     * 内容bind
     */
    private fun bindContent(
        data: ArticleCallback?,
        articleModel: CommonArticleModel?,
        position: Int
    ) {
        // Only the title is bound here. The other parameters are not read.
        containerView!!.findViewById<TextView>(R.id.articleTitle).text = articleModel?.title
    }

    /**
     * 比赛卡片UI bind
     */
    private fun bindMatchFrame(
        data: ArticleCallback?,
        articleModel: CommonArticleModel?,
        position: Int
    ) {
        // Only the first match is used. A null or empty list makes every derived value below null,
        // and the card renders with blanks and "VS".
        val articleMatchInfo = articleModel?.matchInfo?.getOrNull(0)
        val baseInfo = articleMatchInfo?.baseInfo
        // Defaults to false when the tournament is missing, so home stays on the left.
        val needReverse = articleMatchInfo?.tournament?.needReverse() ?: false
        val homeTeam = articleMatchInfo?.homeTeam
        val awayTeam = articleMatchInfo?.awayTeam
        val teamHomeAlias = homeTeam?.cnAlias
        val homeTeamUrl = homeTeam?.logo?.simgUrl
        // team1 is read as the home score and team2 as the away score. The swap for reversal
        // happens when the views are set.
        val homeTeamScore: String? = baseInfo?.normalScore?.team1
        val teamAwayAlias = awayTeam?.cnAlias
        val awayTeamUrl = awayTeam?.logo?.simgUrl
        val awayTeamScore: String? = baseInfo?.normalScore?.team2
        // Sport ids are compared as strings. Any id other than "1" or "2" gets no prefix, and
        // getMatchStateStr returns null for it.
        val isFoot = baseInfo?.sportId == "1"
        val isBasket = baseInfo?.sportId == "2"
        // tournament title
        val sportName = if (isFoot) "[足]" else if (isBasket) "[篮]" else ""
        // For example, sportId "2" with tournament alias X gives "[篮]X". An unknown sport with no
        // tournament gives an empty string.
        containerView!!.findViewById<TextView>(R.id.tournamentName).text =
            sportName + (articleMatchInfo?.tournament?.cnAlias ?: "")
        // A null baseInfo counts as having no score, which takes the else branch.
        if (baseInfo?.mayHasScore() ?: false) {
            // 有可能有比分
            containerView!!.findViewById<TextView>(R.id.centerSeparator).setTextColor(mSocreColor)
            // If either score is null, the separator stays "VS" even though it is colored as a
            // score.
            containerView!!.findViewById<TextView>(R.id.centerSeparator).text =
                if (homeTeamScore == null || awayTeamScore == null) "VS" else ":"
            // With needReverse, the away score is shown on the left. For example, home 2 and away
            // 1 reversed reads "1 : 2".
            containerView!!.findViewById<TextView>(R.id.leftTeamScore).text =
                if (needReverse) awayTeamScore else homeTeamScore
            containerView!!.findViewById<TextView>(R.id.rightTeamScore).text =
                if (needReverse) homeTeamScore else awayTeamScore
        } else {
            // Both scores are cleared so a recycled row does not show the previous match's
            // numbers.
            containerView!!.findViewById<TextView>(R.id.centerSeparator).setTextColor(mVsColor)
            containerView!!.findViewById<TextView>(R.id.centerSeparator).text = "VS"
            containerView!!.findViewById<TextView>(R.id.leftTeamScore).text = null
            containerView!!.findViewById<TextView>(R.id.rightTeamScore).text = null
        }
        // 队名与队徽，需要反转时主客互换
        containerView!!.findViewById<TextView>(R.id.leftTeamName).text =
            if (needReverse) teamAwayAlias else teamHomeAlias
        // The logos swap in the same way as the names, so each logo stays beside its team's name.
        containerView!!.findViewById<WebImageView>(R.id.leftTeamIcon)
            .loadLogo(if (needReverse) awayTeamUrl else homeTeamUrl)
        containerView!!.findViewById<TextView>(R.id.rightTeamName).text =
            if (needReverse) teamHomeAlias else teamAwayAlias
        containerView!!.findViewById<WebImageView>(R.id.rightTeamIcon)
            .loadLogo(if (needReverse) homeTeamUrl else awayTeamUrl)
        // 更新时间 文案 逻辑
        val matchStateStr = this.getMatchStateStr(baseInfo) ?: ""
        // The == true check treats a null baseInfo as started. That lets the smart cast make
        // baseInfo non-null inside this branch.
        if (baseInfo?.notStart() == true) {
            // dateStr is empty when startTime is null, so only the state string follows the space.
            val dateStr = baseInfo.startTime?.let { dateFormat.format(it) } ?: ""
            containerView!!.findViewById<TextView>(R.id.matchTime).text =
                "${dateStr} $matchStateStr"
        } else {
            // Matches that have started or ended show just the state string, which is empty for
            // unknown sports.
            containerView!!.findViewById<TextView>(R.id.matchTime).text = matchStateStr
        }
        // 赛事进行时 比分和时间变色
        if (baseInfo?.isPlaying() == true) {
            // This runs after the score block, so the playing color replaces whatever separator
            // color that block set.
            containerView!!.findViewById<TextView>(R.id.centerSeparator)
                .setTextColor(mPlayingColor)
            containerView!!.findViewById<TextView>(R.id.leftTeamScore)
                .setTextColor(mPlayingColor)
            containerView!!.findViewById<TextView>(R.id.rightTeamScore)
                .setTextColor(mPlayingColor)
            containerView!!.findViewById<TextView>(R.id.matchTime).setTextColor(mPlayingColor)
        } else {
            // Outside play, the separator keeps the color chosen by the score block, and only the
            // scores and time are reset.
            containerView!!.findViewById<TextView>(R.id.leftTeamScore).setTextColor(mSocreColor)
            containerView!!.findViewById<TextView>(R.id.rightTeamScore).setTextColor(mSocreColor)
            // 时间颜色统一
            containerView!!.findViewById<TextView>(R.id.matchTime).setTextColor(mNoPlayingColor)
        }
        // 是否命中
        articleModel?.matchInfo?.getOrNull(0)?.predict?.hitIcon?.let {
            // hitIcon is a drawable resource id. When it is null, the icon is set GONE.
            containerView!!.findViewById<ImageView>(R.id.isHitIcon).visibility = View.VISIBLE
            containerView!!.findViewById<ImageView>(R.id.isHitIcon).setImageResource(it)
        } ?: containerView!!.findViewById<ImageView>(R.id.isHitIcon).setVisibility(View.GONE)
    }

    /**
     * 第一列 主胜/异常 bind
     *
     * @param isLight： 是否高亮绘制
     */
    private fun bindPredictPart1(
        isLight: Boolean,
        line1Str: String?,
        line2Str: String?,
        showIcon: Boolean
    ) {
        // isLight means this column is the recommended pick. Both lines use the same color.
        val textColor = if (isLight) mLightTvColor else mNormalTvColor
        containerView!!.findViewById<TextView>(R.id.column1Line1).text = line1Str
        containerView!!.findViewById<TextView>(R.id.column1Line1).setTextColor(textColor)
        // 如果没有第二行数据则不显示
        containerView!!.findViewById<TextView>(R.id.column1Line2).setTextOrHide(line2Str)
        containerView!!.findViewById<TextView>(R.id.column1Line2).setTextColor(textColor)
        // showIcon means the actual result landed in this column. Otherwise the image is cleared
        // so recycled rows don't keep a stale mark.
        if (showIcon) {
            containerView!!.findViewById<ImageView>(R.id.column1Icon)
                .setImageResource(R.mipmap.common_article_match_real_icon_normal)
        } else {
            containerView!!.findViewById<ImageView>(R.id.column1Icon).setImageDrawable(null)
        }
    }

    /**
     * 第二列 让球和让球结果 bind
     *
     * @param isRangMode: 玩法类型为 2 或 3 时为 true
     * @param isLight： 是否高亮绘制
     */
    private fun bindPredictPart2(
        isRangMode: Boolean,
        isLight: Boolean,
        line1Str: String?,
        line2Str: String?,
        showIcon: Boolean,
        isBasket: Boolean
    ) {
        // 篮球且非让球玩法时，不显示此列
        containerView!!.findViewById<ConstraintLayout>(R.id.column2Frame).visibility =
            if (!isRangMode && isBasket) View.GONE else View.VISIBLE
        // 除了让球外，其他都正常显示咯
        if (isRangMode) {
            // Handicap/index mode highlights with grey instead of white. Text sizes are reapplied
            // on every bind in both branches, at 12dp and 10dp.
            val ta = if (isLight) mLightRangColor else mNormalTvColor
            containerView!!.findViewById<TextView>(R.id.column2Line1).text = line1Str
            containerView!!.findViewById<TextView>(R.id.column2Line1).setTextColor(ta)
            containerView!!.findViewById<TextView>(R.id.column2Line1)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // 如果没有第二行数据则不显示
            containerView!!.findViewById<TextView>(R.id.column2Line2).setTextOrHide(line2Str)
            containerView!!.findViewById<TextView>(R.id.column2Line2).setTextColor(ta)
            containerView!!.findViewById<TextView>(R.id.column2Line2)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            if (showIcon) {
                // Handicap/index mode uses its own result icon. The else branch uses the normal
                // icon that columns 1 and 3 share.
                containerView!!.findViewById<ImageView>(R.id.column2Icon)
                    .setImageResource(R.mipmap.common_article_match_real_icon_rang)
            } else {
                containerView!!.findViewById<ImageView>(R.id.column2Icon).setImageDrawable(null)
            }
        } else {
            // Outside handicap/index mode, column 2 is styled like columns 1 and 3.
            val textColor = if (isLight) mLightTvColor else mNormalTvColor
            containerView!!.findViewById<TextView>(R.id.column2Line1).text = line1Str
            containerView!!.findViewById<TextView>(R.id.column2Line1).setTextColor(textColor)
            containerView!!.findViewById<TextView>(R.id.column2Line1)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // 如果没有第二行数据则不显示
            containerView!!.findViewById<TextView>(R.id.column2Line2).setTextOrHide(line2Str)
            containerView!!.findViewById<TextView>(R.id.column2Line2).setTextColor(textColor)
            containerView!!.findViewById<TextView>(R.id.column2Line2)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            // Columns 1 and 3 use this same normal icon.
            if (showIcon) {
                containerView!!.findViewById<ImageView>(R.id.column2Icon)
                    .setImageResource(R.mipmap.common_article_match_real_icon_normal)
            } else {
                containerView!!.findViewById<ImageView>(R.id.column2Icon).setImageDrawable(null)
            }
        }
    }

    /**
     * 第三列 客胜/异常 bind
     *
     * @param isLight： 是否高亮绘制
     */
    private fun bindPredictPart3(
        isLight: Boolean,
        line1Str: String?,
        line2Str: String?,
        showIcon: Boolean
    ) {
        // Mirrors bindPredictPart1 for the third column. Under reversal it receives the home-win
        // data instead.
        val textColor = if (isLight) mLightTvColor else mNormalTvColor
        containerView!!.findViewById<TextView>(R.id.column3Line1).text = line1Str
        containerView!!.findViewById<TextView>(R.id.column3Line1).setTextColor(textColor)
        // 如果没有第二行数据则不显示
        containerView!!.findViewById<TextView>(R.id.column3Line2).setTextOrHide(line2Str)
        containerView!!.findViewById<TextView>(R.id.column3Line2).setTextColor(textColor)
        if (showIcon) {
            containerView!!.findViewById<ImageView>(R.id.column3Icon)
                .setImageResource(R.mipmap.common_article_match_real_icon_normal)
        } else {
            containerView!!.findViewById<ImageView>(R.id.column3Icon).setImageDrawable(null)
        }
    }


    /**
     * 预测结果UI bind
     */
    private fun bindPredictResult(
        data: ArticleCallback?,
        articleModel: CommonArticleModel?,
        position: Int
    ) {
        // Reads the same first match entry as bindMatchFrame, so reversal stays consistent between
        // the scoreboard and the prediction strip.
        val articleMatchInfo = articleModel?.matchInfo?.getOrNull(0)
        val needReverse = articleMatchInfo?.tournament?.needReverse() ?: false
        val predict = articleMatchInfo?.predict
        // 是否命中
        predict?.hitIcon?.let {
            containerView!!.findViewById<ImageView>(R.id.isHitIcon).visibility = View.VISIBLE
            containerView!!.findViewById<ImageView>(R.id.isHitIcon).setImageResource(it)
        } ?: containerView!!.findViewById<ImageView>(R.id.isHitIcon).setVisibility(View.GONE)
        // 是否是篮球
        val sportId = articleMatchInfo?.baseInfo?.sportId
        // String comparison, so a null sportId counts as not basketball.
        val isBasket = "2" == sportId
        // 是否是让球(2)或指数(3)玩法
        val winLosePredict = predict?.playType == 2 || predict?.playType == 3
        // 以下是predict LayoutA 主胜
        val predictBigWin = predict?.predictResult == 1
        // For playType 3, the label comes from a getSecretKey() field, with a basketball variant
        // and a football variant. It is null if the key is null. Every other play type uses the
        // fixed "主胜".
        val predictBigFrom =
            if (predict?.playType == 3) {
                if (isBasket) {
                    ConfigDecryptor.getSecretKey()?.big_score
                } else {
                    ConfigDecryptor.getSecretKey()?.big
                }
            } else "主胜"
        // The second line appears only under the recommended column. null lets setTextOrHide drop
        // that line.
        val playBigWinOval: String? = if (predictBigWin) "TA推荐" else null
        // The actual-result icon for this column is driven by realResult 1, independent of the
        // prediction.
        val bigToHit = predict?.realResult == 1
        // 以下是predict LayoutB
        val playEvenGoal =
            (predict?.playType == 1 && predict.predictResult == 3)
                    || ((predict?.playType == 2 || predict?.playType == 3) && predict?.hitResultType() == 3)//平局、让球
        // First line of column 2. For playType 1 it is "-" for basketball and "平局" otherwise. For
        // types 2 and 3 it comes from key fields. Any other type gives null.
        val playEvenGoalFrom = when (predict?.playType) {
            1 -> if (isBasket) "-" else "平局"
            2 -> ConfigDecryptor.getSecretKey()?.let_goal
            3 -> ConfigDecryptor.getSecretKey()?.index
            else -> null
        }
        // Second line of column 2. For playType 1 it is "TA推荐" only when a draw was predicted.
        // Every other type shows predict.ovalue.
        val playEvenGoalTo = when (predict?.playType) {
            1 -> if (predict?.predictResult == 3) "TA推荐" else null
            else -> predict?.ovalue
        }
        // For play types 2 and 3, this uses the same hitResultType() == 3 test as playEvenGoal, so
        // the highlight and the icon of column 2 switch together.
        val realEvenGoal = (predict?.playType == 1 && predict.realResult == 3)//实际结果为平局
                || ((predict?.playType == 2 || predict?.playType == 3) && predict?.hitResultType() == 3)//平局、让球
        // 以下是predict LayoutC
        val predictSmallLose = predict?.predictResult == 2//预测为客胜
        // Built the same way as predictBigFrom, using the small and small_score fields, or the
        // fixed "客胜".
        val predictSmallFrom =
            if (predict?.playType == 3) {
                if (isBasket) {
                    ConfigDecryptor.getSecretKey()?.small_score
                } else {
                    ConfigDecryptor.getSecretKey()?.small
                }
            } else "客胜"
        // "TA推荐" appears only when predictResult is 2.
        val playSmallLoseOval: String? = if (predictSmallLose) "TA推荐" else null
        // realResult 2 marks this column with the actual-result icon.
        val smallToHit = predict?.realResult == 2// 实际结果为客胜
        // Under reversal, the away-side data goes to column 1 and the home-side data to column 3.
        // For example, predictResult 1 with needReverse highlights column 3.
        if (needReverse) {
            bindPredictPart1(predictSmallLose, predictSmallFrom, playSmallLoseOval, smallToHit)
            bindPredictPart3(predictBigWin, predictBigFrom, playBigWinOval, bigToHit)
        } else {
            bindPredictPart1(predictBigWin, predictBigFrom, playBigWinOval, bigToHit)
            bindPredictPart3(predictSmallLose, predictSmallFrom, playSmallLoseOval, smallToHit)
        }
        // Column 2 is never swapped. Its mode flag is true only for play types 2 and 3, and it
        // hides for non-handicap basketball.
        bindPredictPart2(
            winLosePredict,
            playEvenGoal,
            playEvenGoalFrom,
            playEvenGoalTo,
            realEvenGoal,
            isBasket
        )
        // 设置背景状态
        val hitResult = when (predict?.predictResult) {
            // Maps the prediction to the on-screen column index 1 to 3 after reversal. For
            // example, predictResult 2 gives 3 normally and 1 when reversed. A draw (3) always
            // gives 2, and anything else gives null.
            1 -> if (needReverse) 3 else 1
            2 -> if (needReverse) 1 else 3
            3 -> 2
            else -> null
        }
        // The background view receives the handicap/index flag, the highlighted column index (or
        // null) and the basketball flag.
        containerView!!.findViewById<ArticleItemMatchPredictBgView>(R.id.predictResultLayout)
            .updateState(winLosePredict, hitResult, isBasket)
    }

    // endregion

    // region util

    /**
     * 获取比赛状态展示字符串
     */
    private fun getMatchStateStr(match: ArticleMatchBaseInfo?): String? {
        // Sport ids are dispatched the same way as in bindMatchFrame. A null match or any other
        // sport returns null, which the caller turns into an empty string.
        if (match?.sportId == "1") {
            return SoccerCommonUtils.checkState(match).showStr
        } else if (match?.sportId == "2") {
            return BasketMatchHelper.getShowState(match).showStr
        }
        return null
    }

    // endregion

    // region overload

    override fun onBind(data: ArticleCallback?, position: Int) {
        // May be null. Every bind below tolerates a null model by rendering blanks.
        val articleModel = data?.itemData
        //onItemClick
        itemView.setIntervalClickListener {
            // The listener callback fires before navigation. It captures the data and position
            // from this bind, and the next bind replaces it.
            data?.listener?.onItemClick(data, position)
            // articleUrl may be null when itemData is missing.
            ArticleNavigator.openArticle(it.context, articleModel?.articleUrl)
        }
        // Author and content bindings run first, followed by the base-class rows.
        bindAuthor(data, articleModel, position)
        bindContent(data, articleModel, position)
        // The base-class helpers receive views looked up with a safe call, so each argument may be
        // null.
        bindLikeUserList(
            containerView?.findViewById(R.id.userAvatarList),
            data,
            position
        )
        bindCreateTime(
            containerView?.findViewById(R.id.createTime),
            data,
            articleModel,
            position
        )
        bindCircle(
            containerView?.findViewById(R.id.circleInfoFrame),
            containerView?.findViewById(R.id.circleInfo),
            data,
            articleModel,
            position
        )
        bindInfoExtra(
            containerView?.findViewById(R.id.infoExtra),
            data,
            articleModel,
            position
        )
        bindActionShare(
            containerView?.findViewById(R.id.actionShare),
            data,
            position,
        )
        bindActionComment(
            containerView?.findViewById(R.id.actionComment),
            data,
            position,
        )
        bindActionLike(
            containerView?.findViewById(R.id.likeFrame),
            containerView?.findViewById(R.id.actionLike),
            containerView?.findViewById(R.id.likeAnim),
            data,
            position,
        )
        // These two run last and in this order. Both set isHitIcon from the same predict.hitIcon,
        // so the second call leaves the same result.
        bindMatchFrame(data, articleModel, position)
        bindPredictResult(data, articleModel, position)
    }

    /**
     * Partial rebind path. Only payload value 103 is acted on here, and any other payload is
     * ignored.
     */
    override fun onBindArea(
        data: ArticleCallback?,
        position: Int,
        payloads: List<Any>?
    ) {
        // A null or empty payload list results in no work in this method.
        val changePayloads = if (payloads.isNullOrEmpty()) null else payloads
        changePayloads?.forEach {
            when (it) {
                //update分享数
                103 -> {
                    // Rebinds only the share action, passing true as the extra fourth argument
                    // that onBind does not pass.
                    bindActionShare(
                        containerView?.findViewById(R.id.actionShare),
                        data,
                        position,
                        true
                    )
                }
            }
        }
    }

    // endregion
}
