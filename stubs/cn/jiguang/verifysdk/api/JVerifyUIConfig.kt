// Stand-in for JVerification's JVerifyUIConfig (cn.jiguang.verifysdk.api), which no registry
// serves: the look of the auth page. The page never shows here, so the builder takes the settings
// that the callers make and keeps none of them.
package cn.jiguang.verifysdk.api

import android.view.View
import android.widget.Toast

/**
 * Every setter of the Builder returns the same builder and keeps none of its arguments, and build
 * returns a config with no content. JVerification's builder records each setting for the auth page
 * it draws. Chained calls still compile and run here, but they change nothing.
 */
class JVerifyUIConfig private constructor() {

    class Builder {
        fun setDialogTheme(width: Int, height: Int, offsetX: Int, offsetY: Int, isBottom: Boolean) = this
        fun setAuthBGImgPath(path: String?) = this
        fun setStatusBarHidden(hidden: Boolean) = this
        fun setNavTransparent(transparent: Boolean) = this
        fun setNavReturnImgPath(path: String?) = this
        fun setNavReturnBtnOffsetX(offsetX: Int) = this
        fun setLogoWidth(width: Int) = this
        fun setLogoHeight(height: Int) = this
        fun setLogoOffsetY(offsetY: Int) = this
        fun setLogoImgPath(path: String?) = this
        fun setLogoHidden(hidden: Boolean) = this
        fun setNumFieldOffsetY(offsetY: Int) = this
        fun setNumberColor(color: Int) = this
        fun setNumberSize(size: Int) = this
        fun setNumberTextBold(bold: Boolean) = this
        fun setSloganOffsetY(offsetY: Int) = this
        fun setSloganTextColor(color: Int) = this
        fun setSloganTextSize(size: Int) = this
        fun setLogBtnOffsetY(offsetY: Int) = this
        fun setLogBtnText(text: String?) = this
        fun setLogBtnTextColor(color: Int) = this
        fun setLogBtnTextSize(size: Int) = this
        fun setLogBtnWidth(width: Int) = this
        fun setLogBtnHeight(height: Int) = this
        fun setLogBtnImgPath(path: String?) = this
        fun setPrivacyState(checked: Boolean) = this
        fun setPrivacyOffsetX(offsetX: Int) = this
        fun setPrivacyOffsetY(offsetY: Int) = this
        fun setCheckedImgPath(path: String?) = this
        fun setUncheckedImgPath(path: String?) = this
        fun enableHintToast(enable: Boolean, toast: Toast?) = this
        fun enablePrivacyCheckDialog(enable: Boolean) = this
        fun setPrivacyCheckDialogContentTextPaddingL(padding: Int) = this
        fun setPrivacyCheckDialogContentTextPaddingR(padding: Int) = this
        fun setPrivacyCheckDialogTitleTextSize(size: Int) = this
        fun setPrivacyCheckDialogContentTextSize(size: Int) = this
        fun setPrivacyCheckDialogTitleTextColor(color: Int) = this
        fun setPrivacyCheckDialogLogBtnImgPath(path: String?) = this
        fun setPrivacyCheckDialogWidth(width: Int) = this
        fun setPrivacyCheckDialogLogBtnWidth(width: Int) = this
        fun setPrivacyCheckDialogLogBtnHeight(height: Int) = this
        fun setPrivacyTextWidth(width: Int) = this
        fun setAppPrivacyColor(baseColor: Int, linkColor: Int) = this
        fun setPrivacyNameAndUrlBeanList(list: List<PrivacyBean>?) = this
        fun setIsPrivacyViewDarkMode(darkMode: Boolean) = this
        fun setPrivacyWithBookTitleMark(withMark: Boolean) = this
        fun setPrivacyText(before: String?, after: String?) = this
        fun setPrivacyCheckboxHidden(hidden: Boolean) = this
        fun setPrivacyTextCenterGravity(center: Boolean) = this
        fun setPrivacyCheckboxSize(size: Int) = this
        fun setPrivacyCheckboxInCenter(center: Boolean) = this
        fun setPrivacyTextSize(size: Int) = this
        fun addCustomView(view: View?, finishFlag: Boolean, callback: JVerifyUIClickCallback?) = this
        fun addNavControlView(view: View?, callback: JVerifyUIClickCallback?) = this
        fun build(): JVerifyUIConfig = JVerifyUIConfig()
    }
}
