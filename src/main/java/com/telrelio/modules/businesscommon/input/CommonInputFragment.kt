/*
 * Hosts a comment-entry panel. It refills the EditText with the cached draft, rendering emojis as
 * images, and offers an emoji strip, a button that fetches a random comment and a send button.
 * Sending, pressing back and touching above the panel all end in finishWithResult, which stores
 * toSend and the text in the cached model and returns it to the activity as the result. A
 * global-layout listener records keyboard visibility in keyboardVisible and scrolls the root so
 * the input panel stays above the keyboard. The random-comment request is tagged with this
 * fragment and cancelled in onDestroyView.
 */
package com.telrelio.modules.businesscommon.input

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.HttpCallback
import app.net.ApiRequest
import app.request.chat.RandomWordRequest
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.KeyboardUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.detailnative.page.NativeArticleDetailFragment
import com.telrelio.modules.businesscommon.event.ItemEventTracker
import com.telrelio.modules.businesscommon.input.model.CommentRandomResp
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager

/**
 * 通用输入框
 */
class CommonInputFragment : BaseFragment(), EmojiItemListener {


    //输入框中的文字
    @BindIntentParam(key = "param_model")
    private var model: CommonInputCacheModel? = null
    /**
     * Last keyboard state seen by the layout listener, so it scrolls only when the state flips and
     * not on every layout pass.
     */
    private var keyboardVisible = false
    /**
     * Matched against the whole text, so input made only of spaces and newlines counts as empty
     * when sending.
     */
    private val whitespacePattern = "[ \\n]+"

    /**
     * Closes without sending but still hands back the current text as a draft, with toSend false.
     */
    private fun saveAndClose() {
        val text = requireView().findViewById<EditText>(R.id.inputView).text.toString()
        finishWithResult(false, text)
    }

    /**
     * Validation order: non-empty, then not just spaces and newlines, then at most 200 characters.
     * Only text passing all three is returned with toSend true; every other case except the length
     * check shows the "nothing entered" toast.
     */
    private fun sendComment() {
        val text = requireView().findViewById<EditText>(R.id.inputView).text.toString()
        if (text.isNotEmpty()) {
            val regex = Regex(whitespacePattern)
            val matches = regex.matches(text)
            if (!matches) {
                // A 201-character text is rejected here with a toast, and the panel stays open.
                if (text.length > 200) {
                    ArenaToast.toast("您输入的内容过长")
                    return
                }
                finishWithResult(true, text)
                return
            }
        }
        ArenaToast.toast("您还没有输入内容哦～")
    }


    /*键盘布局的处理*/

    private fun addKeyboardListener(main: View, scroll: View) {
        // Runs on every layout pass of the root view, which is how keyboard show and hide are
        // detected without a direct callback.
        main.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            //r will be populated with the coordinates of your view that area still visible.
            main.getWindowVisibleDisplayFrame(r)
            // Height of the window covered below the visible frame, mostly by the soft keyboard.
            val heightDiff = main.rootView.height - r.bottom
            // The keyboard counts as open when it covers more than a fifth of the root height,
            // e.g. root 2000 px with visible bottom 1200 gives 800 > 400.
            val isOpen = heightDiff > main.rootView.height / 5
            if (isOpen == keyboardVisible) {
                return@addOnGlobalLayoutListener
            }
            if (isOpen) {
                keyboardVisible = true
                val location = IntArray(2)
                scroll.getLocationInWindow(location)
                val bottom: Int = location[1] + scroll.height
                // Scrolls the root by the amount the panel's bottom lies below the visible area,
                // e.g. panel bottom 1900 and visible bottom 1200 scroll it up 700 px.
                main.scrollTo(0, bottom - r.bottom)
            } else {
                keyboardVisible = false
                // Restores the unscrolled layout once the keyboard hides.
                main.scrollTo(0, 0)
            }
        }
    }

    /*设置表情列表*/

    private fun setupEmojiList() {
        // Fills a horizontal list with one presenter per emoji from EmojiManager, each reporting
        // clicks back to this fragment through onEmojiClick.
        val iconList = requireView().findViewById<RecyclerView>(R.id.iconList)
        iconList.layoutManager = LinearLayoutManager(iconList.context, RecyclerView.HORIZONTAL, false)
        val adapter = CommonRenderAdapter()
        iconList.adapter = adapter
        val sb = EmojiManager.instance.emojis
        val vhList = ArrayList<EmojiItemPresenter>()
        for (presenter in sb) {
            vhList.add(EmojiItemPresenter(presenter, this))
        }
        adapter.dataList = vhList
    }

    private fun setupViews() {
        //文章输入
        val inputView = requireView().findViewById<EditText>(R.id.inputView)

        //设置输入框自动填充的内容
        val inputText = model?.hint ?: getString(com.telrelio.modules.R.string.common_article_input_hint)
        inputView.hint = inputText

        //设置输入框内容数量提示
        val numTip = requireView().findViewById<TextView>(R.id.numTip)
        // The counter starts blank; updateCountTip fills it only after the text passes 200
        // characters.
        numTip.text = null


        //提前填充之前输入的内容
        val text = SpannableStringBuilder()
        val beforeInputText = model?.tempContent
        // Bracketed emoji keys in the saved draft become image spans, so the restored draft looks
        // as it did when typed.
        EmojiManager.appendWithEmojis(text, beforeInputText)
        inputView.setText(text)
        // Places the caret after the restored text so typing continues at the end.
        inputView.setSelection(text.length)

        //给WOW按钮注册监听
        val wowBtn = requireView().findViewById<View>(com.telrelio.modules.R.id.wowBtn)
        wowBtn.setIntervalClickListener {
            // The quick-reply event is tracked only when the input was opened from the native
            // article detail page, but the random comment is fetched in every case.
            if (CommentInputActivity.getSourceFragment() is NativeArticleDetailFragment) {
                //点击wow，自动填充文字埋点
                ItemEventTracker.trackQuickReply(model?.articleId)
            }
            //获取随机评论
            fetchRandomComment()
        }

        //注册发送事件
        val btSend = requireView().findViewById<View>(com.telrelio.modules.R.id.btSend)
        btSend.setIntervalClickListener {
            sendComment()
        }

        //监听text的内容变化
        inputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                //事后
                updateCountTip(s?.toString() ?: "")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                //事前
                println()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //变化时
            }

        })

    }

    /**
     * Shows "count/200" only once the text is longer than 200, and clears the tip otherwise, so
     * the count appears just when sending would be refused.
     */
    private fun updateCountTip(str: String) {
        //设置输入框内容数量提示
        var tipContent: String? = null
        val length = str.length
        if (length > 200) {
            tipContent = NumberFormatUtils.formatCount(length) + "/200"
        }
        val numTip = requireView().findViewById<TextView>(R.id.numTip)
        numTip.text = tipContent
    }


    /**
     * 完成操作
     */
    private fun finishWithResult(toSend: Boolean, content: String?) {
        // If the fragment is no longer attached there is no activity to return a result to, so
        // nothing happens.
        val activity = activity ?: return

        // Null, empty or whitespace-only content returns RESULT_OK without an intent, so the
        // caller gets no model and no draft.
        if (content.isNullOrBlank()) {
            //没有输入或已经删除
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            return
        }
        // Reuses the model that came in with the intent so fields such as articleId and hint go
        // back to the caller. A new model is made only when none was passed.
        val commentInputCacheModel = model ?: CommonInputCacheModel()
        commentInputCacheModel.apply {
            this.toSend = toSend
            tempContent = content
        }
        val resultIntent = Intent().apply {
            putExtra("result_comment", commentInputCacheModel)
        }
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }


    /*Network*/

    private fun fetchRandomComment() {
        val request: ApiRequest = RandomWordRequest()
        // The tag lets onDestroyView cancel this request, so the callbacks do not run for a
        // fragment whose view is gone.
        request.setTag(this)
        RequestManager.getInstance().execute(request, object : HttpCallback<CommentRandomResp?>() {
            override fun onError(e: Exception?, be: BusinessRequestException?) {
                val errMsg = be?.msg
                // A business error message from the server is shown as is; otherwise the generic
                // network-error string is used.
                if (errMsg.isNullOrEmpty()) {
                    ArenaToast.toast(com.telrelio.modules.R.string.common_network_error)
                    return
                }
                ArenaToast.toast(errMsg)
            }

            override fun onSuccess(resp: CommentRandomResp?) {
                val inputText = view?.findViewById<EditText>(R.id.inputView)
                // Replaces the whole input with the returned text and moves the caret to its end;
                // the null-safe lookup skips this if the view was destroyed before the response
                // arrived.
                inputText?.setText(resp?.content)
                inputText?.setSelection(resp?.content?.length ?: 0)
            }
        })
    }


    /*Override*/

    override fun onEmojiClick(item: EmojiItemPresenter?) {
        // Builds the emoji's bracket key as a spannable so it is inserted as an image span and not
        // as plain text.
        val itemData = item?.itemData ?: return
        val emojiClickText = SpannableStringBuilder()
        EmojiManager.appendWithEmojis(emojiClickText, itemData.bracketKey)

        //在光标位置插入文字和图片
        val inputView = requireView().findViewById<EditText>(R.id.inputView)
        // Inserts at the caret, so an emoji picked in mid-text goes there and not at the end.
        inputView.text.insert(inputView.selectionStart, emojiClickText)

        //点击表情上报
        if (CommentInputActivity.getSourceFragment() is NativeArticleDetailFragment) {
            ItemEventTracker.trackItemInfo("评论键盘", model?.articleId, itemData.emojiId.toString(), emojiClickText.toString())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_activity_comments_input
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        //输入弹窗
        val rootLayout = requireView().findViewById<FrameLayout>(R.id.rootLayout)
        // Treats the area above the input panel as outside the dialog: a touch there closes it.
        rootLayout.setOnTouchListener { _, event ->
            val y = event.y
            //输入框Panel的初始y定位
            val inputPanelY = requireView().findViewById<ConstraintLayout>(R.id.inputPanelFrame).y
            // Compares the touch y with the panel's current y, both in the root layout's
            // coordinates.
            if (y < inputPanelY) {
                //消费touch，落在这个范围内的触摸不会响应下传
                if (event.action == MotionEvent.ACTION_DOWN) {
                    //消息结束，保存一下内容
                    saveAndClose()
                }
                // Returning true for ACTION_DOWN keeps the rest of the gesture here, so the views
                // below never see it.
                return@setOnTouchListener true //消费touch，不会响应下传
            }
            return@setOnTouchListener false //不消费touch，会响应下传
        }
        val scrollView = requireView().findViewById<View>(R.id.inputPanelFrame)
        addKeyboardListener(rootLayout,  scrollView)
        setupEmojiList()
        setupViews()

        // The keyboard is opened after a 100 ms delay so the layout and window are ready; the null
        // check skips it if the view is gone by then.
        contentView.postDelayed({
            val inputView = view?.findViewById<EditText>(R.id.inputView) ?: return@postDelayed
            KeyboardUtil.openKeyBoard(inputView)
        }, 100)
    }

    /**
     * Back saves the current text as a draft, the same as tapping outside the panel.
     */
    override fun onBackPressed() {
        saveAndClose()
    }

    override fun onDestroyView() {
        // Cancels the random-comment request by the tag set in fetchRandomComment before the view
        // is torn down.
        RequestManager.getInstance().cancel(this)
        super.onDestroyView()
    }
}
