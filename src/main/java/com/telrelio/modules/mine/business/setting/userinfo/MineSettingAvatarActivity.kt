/*
 * Lets the user pick an avatar image from the camera or the gallery, shows it in a crop view, and
 * uploads the cropped result. The launchers put an open_type extra in the intent (1 for camera, 2
 * for gallery); onCreate requests the matching permissions and then calls openImageSource. The
 * picked image comes back through onActivityResult, is rotated upright in loadBitmap and shown by
 * showBitmap, which also arms the confirm button. Confirming runs saveCroppedImage and then
 * uploadAvatar, whose response updates the shared login info and closes the screen.
 * cameraImagePath carries the camera output path from the capture intent to fixCameraOrientation.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.TextView

import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.SystemGalleryUtil
import com.telrelio.core.file.FileUtil
import com.telrelio.core.file.FileUtils
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.setting.userinfo.model.AvatarUploadRequest
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.photo.business.view.CropImageView
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager
import permission.PermissionHelper
import app.callback.HttpCallback

import java.io.File

/**
 * 个人信息 - 编辑头像界面
 */
class MineSettingAvatarActivity : BusinessBaseActivity() {

    companion object Launcher {

        /**
         * A null context is ignored and nothing is launched.
         */
        fun launchCamera(context: Context?) {
            context?.let {
                val intent = Intent(context, MineSettingAvatarActivity::class.java)
                intent.putExtra("open_type", 1)
                it.startActivity(intent)
            }
        }

        fun launchGallery(context: Context?) {
            context?.let {
                val intent = Intent(context, MineSettingAvatarActivity::class.java)
                intent.putExtra("open_type", 2)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Filled from the "open_type" extra: 1 means camera and 2 means gallery; any other value
     * starts no source in onCreate.
     */
    @BindIntentParam(key = "open_type")
    private var openType: Int? = null
    /**
     * Set when the camera intent is built and cleared after the photo is loaded, so it only holds
     * a path while a capture is pending.
     */
    private var cameraImagePath: String? = null

    /**
     * Request codes 100 for the gallery and 101 for the camera; onActivityResult tells the two
     * sources apart by these values.
     */
    private val requestCodeGallery = 100
    private val requestCodeCamera = requestCodeGallery + 1

    private var loadingDialog: CommonLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_setting_avatar_preview_layout)
        when(openType) {
            1 -> {
                // Camera mode asks for both camera and image-read permissions; the source opens
                // only if the callback reports true, and the second callback closes the screen.
                PermissionHelper.requestPermission(
                    this,
                    getString(R.string.permission_title_save_camera),
                    getString(R.string.permission_content_save) + "\n\n" + getString(R.string.permission_content_camera),
                    arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"),
                    {
                        if (it) {
                            openImageSource()
                        }
                    },
                    {
                        finish()
                    })
            }
            2 -> {
                PermissionHelper.requestPermission(
                    this,
                    getString(R.string.permission_title_save),
                    getString(R.string.permission_content_save),
                    arrayOf("android.permission.READ_MEDIA_IMAGES"),
                    {
                        // Unlike camera mode, this callback opens the gallery without checking the
                        // flag it is passed.
                        openImageSource()
                    },
                    {
                        finish()
                    })
            }
        }
        findViewById<TextView>(R.id.photoViewCancel).setIntervalClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a finished
        // window; pending uploads tagged with this activity are then cancelled.
        dismissLoading()
        super.onDestroy()
        RequestManager.getInstance().cancelByTag(this)
    }

    /**
     * 打开相机或图库
     */
    private fun openImageSource() {
        when(openType) {
            1 -> {
                // The temp path is stored in cameraImagePath through also, so fixCameraOrientation
                // later reads the same file the camera writes to.
                val outUri = FileUtils.getFileUri(this, "${FileUtil.LOCAL_PATH}/vstation/temp_avatar_camera.jpg".also { cameraImagePath = it })
                val completeUri = outUri?.let {
                    val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, it)
                    }
                    // If no app can handle the capture intent, or no URI was built, completeUri
                    // ends up false and the error path closes the screen.
                    if (camera.resolveActivity(this.packageManager) == null) {
                        false
                    } else {
                        startActivityForResult(camera, requestCodeCamera)
                        true
                    }
                } ?: false
                if (!completeUri) {
                    showFetchError()
                }
            }
            2 -> {
                SystemGalleryUtil.openNativeGallery(this)
            }
            else -> {
                finish()
            }
        }
    }

    private fun showFetchError() {
        ArenaToast.toast("图片获取失败～")
        finish()
    }

    /**
     * 修复相机拍摄的图片的照片旋转的问题
     */
    private fun fixCameraOrientation() {
        // Returns at once when no capture is pending, so the !! below cannot fail.
        cameraImagePath?: return
        try {
            val exif = ExifInterface(cameraImagePath!!)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            // Only the three pure rotation tags map to a degree; every other EXIF value, including
            // undefined and flipped ones, gives 0 and no rotation.
            val degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            loadBitmap(degree, cameraImagePath!!)
            // Cleared only after a successful load; on an exception the catch shows the error and
            // closes the screen.
            cameraImagePath = null
        } catch (e: Exception) {
            showFetchError()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Any result other than an OK for one of the two request codes, including a cancelled
            // pick, closes the screen.
            requestCode == requestCodeGallery && resultCode == Activity.RESULT_OK -> {
                val degree = getImageOrientation(this, data?.data)
                loadBitmap(degree, SystemGalleryUtil.getRealPathFromUri(this, data?.data))
            }
            requestCode == requestCodeCamera && resultCode == Activity.RESULT_OK -> {
                fixCameraOrientation()
            }
            else -> finish()
        }
    }

    /**
     * 获取旋转角度
     */
    fun getImageOrientation(context: Context, uri: Uri?): Int? {
        // Reads the MediaStore "orientation" column of the picked image: a null URI or a row count
        // other than 1 gives null, and a null cursor gives 0. Either way, loadBitmap then skips
        // the rotation.
        uri?: return null
        var imageOrientation = 0
        val cursor: Cursor? = context.contentResolver.query(
            uri,
            arrayOf("orientation"),
            null,
            null,
            null
        )
        cursor?.let {
            if (cursor.count == 1) {
                cursor.moveToFirst()
                imageOrientation = cursor.getInt(0)
                cursor.close()
            } else {
                cursor.close()
                return null
            }
        }
        return imageOrientation
    }

    /**
     * 加载并显示bitmap
     */
    private fun loadBitmap(degree: Int?, path: String?) {
        // An empty or null path, for example when the gallery URI cannot be turned into a file
        // path, ends the screen with the fetch error.
        if (TextUtils.isEmpty(path)) {
            showFetchError()
            return
        }
        try {
            var bitmap = BitmapFactory.decodeFile(path)
            // 短路求值  非空 且 不等于0
            if (degree != null && degree != 0) {
                val matrix = Matrix()
                matrix.postRotate(degree.toFloat())
                // Rotation example: a 4000x3000 photo tagged 90 becomes a 3000x4000 bitmap; the
                // unrotated source is recycled once the copy exists.
                val newBitmap =  Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                )
                bitmap.recycle()
                bitmap = newBitmap
            }
            showBitmap(bitmap)
        } catch (e: Exception) {
            showFetchError()
        }
    }

    /**
     * 展示bitmap
     */
    private fun showBitmap(bitmap: Bitmap) {
        try {
            val drawable = BitmapDrawable(this.resources, bitmap)
            findViewById<CropImageView>(R.id.cropImageView).setDrawable(drawable)
            findViewById<CropImageView>(R.id.cropImageView).setBackgroundResource(R.color.c_white)
        } catch (e: Exception) {
            showFetchError()
        }
        // The confirm button is only armed after an image has been shown, so saveCroppedImage
        // cannot run before the crop view has a drawable.
        findViewById<TextView>(R.id.photoViewEnsure).setIntervalClickListener {
            saveCroppedImage()
        }
    }

    /**
     * 保存已经剪切好的文件
     */
    private fun saveCroppedImage() {
        try {
            // The crop is always written to crop.png in FileUtil.LOCAL_PATH at quality 100,
            // replacing the previous file of that name.
            val cacheFile = File(FileUtil.LOCAL_PATH, "crop.png")
            val cropImage = findViewById<CropImageView>(R.id.cropImageView).getCropImage()
            FileUtil.writeImage(cropImage, cacheFile.absolutePath, 100)
            if (cacheFile.exists()) {
                uploadAvatar(cacheFile)
            } else {
                showGenerateError()
            }
        } catch (e: Exception) {
            showGenerateError()
        }
    }

    /**
     * 上传头像
     */
    private fun uploadAvatar(cacheFile: File) {
        showUploadLoading()
        val request = AvatarUploadRequest(cacheFile)
        // The tag ties the request to this activity so that cancelByTag in onDestroy can cancel
        // it.
        request.setTag(this)
        RequestManager.getInstance().enqueue(request, object : HttpCallback<UserBaseInfoModel>() {
            override fun onSuccess(model: UserBaseInfoModel?) {
                dismissLoading()
                ArenaToast.toast("修改成功")
                model?.let {
                    // Stores the returned user info in the shared login manager so other screens
                    // see the new avatar; a null model still shows success and closes the screen.
                    UserLoginManager.getInstance().setBaseInfo(it)
                }
                finish()
            }

            override fun onError(exception: Exception?, requestException: BusinessRequestException?) {
                dismissLoading()
                // An invalid token sends the user to login; any other error shows the server
                // message and keeps this screen open so the user can retry.
                val authFailure = requestException?.code == BusinessRequestException.ERROR_CODE_TOKEN_INVALID
                if (authFailure) {
                    ArenaToast.toast("登录状态失效，请重新登录")
                    UserLoginActivity.Launcher.startLogin()
                    return
                }
                ArenaToast.toast(requestException?.msg)
            }

        })
    }

    /**
     * 显示生成图片错误
     */
    private fun showGenerateError() {
        ArenaToast.toast("生成图片失败～")
        finish()
    }

    /**
     * 显示正在上传头像
     */
    private fun showUploadLoading() {
        // The dialog is created once and reused across uploads.
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(this)
        }
        loadingDialog?.showMsg("正在上传头像")
    }

    /**
     * 去除上传头像loading
     */
    private fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }
}
