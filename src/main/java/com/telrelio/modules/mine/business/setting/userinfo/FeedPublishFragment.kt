/*
 * Builds a feedback screen where the user picks one of four problem categories, writes a
 * description and contact details, and attaches images from the camera or gallery before the whole
 * form goes to a presenter. An image passes from the picker dialog through a permission request,
 * an activity result and an RxJava compression step on the io scheduler, then returns on the main
 * thread into selectedItems. Every grid rebuild starts from selectedItems and appends the add
 * placeholder while fewer than MAX_PICTURES images are attached. A text watcher keeps the
 * character counter and the submit button's enabled state in step with the description length.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.device.SystemGalleryUtil
import com.telrelio.core.file.FileUtil
import com.telrelio.core.file.FileUtils
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.simplecallback.SimpleTextWatcher
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.publish.page.ArticleAttachment
import com.telrelio.modules.businesscommon.article.publish.vhs.ArticleImageItem
import com.telrelio.modules.businesscommon.article.publish.vhs.OnItemRemoveListener
import com.telrelio.modules.mine.business.setting.userinfo.model.FeedbackPublishAdapter
import com.telrelio.modules.mine.business.view.PictureSelectDialog

import app.util.DateUtils
import feed.publish.PublishEmptyPicListener
import feed.publish.PublishFeedEmptyPicPresenter
import permission.PermissionHelper

import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import imagecompress.ImageCompressUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

/**
 * The setup methods look views up with requireView(), so they depend on initAfterCreate running
 * while the fragment's view is attached.
 */
class FeedPublishFragment : BaseFragment() {

    //图片选择
    private var pictureDialog: PictureSelectDialog? = null

    /**
     * Nullable, so submitFeedback skips publishing when it is unset but still closes the screen.
     */
    private var presenter: FeedPublishPresenter? = null

    /**
     * Set just before the camera is launched and read again in onCameraResult. The camera is told
     * to write to this path, so the path, not the result intent, locates the photo.
     */
    private var cameraImagePath: String? = null

    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * The compression job in flight. It is disposed before a new batch starts and in
     * onDestroyView, so a late result never rebuilds a grid whose view is gone.
     */
    private var compressDisposable: Disposable? = null

    /**
     * Starts as TYPE_BUG and is changed only by the category click handlers in setupProblemTypes.
     */
    private var problemType = TYPE_BUG

    private var adapter = CommonSelfRefreshAdapter()

    /**
     * Attached images in insertion order. It is the single source for grid rebuilds and the list
     * handed to publishFeedback.
     */
    private val selectedItems = ArrayList<ArticleImageItem>()

    /**
     * The add placeholder cell. Taps are ignored when isUnSafeState is true or MAX_PICTURES images
     * are already attached. Dialog choice 1 opens the camera, 2 opens the gallery, and any other
     * value does nothing.
     */
    private val addItem = PublishFeedEmptyPicPresenter(object : PublishEmptyPicListener {
        override fun onEmptyPicClick(item: PublishFeedEmptyPicPresenter?) {
            if (isUnSafeState || selectedItems.size >= MAX_PICTURES) return
            val activity = activity ?: return
            pictureDialog = PictureSelectDialog()
            pictureDialog?.setOnItemClickListener {
                when (it) {
                    1 -> {
                        this@FeedPublishFragment.tryOpenPhotoTake(activity)
                    }

                    2 -> {
                        this@FeedPublishFragment.tryOpenPhotoPick()
                    }
                }
            }
            pictureDialog?.show(requireFragmentManager(),"feedback")
        }
    })

    override fun getLayoutId(): Int = R.layout.activity_mine_feed_back

    /**
     * The presenter is assigned before the submit listener can fire. updateContentLengthText(0)
     * shows the counter as "0/200" before any typing.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        presenter = FeedbackPublishAdapter()
        setupProblemTypes()
        setupGrid(contentView, savedInstanceState)

        requireView().findViewById<View>(R.id.settingGenderBack).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<View>(R.id.submitFeed).setIntervalClickListener { submitFeedback() }

        updateContentLengthText(0)
        requireView().findViewById<EditText>(R.id.et_desc).addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // Counts raw, untrimmed characters, so spaces count toward the 200 limit even
                // though submitFeedback trims the text.
                val length = editable?.toString()?.length ?: 0
                this@FeedPublishFragment.updateContentLengthText(length)
                this@FeedPublishFragment.updateSubmitEnabled(length)
            }
        })
        // The watcher fires only on edits, so this syncs the button once at start. An empty field
        // gives 0, which lies outside 1..200, so submit starts disabled.
        this.updateSubmitEnabled(requireView().findViewById<EditText>(R.id.et_desc).text?.length ?: 0)  //处理无输入框内容时失效
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Disposal comes before super so a pending compression result cannot reach onImagesCompressed
     * after the view is destroyed.
     */
    override fun onDestroyView() {
        compressDisposable?.dispose()
        compressDisposable = null
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.feedBackTitleLayout))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    private fun setupGrid(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).apply {
            clearAllDecoration()
            clearDefaultAnim()
            // Three columns: three images plus the placeholder fill one full row and one cell of
            // the next.
            layoutManager = GridLayoutManager(view.context, 3)
            adapter = this@FeedPublishFragment.adapter
            val padding = DpiUtil.dp2px(8f)
            addItemDecoration(RvGridItemDecoration(padding, padding))
        }
        //初始化选择框
        adapter.setDataList(listOf(addItem))
    }

    /**
     * Single choice: each label's click stores its type code and shows the shared check icon on
     * that label alone, clearing it from the other three.
     */
    private fun setupProblemTypes() {
        val icon = this.resources.getDrawable(R.mipmap.mine_option_select)
        requireView().findViewById<View>(R.id.tvProblemAndBug).setIntervalClickListener {
            this.problemType = TYPE_BUG
            requireView().findViewById<TextView>(R.id.tvProblemAndBug).setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            requireView().findViewById<TextView>(R.id.contentSuggests).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvCompontStop).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvOther).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        requireView().findViewById<View>(R.id.contentSuggests).setIntervalClickListener {
            this.problemType = TYPE_SUGGEST
            requireView().findViewById<TextView>(R.id.tvProblemAndBug).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.contentSuggests).setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            requireView().findViewById<TextView>(R.id.tvCompontStop).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvOther).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        requireView().findViewById<View>(R.id.tvCompontStop).setIntervalClickListener {
            this.problemType = TYPE_STOP
            requireView().findViewById<TextView>(R.id.tvProblemAndBug).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.contentSuggests).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvCompontStop).setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            requireView().findViewById<TextView>(R.id.tvOther).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        requireView().findViewById<View>(R.id.tvOther).setIntervalClickListener {
            this.problemType = TYPE_OTHER
            requireView().findViewById<TextView>(R.id.tvProblemAndBug).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.contentSuggests).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvCompontStop).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvOther).setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }
    }

    /**
     * Asks for READ_MEDIA_IMAGES, then opens the gallery with REQUEST_CODE_GALLERY. The denial
     * callback is empty, so a refusal simply leaves the form unchanged.
     */
    private fun tryOpenPhotoPick() {
        val context = requireContext()
        val permissionTips = context.getString(R.string.permission_title_save)
        val permissionsTips = context.getString(R.string.permission_content_save)
        PermissionHelper.requestPermission(context, permissionTips, permissionsTips, arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES
        ), {
            SystemGalleryUtil.openNativeGallery(this, REQUEST_CODE_GALLERY)
        }, {

        })
    }

    /**
     * Asks for camera and image permissions together. Only when the callback reports granted does
     * it prepare an output file and start the capture.
     */
    private fun tryOpenPhotoTake(activity: FragmentActivity) {
        val permissionTips = activity.getString(R.string.permission_title_save_camera)
        val permissionsTips = activity.getString(R.string.permission_content_save) + "\n\n" + activity.getString(R.string.permission_content_camera)
        PermissionHelper.requestPermission(activity, permissionTips, permissionsTips, arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
        ), { granted ->
            if (granted) {
                // A timestamp in the name gives each capture its own file. A leftover file at the
                // same path is deleted so onCameraResult's exists check cannot mistake it for a
                // new photo.
                cameraImagePath = FileUtil.PUBLIC_PATH_PIC + "/temp_camera_${DateUtils.now()}.jpg"
                var file = File(cameraImagePath!!)
                if (file.exists()) {
                    file.delete()
                }
                // If no content Uri can be made or no app handles ACTION_IMAGE_CAPTURE, nothing is
                // launched and the user gets no message.
                val fileUri = FileUtils.getFileUri(activity, cameraImagePath!!)
                if (fileUri != null) {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                        this@FeedPublishFragment.startActivityForResult(intent, REQUEST_CODE_CAMERA)
                    }
                }
            }
        }, { })
    }

    /**
     * Any result other than RESULT_OK, including a cancel, is dropped before the request code
     * picks the camera or gallery handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            onCameraResult(data)
        } else if (requestCode == REQUEST_CODE_GALLERY) {
            onGalleryResult(data)
        }
    }

    /**
     * Wraps the single returned Uri together with its resolved file path. Compression reads the
     * path (item.text), and the Uri is stored on the image item as a string.
     */
    private fun onGalleryResult(data: Intent?) {
        compressImages(
            listOf(
                ArticleAttachment(
                    data?.data,
                    SystemGalleryUtil.getRealPathFromUri(
                        activity, data?.data
                    )
                )
            )
        )
    }

    /**
     * The result intent is not used. The photo is compressed only if the camera actually wrote a
     * file at cameraImagePath.
     */
    private fun onCameraResult(data: Intent?) {
        val file = File(cameraImagePath!!)
        if (file.exists()) {
            compressImages(listOf(ArticleAttachment(null, cameraImagePath)))
        }
    }

    /**
     * A null or empty list returns before any dialog appears. The loading dialog is created once,
     * when an activity is available, and reused for later batches.
     */
    private fun compressImages(list: List<ArticleAttachment>?) {
        if (list.isNullOrEmpty()) return
        val activity = activity
        if (loadingDialog == null && activity != null) {
            loadingDialog = CommonLoadingDialog(activity, false)
        }
        loadingDialog?.showMsg("正在生成缩略图")
        // Cancels a still-running batch so only the latest selection reaches onImagesCompressed.
        if (compressDisposable != null
            && !compressDisposable!!.isDisposed
        ) {
            compressDisposable?.dispose()
        }
        // The map iterates the captured list parameter rather than its emitted value, which is the
        // same object. Each image is compressed with 400f by 400f arguments on the io scheduler.
        // Any exception skips the whole batch and goes to onCompressFailed on the main thread.
        compressDisposable = Flowable.just(list)
            .map {
                val items = ArrayList<ArticleImageItem>()
                for (item in list) {
                    val imgItem = ArticleImageItem()
                    items.add(imgItem)
                    imgItem.setUri(item.uri?.toString())
                    imgItem.setPath(item.text)
                    imgItem.setBitmap(
                        ImageCompressUtil.compress(
                            item.text,
                            400f,
                            400f
                        )
                    )
                }
                items
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onImagesCompressed(it)
            }, {
                onCompressFailed(it)
            })
    }

    /**
     * Each new item gets a remove listener that routes back to removeItem, so deletion always
     * passes through the shared list.
     */
    private fun onImagesCompressed(list: ArrayList<ArticleImageItem>) {
        for (item in list) {
            item.setOnRemoveListener(object : OnItemRemoveListener {
                override fun onRemove(item: ArticleImageItem?) {
                    removeItem(item)
                }
            })
        }
        // Copying selectedItems before appending the new batch to it avoids listing the new items
        // twice. Example: with a and b selected and c arriving, the grid becomes [a, b, c, add].
        // With three selected and d arriving, it becomes [a, b, c, d] and the placeholder is
        // dropped.
        val addItems = ArrayList<Any>()
        addItems.addAll(selectedItems)
        addItems.addAll(list)
        selectedItems.addAll(list)
        if (selectedItems.size < MAX_PICTURES) {
            addItems.add(addItem)
        }
        adapter.setDataList(addItems)
        loadingDialog?.dismiss()
    }

    /**
     * Only hides the loading dialog and shows a toast. selectedItems and the grid are unchanged,
     * so the user can retry.
     */
    private fun onCompressFailed(it: Throwable) {
        loadingDialog?.dismiss()
        ArenaToast.toast("压缩失败，请重试～")
    }

    /**
     * Frees the bitmap, drops the item and rebuilds from selectedItems. Example: removing one of
     * four images brings the add placeholder back as the fourth cell.
     */
    private fun removeItem(item: ArticleImageItem?) {
        if (item == null) return
        item.removeSelf()
        recycleBitmap(item)
        selectedItems.remove(item)
        val items = ArrayList<Any>()
        items.addAll(selectedItems)
        if (selectedItems.size < MAX_PICTURES) {
            items.add(addItem)
        }
        adapter.setDataList(items)
    }

    /**
     * Recycles only a bitmap that is not already recycled, then clears the reference so the item
     * no longer holds it.
     */
    private fun recycleBitmap(item: ArticleImageItem?) {
        if (item == null) return
        val bitmap: Bitmap? = item.getBitmap()
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        item.setBitmap(null)
    }


    /**
     * Shows "length/max", for example "201/200". The first color applies only above
     * MAX_CONTENT_LENGTH; 200 itself still uses the second color.
     */
    private fun updateContentLengthText(length: Int) {
        requireView().findViewById<TextView>(R.id.contentLength).text = "$length/${MAX_CONTENT_LENGTH}"
        if(length > MAX_CONTENT_LENGTH){
            requireView().findViewById<TextView>(R.id.contentLength).setTextColor(Color.parseColor("${"#ffe52d2d"}"))
        }else{
            requireView().findViewById<TextView>(R.id.contentLength).setTextColor(Color.parseColor("${"#999999"}"))
        }
    }

    /**
     * The range 1..200 is inclusive, so 0 and 201 both disable submit while 1 and 200 enable it.
     */
    private fun updateSubmitEnabled(length: Int) {
        val isSubmitEnabled = length in CONTENT_LENGTH_RANGE
        requireView().findViewById<TextView>(R.id.submitFeed).isEnabled = isSubmitEnabled
    }


    /**
     * Trims both fields and passes the live selectedItems list. The activity finishes right after
     * the call whether or not a presenter was set.
     */
    private fun submitFeedback() {
        presenter?.let {
            val content = requireView().findViewById<EditText>(R.id.et_desc).text.toString().trim()
            val contact = requireView().findViewById<EditText>(R.id.et_contact).text.toString().trim()
            it.publishFeedback(context, problemType, content, contact, selectedItems)
        }

        activity?.finish()

    }

    /**
     * The type codes are the strings stored in problemType and sent with the feedback.
     */
    companion object {
        private const val TYPE_BUG = "1"
        private const val TYPE_SUGGEST = "2"
        private const val TYPE_STOP = "3"
        private const val TYPE_OTHER = "99"

        /**
         * Checked both when the placeholder is tapped and when the grid is rebuilt to decide
         * whether the placeholder stays.
         */
        private const val MAX_PICTURES = 4

        /**
         * Request codes let onActivityResult tell camera results from gallery results.
         */
        private const val REQUEST_CODE_CAMERA = 101

        private const val REQUEST_CODE_GALLERY = 102

        /**
         * Its upper bound and MAX_CONTENT_LENGTH are separate constants, so the counter color and
         * the submit limit only agree while both stay at 200.
         */
        private val CONTENT_LENGTH_RANGE = IntRange(1, 200)

        private const val MAX_CONTENT_LENGTH = 200
    }
}
