package com.telrelio.modules.mine.business.vmanager.wedgit

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.contract.ReplyView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R

/**
 * 申请大V时绑定手机号：输入手机号获取验证码（replyView.showMessage），填验证码后提交
 * （replyView.onReplyAdded）。页面通过onCodeSent()（验证码已发出，开始60秒倒计时）、onSubmitting()（提交中）、
 * onSubmitFinished()（提交结束）、showFailReason(reason)（显示失败原因）更新它。
 */
class ApplyBindPhoneDialog(context: Context, private val replyView: ReplyView) :
    Dialog(context, R.style.CommonDialog) {

    private var phoneInput: EditText? = null
    private var codeInput: EditText? = null
    private var codeButton: TextView? = null
    private var submitButton: TextView? = null
    private var reasonView: TextView? = null
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = DpiUtil.dp2px(20f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                cornerRadius = DpiUtil.dp2px(10f).toFloat()
                setColor(Color.WHITE)
            }
        }
        root.addView(TextView(context).apply {
            text = "绑定手机号"
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(Color.parseColor("#222222"))
        })
        phoneInput = EditText(context).apply {
            hint = "请输入手机号"
            inputType = InputType.TYPE_CLASS_PHONE
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        root.addView(phoneInput, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = pad
        })
        val codeRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        codeInput = EditText(context).apply {
            hint = "请输入验证码"
            inputType = InputType.TYPE_CLASS_NUMBER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        codeRow.addView(codeInput, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        codeButton = TextView(context).apply {
            text = "获取验证码"
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.parseColor("#1678FC"))
            setIntervalClickListener {
                val mobile = phoneInput?.text?.toString()?.trim().orEmpty()
                if (mobile.isNotEmpty()) replyView.showMessage(mobile)
            }
        }
        codeRow.addView(codeButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(codeRow)
        reasonView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.parseColor("#FF3B30"))
            visibility = View.GONE
        }
        root.addView(reasonView)
        submitButton = TextView(context).apply {
            text = "提交申请"
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                cornerRadius = DpiUtil.dp2px(22f).toFloat()
                setColor(Color.parseColor("#1678FC"))
            }
            setIntervalClickListener {
                val mobile = phoneInput?.text?.toString()?.trim().orEmpty()
                val code = codeInput?.text?.toString()?.trim().orEmpty()
                if (mobile.isNotEmpty() && code.isNotEmpty()) replyView.onReplyAdded(mobile, code)
            }
        }
        root.addView(submitButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(44f)).apply {
            topMargin = pad
        })
        setContentView(root, ViewGroup.LayoutParams(DpiUtil.dp2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT))
        setOnDismissListener { timer?.cancel() }
    }

    /**
     * 验证码已发出：按钮倒计时60秒，结束后可以重新获取
     */
    fun onCodeSent() {
        val button = codeButton ?: return
        timer?.cancel()
        button.isEnabled = false
        timer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                button.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                button.isEnabled = true
                button.text = "获取验证码"
            }
        }.start()
    }

    /**
     * 提交中，按钮不可点
     */
    fun onSubmitting() {
        submitButton?.isEnabled = false
        submitButton?.text = "提交中…"
        reasonView?.visibility = View.GONE
    }

    /**
     * 提交结束
     */
    fun onSubmitFinished() {
        submitButton?.isEnabled = true
        submitButton?.text = "提交申请"
    }

    /**
     * 显示失败原因
     */
    fun showFailReason(reason: String?) {
        reasonView?.text = reason
        reasonView?.visibility = if (reason.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
