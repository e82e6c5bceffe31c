/*
 * Runs an article-publishing screen. On creation it styles the match card, shows a loading state
 * and asks a presenter to load data; the presenter's onDataLoaded callback then fills the circle
 * list and the linked-match card with its predict view. Title and content go through input checks
 * and a one-time rule dialog before submitArticle hands them to the presenter as a normal or a
 * predict article, depending on whether a match id came in the intent. Photos are compressed off
 * the main thread into ArticleImageItem objects kept in photoItems, and these plus a trailing
 * add-photo tile make up the photo grid's data. Bitmaps are recycled when a photo is removed and
 * when the view is destroyed.
 */
package com.telrelio.modules.businesscommon.article.publish.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import basketball.BasketMatchHelper
import com.google.android.flexbox.FlexboxLayoutManager
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.shadow.Slice
import com.telrelio.core.view.simplecallback.SimpleTextWatcher
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.model.ArticleMatchBaseInfo
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchModel
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchPredictModel
import com.telrelio.modules.businesscommon.article.publish.model.MatchBaseInfoResponse
import com.telrelio.modules.businesscommon.article.publish.util.publishmanager.ArticleType
import com.telrelio.modules.businesscommon.article.publish.vhs.AddPhotoItem
import com.telrelio.modules.businesscommon.article.publish.vhs.AddPhotoListener
import com.telrelio.modules.businesscommon.article.publish.vhs.ArticleImageItem
import com.telrelio.modules.businesscommon.article.publish.vhs.OnItemRemoveListener
import com.telrelio.modules.businesscommon.article.view.ArticleDetailMatchPredictView
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTournamentModel
import com.telrelio.modules.match.business.soccer.model.SoccerCommonUtils
import com.telrelio.modules.mine.business.view.PictureSelectDialog
import dialog.CircleDialogFactory
import imagecompress.ImageCompressUtil
import image.ImageLoader
import io.reactivex.disposables.Disposable
import java.io.File
import java.text.SimpleDateFormat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * #文章发布
 */
class ArticlePublishFragment : BaseFragment(), ArticlePublishView {

    companion object {
        /**
         * Cap on attached photos. The add tile is left out of the grid once photoItems reaches it,
         * and the tile's click handler returns early at or above it.
         */
        private const val MAX_PHOTO_COUNT = 5
        /**
         * Request codes dispatched in onActivityResult; only results carrying RESULT_OK reach the
         * handlers.
         */
        private const val REQUEST_CAMERA = 101
        private const val REQUEST_ALBUM = 102
    }

    /**
     * Intent parameters bound by key. All are nullable, and sportId falls back to "1" both when
     * the presenter is built and when a predict article is published.
     */
    @BindIntentParam(key = "intent_param_ball_circle_id")
    private var circleId: String? = null

    @BindIntentParam(key = "intent_param_sport_id")
    private var sportId: String? = null

    @BindIntentParam(key = "intent_param_match_id")
    private var matchId: String? = null

    /**
     * Raw string codes, parsed to Int for the predict model in bindLinkedMatch and passed through
     * fromValue when publishing.
     */
    @BindIntentParam(key = "intent_param_play_type")
    private var playType: String? = null

    @BindIntentParam(key = "intent_param_play_predict_result")
    private var predictResult: String? = null

    private var presenter: ArticlePublishPresenter? = null
    private var cameraImagePath: String? = null
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Current compression job. Starting a new job disposes the previous one, and onDestroyView
     * disposes it so results are not delivered after the view is gone.
     */
    private var compressDisposable: Disposable? = null
    /**
     * Preference key recording that the user accepted the publish rules; once it is true,
     * publishArticle skips the rule dialog.
     */
    private val postRoleCacheKey = "cache_post_role"
    private var photoAdapter = CommonSelfRefreshAdapter()
    private var circleAdapter = CommonSelfRefreshAdapter()
    /**
     * Matches only when the whole string is spaces and newlines, so "  \n " counts as blank but a
     * tab-only string does not.
     */
    private val blankTextRegex = Regex("[ \n]+")
    /**
     * Upper bound on content length. Publishing is blocked above it, while typing past it only
     * shows a warning.
     */
    private val maxContentLength = 999
    /**
     * Formats a not-started match's start time as month/day and 24-hour time, placed before the
     * status text.
     */
    private val dateFormat = SimpleDateFormat("MM/dd HH:mm")
    /**
     * Photos actually attached, in insertion order. The adapter list is rebuilt from this list
     * plus the add tile, so counting and publishing rely on this list, not on the adapter.
     */
    private val photoItems = ArrayList<ArticleImageItem>()

    override fun getLayoutId(): Int = R.layout.common_article_publish_activity

    override fun initAfterCreate(
        contentView: View,
        savedInstanceState: Bundle?
    ) {
        Slice(view?.findViewById<View?>(R.id.matchFrame))
            .setRadius(8f)
            .setElevation(4f)
            .setShadowAlpha(0.4f)
            .show()

        // Loading stays visible until the presenter calls onDataLoaded, which dismisses it.
        showLoading()

        // The presenter is attached before loadData so that its callback has a view to report to.
        presenter = ArticlePublishPresenterImpl(circleId, sportId ?: "1", matchId)
        presenter?.attachView(this)
        presenter?.loadData()

        // Each init step finds its views through requireView(), so it relies on the fragment's
        // view already existing.
        initContentInput(contentView, savedInstanceState)
        initPhotoGrid(contentView, savedInstanceState)
        initCircleList(contentView, savedInstanceState)

        // 返回
        val articlePublishBack = requireView().findViewById<View>(R.id.articlePublishBack)
        articlePublishBack.setIntervalClickListener {
            activity?.finish()
        }
        // 发布
        val articlePublishEnsureBt = requireView().findViewById<View>(R.id.articlePublishEnsureBt)
        articlePublishEnsureBt.setIntervalClickListener {
            publishArticle()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CAMERA -> onCameraImageCaptured(data)
            REQUEST_ALBUM -> onAlbumResult(data)
        }
    }

    /**
     * The presenter is released with the fragment itself, not with its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    /**
     * Tears down work tied to the view: the compression job, the loading dialog and every bitmap
     * still held by an attached photo.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compressDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        loadingDialog?.dismiss()
        // Adapter data is cleared before the bitmaps are recycled, so the grid no longer points at
        // items whose bitmaps are about to become unusable.
        photoAdapter.clearDataList()
        photoItems.forEach {
            recycleItemBitmap(it)
        }
        photoItems.clear()
    }

    /**
     * Presenter callback. The lists are passed straight through, and a null match hides the
     * linked-match card.
     */
    override fun onDataLoaded(circleList: List<Any>?, linkedMatch: MatchBaseInfoResponse?) {
        dismissLoading()
        circleAdapter.setDataList(circleList)
        bindLinkedMatch(linkedMatch)
    }

    /**
     * 绑定赛事基本信息
     */
    private fun bindMatchInfo(match: ArticlePredictMatchModel?) {
        // When the tournament asks for reversal, away data goes on the left and home data on the
        // right, for names, logos and scores alike.
        val otherColor = ContextCompat.getColor(requireActivity(), R.color.c_999999)
        val normalColor = ContextCompat.getColor(requireActivity(), R.color.c_222222)
        val baseInfo = match?.baseInfo
        val tournament = match?.tournament
        val reversed = tournament?.needReverse() ?: false
        val homeTeam = match?.homeTeam
        val awayTeam = match?.awayTeam

        // 主队
        val homeTeamCnName = homeTeam?.cnAlias
        val homeTeamLogo = homeTeam?.logo?.simgUrl
        val home = baseInfo?.normalScore?.team1
        // 客队
        val awayTeamCnName: String? = awayTeam?.cnAlias
        val awayTeamLogo = awayTeam?.logo?.simgUrl
        val away = baseInfo?.normalScore?.team2

        val sportId = baseInfo?.sportId
        // Sport code "1" gets the football tag and "2" the basketball tag; any other code,
        // including null, gets no prefix.
        val prefix = if (sportId == "1") "[足]" else if (sportId == "2") "[篮]" else ""

        // 赛事名称
        requireView().findViewById<TextView>(R.id.tournamentName).text =
            "$prefix${tournament?.cnAlias}"

        // The separator reads ":" only when a score may exist and both sides have one. For
        // example, a match whose team2 score is null shows "VS", though still in the normal color.
        val mayHasScore = baseInfo?.mayHasScore() ?: false
        requireView().findViewById<TextView>(R.id.centerSeparator).setTextColor(
            if (mayHasScore) {
                normalColor
            } else {
                otherColor
            }
        )
        requireView().findViewById<TextView>(R.id.centerSeparator).text =
            if (mayHasScore && home != null && away != null) {
                ":"
            } else {
                "VS"
            }

        // 赛果
        if (mayHasScore) {
            // Scores are shown only when mayHasScore is true; otherwise both fields are cleared.
            requireView().findViewById<TextView>(R.id.leftTeamScore).text =
                if (reversed) away else home
            requireView().findViewById<TextView>(R.id.rightTeamScore).text =
                if (reversed) home else away
        } else {
            requireView().findViewById<TextView>(R.id.leftTeamScore).text = null
            requireView().findViewById<TextView>(R.id.rightTeamScore).text = null
        }

        // 主客队队名
        requireView().findViewById<TextView>(R.id.leftTeamName).text =
            if (reversed) awayTeamCnName else homeTeamCnName
        ImageLoader.displayImage(
            requireView().findViewById<WebImageView>(R.id.leftTeamIcon),
            if (reversed) awayTeamLogo else homeTeamLogo
        )
        requireView().findViewById<TextView>(R.id.rightTeamName).text =
            if (reversed) homeTeamCnName else awayTeamCnName
        ImageLoader.displayImage(
            requireView().findViewById<WebImageView>(R.id.rightTeamIcon),
            if (reversed) homeTeamLogo else awayTeamLogo
        )

        // 比赛状态
        val status = getMatchStatusText(baseInfo) ?: ""
        // For not-started matches the start time goes before the status. With no start time the
        // text begins with a single space.
        if (baseInfo?.notStart() == true) {
            val format = if (baseInfo.startTime != null) {
                dateFormat.format(baseInfo.startTime)
            } else {
                ""
            }
            requireView().findViewById<TextView>(R.id.matchTime).text = "${format} ${status}"
        } else {
            requireView().findViewById<TextView>(R.id.matchTime).text = status
        }
    }

    /**
     * 绑定预测信息
     */
    private fun bindPredictView(match: ArticlePredictMatchModel?) {
        // Reversal and sport are read from the same model as the card, so the predict view follows
        // the card's left/right order.
        val reversed = match?.tournament?.needReverse() ?: false
        val predict = match?.predict
        val basketball = "2" == match?.baseInfo?.sportId
        // Existing children are removed first so that repeated binds do not stack predict views.
        requireView().findViewById<LinearLayout>(R.id.resultPredictContainerView).removeAllViews()
        val predictView = ArticleDetailMatchPredictView(requireActivity())
        predictView.setData(
            null,
            predict,
            reversed,
            basketball
        )
        requireView().findViewById<LinearLayout>(R.id.resultPredictContainerView)
            .addView(predictView)
    }

    /**
     * 发布文章
     */
    private fun publishArticle() {
        // Checks run in order and stop at the first failure with a toast: title, content, minimum
        // length, maximum length, then network. Length counts the raw text including spaces, so
        // exactly 100 characters passes and 1000 fails.
        val inputTitle =
            nonBlankOrNull(requireView().findViewById<EditText>(R.id.inputTitle).text?.toString())
        if (inputTitle == null) {
            ArenaToast.toast("请输入标题～")
            return
        }
        val inputDesc =
            nonBlankOrNull(requireView().findViewById<EditText>(R.id.inputContent).text?.toString())
        if (inputDesc == null) {
            ArenaToast.toast("请输入有效内容哦～")
            return
        }
        if (inputDesc.length < 100) {
            ArenaToast.toast("内容必须超过100个文字")
            return
        }
        if (inputDesc.length > maxContentLength) {
            ArenaToast.toast("内容长度超过最大限度了～")
            return
        }
        val context: Context? = this.activity

        if (!isNetworkAvailable(context)) {
            ArenaToast.toast("当前无网络，请检查网络设置")
            return
        }

        // The stored flag decides between showing the rule dialog and submitting directly. Its
        // default of false means that while the key is absent, the dialog is shown.
        val spManager = MainSpManager.getInstance()
        val handleType = spManager.prefs.getNormalType(
            postRoleCacheKey,
            Boolean::class.java,
            false
        )
        if (!handleType) {
            showPublishRuleDialog(inputTitle, inputDesc)
        } else {
            submitArticle(inputTitle, inputDesc)
        }
    }

    /**
     * 提交文章
     * @param title 标题
     * @param desc 内容
     */
    private fun submitArticle(
        title: String,
        desc: String
    ) {
        // A null or empty matchId gives a normal article carrying the photos. Otherwise a predict
        // article is sent with sport, match, play type and result, and null in place of photos.
        if (matchId.isNullOrEmpty()) {
            presenter?.publish(
                ArticleType.Normal,
                title,
                desc,
                "",
                null,
                null,
                null,
                photoItems
            )
        } else {
            presenter?.publish(
                ArticleType.Predict,
                title,
                desc,
                sportId ?: "1",
                matchId,
                ArticlePredictPlayType.fromValue(playType),
                ArticlePredictPlayResult.fromValue(predictResult),
                null
            )
        }
        // The screen closes right after the hand-off to the presenter, without waiting for any
        // result.
        activity?.finish()
    }

    /**
     * Returns the original string untrimmed: " a " stays " a ", while " \n " becomes null.
     */
    private fun nonBlankOrNull(str: String?): String? {
        if (str == null) {
            return null
        }
        if (str.isEmpty() || str.matches(blankTextRegex)) {
            return null
        }
        return str
    }

    /**
     * Status text comes from the sport-specific helper for codes "1" and "2". Other codes or a
     * null info give null, which bindMatchInfo turns into an empty string.
     */
    private fun getMatchStatusText(info: ArticleMatchBaseInfo?): String? {
        val sportId = info?.sportId
        return if (info == null) {
            null
        } else if (sportId == "1") {
            SoccerCommonUtils.checkState(info).showStr
        } else if (sportId == "2") {
            BasketMatchHelper.getShowState(info).showStr
        } else {
            null
        }
    }

    private fun onCameraImageCaptured(data: Intent?) {
        val imageFile = File(cameraImagePath!!)
        // The captured image is queued for compression only if the file exists on disk.
        if (imageFile.exists()) {
            compressAndAddPhotos(listOf(ArticleAttachment(null, cameraImagePath)))
        }
    }

    private fun initCircleList(
        contentView: View,
        savedInstanceState: Bundle?
    ) {
        // Circles are laid out in wrapping rows by flexbox, unlike the fixed three-column photo
        // grid.
        requireView().findViewById<RecyclerView>(R.id.gridBallCircles).clearDefaultAnim()
        requireView().findViewById<RecyclerView>(R.id.gridBallCircles).layoutManager =
            FlexboxLayoutManager(contentView.context)
        requireView().findViewById<RecyclerView>(R.id.gridBallCircles).adapter = circleAdapter
    }

    private fun initContentInput(
        contentView: View,
        savedInstanceState: Bundle?
    ) {
        // The counter starts at zero and is refreshed after every edit. Typing past the limit only
        // shows a toast; the text itself is not cut.
        updateContentLength(0)
        requireView().findViewById<EditText>(R.id.inputContent).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val value = s?.toString() ?: ""
                val len = value.length
                updateContentLength(len)
                if (len > maxContentLength) {
                    ArenaToast.toast("内容长度超过最大限度了～")
                }
            }
        })
    }

    private fun initPhotoGrid(
        contentView: View,
        savedInstanceState: Bundle?
    ) {
        // Existing decorations are cleared before the 8dp spacing is added, so spacing is not
        // applied twice.
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).clearAllDecoration()
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).clearDefaultAnim()
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).layoutManager =
            GridLayoutManager(contentView.context, 3)
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).adapter = photoAdapter

        val margin = DpiUtil.dp2px(8f)
        requireView().findViewById<RecyclerView>(R.id.gridPhotos)
            .addItemDecoration(RvGridItemDecoration(margin, margin))
        // The grid starts out holding only the add tile.
        photoAdapter.setDataList(listOf(addPhotoItem))
    }

    /**
     * 移除一个添加的图片
     */
    private fun removePhotoItem(item: ArticleImageItem?) {
        // Recycles the bitmap, drops the item and rebuilds the grid list. With five photos the add
        // tile was hidden, and removing one brings it back because 4 < 5.
        if (item == null) {
            return
        }
        item.removeSelf()
        recycleItemBitmap(item)
        photoItems.remove(item)

        val displayItems: MutableList<Any?> = ArrayList()
        displayItems.addAll(photoItems.toList())
        if (photoItems.size < MAX_PHOTO_COUNT) {
            displayItems.add(addPhotoItem)
        }
        photoAdapter.setDataList(displayItems)
    }

    /**
     * For example, 120 typed characters show as 120/999 after the label.
     */
    private fun updateContentLength(length: Int) {
        requireView().findViewById<TextView>(R.id.contentLengthSummary).text =
            "字数${length}/$maxContentLength"
    }

    /**
     * 展示发布规则弹窗
     */
    private fun showPublishRuleDialog(title: String, desc: String) {
        // The title and content are captured in the positive button's callback. Only agreeing
        // stores the flag and submits; cancelling passes no handler.
        CircleDialogFactory.CircleDialogBuilder()
            .setDimAmount(0.7f)
            .setTitle("发布规则")
            .setTextParams { it.configureRuleText() }
            .setCancelButton { it.configureCancelButton() }
            .setConfirmButton { it.configureConfirmButton() }
            .setNegative("取消", null)
            .setPositive("同意此条款") { onRuleAgreed(title, desc) }
            .create()
            .show(childFragmentManager)
    }

    private fun TextParams.configureRuleText() {
        b =
            "1、用户对其发布的信息负责，应尽可能提供详细，真实，准确的材料，不得发布产品不真实的，有歧义的信息，禁止发布误导性的，有异议的，恶意的，无关的内容。\n" +
            "2、用户不得在“V站”内发布无关的内容，我们会在24小时内对用户的内容进行审核，审核通过后才可发布到“V站”。\n" +
            "3、用户如有发现其他用户发布的内容不当，应对该内容或用户进行举报！收到举报后我们会在24小时内对内容或用户进行重新审核，核实违规，则会对内容或用户进行下线处理！"
        f = 14
        e = Color.parseColor("#FF333333")
        g = Gravity.START
    }

    private fun ButtonParams.configureCancelButton() {
        b = Color.parseColor("#ff2f86f6")
    }

    private fun ButtonParams.configureConfirmButton() {
        b = Color.parseColor("#ff2f86f6")
    }

    /**
     * The flag is saved before submitting, so the next publish skips the dialog even though this
     * screen closes right away.
     */
    private fun onRuleAgreed(title: String, desc: String) {
        val spManager = MainSpManager.getInstance()
        spManager.prefs.saveParam(postRoleCacheKey, true)
        submitArticle(title, desc)
    }

    private fun compressAndAddPhotos(attachments: List<ArticleAttachment>?) {
        if (attachments.isNullOrEmpty()) {
            return
        }
        // The loading dialog is created once and reused. If the activity is gone it stays null,
        // and compression still runs without a message.
        val context: Activity? = this.activity
        if (loadingDialog == null && context != null) {
            loadingDialog = CommonLoadingDialog(context, false)
        }

        loadingDialog?.showMsg("正在生成缩略图")
        // Any running job is disposed so that only the latest batch reaches onPhotosCompressed.
        compressDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        // Compression runs on the io scheduler and results come back on the main thread, where the
        // adapter and dialog are touched. An exception goes to showCompressError instead.
        compressDisposable = Flowable.just(attachments)
            .map { compressPhotos(attachments, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onPhotosCompressed(it) },
                { showCompressError(it) }
            )
    }

    private fun compressPhotos(
        attachments: List<ArticleAttachment>,
        list: List<ArticleAttachment>
    ): ArrayList<ArticleImageItem> {
        // Builds one item per attachment, with a bitmap from ImageCompressUtil given the
        // attachment's text value and 400 for both size arguments. This runs off the main thread,
        // so it touches no views.
        val compressItems = ArrayList<ArticleImageItem>()
        for (attachment in attachments) {
            val item = ArticleImageItem()
            compressItems.add(item)
            item.setUri(attachment.uri)
            item.setText(attachment.text)
            item.setBitmap(
                ImageCompressUtil.compress(
                    attachment.text,
                    400f,
                    400f
                )
            )
        }
        return compressItems
    }

    private fun onPhotosCompressed(compressItems: ArrayList<ArticleImageItem>) {
        // Each new item gets a remove listener that routes back to removePhotoItem.
        for (compressItem in compressItems) {
            compressItem.setRemoveListener(object : OnItemRemoveListener {
                override fun onItemRemove(item: ArticleImageItem?) {
                    removePhotoItem(item)
                }
            })
        }
        // New items are appended after the existing photos. The add tile is kept only while under
        // the cap; for example, 3 existing plus 2 new makes 5, so the tile is dropped.
        val displayItems: MutableList<Any?> = ArrayList()
        displayItems.addAll(photoItems.toList())
        displayItems.addAll(compressItems.toList())
        photoItems.addAll(compressItems)
        if (photoItems.size < MAX_PHOTO_COUNT) {
            displayItems.add(addPhotoItem)
        }
        photoAdapter.setDataList(displayItems)
        loadingDialog?.dismiss()
    }

    /**
     * Dismisses the dialog so the screen is usable again; the user sees only a generic toast.
     */
    private fun showCompressError(error: Throwable?) {
        loadingDialog?.dismiss()
        ArenaToast.toast("压缩失败，请重试～")
    }

    /**
     * 绑定关联赛事
     */
    private fun bindLinkedMatch(response: MatchBaseInfoResponse?) {
        // A null response hides the card, but a model with null fields is still built and bound,
        // so the hidden views get filled anyway.
        if (response == null) {
            requireView().findViewById<LinearLayout>(R.id.linkMatchLayout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.linkMatchLayout).visibility = View.VISIBLE
        }

        val match = ArticlePredictMatchModel()
        val info = ArticleMatchBaseInfo()
        info.matchId = response?.matchId
        info.sportId = response?.sportId
        info.startTime = response?.matchTime
        // String codes become Ints, and non-numeric values become null rather than throwing.
        info.status = response?.status?.toIntOrNull()
        info.statusCode = response?.statusCode?.toIntOrNull()
        match.baseInfo = info

        val tournament = CommonMatchTournamentModel()
        tournament.cnAlias = response?.tournament?.tournamentName
        tournament.reverse = response?.tournament?.reverse?.toIntOrNull()
        match.tournament = tournament

        val homeTeam = CommonMatchTeamModel()
        homeTeam.cnAlias = response?.homeTeam?.teamName
        val homeLogo = CommonImageModel()
        homeLogo.url = response?.homeTeam?.logoUrl
        homeTeam.logo = homeLogo
        match.homeTeam = homeTeam

        val awayTeam = CommonMatchTeamModel()
        awayTeam.cnAlias = response?.awayTeam?.teamName
        val awayLogo = CommonImageModel()
        awayLogo.url = response?.awayTeam?.logoUrl
        awayTeam.logo = awayLogo
        match.awayTeam = awayTeam

        // Play type and predicted result come from the intent parameters, not from the response.
        val predict = ArticlePredictMatchPredictModel()
        predict.setPlayType(playType?.toIntOrNull())
        predict.setPredictResult(predictResult?.toIntOrNull())
        match.predict = predict
        bindMatchInfo(match)
        bindPredictView(match)
    }

    /**
     * The reference is cleared even when the bitmap was already recycled, so later calls for the
     * same item do nothing.
     */
    private fun recycleItemBitmap(item: ArticleImageItem?) {
        if (item == null) {
            return
        }
        val bitmap = item.bitmap
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        item.bitmap = null
    }

    /**
     * A single add tile shared by every rebuilt list. As a property it is set up when the fragment
     * is constructed, before any view code runs.
     */
    private val addPhotoItem = AddPhotoItem(object : AddPhotoListener {
        override fun onAddPhotoClicked(item: AddPhotoItem?) {
            // Ignores taps once the cap is reached or when isUnSafeState reports true.
            if (isUnSafeState() || photoItems.size >= MAX_PHOTO_COUNT) {
                return
            }
            val context: Activity? = this@ArticlePublishFragment.activity
            if (context == null) {
                return
            }
            val dialog = PictureSelectDialog()
            dialog.setOnItemClickListener { position ->
                onPhotoSourceChosen(
                    position
                )
            }
            dialog.show(childFragmentManager, "PictureSelectDialog")
        }

        private fun onPhotoSourceChosen(position: Int) {
            // Only picker position 2 leads on; other positions do nothing here.
            if (position == 2) {
                openPhotoPicker()
            }
        }
    })

    private fun openPhotoPicker() {
    }

    private fun onAlbumResult(data: Intent?) {
    }

    private fun isNetworkAvailable(context: Context?): Boolean {
        return false
    }

}
