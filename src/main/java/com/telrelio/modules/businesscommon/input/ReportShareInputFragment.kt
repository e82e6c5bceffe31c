/*
 * Full-screen comment input shown over a match report, fed by intent parameters. Setup fills the
 * header from the report, caps the input length, and opens the keyboard shortly after creation. A
 * global layout listener tracks keyboard visibility through the keyboardShown flag. When the
 * keyboard appears, it scrolls the root so the input panel sits above it; when the keyboard hides,
 * it closes the activity, as do taps above the panel. Submitting publishes the comment and, on
 * success, returns the text to the caller as the "comment" extra with RESULT_OK. On failure it
 * shows the server message and stays open.
 */
package com.telrelio.modules.businesscommon.input

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.article.request.CommentPublishRequest
import app.callback.HttpCallback
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.KeyboardUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportItemModel
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.ReportShareUserResp
import com.telrelio.network.response.BaseResponse
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager

class ReportShareInputFragment : BaseFragment() {

    /**
     * Supplies the team, tag and title for the header, and its id goes into the publish request.
     */
    @BindIntentParam(key = "report")
    private var reportItem: MatchReportItemModel? = null

    @BindIntentParam(key = "comment")
    private var comment: String? = null

    @BindIntentParam(key = "sportId")
    private var sportId: String? = null

    @BindIntentParam(key = "matchId")
    private var matchId: String? = null

    /**
     * Supplies the input word limit and decides whether the input is pre-filled.
     */
    @BindIntentParam(key = "userInfo")
    private var userInfo: ReportShareUserResp? = null

    /**
     * Last observed keyboard state. It starts false, so a first layout with no keyboard does not
     * close the screen.
     */
    private var keyboardShown = false

    override fun getLayoutId(): Int {
        return R.layout.report_share_input_layout
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val rootLayout = view?.findViewById<ConstraintLayout>(R.id.rootLayout)
        rootLayout!!.setOnTouchListener { _: View, event ->
            val y = event.y
            // Touches above the input panel are consumed, and only ACTION_DOWN closes. Touches on
            // or below the panel return false so its children still get them.
            return@setOnTouchListener if (y < view?.findViewById<LinearLayout>(R.id.inputPanelFrame)!!.y) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hideKeyboardAndClose()
                }
                true
            } else {
                false
            }
        }

        val activityRootView = view?.findViewById<View>(R.id.rootLayout)
        val scrollView = view?.findViewById<View>(R.id.inputPanelFrame)
        observeKeyboard(activityRootView!!, scrollView!!)

        // Falls back to 100 characters when userInfo or its limit is null.
        val limit = userInfo?.getComment_word_limit() ?: 100
        val filter = InputFilter.LengthFilter(limit!!)
        val inputFilters = arrayOf<InputFilter>(filter)
        view?.findViewById<EditText>(R.id.report_input_view)!!.filters = inputFilters

        // Pre-fills only when userInfo holds non-empty comment content. The text itself comes from
        // the comment parameter, or is empty if that is null.
        if (!userInfo?.comment_info?.content.isNullOrEmpty()){
            view?.findViewById<EditText>(R.id.report_input_view)!!.setText(comment?:"")
        }

        reportItem?.let {
            // team
            val belongTeam = it.belong_team
            // A belong_team of "1" is the home team and "2" the away team; any other value, null
            // included, shows as neutral.
            if (belongTeam == "1") {
                view?.findViewById<TextView>(R.id.report_input_team)!!.text = "主队"
                view?.findViewById<TextView>(R.id.report_input_team)!!.setTextColor(ColorUtils.getColor(R.color.c_FF5F58))
            } else if (belongTeam == "2") {
                view?.findViewById<TextView>(R.id.report_input_team)!!.text = "客队"
                view?.findViewById<TextView>(R.id.report_input_team)!!.setTextColor(ColorUtils.getColor(R.color.c_169AFF))
            } else {
                view?.findViewById<TextView>(R.id.report_input_team)!!.text = "中立"
                view?.findViewById<TextView>(R.id.report_input_team)!!.setTextColor(ColorUtils.getColor(R.color.c_FFBE00))
            }

            //report type
            if (it.tag_info?.name.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.report_input_type)!!.visibility = View.GONE
            } else {
                view?.findViewById<TextView>(R.id.report_input_type)!!.text = it.tag_info?.name
            }

            //report title
            view?.findViewById<TextView>(R.id.report_input_title)!!.text = it.title
        }


        // The keyboard is requested 100 ms later on the UI thread, not during setup itself.
        contentView.postDelayed({
            showKeyboard()
        }, 100)

        // Sends whatever the input holds at click time, even if empty.
        view?.findViewById<View>(R.id.report_input_submit)!!.setIntervalClickListener {
            sendComment(view?.findViewById<EditText>(R.id.report_input_view)!!.text.toString())
        }
    }

    private fun observeKeyboard(root: View, scrollView: View) {
        root.viewTreeObserver.addOnGlobalLayoutListener {
            onLayoutChanged(root, scrollView)
        }
    }

    private fun onLayoutChanged(root: View, scrollView: View) {
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        // The keyboard counts as visible when more than a fifth of the root height lies below the
        // visible frame. For example, a height of 2000 with rect.bottom at 1200 gives 800 > 400,
        // so it is visible.
        val isKeyboardVisible = root.rootView.height - rect.bottom > root.rootView.height / 5

        // The code acts only on transitions, so repeated layout passes in the same state do
        // nothing.
        if (isKeyboardVisible != keyboardShown) {
            if (isKeyboardVisible) {
                keyboardShown = true
                val location = IntArray(2)
                scrollView.getLocationInWindow(location)
                // With the panel top at 1500, its height at 300 and rect.bottom at 1200, the
                // scroll is 600, which puts the panel's bottom at the top edge of the keyboard.
                val scrollToY = location[1] + scrollView.height - rect.bottom
                root.scrollTo(0, scrollToY)
            } else {
                keyboardShown = false
                root.scrollTo(0, 0)
                // Any keyboard dismissal after it was shown, including the system back gesture,
                // closes the screen.
                activity?.finish()
            }
        }
    }

    private fun showKeyboard() {
        val input = view?.findViewById<EditText>(R.id.report_input_view)
        input?.let { KeyboardUtil.openKeyBoard(it) }
    }

    private fun hideKeyboardAndClose() {
        KeyboardUtil.hideKeyBoard(requireActivity())
        requireActivity().finish()
    }

    /**
     * sportId, matchId and the report id go into the request as they are, even when null.
     */
    private fun sendComment(comment:String){
        RequestManager.getInstance().request(
            CommentPublishRequest(sportId,matchId,reportItem?.id,comment),
            object :HttpCallback<BaseResponse?>(){
                override fun onSuccess(response: BaseResponse?) {
                    // Skips the callback when the activity is gone or already finishing, so
                    // requireActivity cannot fail.
                    if (activity?.isFinishing != false) return
                    KeyboardUtil.hideKeyBoard(requireActivity())
                    val intent = Intent()
                    intent.putExtra("comment", comment)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
                override fun onError(e: Exception?, exception: BusinessRequestException?) {
                    if (activity?.isFinishing != false) return
                    // With no message, nothing is shown and the input stays open for a retry.
                    if (!exception?.msg.isNullOrEmpty()){
                        view?.findViewById<TextView>(R.id.report_submit_error)!!.setText(exception?.msg)
                    }
                }
            }
        )
    }
}
