/*
 * Builds a dialog that previews one match report item before it is shared. onCreate inflates the
 * layout and then fills it in a fixed order: report content, team header, the sharer's comment
 * section, and the close and share handlers. Every view is found with findViewById on the dialog,
 * so refreshUserInfo, hideActionButtons and previewContentView only work once onCreate has run.
 * shareUserResp.show_image controls both the team logos and the report image. The edit button
 * opens ReportShareInputActivity from the fragment, and the share button runs the shareClick
 * callback.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.input.ReportShareInputActivity
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.report.MatchReportFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportItemModel
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.ReportShareUserResp

/**
 * cnt supplies the dialog's context and is also the host passed to ReportShareInputActivity.start.
 * shareClick runs each time the share button is clicked.
 */
class ReportPreViewDialog(
    val cnt: MatchReportFragment,
    val model: MatchReportItemModel,
    private val matchInfo: MatchBaseInfo?,
    val shareUserResp: ReportShareUserResp?,
    val themeType: String?,
    val sourceTag: String?,
    val shareClick: () -> Unit
) : AlertDialog(cnt.requireContext(), R.style.CommonDialog) {

    /**
     * setContentView must come first because every bind step below looks up its views in this
     * layout. The comment section starts from the comment already stored in shareUserResp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_preview_dialog_layout)
        bindContent()
        bindTeamInfo()
        setUserInfo(shareUserResp?.comment_info?.content)
        bindClickListeners()

    }

    /**
     * The view is looked up on every access, so it returns null before onCreate. It is the same
     * layout whose width bindContent sets.
     */
    val previewContentView: View
        get() = findViewById(R.id.preview_content_layout)

    @SuppressLint("SetTextI18n")
    private fun bindTeamInfo() {
        findViewById<TextView>(R.id.report_preview_tournament).text = matchInfo?.tournament?.cnAlias
        // When needReverse is true, the away side is shown first, the score is shown as
        // team2:team1, and the home logo view shows the away team's logo. Because of the safe
        // calls, a null matchInfo goes to the else branch.
        if (matchInfo?.tournament?.needReverse() == true) {
            // Status 3 shows a coloured score between the team names; any other status shows the
            // two names joined by VS. A null field inside a string template prints as the text
            // null.
            if (matchInfo?.status == 3) {
                val spannable = SpannableStringBuilder()
                spannable.append("${matchInfo?.awayInfo?.cnAlias}  ")
                val scoreText = "${matchInfo?.normalScore?.team2}:${matchInfo?.normalScore?.team1}"
                spannable.append(scoreText)
                // The span is set before the trailing team name is appended, so length minus
                // scoreText.length marks exactly the score. For example, "B  " followed by "1:2"
                // gives length 6, so the span covers 3 to 6. With EXCLUSIVE_EXCLUSIVE, text
                // appended later is not coloured.
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF5F58")),
                    spannable.length - scoreText.length,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val homeText = "  ${matchInfo?.homeInfo?.cnAlias}"
                spannable.append(homeText)
                findViewById<TextView>(R.id.report_preview_team_info).text = spannable

            } else {
                findViewById<TextView>(R.id.report_preview_team_info).text =
                    "${matchInfo?.awayInfo?.cnAlias}  VS  ${matchInfo?.homeInfo?.cnAlias}"
            }

            findViewById<WebImageView>(R.id.report_share_home_logo).setImageURI(matchInfo?.awayInfo?.logo?.url)
            findViewById<WebImageView>(R.id.report_share_away_logo).setImageURI(matchInfo?.homeInfo?.logo?.url)
        } else {
            if (matchInfo?.status == 3) {
                val spannable = SpannableStringBuilder()
                spannable.append("${matchInfo?.homeInfo?.cnAlias}  ")
                val scoreText = "${matchInfo?.normalScore?.team1}:${matchInfo?.normalScore?.team2}"
                spannable.append(scoreText)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF5F58")),
                    spannable.length - scoreText.length,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val awayText = "  ${matchInfo?.awayInfo?.cnAlias}"
                spannable.append(awayText)
                findViewById<TextView>(R.id.report_preview_team_info).text = spannable

            } else {
                findViewById<TextView>(R.id.report_preview_team_info).text =
                    "${matchInfo?.homeInfo?.cnAlias}  VS  ${matchInfo?.awayInfo?.cnAlias}"
            }

            findViewById<WebImageView>(R.id.report_share_home_logo).setImageURI(matchInfo?.homeInfo?.logo?.url)
            findViewById<WebImageView>(R.id.report_share_away_logo).setImageURI(matchInfo?.awayInfo?.logo?.url)
        }

        // The logos and the vs icon stay visible only when show_image is exactly 1. A null
        // shareUserResp hides them too.
        if (shareUserResp?.show_image != 1) {
            findViewById<WebImageView>(R.id.report_share_away_logo).visibility = View.GONE
            findViewById<WebImageView>(R.id.report_share_home_logo).visibility = View.GONE
            findViewById<ImageView>(R.id.report_share_vs).visibility = View.GONE
        }
    }

    private fun bindContent() {
        // Only themeType "2" swaps in these alternative drawables and colours; any other value
        // keeps the layout's defaults.
        if (themeType == "2") {
            findViewById<ImageView>(R.id.preview_top_img).setImageResource(R.drawable.report_preview_top_bg_bkb)
            findViewById<FrameLayout>(R.id.report_share_preview_part_bg).setBackgroundResource(R.drawable.report_preview_bg_bkb)
            findViewById<View>(R.id.report_preview_holder_view).setBackgroundColor(Color.parseColor("#fad28c"))
            findViewById<LinearLayout>(R.id.report_preview_share_btn).setBackgroundResource(R.drawable.report_preview_share_btn_bg_bkb)
        }
        // The preview width is the screen width minus 40dp. For example, a 1080px screen at
        // density 3 gives 1080 - 120 = 960px.
        findViewById<ConstraintLayout>(R.id.preview_content_layout).updateLayoutParams<ViewGroup.LayoutParams> {
            width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(40f)
        }
        // belong_team "1" and "2" each get their own label and colour. Any other value, including
        // null, falls into the third case.
        if (model.belong_team == "1") {
            findViewById<TextView>(R.id.report_share_team).text = "主队"
            findViewById<TextView>(R.id.report_share_team).setTextColor(Color.parseColor("#FF5F58"))
        } else if (model.belong_team == "2") {
            findViewById<TextView>(R.id.report_share_team).text = "客队"
            findViewById<TextView>(R.id.report_share_team).setTextColor(Color.parseColor("#169AFF"))
        } else {
            findViewById<TextView>(R.id.report_share_team).text = "中立"
            findViewById<TextView>(R.id.report_share_team).setTextColor(Color.parseColor("#FFBE00"))
        }

        // The tag chip is hidden when its name is null or empty. Otherwise it gets a background
        // with 4dp rounded corners, coloured from tag_info.color through ColorUtils.
        if (model.tag_info?.name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.report_share_type).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.report_share_type).run {
                visibility = View.VISIBLE
                text = model.tag_info?.name
                val drawable = GradientDrawable().apply {
                    cornerRadius = DpiUtil.dp2px(4f).toFloat()
                    setColor(ColorUtils.getColorInt(model.tag_info?.color))
                }
                background = drawable
            }
        }

        findViewById<TextView>(R.id.report_share_title).text = model.title
        // The image is shown only when the model has one and show_image is 1. In that case the
        // content is capped at 12 lines and the no-image divider is hidden. In every other case
        // the divider is shown in place of the image.
        if (model.image != null) {
            if (shareUserResp?.show_image == 1) {
                findViewById<TextView>(R.id.report_share_content).maxLines = 12
                findViewById<WebImageView>(R.id.report_share_img).run {
                    visibility = View.VISIBLE
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The image's aspect ratio comes from its own size. For example, 800 by
                        // 600 becomes the ratio "800:600".
                        dimensionRatio = "${model.image?.width}:${model.image?.height}"
                    }
                    setImageURI(model.image?.url)
                }
                findViewById<FrameLayout>(R.id.report_share_no_img_line).visibility = View.GONE
            } else {
                findViewById<WebImageView>(R.id.report_share_img).visibility = View.GONE
                findViewById<FrameLayout>(R.id.report_share_no_img_line).visibility = View.VISIBLE

            }
        } else {
            findViewById<WebImageView>(R.id.report_share_img).visibility = View.GONE
            findViewById<FrameLayout>(R.id.report_share_no_img_line).visibility = View.VISIBLE
        }
        // The content text is set in every branch; only the number of lines changes with the
        // image.
        findViewById<TextView>(R.id.report_share_content).text = model.content
    }

    /**
     * This re-renders the comment section with new text, for example after the input screen
     * returns.
     */
    fun refreshUserInfo(ideaText: String?) {
        setUserInfo(ideaText)
    }

    private fun setUserInfo(ideaText: String?) {
        findViewById<TextView>(R.id.report_preview_user_id).text = shareUserResp?.user_info?.fakeName
        // Unless cmt_active is exactly "1", the whole comment section and the edit button are
        // hidden and no edit handler is attached.
        if (shareUserResp?.user_info?.cmt_active != "1") {
            findViewById<ConstraintLayout>(R.id.report_preview_user_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.report_preview_edit_btn).visibility = View.GONE
        } else {
            // With no text, the button gets the add label, the user block stays hidden, and the
            // input screen opens with no existing comment and no shareUserResp.
            if (ideaText.isNullOrEmpty()) {
                findViewById<TextView>(R.id.report_preview_edit_tv).text = "添加个人看法"
                findViewById<ConstraintLayout>(R.id.report_preview_user_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.report_preview_edit_btn).setIntervalClickListener {
                    ReportShareInputActivity.start(
                        cnt,
                        null,
                        model,
                        themeType,
                        sourceTag,
                        null,
                    )
                }
            } else {
                findViewById<TextView>(R.id.report_preview_edit_tv).text = "变更看法"
                findViewById<ConstraintLayout>(R.id.report_preview_user_layout).visibility = View.VISIBLE
                findViewById<WebImageView>(R.id.report_preview_user_icon).setImageURI(shareUserResp?.user_info?.avatar?.url)
                findViewById<TextView>(R.id.report_preview_user_name).text = shareUserResp?.user_info?.nickName
                findViewById<TextView>(R.id.report_preview_user_idea).text = ideaText

                // The handler first writes ideaText back into comment_info.content so that the
                // input screen receives the text currently shown. If comment_info is null, the
                // safe call skips the write and null is passed on.
                findViewById<LinearLayout>(R.id.report_preview_edit_btn).setIntervalClickListener {
                    shareUserResp?.comment_info?.content = ideaText
                    ReportShareInputActivity.start(
                        cnt,
                        shareUserResp?.comment_info?.content,
                        model,
                        themeType,
                        sourceTag,
                        shareUserResp,
                    )
                }
            }
        }
    }

    private fun bindClickListeners() {
        // Only this handler closes the dialog; the share handler just runs the callback and leaves
        // the dialog open.
        findViewById<ImageView>(R.id.preview_dialog_close).setIntervalClickListener {
            dismiss()
        }
        findViewById<LinearLayout>(R.id.report_preview_share_btn).setIntervalClickListener {
            shareClick()
        }
    }

    /**
     * INVISIBLE keeps the space the buttons take up, so the preview keeps its size. It also makes
     * an edit button that was GONE take up space again.
     */
    fun hideActionButtons() {
        findViewById<LinearLayout>(R.id.report_preview_share_btn).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.report_preview_edit_btn).visibility = View.INVISIBLE
    }
}
