/*
 * Shows a payment bottom sheet for a recharge: it prints a yuan amount and a V币 total, lets the
 * user pick one of two pay rows, and hands the choice to a listener on confirm. The figures come
 * from a preset config when one is given, or else from typed customAmount text. onCreateView does
 * all the work: it fills the two text views, wires the confirm button, sets the radio icons and
 * hides pay rows not named in channel. The wechatSelected field is the only state the row clicks
 * and the confirm click share, and the confirm click reads it at tap time.
 */
package com.telrelio.modules.mine.business.wallet.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.wallet.model.RechargeConfigModel
import java.util.Locale

/**
 * config wins over customAmount for what is shown; of the channel keys, only "wechat_pay" and
 * "ali_pay" are looked at.
 */
class RechargeBottomDialog(
    val config: RechargeConfigModel?,
    private val channel: List<String>,
    val customAmount: String?,
    val listener: RechargeConfirmListener?
) : BottomSheetDialogFragment() {

    /** For the system, which re-creates a shown sheet through it; that copy closes in onCreate. */
    constructor() : this(null, emptyList(), null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system after a rotation or a restart, without what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // 微信是否被选中，默认 true
    private var wechatSelected = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.recharge_bottom_dialog_layout, container, false)

        if (config != null) {
            // Text that is not a number leaves the amount view untouched; for example "6" is shown
            // as "￥6.00".
            val moneyText = config.money?.toFloatOrNull()
            if (moneyText != null) {
                val amountTv = view.findViewById<TextView>(R.id.rechargeRmbAmount)
                amountTv.text =
                    String.format(Locale.CHINA, "￥%.2f", moneyText ?: 0f)
            }

            val vCountTv = view.findViewById<TextView>(R.id.rechargeVCount)
// V币数量 = 充值数量 + 赠送数量
            val rechargeAmountInt = parseIntOrZero(config.rechargeAmount)
            val rewardAmountInt = parseIntOrZero(config.rewardAmount)

            // Missing or non-integer counts are taken as 0, so rechargeAmount "60" with a null
            // rewardAmount shows "60V币".
            vCountTv.text =
                String.format(Locale.CHINA, "%dV币", rechargeAmountInt + rewardAmountInt)

        } else {
// 自定义金额模式
            if (!customAmount.isNullOrEmpty()) {
// 充值：元（两位小数）
                val amountTv = view.findViewById<TextView>(R.id.rechargeRmbAmount)
                val amount = customAmount.toFloatOrNull() ?: 0f
                amountTv.text = String.format(Locale.CHINA, "￥%.2f", amount)

// V币：取金额的整数值
                val vCountTv = view.findViewById<TextView>(R.id.rechargeVCount)
                // Only whole-number text parses, for example "30" gives "30V币"; any other text
                // gives 0.
                val v = customAmount.toIntOrNull() ?: 0
                vCountTv.text = String.format(Locale.CHINA, "%dV币", v)
            }
        }


        // 充值按钮点击
        view.findViewById<TextView>(R.id.rechargeButton)
            .setIntervalClickListener {
                // Both config and customAmount are passed unchanged, so in custom mode the
                // receiver gets a null config.
                listener?.onConfirm(wechatSelected, config, customAmount)
            }

        val wxRadio = view.findViewById<ImageView>(R.id.chargeSelectWX)
        val zfbRadio = view.findViewById<ImageView>(R.id.chargeSelectZFB)

// 初始化
        updateRadioIcons(wechatSelected, wxRadio, zfbRadio)

        // 渠道控制，只显示 channel 中有的
        if (channel.contains("wechat_pay")) {
            view.findViewById<LinearLayout>(R.id.payItemWx).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.payItemWx).visibility = View.GONE
        }

        if (channel.contains("ali_pay")) {
            view.findViewById<LinearLayout>(R.id.payItemAli).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.payItemAli).visibility = View.GONE
        }

        // 支付方式点击切换
        view.findViewById<LinearLayout>(R.id.payItemWx)
            .setIntervalClickListener {
                // Each row sets the shared flag before redrawing, so the confirm click later reads
                // the last row tapped.
                wechatSelected = true
                val wxRadio = view.findViewById<ImageView>(R.id.chargeSelectWX)
                val zfbRadio = view.findViewById<ImageView>(R.id.chargeSelectZFB)
                updateRadioIcons(wechatSelected, wxRadio, zfbRadio)
            }

        view.findViewById<LinearLayout>(R.id.payItemAli)
            .setIntervalClickListener {
                wechatSelected = false
                val wxRadio = view.findViewById<ImageView>(R.id.chargeSelectWX)
                val zfbRadio = view.findViewById<ImageView>(R.id.chargeSelectZFB)
                updateRadioIcons(wechatSelected, wxRadio, zfbRadio)
            }

        return view
    }

    /**
     * Exactly one icon shows as selected: the WX one when the flag is true, the ZFB one otherwise.
     */
    private fun updateRadioIcons(wechatSelected: Boolean, wxRadio: ImageView, zfbRadio: ImageView) {
        if (wechatSelected) {
            wxRadio.setImageResource(R.mipmap.common_icon_radio_bt_select)
            zfbRadio.setImageResource(R.mipmap.common_icon_radio_bt)
        } else {
            wxRadio.setImageResource(R.mipmap.common_icon_radio_bt)
            zfbRadio.setImageResource(R.mipmap.common_icon_radio_bt_select)
        }
    }

    /**
     * Null, empty or non-integer text all give 0, for example "12a" gives 0.
     */
    private fun parseIntOrZero(s: String?): Int =
        if (s.isNullOrEmpty()) 0 else (s.toIntOrNull() ?: 0)
}
