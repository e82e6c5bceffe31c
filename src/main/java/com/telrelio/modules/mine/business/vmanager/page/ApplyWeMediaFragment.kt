/*
 * Runs the application form: on creation it attaches an ApplyFormPresenter, shows loading until
 * the hint text arrives, and registers itself with ImplRegistry to receive image results. Tapping
 * the avatar or card image opens PictureSelectDialog, then SelectImageActivity with a flag, and
 * onMessage stores the returned upload key in iconUrl or cardImage and shows a preview. The apply
 * button validates the form and opens ApplyBindPhoneDialog. showMessage asks the presenter for an
 * SMS code, onReplyAdded submits everything with the mobile and code, and the presenter callbacks
 * forward submission state to the dialog.
 */
package com.telrelio.modules.mine.business.vmanager.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.ClipBoardUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.view.PictureSelectDialog
import com.telrelio.modules.mine.business.vmanager.model.ApplyHintResp
import com.telrelio.modules.mine.business.vmanager.wedgit.ApplyBindPhoneDialog

import app.contract.ApplyView
import app.contract.ReplyView
import app.mine.presenter.ApplyFormPresenter
import app.mine.presenter.ImplRegistry

class ApplyWeMediaFragment : BaseFragment(), ApplyView, ReplyView, ImplRegistry.ActionListener {

    /**
     * Upload key of the avatar, taken from imgKey rather than the display URL; stays null until an
     * avatar result arrives, and onReplyAdded submits nothing while it is null.
     */
    private var iconUrl: String? = null
    /**
     * Upload key of the card image, set by results with flag "cardImgBack"; also required non-null
     * for submission.
     */
    private var cardImage: String? = null
    /**
     * Replaced by a new dialog on each successful validation; while null, every bindPhoneDialog?.
     * call in the callbacks below does nothing.
     */
    private var bindPhoneDialog: ApplyBindPhoneDialog? = null
    /**
     * Created and attached here, released in onDestroy; nullable, so every call through it is
     * skipped if it is missing.
     */
    private var presenter: ApplyFormPresenter? = null
    override fun getLayoutId() = R.layout.apply_we_media_fragment_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()

        // The view is attached before loadHint and validateForm can be called on the presenter.
        presenter = ApplyFormPresenter()
        presenter?.attachView(this)
        //页面标题
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "申请大V号"
        val avatarImg = view?.findViewById<WebImageView>(R.id.avatarImg)
        avatarImg?.setImageURI("res://mipmap/" + R.mipmap.common_default_avatar)//设置默认头像

        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }

        requireView().findViewById<View>(R.id.applyButton).setIntervalClickListener {
            val userNickName =
                view?.findViewById<EditText>(R.id.nickNameEv)?.text.toString()
            val userDesc = view?.findViewById<EditText>(R.id.userDescEv)?.text.toString()
            val realName = view?.findViewById<EditText>(R.id.realNameEv)?.text.toString()
            val cardNumber =
                view?.findViewById<EditText>(R.id.cardNumberEv)?.text.toString()
            // Comparing with true makes a null presenter or a false result both skip opening the
            // dialog.
            if (presenter?.validateForm(
                    iconUrl,
                    userNickName,
                    userDesc,
                    realName,
                    cardNumber,
                    cardImage
                ) == true) {
                // Each successful tap builds a fresh dialog and drops the reference to the
                // previous one.
                bindPhoneDialog = ApplyBindPhoneDialog(
                    requireContext(),
                    this
                )
                bindPhoneDialog?.show()
            }
        }

        requireView().findViewById<View>(R.id.userHeaderImg).setIntervalClickListener {
            // The flag string routes the result back: "iconUrl" here and "cardImgBack" below must
            // match the checks in openImagePicker and showUploadedImage.
            showPictureSelectDialog("iconUrl")
        }

        requireView().findViewById<View>(R.id.applyZhanJianImage).setIntervalClickListener {
            showPictureSelectDialog("cardImgBack")
        }

        //注册选图结果回调
        ImplRegistry.setImplementation(this)

        // Loading stays visible until showApplyHint calls dismissLoading.
        showLoading()
        presenter?.loadHint()
    }

    private fun showPictureSelectDialog(flag: String) {

        val photoDialog = PictureSelectDialog()
        photoDialog.setOnItemClickListener { type ->
            openImagePicker(flag, type)
        }
        photoDialog.show(this.requireFragmentManager(), "apply_media")
    }

    private fun openImagePicker(flag: String, type: Int) {
        // Type 1 opens the camera and 2 the gallery; any other value opens nothing.
        when (type) {
            1 -> {
                // The last argument is true for every flag except "cardImgBack", so the avatar
                // passes true and the card image false.
                SelectImageActivity.startCamera(context, flag, flag != "cardImgBack")
            }

            2 -> {
                SelectImageActivity.startGallery(context, flag, flag != "cardImgBack")
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.applyTitleLayout))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onMessage(flag: String, imgKey: String?, imageUrl: String) {
        showUploadedImage(flag, imgKey, imageUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base fragment's own teardown.
        presenter?.onDestroy()
    }

    override fun showApplyHint(resp: ApplyHintResp?) {
        dismissLoading()
        // A null response sets null text, leaving the hint empty.
        requireView().findViewById<TextView>(R.id.applyHintView).text = resp?.bottomText
        // The copy button gets its listener only once the hint arrives, and copies resp's
        // dvWechat.
        requireView().findViewById<View>(R.id.copyBtn).setIntervalClickListener {
            ClipBoardUtil.copyWeChat(context, resp?.dvWechat)
        }
    }

    override fun onApplyReset() {
        // The dialog is dismissed only while showing, then the whole activity closes.
        if (bindPhoneDialog?.isShowing == true) {
            bindPhoneDialog?.dismiss()
        }
        activity?.finish()
    }

    @SuppressLint("ResourceAsColor")
    fun showUploadedImage(flag: String, imgKey: String?, imageUrl: String) {
        // Flags other than "iconUrl" and "cardImgBack" are ignored, so neither key changes.
        if (flag == "iconUrl") {
            val avatarImg = requireView().findViewById<WebImageView>(R.id.avatarImg)
            avatarImg.setImageURI(imageUrl)
            iconUrl = imgKey
            requireView().findViewById<TextView>(R.id.avatarTips).text = "重新上传"

        } else if (flag == "cardImgBack") {
            // This local shadows the cardImage field, which is why the key is stored through
            // this.cardImage below.
            val cardImage = requireView().findViewById<ImageView>(R.id.applyZhanJianImage)
            Glide.with(cardImage)
                .asBitmap()
                .load(imageUrl)
                .into(cardImage)

            requireView().findViewById<TextView>(R.id.applyZhanJianImageTips).text = "重新上传"
            requireView().findViewById<TextView>(R.id.applyZhanJianImageTips)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.c_FEA3A2))
            requireView().findViewById<ImageView>(R.id.applyZhanJianImage)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.c_939393))

            this.cardImage = imgKey
        }
    }

    /**
     * The mobile number goes straight to the presenter's SMS code request.
     */
    override fun showMessage(mobile: String) {
        presenter?.requestSmsCode(mobile)
    }

    /**
     * Cancelling needs no cleanup here.
     */
    override fun onCancel() {
    }

    override fun onApplyStart() {
        bindPhoneDialog?.onSubmitting()
    }

    override fun onApplyEnd() {
        bindPhoneDialog?.onSubmitFinished()
    }

    override fun showReason(failureReason: String?) {
        bindPhoneDialog?.showFailReason(failureReason)
    }

    /**
     * The fields are read again at submit time, so edits made after validation are sent;
     * inviteCode is read only here and never validated.
     */
    override fun onReplyAdded(mobile: String, mobileCode: String) {
        val userNickName =
            view?.findViewById<EditText>(R.id.nickNameEv)?.text.toString()
        val userDesc = view?.findViewById<EditText>(R.id.userDescEv)?.text.toString()
        val realName = view?.findViewById<EditText>(R.id.realNameEv)?.text.toString()
        val cardNumber = view?.findViewById<EditText>(R.id.cardNumberEv)?.text.toString()
        val inviteCode = view?.findViewById<EditText>(R.id.inviteCodeEv)?.text.toString()
        // Both keys must be non-null; if either image was never uploaded, nothing is submitted and
        // no message is shown.
        iconUrl?.let { icon ->
            cardImage?.let { card ->
                presenter?.submitApply(
                    icon,
                    userNickName,
                    mobile,
                    mobileCode,
                    userDesc,
                    realName,
                    cardNumber,
                    card,
                    inviteCode
                )
            }
        }
    }

    override fun showTip(errorMsg: String) {
        ArenaToast.toast(errorMsg)
        // onCodeSent is called after every toast, whatever errorMsg says.
        bindPhoneDialog?.onCodeSent()
    }

}
