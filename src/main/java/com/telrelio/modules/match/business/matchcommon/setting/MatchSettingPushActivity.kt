/*
 * Shows the push notification switches for one sport. onCreate sets up the layout, a title chosen
 * by sport_id, a list backed by a CommonSelfRefreshAdapter, the back button and a row that opens
 * PopupDisplayManager's settings. It then shows the popup state and requests the push config.
 * onResume repeats both steps, so coming back from the settings screen updates the label and the
 * list. Each loaded item becomes a UserPushItemPresenter whose toggle sends a PushConfigRequest.
 * onDestroy calls RequestManager.cancel with this activity.
 */
package com.telrelio.modules.match.business.matchcommon.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.HttpCallback
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.main.service.manager.PopupDisplayManager
import com.telrelio.modules.match.business.matchcommon.vhs.UserPushItemPresenter
import com.telrelio.modules.match.business.matchcommon.vhs.UserSettingBottomDescPresenter
import com.telrelio.modules.platform.push.model.UserGetPushConfigInfoModel
import com.telrelio.modules.platform.push.model.UserGetPushConfigListModel
import com.telrelio.network.response.BusinessRequestException
import push.request.ConfigInfoRequest
import push.request.PushConfigRequest
import network.RequestManager

class MatchSettingPushActivity : BusinessBaseActivity() {
    /**
     * start puts the id under "sport_id", the key this field is bound to.
     */
    @BindIntentParam(key = "sport_id")
    private var sportId: String? = null
    private var adapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    private fun refreshSwitchText() {
        val switchText = findViewById<TextView>(R.id.settingPushSwitch)
        // The label reflects PopupDisplayManager.isPopupEnabled at call time: the on label when
        // enabled, the off label otherwise.
        switchText.text =
            if (PopupDisplayManager.isPopupEnabled(this)) "已开启" else "已关闭"
    }

    private fun initSwitchEnable(list: List<UserGetPushConfigInfoModel?>?) {
        val presenters: MutableList<Any?> = ArrayList()
        if (null != list) {
            // index++ compares before it increments. For three items the checks are 2==0, 2==1 and
            // 2==2, so only the last item is flagged true.
            var index = 0
            for (item in list) {
                presenters.add(
                    UserPushItemPresenter(
                        item,
                        list.size - 1 == index++
                    ) { pushType: String, enable: Boolean ->
                        savePushSwitch(
                            pushType,
                            enable
                        )
                    }
                )
            }
        }
        // The description row is always appended, even for a null list, so the adapter never ends
        // up empty.
        presenters.add(UserSettingBottomDescPresenter())
        // Each load replaces the whole list rather than merging into it.
        adapter.setDataList(presenters)
    }

    private fun loadPushConfig() {
        val req = ConfigInfoRequest(sportId)
        RequestManager.getInstance()
            .send(
                req,
                object : HttpCallback<UserGetPushConfigListModel?>() {
                    override fun onSuccess(body: UserGetPushConfigListModel?) {
                        // A null body gives a null list, leaving only the description row.
                        initSwitchEnable(body?.list)
                    }

                    // Errors are dropped, so whatever list was shown before stays on screen.
                    override fun onError(
                        e: Exception?,
                        r: BusinessRequestException?
                    ) {
                    }
                })
    }

    /**
     * Each toggle sends one request, and SettingPushCallback ignores the result. The list is not
     * reloaded afterwards.
     */
    private fun savePushSwitch(pushType: String, enable: Boolean) {
        val requestBean: PushConfigRequest = PushConfigRequest(pushType, enable)
        RequestManager.getInstance().send(requestBean, SettingPushCallback())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.match_setting_push)
        this.initImmersionBar()

        val titleText = findViewById<TextView>(R.id.matchPushTitle)
        // "1" selects the soccer push title, and any other value, null included, selects the
        // basketball title.
        titleText.setText(if (sportId == "1") "足球推送" else "篮球推送")

        findViewById<ArenaRecyclerView>(R.id.pushListRecycler)
            .setLayoutManager(LinearLayoutManager(this))
        findViewById<ArenaRecyclerView>(R.id.pushListRecycler).setAdapter(adapter)

        val back = findViewById<ImageView>(R.id.settingPushBack)
        back.setIntervalClickListener { finish() }
        val switchFrame = findViewById<ConstraintLayout>(R.id.settingPushFrame)
        switchFrame.setIntervalClickListener {
            PopupDisplayManager.openSettings(this)
        }

        refreshSwitchText()
        this.loadPushConfig()
    }

    private fun initImmersionBar() {
        // titleBarMarginTop offsets this title layout below the status bar.
        val frontBar: ConstraintLayout = this.findViewById(R.id.minePushSettingTitleLayout)
        ImmersionBar.with(this)
            .titleBarMarginTop(frontBar)
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        RequestManager.getInstance().cancel(this)
    }

    override fun onResume() {
        super.onResume()
        // Returning from the settings opened by the frame row refreshes both the label and the
        // config.
        refreshSwitchText()
        loadPushConfig()
    }

    /**
     * Both handlers are empty, so a toggle request's outcome has no effect on the screen.
     */
    class SettingPushCallback : HttpCallback<Any?>() {
        override fun onSuccess(body: Any?) {
        }

        override fun onError(e: Exception?, r: BusinessRequestException?) {
        }
    }

    companion object {
        /**
         * A null context returns without starting anything. sportId may be null.
         */
        fun start(context: Context?, sportId: String?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, MatchSettingPushActivity::class.java)
            intent.putExtra("sport_id", sportId)
            context.startActivity(intent)
        }
    }
}
