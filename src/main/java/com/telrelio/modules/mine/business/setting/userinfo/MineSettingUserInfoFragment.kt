/*
 * Shows the user's avatar, nickname, signature and gender, and opens the editor screen for each
 * field on tap. Values come from UserLoginManager's current baseInfo at setup and later from its
 * onUserInfoChanged callback. Both paths go through bindUserInfo, which reads views through
 * requireView() and so needs a created view. The avatar row first shows a PictureSelectDialog to
 * choose between gallery and camera.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.view.PictureSelectDialog
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader

class MineSettingUserInfoFragment : BaseEventFragment() {
    override fun getEventId(): String {
        return "page_user_setting"
    }

    override fun getEventName(): String {
        return "page_个人设置"
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_act_user_info_setting
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onUserInfoChanged(baseInfo: UserBaseInfoModel?) {
                // bindUserInfo uses requireView(), which throws when there is no view, so updates
                // that arrive before the view exists or after it is gone are dropped.
                if (isViewUncreated) {
                    return
                }
                bindUserInfo(baseInfo)
            }
        })

        // 头像、名称、性别、描述的点击入口
        initItems()
        // Fills the fields right away from the current info rather than waiting for a change
        // callback.
        bindUserInfo(UserLoginManager.getInstance().baseInfo)
        requireView().findViewById<View>(R.id.actback).setIntervalClickListener {
            // Guards against a detached fragment, where requireActivity() would throw.
            if (activity != null) {
                requireActivity().finish()
            }
        }
    }

    private fun initItems() {
        // 头像
        requireView().findViewById<View>(R.id.userSetInfoAvatarFrame).setIntervalClickListener {
            showAvatarPicker(it.context)
        }
        // 名称
        requireView().findViewById<View>(R.id.userSetInfoNameFrame).setIntervalClickListener {
            openNickNameEditor(it.context)
        }
        // 性别
        requireView().findViewById<View>(R.id.userSetInfoGenderFrame).setIntervalClickListener {
            openGenderEditor(it.context)
        }
        // 描述
        requireView().findViewById<View>(R.id.userSetInfoDescFrame).setIntervalClickListener {
            openDescEditor(it.context)
        }
    }

    private fun showAvatarPicker(context: Context) {
        // The tap may be handled after the view is destroyed, and no dialog is shown in that case.
        if (view == null) {
            return
        }
        val pictureSelectDialog = PictureSelectDialog()
        // Position 1 opens the gallery and position 2 opens the camera; any other position does
        // nothing.
        pictureSelectDialog.setOnItemClickListener { position ->
            if (position == 1) {
                // 打开头像选择列表
                MineSettingAvatarActivity.launchGallery(context)
            } else if (position == 2) {
                // 打开拍照
                MineSettingAvatarActivity.launchCamera(context)
            }
        }
        pictureSelectDialog.show(requireFragmentManager(), "mine_setting")
    }

    private fun openDescEditor(context: Context) {
        MineSettingDescActivity.launch(context)
    }

    private fun openGenderEditor(context: Context) {
        MineSettingGenderActivity.launch(context)
    }

    private fun openNickNameEditor(context: Context) {
        MineSettingNickNameActivity.start(context)
    }

    /**
     * A null model leaves the avatar URL and nickname null and falls back to the default signature
     * and the unknown gender text.
     */
    private fun bindUserInfo(model: UserBaseInfoModel?) {
        // 加载头像
        ImageLoader.loadImage(
            requireView().findViewById<WebImageView>(R.id.userSetInfoAvatarIcon),
            model?.avatar?.url
        )
        // 加载名称
        requireView().findViewById<TextView>(R.id.userSetInfoNameTv)
            .text = model?.nickName

        // 加载描述
        val desc = model?.custom_desc
        // Both null and empty descriptions show the default signature text, so a user who cleared
        // the description sees the default.
        if (desc.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.userSetInfoDescTv).text = "签名是一种态度，我想更酷一点~"
        } else {
            requireView().findViewById<TextView>(R.id.userSetInfoDescTv).text = desc
        }

        // 加载性别
        requireView().findViewById<TextView>(R.id.userSetInfoGenderTv).text = when (model?.gender) {
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }
    }

    /**
     * Pushes the title bar below the status bar and sets a white status bar with dark icons. The
     * view may be null here, hence the safe call.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.titleBar))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true , 0.2f)
            .autoDarkModeEnable(true , 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }
}
