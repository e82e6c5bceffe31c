/*
 * Lets the user type a comment for the article URL received in the intent and send it with
 * AddCommentRequest. A live counter tracks the input length, and the keyboard opens on start.
 * Publishing validates the text first and shows a toast when it is rejected or the request fails.
 * On success it returns a locally built comment model to the caller as the activity result.
 * Requests are tagged with the activity so onDestroy can cancel them.
 */
package com.telrelio.modules.businesscommon.article.comments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.article2.AddCommentRequest
import app.callback.HttpCallback
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.KeyboardUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleTextWatcher
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.businesscommon.article.model.ArticleCommentsModel
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import app.net.ApiRequest
import network.RequestManager
import app.util.DateUtils

/**
 * @description 资讯评论-发布
 */
@Deprecated("评论改版")
class ArticleCommentPublishActivity : BusinessBaseActivity() {

    companion object {

    }

    @BindIntentParam(key = "key_url")
    private var articleUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_article_comments_publish_act)
        initViews()
    }

    private fun initViews() {
        setLetterCount(0)
        findViewById<ImageView>(R.id.publishCommentBack).setIntervalClickListener {
            finish()
        }
        findViewById<TextView>(R.id.publishCommentPublishBt).setIntervalClickListener {
            publishComment(findViewById<EditText>(R.id.publishCommentInput).text?.toString())
        }
        findViewById<EditText>(R.id.publishCommentInput).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                setLetterCount(s?.length ?: 0)
            }
        })
        KeyboardUtil.openKeyBoard(findViewById<EditText>(R.id.publishCommentInput))
    }

    /**
     * A null input is treated as empty text. Anything validateComment rejects only shows a toast,
     * and the request carries the validated text as a string.
     */
    private fun publishComment(contentText: String?) {
        val comment = validateComment(contentText ?: "")
        if (comment == null) {
            ArenaToast.toast("请您输入正确的内容哦～")
            return
        }
        val request: ApiRequest = AddCommentRequest(articleUrl, comment.toString())
        // The tag is what onDestroy passes to cancel, tying the request to this activity's
        // lifetime.
        request.setTag(this)
        RequestManager.getInstance().send(request, object : HttpCallback<Any>() {
            override fun onError(e: Exception?, be: BusinessRequestException?) {
                ArenaToast.toast("发表失败")
            }

            override fun onSuccess(data: Any?) {
                ArenaToast.toast("审核通过后，其他人将会看到您的评论～")
                finishWithResult(comment)
            }

        })
    }

    /**
     * The returned model is assembled on the device rather than read from the response. The author
     * fields come from the logged-in user's base info, or stay null when there is none, and
     * createTime is the current time in seconds. The caller reads it from the key_publish_result
     * extra with RESULT_OK.
     */
    private fun finishWithResult(comment: CharSequence?) {
        val resultData = ArticleCommentsModel()
        val loginModel = UserLoginManager.getInstance().getBaseInfo()
        resultData.author = CommonUserModel().also {
            it.avatar = loginModel?.avatar
            it.nickName = loginModel?.nickName
            it.role = loginModel?.role
        }
        resultData.comment = comment?.toString()
        resultData.createTime = DateUtils.currentTimeSeconds()
        val intent = Intent()
        intent.putExtra("key_publish_result", resultData)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 输入为空、超过150字，或者全是空格和换行符时返回null
     */
    private fun validateComment(txt: CharSequence): CharSequence? {
        // Rejects lengths outside 1 to 150 and text made only of spaces and newlines. For example,
        // " \n " is rejected, while " a " passes unchanged with its spaces kept.
        if (!(txt.length in 1..150) || txt.matches(Regex("[ \n]+"))) {
            return null
        }
        return txt
    }

    override fun onDestroy() {
        super.onDestroy()
        RequestManager.getInstance().cancel(this)
    }

    /**
     * Shown as the count over the 150 limit, for example 42/150, starting at 0 before any typing.
     */
    private fun setLetterCount(count: Int) {
        findViewById<TextView>(R.id.publishCommentLetterNum).text = "$count/150"
    }
}
