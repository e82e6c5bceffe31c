/*
 * Shows the task center screen: a header amount, a two-column grid of image tiles and a divided
 * list of daily tasks, each list backed by its own CommonRenderAdapter. onCreate builds the views
 * and attaches the presenter, and onResume calls presenter.loadData every time the screen comes to
 * the front. renderData fills both adapters from TaskCenterInfoModel and TaskCenterDetailModel. A
 * tap on a daily task branches on its type: it opens MainTabActivity, starts an async share fetch
 * tracked in loadDisposable that ends in a preview popup, or routes a URL. onDestroy tears down
 * the presenter, the pending fetch and the share SDK state.
 */
package com.telrelio.modules.mine.business.task.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.share.ShareHelper
import app.share.ShareParamsRequest
import app.link.UrlRouter
import app.taskcenter.TaskCenterJumpHandler
import app.taskcenter.TaskCenterPresenter
import com.blankj.utilcode.util.ColorUtils
import com.gyf.immersionbar.ImmersionBar
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.font.FontTextView
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.mine.business.task.model.TaskCenterDetailModel
import com.telrelio.modules.mine.business.task.model.TaskCenterInfoModel
import com.telrelio.modules.mine.business.task.vhs.DailyTaskClickListener
import com.telrelio.modules.mine.business.task.vhs.DailyTaskItem
import com.telrelio.modules.mine.business.task.vhs.TaskCenterImageItem
import com.telrelio.modules.platform.share.model.BaseShareResponse
import com.telrelio.modules.platform.share.view.SharePreviewPop
import com.umeng.socialize.UMShareAPI
import common.Tuple1
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil

/**
 * Opens through this router path run TaskCenterJumpHandler first. Launcher.start builds a direct
 * Intent, so it does not pass through that interceptor.
 */
@RouterPage(
    path = ["/activity/task_center"], interceptors = [TaskCenterJumpHandler::class]
)
class TaskCenterActivity : BusinessBaseActivity(), TaskCenterView {

    companion object Launcher {
        /** The companion under the name callers use (X.launcher.start(...)). */
        val launcher get() = this

        fun start(context: Context) {
            val intent = Intent(context, TaskCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The presenter is attached in onCreate and destroyed in onDestroy, and its loadData runs on
     * every onResume.
     */
    private val presenter = TaskCenterPresenter()
    /**
     * Backs the two-column image grid; renderData hands it a newly built list of
     * TaskCenterImageItem on each call.
     */
    private val configAdapter = CommonRenderAdapter()
    /**
     * Backs the daily task list; renderData hands it a newly built list of DailyTaskItem on each
     * call.
     */
    private val dailyTaskAdapter = CommonRenderAdapter()

    /**
     * Must run after setContentView, because every findViewById here expects its view to exist. It
     * installs both recyclers and their adapters before any data is rendered.
     */
    private fun initView() {
        // back
        val close = findViewById<ImageView>(R.id.commonTopClose)
        close.setIntervalClickListener {
            finish()
        }

        // config
        findViewById<ArenaRecyclerView>(R.id.taskCenterConfigRecycler).layoutManager =
            GridLayoutManager(this, 2)
        findViewById<ArenaRecyclerView>(R.id.taskCenterConfigRecycler).clearDefaultAnim()
        // Puts 10dp gaps on both axes between grid tiles.
        findViewById<ArenaRecyclerView>(R.id.taskCenterConfigRecycler).addItemDecoration(
            RvGridItemDecoration(
                DpiUtil.dp2px(10f),
                DpiUtil.dp2px(10f),
            )
        )
        findViewById<ArenaRecyclerView>(R.id.taskCenterConfigRecycler).adapter = configAdapter

        // daily task
        findViewById<ArenaRecyclerView>(R.id.taskCenterDayTaskRecycleView).layoutManager =
            LinearLayoutManager(this)
        // Puts a 0.5dp gap in color c_EEEEEE between daily task rows.
        findViewById<ArenaRecyclerView>(R.id.taskCenterDayTaskRecycleView).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(0.5f),
                false,
                ColorUtils.getColor(R.color.c_EEEEEE),
                0,
                0,
                false
            )
        )
        findViewById<ArenaRecyclerView>(R.id.taskCenterDayTaskRecycleView).clearDefaultAnim()
        findViewById<ArenaRecyclerView>(R.id.taskCenterDayTaskRecycleView).adapter = dailyTaskAdapter
    }

    /**
     * A single slot for the in-flight share fetch, shared by every daily task listener. A new
     * share tap disposes the previous fetch, and onDestroy disposes whatever is left.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Dismisses the loading state in every case. If either model is null it shows the empty state
     * and stops; otherwise it binds the header, the grid and the daily list.
     */
    override fun renderData(
        infoModel: TaskCenterInfoModel?, detailModel: TaskCenterDetailModel?
    ) {
        dismissBaseActLoading()
        if (null == infoModel || null == detailModel) {
            showBaseActEmpty()
            return
        }

        // 查看明细
        if (!infoModel.vbeanDetailJumpUrl.isNullOrEmpty()) {
            findViewById<TextView>(R.id.taskCenterBeanDetailButton).setIntervalClickListener {
                UrlRouter.route(this, infoModel.vbeanDetailJumpUrl)
            }
        }

        // 我的vbean
        findViewById<FontTextView>(R.id.taskCenterMyBeanCount).setText(infoModel.userInfo?.vbeanAmount)

        // Top Item
        val configItems = mutableListOf<TaskCenterImageItem>()
        // A null list still leads to setDataList with an empty list, so the grid is emptied rather
        // than left as it was.
        infoModel.list?.forEach {
            configItems.add(TaskCenterImageItem(it))
        }
        configAdapter.setDataList(configItems)

        // Daily Item
        val dailyItems = mutableListOf<DailyTaskItem>()
        // When dailyTask is null nothing is added, and setDataList below still gets an empty list.
        detailModel.dailyTask?.let {

            // isAboutModule 时隐藏 type 为 0 的任务
            val temp = it.filter { detail ->
                return@filter if (detail.type == 0) {
                    // Only type 0 depends on isAboutModule(); every other type, null included, is
                    // kept. For types [0, 1, null] the result is [1, null] when isAboutModule() is
                    // true, and all three stay when it is false.
                    !AppConfigManager.getInstance().isAboutModule()
                } else {
                    true
                }
            }

            // Each item gets its own anonymous listener, but all of them share the activity's
            // loadDisposable.
            temp.forEach { detail ->
                dailyItems.add(
                    DailyTaskItem(
                        taskDetail = detail, listener = object : DailyTaskClickListener {

                            private fun onShareResult(activity: TaskCenterActivity, shareResult: Tuple1<*>) {
                                // The share result arrives asynchronously, so the popup is skipped
                                // when isUnSafeState() returns true.
                                if (activity.isUnSafeState()) {
                                    return
                                }
                                // A null value yields a null preview, which is still passed to
                                // SharePreviewPop.
                                val shareResponse = shareResult.value as BaseShareResponse?
                                val preview = shareResponse?.sharePreview
                                val pop = SharePreviewPop(activity, preview)
                                // The popup is anchored to the window's decor view at offset 0,0
                                // with no gravity.
                                pop.showAtLocation(activity.getWindow().decorView, Gravity.NO_GRAVITY, 0, 0)
                            }

                            // Branches only on type: 1 opens MainTabActivity with main_tab_action
                            // set to 1, 2 fetches share data, and any other value, null included,
                            // routes the url.
                            override fun onActionClick(type: Int?, url: String?) {
                                if (type == 1) {
                                    val intent = Intent(this@TaskCenterActivity, MainTabActivity::class.java)
                                    intent.putExtra("main_tab_action", 1)
                                    startActivity(intent)
                                } else if (type == 2) {
                                    // Disposing the earlier fetch keeps at most one subscription
                                    // alive, so only the latest tap can show a popup.
                                    DisposableUtil.dispose(loadDisposable)
                                    val params: MutableMap<String, String> = LinkedHashMap()
                                    // The params map is empty, so the request carries only the
                                    // string "task".
                                    val shareRequest = ShareParamsRequest("task", params)
                                    val ac = this@TaskCenterActivity
                                    // The fetch runs on the io scheduler and is observed on the
                                    // main thread, because onShareResult touches views and shows a
                                    // popup.
                                    loadDisposable = ShareHelper.fetchShareResponse(shareRequest)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe { shareResult ->
                                            onShareResult(ac, shareResult)

                                        }
                                } else {
                                    UrlRouter.route(this@TaskCenterActivity, url)
                                }
                            }
                        })
                )
            }
        }
        dailyTaskAdapter.setDataList(dailyItems)
    }

    /**
     * Order matters here: the layout is set before ImmersionBar and initView look up views, and
     * showBaseActLoading stays visible until renderData dismisses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // content view
        setContentView(R.layout.activity_task_center_layout)

        // status bar
        ImmersionBar.with(this).titleBar(R.id.taskCenterStatusBar).transparentStatusBar()
            .keyboardEnable(true).navigationBarWithKitkatEnable(true).init()

        // title
        findViewById<TextView>(R.id.commonTopCount).setText("任务中心")

        initView()
        // onCreate runs before onResume, so the presenter already has its view when loadData first
        // runs.
        presenter.attachView(this)
        showBaseActLoading()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        DisposableUtil.dispose(loadDisposable)
        // Releases the UMShareAPI state obtained for this activity; super.onDestroy runs only
        // after all cleanup.
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning from a routed page or from
        // MainTabActivity requests fresh data.
        presenter.loadData()
    }
}
