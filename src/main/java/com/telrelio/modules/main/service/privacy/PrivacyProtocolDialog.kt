/*
 * Shows a consent dialog whose message carries two tappable titles, each opening its agreement
 * page through ACTION_VIEW. Cancel clears the stored consent and accept saves it; each then calls
 * its callback and dismisses. The dialog is built with cancelable false, so back presses and
 * outside touches do not close it.
 */
package com.telrelio.modules.main.service.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.R
import com.telrelio.modules.main.service.manager.AppBaseInfoManager

/**
 * 隐私协议弹窗，展示用户协议与隐私政策，并处理同意与取消。
 */
class PrivacyProtocolDialog(
    private val context: Context,
    val onCancel: () -> Unit,
    val onAccept: () -> Unit
) : AlertDialog(context, false, null) {
    private fun buildProtocolText(): CharSequence {
        val builder = StringBuilder()
        builder.append("欢迎使用星辰运动")
            .append("\n\n")
            .append("在您使用星辰运动之前，请您认真阅读并了解星辰用户协议和隐私政策，以帮助您了解我们的服务内容以及收集和使用与您相关的个人信息处理规则。我们将严格按照星辰用户协议和隐私政策为您提供服务，保护您的个人信息。").append("\n\n")

        // Offsets are read from the builder's length just before and after each bracketed title,
        // so each pair of spans covers exactly one title and the separating space stays plain
        // text.
        val userStartIndex = builder.length
        builder.append("《用户协议》")
        val userEndIndex = builder.length
        builder.append(" ")
        val policyStartIndex = builder.length
        builder.append("《隐私政策》")
        val policyEndIndex = builder.length

        // The same characters are copied, so the recorded offsets still apply.
        val spannableString = SpannableStringBuilder(builder.toString())

        val linkColor = ContextCompat.getColor(context, R.color.c_2F86F6)
        val userClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openRegisterProtocol()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the underline that ClickableSpan would draw; the color comes from the
                // ForegroundColorSpan set over the same range.
                ds.isUnderlineText = false
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a title outside the link.
        spannableString.setSpan(
            userClickableSpan,
            userStartIndex,
            userEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(linkColor),
            userStartIndex,
            userEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val policyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(
            policyClickableSpan,
            policyStartIndex,
            policyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(linkColor),
            policyStartIndex,
            policyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    private fun openUrl(url: String) {
        val uri: Uri = Uri.parse(url)
        // Sends the URL to whatever activity answers ACTION_VIEW for it.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    private fun openPrivacyPolicy() {
        // Debug builds open the page on a different host than other builds.
        if (BuildInfoState.isDebug()) {
            openUrl("https://m.staging-site.example/common/help/privacy_policy")
        } else {
            openUrl("https://m.main-site.example/common/help/privacy_policy")
        }
    }

    private fun openRegisterProtocol() {
        if (BuildInfoState.isDebug()) {
            openUrl("https://m.staging-site.example/common/help/register_protocol")
        } else {
            openUrl("https://m.main-site.example/common/help/register_protocol")
        }
    }

    private fun handleCancelClick(view: View) {
        val appInfoManager = AppBaseInfoManager.getInstanceLazy()
        // Consent is reset before onCancel runs, so the callback sees the cleared state.
        appInfoManager.resetProtocolEnsured()
        onCancel.invoke()
        dismiss()
    }

    private fun handleAcceptClick(view: View) {
        val appInfoManager = AppBaseInfoManager.getInstanceLazy()
        // Consent is saved before onAccept runs; dismiss comes only after the callback returns.
        appInfoManager.saveEnsuredProtocol()
        onAccept.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 去掉窗口默认背景
        window?.setBackgroundDrawable(null)
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.main_pop_privacy_accept, null)
        dialogView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        // The content view must be set before the findViewById calls below, which search this
        // content.
        setContentView(dialogView)

        // The !! means a layout without this id throws here.
        findViewById<TextView>(R.id.privactAcceptTipContent)!!.apply {
            this.text = buildProtocolText()
            // Without LinkMovementMethod the titles would still show their color, but taps would
            // not reach the spans' onClick.
            this.movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.privactAcceptCancel)!!.setOnClickListener {
            handleCancelClick(it)
        }
        findViewById<TextView>(R.id.privactAcceptEnsure)!!.setOnClickListener {
            handleAcceptClick(it)
        }
    }
}
