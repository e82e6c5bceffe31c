/*
 * Runs a chat input panel with an edit box, an emoji row, a random-text button and a send button,
 * capped at 200 characters. initAfterCreate wires touch handling, keyboard tracking, the emoji
 * list and the input views, then opens the keyboard. Tapping above the panel, pressing back and
 * sending all go through finishInput, which closes the host activity; the keyboard closing
 * finishes it directly. Sending fires the request through a static callback and finishes at once,
 * so its outcome can only show as a toast. mMatchId must be set before input can be sent or
 * cancelled.
 */
package com.telrelio.modules.businesscommon.input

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
import app.request.chat.RandomWordRequest
import app.request.chat.SendMessageRequest

import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.KeyboardUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.input.model.CommentRandomResp
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.network.response.BusinessRequestException

import com.yanzhenjie.nohttp.rest.Response

import network.RequestManager

class ChatInputFragment : BaseFragment(), EmojiItemListener {
    private var mMatchId: String? = null

    /**
     * This is the last keyboard state the layout listener saw. It starts false, so the page closes
     * on hide only after the keyboard was once detected as shown.
     */
    private var keyboardShown = false

    init {
        MainSpManager.getInstanceLazy().getPrefs()
    }

    /**
     * This is used with String.matches, which must match the whole text, so only texts made
     * entirely of spaces and newlines count as blank.
     */
    private val rgxWhite = "[ \\n]+"

    private fun initEmojiList() {
        view?.findViewById<RecyclerView>(R.id.iconList)!!.let { rgvList ->
            rgvList.layoutManager = LinearLayoutManager(rgvList.context, RecyclerView.HORIZONTAL, false)
            val adapter = CommonRenderAdapter()
            view?.findViewById<RecyclerView>(R.id.iconList)!!.adapter = adapter
            // Each emoji gets a presenter with this fragment as its listener, so taps reach
            // onEmojiClick.
            val emojiList = EmojiManager.instance.emojis.map {
                EmojiItemPresenter(it, this)
            }
            val items = mutableListOf<Any>()
            items.addAll(emojiList)
            adapter.setDataList(items)
        }
    }

    private fun initInputViews() {
        // 输入框
        view?.findViewById<EditText>(R.id.inputView)!!.setHint(getString(R.string.common_article_input_hint))
        // 数量提示
        view?.findViewById<TextView>(R.id.numTip)!!.text = null
        // 随便看看
        view?.findViewById<View>(R.id.wowBtn)!!.setIntervalClickListener {
            loadRandomComment()
        }
        // 发送
        view?.findViewById<View>(R.id.btSend)!!.setIntervalClickListener {
            sendComment()
        }
        // 输入变化监视
        view?.findViewById<EditText>(R.id.inputView)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The tip is recomputed after every edit, including setText from the random-word
                // request and emoji inserts.
                updateNumTip(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                println()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun updateNumTip(text: String) {
        val length = text.length
        // The counter shows only past the limit: 150 characters gives null and clears it, while
        // 230 gives the formatted 230 followed by /200.
        val tip = if (length > 200) {
            NumberFormatUtils.formatCount(length) + "/200"
        } else {
            null
        }
        view?.findViewById<TextView>(R.id.numTip)!!.text = tip
    }

    // 取消输入
    private fun cancelInput() {
        val text = view?.findViewById<EditText>(R.id.inputView)!!.text.toString()
        finishInput(false, text)
    }

    // 发送评论
    private fun sendComment() {
        val text = view?.findViewById<EditText>(R.id.inputView)!!.text.toString()
        if (text.isEmpty() || text.matches(Regex(rgxWhite))) {
            ArenaToast.toast("您还没有输入内容哦～")
            return
        }
        // Length is counted the same way updateNumTip counts it, so the tip appears exactly when
        // sending is refused.
        if (text.length > 200) {
            ArenaToast.toast("您输入的内容过长")
            return
        }
        // 发送并关闭页面
        finishInput(true, text)
    }

    // 关闭输入
    private fun finishInput(toSend: Boolean, text: String) {
        // With no activity or no match id, this returns before hiding the keyboard or finishing,
        // so the page stays open.
        val activity = activity ?: return
        val matchId = mMatchId ?: return

        // 关闭输入法
        KeyboardUtil.hideKeyBoard(activity)

        // 处理发送
        if (toSend) {
            // Unlike the random-word request, this request is not tagged with the fragment.
            RequestManager.getInstance().execute(
                SendMessageRequest(matchId, text),
                SendCallback()
            )
        }

        // 关闭页面
        activity.finish()
    }

    /**
     * The class is nested without inner, so it holds no fragment reference; its results only
     * produce toasts.
     */
    class SendCallback : HttpCallback<Any?>() {
        override fun onResponse(what: Int, response: Response<Any?>?, why: Any?) {
            super.onResponse(what, response, why)
            val code = response?.d()?.a
            val msg = response?.d()?.b
            // A code of 0 shows nothing; any other code shows the returned message if it is not
            // empty.
            if (code == 0) {
                // 发送成功，什么都不干
            } else {
                if (!msg.isNullOrEmpty()) {
                    ArenaToast.toast(msg)
                }
            }
        }

        override fun onSuccess(data: Any?) {
        }

        override fun onError(ex: Exception?, fail: BusinessRequestException?) {
            val message = fail?.msg
            if (!message.isNullOrEmpty()) {
                ArenaToast.toast(message)
            } else {
                // This fixed failure text is used when the error carries no message.
                ArenaToast.toast("发送失败")
            }
        }
    }

    private fun loadRandomComment() {
        val request = RandomWordRequest()
        // The request is tagged with this fragment so that RequestManager.cancel(this) in
        // onDestroyView can match it.
        request.setTag(this)
        RequestManager.getInstance().execute(request, object : HttpCallback<CommentRandomResp>() {
            override fun onSuccess(data: CommentRandomResp?) {
                view?.findViewById<EditText>(R.id.inputView)?.setText(data?.content)
                // Places the cursor after the filled text; a null content puts it at position 0.
                view?.findViewById<EditText>(R.id.inputView)?.setSelection(data?.content?.length ?: 0)
            }

            override fun onError(ex: Exception?, fail: BusinessRequestException?) {
            }
        })
    }

    override fun onEmojiClick(presenter: EmojiItemPresenter?) {
        presenter?.getItemData()?.let { data ->
            val span = SpannableStringBuilder()
            EmojiManager.appendWithEmojis(span, data.bracketKey)
            view?.findViewById<EditText>(R.id.inputView)!!.apply {
                // Inserts at the selection start without replacing anything, so a selected range
                // stays and the emoji goes in before it.
                this.text.insert(this.selectionStart, span)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_activity_comments_input
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // A touch above the panel's y closes the input on the down event and consumes the whole
        // gesture. A touch at or below it returns false, so the layout handles it as usual.
        view?.findViewById<FrameLayout>(R.id.rootLayout)!!.setOnTouchListener { _, event ->
            // 获取触摸点的Y坐标
            val touchY = event.y
            // 获取子布局的Y坐标
            val childY = view?.findViewById<ConstraintLayout>(R.id.inputPanelFrame)!!.y
            // 判断触摸点是否在子布局之上
            if (touchY < childY) {
                // 触屏事件在输入框上
                if (event.action == MotionEvent.ACTION_DOWN) {
                    cancelInput()
                }
                return@setOnTouchListener true
            } else {
                // 触屏事件在输入框下
                return@setOnTouchListener false
            }
        }

        val rootView = view?.findViewById<View>(R.id.rootLayout)!!
        val scrollView = view?.findViewById<View>(R.id.inputPanelFrame)!!
        observeKeyboardVisibility(rootView, scrollView)
        initEmojiList()
        initInputViews()

        // Opens the keyboard 100 ms after setup. The view is looked up again at that point, so
        // nothing happens if it is gone.
        contentView.postDelayed({
            view?.findViewById<EditText>(R.id.inputView)?.let {
                KeyboardUtil.openKeyBoard(it)
            }
        }, 100)
    }

    private fun observeKeyboardVisibility(root: View, scroll: View) {
        // 监听布局变化
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            // 获取可见区域的矩形
            root.getWindowVisibleDisplayFrame(rect)
            // 计算可见区域高度与根布局高度的差值
            val keypadHeight = root.rootView.height - rect.bottom
            // 判断键盘是否弹起
            val keyboardVisible = keypadHeight > root.rootView.height / 5
            if (keyboardVisible == keyboardShown) {
                // 键盘状态未改变
                return@addOnGlobalLayoutListener
            }
            // 更新键盘状态
            keyboardShown = keyboardVisible
            if (keyboardVisible) {
                // 滚动布局确保输入区可见
                val location = IntArray(2)
                scroll.getLocationInWindow(location)
                // Scrolls up by how far the panel's bottom sits below the visible frame: a panel
                // top at 1000 with height 300 and a frame bottom of 1200 gives 100. A panel
                // already inside the frame gives zero or less.
                val distance = location[1] + scroll.height - rect.bottom
                root.scrollTo(0, distance)
            } else {
                // 键盘收起，恢复布局
                root.scrollTo(0, 0)
                // When the keyboard hides after being shown, the page ends directly without
                // finishInput, so nothing is sent.
                activity?.finish()
            }
        }
    }

    override fun onBackPressed() {
        // Back behaves like tapping above the panel: it closes without sending.
        cancelInput()
    }

    override fun onDestroy() {
        KeyboardUtil.hideKeyBoard(activity)
        super.onDestroy()
    }

    override fun onDestroyView() {
        RequestManager.getInstance().cancel(this)
        super.onDestroyView()
    }

    fun setMatchId(matchId: String?) {
        // This must run before input finishes; ChatInputActivity calls it in createFragment with
        // the intent extra.
        this.mMatchId = matchId
    }
}
