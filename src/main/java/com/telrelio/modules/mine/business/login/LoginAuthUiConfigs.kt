/*
 * Builds the layout configurations for the JVerification one-tap phone authorization page, in five
 * variants: a centred dialog, a full-screen bind page, a page with an extra control in its
 * navigation bar, a full-screen login page, and a bottom sheet. Each public factory hands off to
 * one private builder. That builder fills a new JVerifyUIConfig.Builder with sizes, colours, image
 * names and the two agreement links, then adds Android views built from the caller's context. The
 * object keeps no state between calls. Taps on the added views go to small handlers that either
 * close the page through the SDK or route by the isLogin flag to UserLoginManager or
 * MineBindMobileActivity.
 */
package com.telrelio.modules.mine.business.login

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean

import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.mine.business.setting.userinfo.MineBindMobileActivity
import com.telrelio.modules.mine.service.UserLoginManager

object LoginAuthUiConfigs {

    @JvmStatic
    fun createLoginDialogConfig(context: Context, isLogin: Boolean): JVerifyUIConfig {
        return buildLoginDialogConfig(context, isLogin)
    }

    /**
     * Returns the full-screen bind page. It takes no mode flag because its texts are fixed to
     * binding and its extra button only dismisses the page.
     */
    @JvmStatic
    fun createBindPhoneConfig(context: Context): JVerifyUIConfig {
        return buildBindPhoneConfig(context)
    }

    /**
     * Returns the variant whose extra "other login" control is placed in the navigation bar rather
     * than in the page body.
     */
    @JvmStatic
    fun createNavBarConfig(context: Context): JVerifyUIConfig {
        return buildNavBarConfig(context)
    }

    /**
     * Returns a page that uses the same positions, sizes, images and privacy settings as the bind
     * variant. Only the login button text and the extra button text differ.
     */
    @JvmStatic
    fun createSwitchLoginConfig(context: Context): JVerifyUIConfig {
        return buildSwitchLoginConfig(context)
    }

    /**
     * isLogin only decides where the extra button leads once tapped. Every text shown on this
     * bottom sheet is the same in both modes.
     */
    @JvmStatic
    fun createBottomLoginConfig(context: Context, isLogin: Boolean): JVerifyUIConfig {
        return buildBottomLoginConfig(context, isLogin)
    }

    /**
     * 登录/绑定弹窗
     */
    private fun buildLoginDialogConfig(context: Context, isLogin: Boolean): JVerifyUIConfig {
        // Screen width in dp drives every width in this dialog. For example, a 1080 px screen at
        // density 3 gives 360 dp, so the dialog is 280 dp wide, the login button 240 dp, the
        // privacy text 220 dp and the privacy check dialog 310 dp.
        val window_width = DpiUtil.px2dp(ScreenUtils.getScreenWidth())
        val builder1 = JVerifyUIConfig.Builder()
        // Sets a 360 dp tall dialog that is 80 dp narrower than the screen, with zero offsets. The
        // last argument is false here, while the bottom-sheet builder passes true.
        builder1.setDialogTheme(window_width - 80, 360, 0, 0, false)
        builder1.setLogoHeight(50)
        builder1.setLogoWidth(50)
        // Vertical stack in dp from the dialog top: the logo spans 70–120, the number sits at 139,
        // the slogan at 180, and the button spans 201–241. The custom "other way" text further
        // down is placed at 270, just below the button.
        builder1.setLogoOffsetY(70)
        builder1.setLogoImgPath("ic_icon")
        builder1.setLogoHidden(false)
        //设置号码字段偏移 Y 位置
        builder1.setNumFieldOffsetY(139)
        //设置号码字段字段颜色
        builder1.setNumberColor(ColorUtils.getColorInt(R.color.c_333333))
        // 设置slogan偏移的y坐标
        builder1.setSloganOffsetY(180)
        builder1.setSloganTextColor(ColorUtils.getColorInt(R.color.c_939393))
        builder1.setLogBtnOffsetY(201)
        // Only the button label changes with the mode: the one-tap login text when logging in, the
        // one-tap bind text otherwise.
        if (isLogin) {
            builder1.setLogBtnText("一键登录")
        } else {
            builder1.setLogBtnText("一键绑定")
        }
        builder1.setLogBtnHeight(40)
        // Button width is the dialog width (window_width - 80) minus 40, which leaves 20 dp on
        // each side, e.g. 240 dp in a 280 dp dialog.
        builder1.setLogBtnWidth(window_width - 80 - 40)
        //设置按钮可点击/不可点击背景图片
        builder1.setLogBtnImgPath("one_key_login_dialog_button_selector")

        //隐私条款默认是否勾选
        builder1.setPrivacyState(false)
        //隐私协议 与 控件距离底部的位置 /dp
        builder1.setPrivacyOffsetY(10)
        //设置默认复选框选中图片
        builder1.setCheckedImgPath("radio_type_selected")
        //设置默认复选框未选中图片
        builder1.setUncheckedImgPath("radio_type_normal")

        // The Toast is created now with the caller's context and handed to the SDK as the hint for
        // tapping login before agreeing. The config keeps it for as long as the config lives.
        builder1.enableHintToast(
            true,
            Toast.makeText(context, "请先阅读并同意协议", Toast.LENGTH_LONG)
        )

        //设置是否开启隐私窗口
        builder1.enablePrivacyCheckDialog(true)
        //设置隐私协议弹窗的左边边距
        builder1.setPrivacyCheckDialogContentTextPaddingL(25)
        //设置隐私协议弹窗的右边边距
        builder1.setPrivacyCheckDialogContentTextPaddingR(25)
        //设置隐私协议弹窗的标题字段大小
        builder1.setPrivacyCheckDialogTitleTextSize(20)
        //设置隐私协议弹窗的内容字段大小
        builder1.setPrivacyCheckDialogContentTextSize(14)
        //设置隐私协议弹窗的标题字段颜色
        builder1.setPrivacyCheckDialogTitleTextColor(ColorUtils.getColorInt(R.color.c_333333))
        //设置隐私协议弹窗登录按钮的背景图片
        builder1.setPrivacyCheckDialogLogBtnImgPath("one_key_login_dialog_button_selector")
        //设置隐私协议弹窗宽度
        builder1.setPrivacyCheckDialogWidth(window_width - 50)
        //设置隐私协议弹窗登录按钮的宽度
        builder1.setPrivacyCheckDialogLogBtnWidth(250)
        //设置隐私协议弹窗登录按钮的高度
        builder1.setPrivacyCheckDialogLogBtnHeight(40)
        //隐私协议容器宽度
        val privacyWidth = window_width - 80 - 60
        // Privacy text width is the dialog width minus 60, i.e. 30 dp narrower per side than the
        // dialog. On a 360 dp screen that is 360 - 140 = 220 dp.
        builder1.setPrivacyTextWidth(privacyWidth)
        //设置隐私条款字段未选中字段颜色
        //设置隐私条款字段选中字段颜色
        builder1.setAppPrivacyColor(
            ColorUtils.getColorInt(R.color.c_939393),
            ColorUtils.getColorInt(R.color.c_2F86F6)
        )
        // Both agreement links are read from AppConfigManager.instanceLazy at build time. A config
        // built before those URLs change keeps the old values, and the links appear in the order
        // they are added: user agreement first, then privacy policy.
        val privacyBeanList = ArrayList<PrivacyBean>()
        val userRegisterAgreementBean = PrivacyBean(
            "用户协议",
            AppConfigManager.instanceLazy.registerProtocolUrl,
            ""
        )
        val userPrivacyPolicyBean = PrivacyBean(
            "隐私政策",
            AppConfigManager.instanceLazy.privacyPolicyUrl,
            ""
        )
        privacyBeanList.add(userRegisterAgreementBean)
        privacyBeanList.add(userPrivacyPolicyBean)
        builder1.setPrivacyNameAndUrlBeanList(privacyBeanList)
        builder1.setIsPrivacyViewDarkMode(true)
        builder1.setPrivacyWithBookTitleMark(true)
        builder1.setPrivacyText(
            "我已阅读并同意",//描述文字
            "并授权V站获取本机号码"//协议之后的描述文字
        )
        // The checkbox stays visible and starts unchecked (setPrivacyState(false) above). Together
        // with the hint toast and the privacy check dialog, this gives the page its own responses
        // to a login tap made before agreeing.
        builder1.setPrivacyCheckboxHidden(false)
        //设置隐私条款- 文字居中
        builder1.setPrivacyTextCenterGravity(true)
        builder1.setPrivacyCheckboxSize(DpiUtil.dp2px(7f))
        builder1.setPrivacyCheckboxInCenter(true)
        builder1.setPrivacyTextSize(10)
        //设置隐私条款- 左偏移
        builder1.setPrivacyOffsetX(10)
        //===========outside  title============
        //设置自定义的按钮或控件，使用布局
        val titleLayout = LinearLayout(context)
        // -2 is WRAP_CONTENT. The title row is pinned to the top centre of the dialog, 16 dp down,
        // with left-to-right layout direction forced.
        val titleParams = RelativeLayout.LayoutParams(-2, -2)
        titleParams.setMargins(0, DpiUtil.dp2px(16f), 0, 0)
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        titleParams.layoutDirection = View.LAYOUT_DIRECTION_LTR
        titleLayout.layoutParams = titleParams
        val titleTips = TextView(context)
        // In login mode the tip carries no text. In bind mode it explains that a bound phone
        // number is needed before commenting.
        if (isLogin) {
            titleTips.text = ""
        } else {
            titleTips.text = "绑定手机号后可进行评论"
        }
        titleTips.textSize = 14f
        titleTips.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        val titleParams1 = LinearLayout.LayoutParams(-2, -2)
        titleLayout.addView(titleTips, titleParams1)
        // Passed with false and no listener, so the title is display-only.
        builder1.addCustomView(titleLayout, false, null)

        //===========outside  close============
        //设置自定义的按钮或控件，使用 ImageView
        val closeButton = ImageView(context)
        val lp = RelativeLayout.LayoutParams(-2, -2)
        lp.setMargins(
            0,
            0,
            0,
            0
        )
        // Zero margins plus the right and top rules put the close icon in the dialog's top-right
        // corner. It is added with true and no listener, the flag the existing note says closes
        // the page on tap.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        closeButton.layoutParams = lp
        closeButton.setImageResource(R.drawable.icon_auth_close)

        //true代表点击后关闭登录页
        builder1.addCustomView(closeButton, true, null)
        //===========outside  custom============

        // 标题layoutParams
        val btnParamsOutTitle = RelativeLayout.LayoutParams(-2, -2)
        // A 270 dp top margin places this text 29 dp below the login button's bottom edge at 241
        // dp.
        btnParamsOutTitle.setMargins(
            0,
            DpiUtil.dp2px(270f),
            0,
            0
        )
        btnParamsOutTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        btnParamsOutTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        val btnTitle = TextView(context)
        // The label follows the mode: other login methods when logging in, bind another phone
        // number otherwise.
        if (isLogin) {
            btnTitle.text = "其它登录方式"
        } else {
            btnTitle.text = "其它手机号绑定"
        }
        btnTitle.setTextColor(ContextCompat.getColor(context, R.color.c_2F86F6))
        btnTitle.textSize = 14f
        // The text is added with true and a listener that calls handleDialogLoginClick. The
        // lambda's context parameter shadows the builder's context, so the handler receives the
        // Context the SDK passes at click time.
        btnTitle.layoutParams = btnParamsOutTitle
        //点击事件
        builder1.addCustomView(btnTitle, true) { context, view ->
            handleDialogLoginClick(isLogin, context, view)
        }

        return builder1.build()
    }

    /**
     * Routes the dialog's "other way" tap. In login mode it asks UserLoginManager to show login,
     * passing false; in bind mode it starts MineBindMobileActivity with the click-time context.
     */
    private fun handleDialogLoginClick(isLogin: Boolean, context: Context, view: View) {
        if (isLogin) {
            UserLoginManager.getInstance().showLoginIfNeeded(false)
        } else {
            MineBindMobileActivity.launcher.start(context)
        }
    }

    /**
     * 绑定手机号码
     */
    private fun buildBindPhoneConfig(context: Context): JVerifyUIConfig {
        // Vertical stack in dp: the logo spans 60–160, the slogan starts at 160, the number sits
        // at 210, and the login button spans 255–305. The custom bind button below starts at 325.
        val builder = JVerifyUIConfig.Builder()

        //设置授权页导航 是透明模式
        builder.setNavTransparent(true)
        //设置授权页面标题栏的返回图片
        builder.setNavReturnImgPath("icon_auth_close")
        //设置授权页面返回按钮偏移 x
        builder.setNavReturnBtnOffsetX(0)
        //设置授权页面logo偏移
        builder.setLogoOffsetY(60)
        //设置授权页面logo图片宽度
        builder.setLogoWidth(100)
        //设置授权页面logo图片高度
        builder.setLogoHeight(100)
        //设置授权页面loge图片路径(传递图片名称)
        builder.setLogoImgPath("one_key_login_logo")

        // 设置授权页面slogan字体色
        builder.setSloganTextColor(ColorUtils.getColorInt(R.color.c_939393))
        // 设置授权页面slogan字体大小
        builder.setSloganTextSize(14)
        // 设置slogan偏移的y坐标
        builder.setSloganOffsetY(160)
        //设置号码字段偏移 Y 位置
        builder.setNumFieldOffsetY(210)
        //设置号码字段字段颜色
        builder.setNumberColor(ColorUtils.getColorInt(R.color.c_333333))
        //设置号码字段大小
        builder.setNumberSize(24)
        //设置登录按钮文字
        builder.setLogBtnText("本机号码一键绑定")
        //设置登录按钮文字色
        builder.setLogBtnTextColor(ColorUtils.getColorInt(R.color.c_FFF3E5))
        //设置登录按钮背景图片
        builder.setLogBtnImgPath("one_key_login_button_selector")
        //设置登录按钮偏移y
        builder.setLogBtnOffsetY(255)
        //设置登录按钮宽度

        builder.setLogBtnWidth(DpiUtil.px2dp(ScreenUtils.getScreenWidth()) - 32) //屏幕宽度减去左右边距

        //设置登录按钮高度
        builder.setLogBtnHeight(50)
        //设置按钮文字大小
        builder.setLogBtnTextSize(18)

        //设置授权页面背景
        builder.setAuthBGImgPath("common_bg_white_radius2")

        builder.setAppPrivacyColor(
            ColorUtils.getColorInt(R.color.c_939393),
            ColorUtils.getColorInt(R.color.c_1678FC)
        )
        // Same two agreement entries as the dialog variant, built the same way from
        // AppConfigManager at build time.
        val privacyBeanList = ArrayList<PrivacyBean>()
        val userRegisterAgreementBean = PrivacyBean(
            "用户协议",
            AppConfigManager.instanceLazy.registerProtocolUrl,
            ""
        )
        val userPrivacyPolicyBean = PrivacyBean(
            "隐私政策",
            AppConfigManager.instanceLazy.privacyPolicyUrl,
            ""
        )

        privacyBeanList.add(userRegisterAgreementBean)
        privacyBeanList.add(userPrivacyPolicyBean)
        builder.setPrivacyNameAndUrlBeanList(privacyBeanList)
        builder.setIsPrivacyViewDarkMode(true)

        builder.setPrivacyWithBookTitleMark(true)

        builder.setPrivacyText(
            "我已阅读并同意",//描述文字
            "并授权V站获取本机号码"//协议之后的描述文字
        )

        builder.setPrivacyTextCenterGravity(true)

        //设置协议文本的字体大小
        builder.setPrivacyTextSize(13)

        // No setPrivacyState call is made here, so the checkbox starts in the SDK's default state.
        // It uses different checked and unchecked images from the dialog variant and is not
        // vertically centred with the text.
        builder.setPrivacyOffsetX(15)
        //设置隐私条款复选框大小
        builder.setPrivacyCheckboxSize(DpiUtil.dp2px(7f))
        //设置复选框是否与文字垂直居中
        builder.setPrivacyCheckboxInCenter(false)
        builder.setCheckedImgPath("one_key_bt_select")
        builder.setUncheckedImgPath("one_key_bt")
        builder.setPrivacyCheckboxHidden(false)

        // Hint toast and privacy check dialog are configured as in the dialog variant, except the
        // check dialog has a fixed 325 dp width instead of one derived from the screen.
        builder.enableHintToast(
            true,
            Toast.makeText(context, "请先阅读并同意协议", Toast.LENGTH_LONG)
        )

        //设置是否开启隐私窗口
        builder.enablePrivacyCheckDialog(true)
        //设置隐私协议弹窗的左边边距
        builder.setPrivacyCheckDialogContentTextPaddingL(25)
        //设置隐私协议弹窗的右边边距
        builder.setPrivacyCheckDialogContentTextPaddingR(25)
        //设置隐私协议弹窗的标题字段大小
        builder.setPrivacyCheckDialogTitleTextSize(20)
        //设置隐私协议弹窗的内容字段大小
        builder.setPrivacyCheckDialogContentTextSize(14)
        //设置隐私协议弹窗的标题字段颜色
        builder.setPrivacyCheckDialogTitleTextColor(ColorUtils.getColorInt(R.color.c_333333))
        //设置隐私协议弹窗登录按钮的背景图片
        builder.setPrivacyCheckDialogLogBtnImgPath("one_key_login_dialog_button_selector")
        //设置隐私协议弹窗宽度
        builder.setPrivacyCheckDialogWidth(325)
        //设置隐私协议弹窗登录按钮的宽度
        builder.setPrivacyCheckDialogLogBtnWidth(250)
        //设置隐私协议弹窗登录按钮的高度
        builder.setPrivacyCheckDialogLogBtnHeight(40)

        //自定义控件

        //===========element  custom============
        //设置自定义的按钮或控件，使用布局
        val btnParamsOutTitle = RelativeLayout.LayoutParams(-1, DpiUtil.dp2px(50f))
        // -1 is MATCH_PARENT, and the 16 dp side margins match the login button width (screen dp
        // minus 32). The 325 dp top margin leaves a 20 dp gap under the button's bottom edge at
        // 305 dp.
        btnParamsOutTitle.setMargins(
            DpiUtil.dp2px(16f),
            DpiUtil.dp2px(325f),
            DpiUtil.dp2px(16f),
            0
        )
        btnParamsOutTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        btnParamsOutTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        val btnTitle = TextView(context)
        // Fixed label for binding a different number, drawn centred on a rounded light background.
        btnTitle.text = "其他号码绑定"
        btnTitle.setTextColor(ContextCompat.getColor(context, R.color.c_1678FC))
        btnTitle.textSize = 16f
        btnTitle.gravity = Gravity.CENTER
        btnTitle.setBackgroundResource(R.drawable.common_bg_f7f7f7_radius4)
        // Added with false and a listener that calls onOtherPhoneBindClick, which dismisses the
        // page itself.
        btnTitle.layoutParams = btnParamsOutTitle

        //点击事件
        builder.addCustomView(btnTitle, false) { context, view ->
            onOtherPhoneBindClick(context, view)
        }

        return builder.build()
    }

    /**
     * Closes the authorization page through JVerificationInterface.dismissLoginAuthActivity with
     * false and no callback. This handler starts no other screen.
     */
    private fun onOtherPhoneBindClick(context: Context, view: View) {
        JVerificationInterface.dismissLoginAuthActivity(false, null)
    }

    /**
     * 登录顶部导航栏
     */
    private fun buildNavBarConfig(context: Context): JVerifyUIConfig {
        // Vertical stack in dp: the logo offset is 20, the number is at 110, the slogan at 145 and
        // the login button at 175. Unlike the other variants, the 300 dp button width is fixed
        // rather than derived from the screen.
        val builder = JVerifyUIConfig.Builder()

        //设置授权页面状态栏是否隐藏
        builder.setStatusBarHidden(true)

        // 设置授权页面slogan字体色
        builder.setSloganTextColor(ColorUtils.getColorInt(R.color.c_666666))
        // 设置slogan偏移的y坐标
        builder.setSloganOffsetY(145)
        builder.setSloganTextSize(12)

        //设置 logo 偏移的y坐标
        builder.setLogoOffsetY(20)

        //设置号码字段偏移 Y 位置
        builder.setNumFieldOffsetY(110)
        //隐私条款默认是否勾选
        builder.setPrivacyState(true)

        //设置授权页面loge图片路径(传递图片名称)
        builder.setLogoImgPath("ic_icon")
        //设置授权页导航 是透明模式
        builder.setNavTransparent(true)
        //设置授权页面标题栏的返回图片
        builder.setNavReturnImgPath("btn_back")

        //设置号码字段字段颜色
        builder.setNumberColor(ColorUtils.getColorInt(R.color.c_333333))
        //设置号码字段大小
        builder.setNumberSize(20)

        //设置登录按钮图片
        builder.setLogBtnImgPath("one_key_login_button_selector")
        //设置登录按钮文字色
        builder.setLogBtnTextColor(Color.parseColor("#FFFDFB"))
        //设置登录按钮文字
        builder.setLogBtnText("一键登录")
        //设置登录按钮偏移y
        builder.setLogBtnOffsetY(175)
        //设置登录按钮宽度
        builder.setLogBtnWidth(300)
        //设置登录按钮高度
        builder.setLogBtnHeight(50)

        // Same agreement colours and link list as the dialog variant. No hint toast or privacy
        // check dialog is configured for this page.
        builder.setAppPrivacyColor(
            ColorUtils.getColorInt(R.color.c_939393),
            ColorUtils.getColorInt(R.color.c_2F86F6)
        )
        val privacyBeanList = ArrayList<PrivacyBean>()
        val userRegisterAgreementBean = PrivacyBean(
            "用户协议",
            AppConfigManager.instanceLazy.registerProtocolUrl,
            ""
        )
        val userPrivacyPolicyBean = PrivacyBean(
            "隐私政策",
            AppConfigManager.instanceLazy.privacyPolicyUrl,
            ""
        )

        privacyBeanList.add(userRegisterAgreementBean)
        privacyBeanList.add(userPrivacyPolicyBean)
        builder.setPrivacyNameAndUrlBeanList(privacyBeanList)
        builder.setIsPrivacyViewDarkMode(true)

        builder.setPrivacyWithBookTitleMark(true)

        builder.setPrivacyText(
            "我已阅读并同意",//描述文字
            "并授权V站获取本机号码"//协议之后的描述文字
        )
        // The checkbox is hidden here, and setPrivacyState(true) above has already marked the
        // agreement as accepted. This page therefore presents no checkbox for the user to tick.
        builder.setPrivacyCheckboxHidden(true)
        builder.setPrivacyTextCenterGravity(true)
        builder.setPrivacyTextSize(12)
        builder.setPrivacyOffsetY(18)

        //设置自定义的按钮或控件，使用布局
        val otherLayoutParams = RelativeLayout.LayoutParams(-2, -2)
        // Right and top rules with 15 dp margins put the "other login" text in the top-right of
        // the navigation bar.
        otherLayoutParams.setMargins(
            0,
            DpiUtil.dp2px(15f),
            DpiUtil.dp2px(15f),
            0
        )
        otherLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        otherLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        val btnTitle = TextView(context)
        btnTitle.text = "其它登录方式"
        btnTitle.setTextColor(ContextCompat.getColor(context, R.color.c_2F86F6))
        btnTitle.textSize = 16f
        btnTitle.layoutParams = otherLayoutParams
        // addNavControlView places the text in the navigation bar rather than the page body. Its
        // listener calls onOtherLoginNavClick.
        builder.addNavControlView(btnTitle) { context, view ->
            onOtherLoginNavClick(context, view)
        }
        return builder.build()
    }

    /**
     * Same SDK dismissal as the bind handler; nothing else is started from here.
     */
    private fun onOtherLoginNavClick(context: Context, view: View) {
        JVerificationInterface.dismissLoginAuthActivity(false, null)
    }

    /**
     * Mirrors buildBindPhoneConfig value for value: the same dp stack (logo 60–160, number 210,
     * button 255–305, custom button at 325), images, colours and privacy setup. Only the login
     * button and custom button texts differ.
     */
    private fun buildSwitchLoginConfig(context: Context): JVerifyUIConfig {
        val builder = JVerifyUIConfig.Builder()

        //设置授权页导航 是透明模式
        builder.setNavTransparent(true)
        //设置授权页面标题栏的返回图片
        builder.setNavReturnImgPath("icon_auth_close")
        //设置授权页面返回按钮偏移 x
        builder.setNavReturnBtnOffsetX(0)
        //设置授权页面logo偏移
        builder.setLogoOffsetY(60)
        //设置授权页面logo图片宽度
        builder.setLogoWidth(100)
        //设置授权页面logo图片高度
        builder.setLogoHeight(100)
        //设置授权页面loge图片路径(传递图片名称)
        builder.setLogoImgPath("one_key_login_logo")

        // 设置授权页面slogan字体色
        builder.setSloganTextColor(ColorUtils.getColorInt(R.color.c_939393))
        // 设置授权页面slogan字体大小
        builder.setSloganTextSize(14)
        // 设置slogan偏移的y坐标
        builder.setSloganOffsetY(160)
        //设置号码字段偏移 Y 位置
        builder.setNumFieldOffsetY(210)

        //设置号码字段字段颜色
        builder.setNumberColor(ColorUtils.getColorInt(R.color.c_333333))

        //设置号码字段大小
        builder.setNumberSize(24)
        //设置登录按钮文字
        builder.setLogBtnText("一键登录")
        //设置登录按钮文字色
        builder.setLogBtnTextColor(ColorUtils.getColorInt(R.color.c_FFF3E5))
        //设置登录按钮背景图片
        builder.setLogBtnImgPath("one_key_login_button_selector")
        //设置登录按钮偏移y
        builder.setLogBtnOffsetY(255)
        //设置登录按钮宽度

        builder.setLogBtnWidth(DpiUtil.px2dp(ScreenUtils.getScreenWidth()) - 32) //屏幕宽度减去左右边距

        //设置登录按钮高度
        builder.setLogBtnHeight(50)
        //设置按钮文字大小
        builder.setLogBtnTextSize(18)

        //设置授权页面背景
        builder.setAuthBGImgPath("common_bg_white_radius2")

        builder.setAppPrivacyColor(
            ColorUtils.getColorInt(R.color.c_939393),
            ColorUtils.getColorInt(R.color.c_1678FC)
        )
        val privacyBeanList = ArrayList<PrivacyBean>()
        val userRegisterAgreementBean = PrivacyBean(
            "用户协议",
            AppConfigManager.instanceLazy.registerProtocolUrl,
            ""
        )
        val userPrivacyPolicyBean = PrivacyBean(
            "隐私政策",
            AppConfigManager.instanceLazy.privacyPolicyUrl,
            ""
        )

        privacyBeanList.add(userRegisterAgreementBean)
        privacyBeanList.add(userPrivacyPolicyBean)
        builder.setPrivacyNameAndUrlBeanList(privacyBeanList)
        builder.setIsPrivacyViewDarkMode(true)

        builder.setPrivacyWithBookTitleMark(true)

        builder.setPrivacyText(
            "我已阅读并同意",//描述文字
            "并授权V站获取本机号码"//协议之后的描述文字
        )

        builder.setPrivacyTextCenterGravity(true)

        //设置协议文本的字体大小
        builder.setPrivacyTextSize(13)

        builder.setPrivacyOffsetX(15)
        //设置隐私条款复选框大小
        builder.setPrivacyCheckboxSize(DpiUtil.dp2px(7f))
        //设置复选框是否与文字垂直居中
        builder.setPrivacyCheckboxInCenter(false)
        builder.setCheckedImgPath("one_key_bt_select")
        builder.setUncheckedImgPath("one_key_bt")
        builder.setPrivacyCheckboxHidden(false)

        builder.enableHintToast(
            true,
            Toast.makeText(context, "请先阅读并同意协议", Toast.LENGTH_LONG)
        )

        //设置是否开启隐私窗口
        builder.enablePrivacyCheckDialog(true)
        //设置隐私协议弹窗的左边边距
        builder.setPrivacyCheckDialogContentTextPaddingL(25)
        //设置隐私协议弹窗的右边边距
        builder.setPrivacyCheckDialogContentTextPaddingR(25)
        //设置隐私协议弹窗的标题字段大小
        builder.setPrivacyCheckDialogTitleTextSize(20)
        //设置隐私协议弹窗的内容字段大小
        builder.setPrivacyCheckDialogContentTextSize(14)
        //设置隐私协议弹窗的标题字段颜色
        builder.setPrivacyCheckDialogTitleTextColor(ColorUtils.getColorInt(R.color.c_333333))
        //设置隐私协议弹窗登录按钮的背景图片
        builder.setPrivacyCheckDialogLogBtnImgPath("one_key_login_dialog_button_selector")
        //设置隐私协议弹窗宽度
        builder.setPrivacyCheckDialogWidth(325)
        //设置隐私协议弹窗登录按钮的宽度
        builder.setPrivacyCheckDialogLogBtnWidth(250)
        //设置隐私协议弹窗登录按钮的高度
        builder.setPrivacyCheckDialogLogBtnHeight(40)

        //自定义控件

        //===========element  custom============
        //设置自定义的按钮或控件，使用布局
        val btnParamsOutTitle = RelativeLayout.LayoutParams(-1, DpiUtil.dp2px(50f))
        btnParamsOutTitle.setMargins(
            DpiUtil.dp2px(16f),
            DpiUtil.dp2px(325f),
            DpiUtil.dp2px(16f),
            0
        )
        btnParamsOutTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        btnParamsOutTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        val btnTitle = TextView(context)
        // Fixed label for switching to another login method. Like the bind variant, its tap only
        // dismisses the page.
        btnTitle.text = "切换到其它方式登录"
        btnTitle.setTextColor(ContextCompat.getColor(context, R.color.c_1678FC))
        btnTitle.textSize = 16f
        btnTitle.gravity = Gravity.CENTER
        btnTitle.setBackgroundResource(R.drawable.common_bg_f7f7f7_radius4)
        btnTitle.layoutParams = btnParamsOutTitle

        //点击事件
        builder.addCustomView(btnTitle, false) { context, view ->
            onSwitchLoginClick(context, view)
        }

        return builder.build()
    }

    /**
     * Dismisses the authorization page through the SDK, as the other dismiss handlers do.
     */
    private fun onSwitchLoginClick(context: Context, view: View) {
        JVerificationInterface.dismissLoginAuthActivity(false, null)
    }

    /**
     * 自定义-底部弹窗
     */
    private fun buildBottomLoginConfig(context: Context, isLogin: Boolean): JVerifyUIConfig {
        // The sheet spans the full screen width in dp and is 375 dp tall, with the last
        // setDialogTheme argument true, unlike the centred dialog. On a 360 dp screen, the login
        // button is 320 dp wide, the privacy text 220 dp and the check dialog 310 dp.
        val screenWidth = DpiUtil.px2dp(ScreenUtils.getScreenWidth())
        val builder = JVerifyUIConfig.Builder()
            .setDialogTheme(screenWidth, 375, 0, 0, true)

        // 隐藏logo
        builder.setLogoHidden(true)

        //设置号码字段偏移 Y 位置
        builder
            .setNumFieldOffsetY(67)
            .setNumberColor(ColorUtils.getColorInt(R.color.c_333333))
            .setNumberSize(24)
            .setNumberTextBold(true)                                         //设置号码字体加粗

        //设置授权页面slogan字体色
        builder.setSloganTextColor(ColorUtils.getColorInt(R.color.c_white))

        //设置登录按钮偏移y
        builder.setLogBtnOffsetY(120)
        //设置登录按钮文字
        builder.setLogBtnText("一键登录")
        //设置按钮文字大小
        builder.setLogBtnTextSize(16)
        //设置登录按钮高度
        builder.setLogBtnHeight(45)
        //设置登录按钮宽度
        builder.setLogBtnWidth(screenWidth - 40)
        //设置登录按钮背景图片
        builder.setLogBtnImgPath("one_key_bottom_login_dialog_button_selector")

        //隐私条款默认是否勾选
        builder.setPrivacyState(false)

        // 隐私协议与控件距离底部的位置/dp
        builder.setPrivacyOffsetY(10)

        //设置默认复选框选中图片
        builder.setCheckedImgPath("radio_type_selected")
        //设置默认复选框未选中图片
        builder.setUncheckedImgPath("radio_type_normal")

        // Same hint toast and privacy check dialog setup as the centred dialog, with the check
        // dialog 50 dp narrower than the screen.
        builder.enableHintToast(
            true,
            Toast.makeText(context, "请先阅读并同意协议", Toast.LENGTH_LONG)
        )

        //设置是否开启隐私窗口
        builder.enablePrivacyCheckDialog(true)
        //设置隐私协议弹窗的左边边距
        builder.setPrivacyCheckDialogContentTextPaddingL(25)
        //设置隐私协议弹窗的右边边距
        builder.setPrivacyCheckDialogContentTextPaddingR(25)
        //设置隐私协议弹窗的标题字段大小
        builder.setPrivacyCheckDialogTitleTextSize(20)
        //设置隐私协议弹窗的内容字段大小
        builder.setPrivacyCheckDialogContentTextSize(14)
        //设置隐私协议弹窗的标题字段颜色
        builder.setPrivacyCheckDialogTitleTextColor(ColorUtils.getColorInt(R.color.c_333333))
        //设置隐私协议弹窗登录按钮的背景图片
        builder.setPrivacyCheckDialogLogBtnImgPath("one_key_login_dialog_button_selector")
        //设置隐私协议弹窗宽度
        builder.setPrivacyCheckDialogWidth(screenWidth - 50)
        //设置隐私协议弹窗登录按钮的宽度
        builder.setPrivacyCheckDialogLogBtnWidth(250)
        //设置隐私协议弹窗登录按钮的高度
        builder.setPrivacyCheckDialogLogBtnHeight(40)
        //隐私协议容器宽度
        val privacyWidth = screenWidth - 80 - 60
        // 80 + 60 dp is taken off the full screen width, e.g. 360 - 140 = 220 dp for the privacy
        // text.
        builder.setPrivacyTextWidth(privacyWidth)
        // 设置隐私条款字段未选中字段颜色
        // 设置隐私条款字段选中字段颜色
        builder.setAppPrivacyColor(
            ColorUtils.getColorInt(R.color.c_939393),
            ColorUtils.getColorInt(R.color.c_1678FC)
        )
        val privacyBeanList = ArrayList<PrivacyBean>()
        val userRegisterAgreementBean = PrivacyBean(
            "用户协议",
            AppConfigManager.instanceLazy.registerProtocolUrl,
            ""
        )
        val userPrivacyPolicyBean = PrivacyBean(
            "隐私政策",
            AppConfigManager.instanceLazy.privacyPolicyUrl,
            ""
        )

        privacyBeanList.add(userRegisterAgreementBean)
        privacyBeanList.add(userPrivacyPolicyBean)
        builder.setPrivacyNameAndUrlBeanList(privacyBeanList)
        builder.setIsPrivacyViewDarkMode(true)
        builder.setPrivacyWithBookTitleMark(true)
        builder.setPrivacyText(
            "我已阅读并同意",//描述文字
            "并授权V站获取本机号码"//协议之后的描述文字
        )
        // The checkbox is visible and starts unchecked (setPrivacyState(false) above). Its images
        // match the centred dialog's radio images, and the agreement text is 14, larger than in
        // the other variants.
        builder.setPrivacyCheckboxHidden(false)


        //设置隐私条款- 文字居中
        builder.setPrivacyTextCenterGravity(true)
        //设置隐私条款复选框大小
        builder.setPrivacyCheckboxSize(DpiUtil.dp2px(7f))
        //设置复选框是否与文字垂直居中
        builder.setPrivacyCheckboxInCenter(true)

        //设置协议文本的字体大小
        builder.setPrivacyTextSize(14)
        //设置隐私条款- 左偏移
        builder.setPrivacyOffsetX(10)

        //==close
        //设置自定义的按钮或控件，使用 ImageView
        val closeButton = ImageView(context)
        val lp = RelativeLayout.LayoutParams(-2, -2)
        lp.setMargins(
            0,
            0,
            0,
            0
        )
        // Only a top rule is set, so the close icon sits at the sheet's top-left (start) corner
        // with no margins. It is registered with true and no listener.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        closeButton.layoutParams = lp
        closeButton.setImageResource(R.drawable.icon_auth_close)

        //true代表点击后关闭登录页
        builder.addCustomView(closeButton, true, null)

        //==custom
        //设置自定义的按钮或控件，使用布局
        val btnTitleLayout = LinearLayout.LayoutParams(-1, DpiUtil.dp2px(45f))
        // MATCH_PARENT width with 20 dp side margins lines up with the login button width
        // (screenWidth - 40). The 175 dp top margin sits 10 dp below the button, which spans
        // 120–165 dp.
        btnTitleLayout.setMargins(
            DpiUtil.dp2px(20f),
            DpiUtil.dp2px(175f),
            DpiUtil.dp2px(20f),
            0
        )
        val btnTitle = TextView(context)
        btnTitle.text = "切换到其它登录方式"
        btnTitle.setTextColor(ContextCompat.getColor(context, R.color.c_2F86F6))
        btnTitle.textSize = 16f
        btnTitle.gravity = Gravity.CENTER
        btnTitle.setBackgroundResource(R.drawable.common_bg_f6f6f8_radius_5)
        // Added with true and a listener that routes by isLogin through handleBottomLoginClick. As
        // in the dialog, the lambda's context parameter shadows the builder's context.
        btnTitle.layoutParams = btnTitleLayout

        //点击事件
        builder.addCustomView(btnTitle, true) { context, view ->
            handleBottomLoginClick(isLogin, context, view)
        }

        // ==tips
        val tipsLayout = LinearLayout.LayoutParams(-1, -2)
        // A 230 dp top margin places the tip 10 dp below the switch button, which spans 175–220
        // dp, using the same 20 dp side margins.
        tipsLayout.setMargins(DpiUtil.dp2px(20f), DpiUtil.dp2px(230f), DpiUtil.dp2px(20f), 0)
        val tipsTv = TextView(context)
        tipsTv.text = "新用户无需注册，可直接手机号登录"
        tipsTv.setTextColor(ContextCompat.getColor(context, R.color.c_939393))
        tipsTv.textSize = 14f
        tipsTv.gravity = Gravity.CENTER
        tipsTv.layoutParams = tipsLayout
        // Display-only tip registered with true and no listener, telling new users they can log in
        // directly by phone without registering.
        builder.addCustomView(tipsTv, true, null)

        return builder.build()
    }

    /**
     * Same routing as handleDialogLoginClick. In login mode it calls UserLoginManager's
     * showLoginIfNeeded(false); otherwise it starts MineBindMobileActivity with the click-time
     * context.
     */
    private fun handleBottomLoginClick(isLogin: Boolean, context: Context, view: View) {
        if (isLogin) {
            UserLoginManager.getInstance().showLoginIfNeeded(false)
        } else {
            MineBindMobileActivity.launcher.start(context)
        }
    }

}
