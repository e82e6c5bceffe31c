/*
 * Lets the user take one photo or pick one from the system gallery, turns it upright, shows it in
 * a crop view or a plain preview, then saves it as a PNG and uploads it. Callers launch it through
 * startCamera or startGallery, which write fileTag and isShowCropView into companion-level state
 * and pass open_type 1 or 2. onCreate asks for permissions and opens the chosen source, and
 * onActivityResult hands the image to loadRotatedBitmap and then displayBitmap, which arms the
 * confirm button. cropAndSave writes the file, and uploadImage sends it and reports the outcome
 * through ImplRegistry's implementation; a failed load or save shows a toast and finishes.
 */
package com.telrelio.modules.mine.business.vmanager.page

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.SystemGalleryUtil
import com.telrelio.core.file.FileUtil
import com.telrelio.core.file.FileUtils
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.mine.business.vmanager.model.ApplyWeMediaUpLoadBean
import com.telrelio.network.response.BusinessRequestException

import kotlinx.android.synthetic.main.activity_select_image.*

import app.callback.HttpCallback
import permission.PermissionHelper
import app.mine.presenter.ImplRegistry
import network.RequestManager
import verification.UploadImageRequest

import java.io.File

/**
 * 裁切页面
 *
 */
class SelectImageActivity : BusinessBaseActivity() {

    // 模块页面的launcher
    companion object {

        // 用于上传和拼接文件路径
        private var fileTag: String? = null

        /**
         * Shared by every instance because it lives in the companion, so the most recent launcher
         * call wins. True shows the crop view and saves at quality 100; false shows a preview
         * only, keeps the bitmap in pendingBitmap and saves at quality 50.
         */
        private var isShowCropView = true

        /**
         * Returns silently on a null context. The companion state is written before the activity
         * starts, so the new page reads whatever the last launcher call stored.
         */
        fun startCamera(context: Context?, fileTag: String, isShowCropView: Boolean) {
            if (context == null) {
                return
            }
            SelectImageActivity.fileTag = fileTag
            SelectImageActivity.isShowCropView = isShowCropView
            context.startActivity(Intent(context, SelectImageActivity::class.java).apply {
                // onCreate reads value 1 as the camera branch and value 2 as the gallery branch.
                putExtra("open_type", 1)
            })
        }

        fun startGallery(context: Context?, fileTag: String, isShowCropView: Boolean) {
            if (context == null) {
                return
            }
            SelectImageActivity.fileTag = fileTag
            SelectImageActivity.isShowCropView = isShowCropView
            context.startActivity(Intent(context, SelectImageActivity::class.java).apply {
                putExtra("open_type", 2)
            })
        }
    }

    /**
     * Set only in preview mode (isShowCropView false); cropAndSave writes this bitmap instead of a
     * cropped one.
     */
    private var pendingBitmap: Bitmap? = null
    private var loadingDialog: CommonLoadingDialog? = null

    /**
     * Read under the same "open_type" key the launchers put in the intent. A missing value or any
     * value other than 1 or 2 opens no picker in onCreate.
     */
    @BindIntentParam(key = "open_type")
    private var openType: Int? = null

    /**
     * The gallery code is 100 and the camera code is 101; onActivityResult tells the two results
     * apart only by these values.
     */
    private val galleryCode = 100
    private val cameraCode = galleryCode + 1
    /**
     * Set by openCamera before the capture intent starts, then read and cleared by rotateCameraImg
     * once the photo is back.
     */
    private var cameraImgPath: String? = null

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_image)
        // There is no else branch, so an unknown type leaves the page open with only the cancel
        // button working.
        when (openType) {
            1 -> {
                val permissionTitle = getString(R.string.permission_title_save_camera)
                val permissionContent =
                    getString(R.string.permission_content_save) + "\n\n" + getString(R.string.permission_content_camera)
                PermissionHelper.requestPermission(
                    this,
                    permissionTitle,
                    permissionContent,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES),
                    {
                        // The camera opens only when the callback passes true; on false this
                        // lambda does nothing and the page stays open.
                        if (it) {
                            openCamera()
                        }
                    },
                    {
                        finish()
                    }
                )
            }

            2 -> {
                val permissionTitle = getString(R.string.permission_title_save)
                val permissionContent = getString(R.string.permission_content_save)
                PermissionHelper.requestPermission(
                    this,
                    permissionTitle,
                    permissionContent,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    {
                        // The gallery branch ignores the callback's argument and always opens the
                        // gallery.
                        openGallery()
                    },
                    {
                        finish()
                    }
                )
            }
        }

        // Cancel is wired before any image loads, so the user can leave at any point.
        photoViewCancel.setIntervalClickListener {
            finish()
        }
    }

    /**
     * Reads the EXIF orientation of the file the camera app wrote. ROTATE_90, ROTATE_180 and
     * ROTATE_270 map to 90, 180 and 270 degrees; a missing tag (default 0), a flipped orientation
     * or any other value maps to 0. Any exception, such as an unreadable file, goes to
     * onLoadFailed.
     */
    private fun rotateCameraImg() {
        if (cameraImgPath == null) {
            return
        }
        try {
            val imagePath = cameraImgPath!!
            val exifInterface = ExifInterface(imagePath)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            val degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            loadRotatedBitmap(degree, imagePath)
            // Cleared only after a load that threw nothing.
            cameraImgPath = null
        } catch (e: Exception) {
            onLoadFailed()
        }
    }

    private fun openCamera() {
        var intentSuccess = false
        // The temp name is built from fileTag, so each tag reuses its own file; for example,
        // fileTag "avatar" gives temp_avatar_camera.jpg, which is overwritten on the next capture.
        val filePath = "${FileUtil.TEMP_PIC_PATH}/temp_${fileTag}_camera.jpg"
        cameraImgPath = filePath
        val uri = FileUtils.getFileUri(this, filePath)
        if (uri != null) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE; intentSuccess
            // then stays false.
            if (intent.resolveActivity(packageManager) != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(intent, cameraCode)
                intentSuccess = true
            }
        }
        // Covers both a null file URI and a missing camera handler.
        if (!intentSuccess) {
            onLoadFailed()
        }
    }

    private fun openGallery() {
        SystemGalleryUtil.openNativeGallery(this)
    }

    /**
     * A cancelled pick (any result other than RESULT_OK) or an unknown request code closes the
     * page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == galleryCode && resultCode == Activity.RESULT_OK -> {
                // The orientation can be null here, for example for a null URI or a query that
                // does not return exactly one row; loadRotatedBitmap then skips the rotation.
                val degree = getImageOrientation(this, data?.data)
                val imagePath = SystemGalleryUtil.getRealPathFromUri(this, data?.data)
                loadRotatedBitmap(degree, imagePath)
            }

            requestCode == cameraCode && resultCode == Activity.RESULT_OK -> {
                rotateCameraImg()
            }

            else -> {
                finish()
            }
        }
    }


    /**
     * Decodes the whole file, then rotates it only when degree is non-null and non-zero. With a
     * matrix rotation of 90 or 270, createBitmap swaps the sides, so a 4000×3000 photo becomes
     * 3000×4000. The source is recycled after the copy so only the rotated bitmap stays in memory.
     * A null or empty path, or any exception, ends in onLoadFailed.
     */
    private fun loadRotatedBitmap(degree: Int?, savePath: String?) {
        if (!TextUtils.isEmpty(savePath)) {
            try {
                var sourceBitmap = BitmapFactory.decodeFile(savePath)
                if (degree != null && degree != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(degree.toFloat())
                    val bitmap = Bitmap.createBitmap(
                        sourceBitmap, 0, 0, sourceBitmap.width,
                        sourceBitmap.height, matrix, true
                    )
                    sourceBitmap.recycle()
                    sourceBitmap = bitmap
                }
                displayBitmap(sourceBitmap)
            } catch (e: Exception) {
                onLoadFailed()
            }
        } else {
            onLoadFailed()
        }
    }

    /**
     * Preview mode hides the crop view and its centre rectangle and loads the bitmap into cordView
     * with Glide. Crop mode wraps the bitmap in a drawable for cropImageView.
     */
    private fun displayBitmap(bitmap: Bitmap) {
        if (!isShowCropView) {
            pendingBitmap = bitmap
            cropImageView.isVisible = false
            centerRect.isVisible = false
            cordView.isVisible = true
            Glide.with(cordView).asBitmap().load(bitmap).into(cordView)
        } else {
            try {
                val drawable = BitmapDrawable(resources, bitmap)
                cropImageView.setDrawable(drawable)
                cropImageView.setBackgroundResource(R.color.c_white)
            } catch (e: Exception) {
                onLoadFailed()
            }
        }

        // The confirm listener is set only here, so confirm does nothing until an image has
        // loaded; each call replaces the previous listener.
        photoViewEnsure.setIntervalClickListener {
            cropAndSave()
        }
    }

    private fun onLoadFailed() {
        ArenaToast.toast("图片获取失败～")
        finish()
    }

    private fun onGenerateFailed() {
        ArenaToast.toast("生成图片失败～")
        finish()
    }

    /**
     * Writes to LOCAL_PATH as "<fileTag>crop.png"; for example, "avatar" gives avatarcrop.png. The
     * file's existence after writeImage is the only success check. A missing file or any exception
     * goes to onGenerateFailed.
     */
    private fun cropAndSave() {
        try {
            val savePath = File(FileUtil.LOCAL_PATH, "${fileTag}crop.png")
            val imageBitmap = if (isShowCropView) {
                cropImageView.getCropImage()
            } else {
                pendingBitmap
            }
            FileUtil.writeImage(
                imageBitmap,
                savePath.absolutePath, if (isShowCropView) 100 else 50
            )
            if (savePath.exists()) {
                uploadImage(savePath)
            } else {
                onGenerateFailed()
            }
        } catch (e: Exception) {
            onGenerateFailed()
        }
    }

    /**
     * Does nothing, and shows no loading dialog, when fileTag is null.
     */
    private fun uploadImage(file: File) {
        fileTag?.let { tag ->
            showUploadLoading()
            RequestManager.getInstance().request(UploadImageRequest(tag, file),
                object : HttpCallback<ApplyWeMediaUpLoadBean?>() {
                    override fun onError(
                        bizException: java.lang.Exception?,
                        e: BusinessRequestException?
                    ) {
                        hideUploadLoading()
                        // On error the page stays open, so the user can press confirm again to
                        // retry; the registered implementation is told through onCancel.
                        ImplRegistry.getImplementation()?.onCancel()
                        if (e?.msg != null) {
                            ArenaToast.toast(e?.msg)
                        } else {
                            ArenaToast.toast("上传图片失败，请重试")
                        }
                    }

                    override fun onSuccess(result: ApplyWeMediaUpLoadBean?) {
                        hideUploadLoading()
                        ArenaToast.toast("上传图片成功")
                        // The result is passed on with the tag and imagePath only when imageUrl is
                        // non-null. The page finishes either way.
                        result?.imageUrl?.let {
                            ImplRegistry.getImplementation()?.onMessage(
                                fileTag!!,
                                result.imagePath, it
                            )
                        }
                        finish()
                    }
                })
        }
    }

    /**
     * The dialog is created once, on first use, and reused for later uploads.
     */
    private fun showUploadLoading() {
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(this)
        }
        loadingDialog?.showMsg("正在上传图片")
    }

    private fun hideUploadLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        // Dismissing a dialog that is still showing before the window goes away avoids a
        // leaked-window error.
        super.onDestroy()
        hideUploadLoading()
        // 取消请求
        RequestManager.getInstance().cancel(this)
    }

    /**
     * 获得选择图片方向
     *
     * @return 图片旋转的角度
     */
    fun getImageOrientation(context: Context, selectUri: Uri?): Int? {
        // Queries the MediaStore ORIENTATION column for the URI. It returns null for a null URI or
        // when the row count is not exactly 1, and returns 0 when the query gives no cursor.
        // Otherwise it returns the stored degrees, for example 90.
        if (selectUri == null) return null
        val orientations = arrayOf(MediaStore.Images.Media.ORIENTATION)
        val cursor = context.contentResolver.query(selectUri, orientations, null, null, null)
        var result = 0
        cursor?.let {
            if (cursor.count != 1) {
                cursor.close()
                return null
            }
            cursor.moveToFirst()
            result = cursor.getInt(0)
            cursor.close()
        }
        return result
    }
}
