/*
 * Shows a checklist of report reasons, collects the user's choices and free text, and sends one
 * report or mute request built from the launch parameters. Parameters arrive through
 * @BindIntentParam fields keyed to the extras CommonReportActivity writes. Each
 * ReportTypePresenter calls back onSelected, which toggles it in selectedItems. submit joins the
 * selected ids and passes them with the input text to sendReport. sendReport then picks the
 * request class from the chat flags and tags the request with this fragment.
 */
package com.telrelio.modules.businesscommon.report.page

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.HttpCallback
import app.chatreport.ProhibitSpeakRequest
import app.chatreport.ReportAddRequest
import app.chatreport.ReportRequest
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.network.response.BusinessRequestException
import app.net.ApiRequest
import app.report.ReportTypeCallback
import app.report.ReportTypePresenter
import network.RequestManager

/**
 * describe:通用举报
 */
class CommonReportFragment : BaseFragment(), ReportTypeCallback {

    @BindIntentParam(key = "intent_param_related_id")
    private var relatedId: String? = null

    /**
     * Report category set by the typed launchers; it stays null for chat launches, and on the
     * non-chat path a null value makes sendReport skip sending.
     */
    @BindIntentParam(key = "intent_param_type")
    private var type: Int? = null

    //是否是聊天举报或禁言
    @BindIntentParam(key = "isLaunchForChat")
    private var launchForChat: Boolean = false

    //是否是从聊天发起禁言
    @BindIntentParam(key = "isLaunchForChatProhibitSpeak")
    private var launchForChatProhibitSpeak: Boolean = false

    /**
     * describe:适配器
     */
    private val adapter = CommonSelfRefreshAdapter()

    /**
     * Selected reason presenters in the order the user picked them; onSelected keeps each one at
     * most once, and this order sets the order of the ids sent.
     */
    private val selectedItems = arrayListOf<ReportTypePresenter>()

    /**
     * describe:创建后的初始化操作
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()
        //返回按钮
        requireView().findViewById<ImageView>(R.id.reportPublishBack).setOnClickListener { activity?.finish() }
        //提交按钮
        requireView().findViewById<View>(R.id.reportPublishEnsureBt).setIntervalClickListener {
            submit()
        }
        initReportTypeList(contentView)
        // Only the mute launch renames the title; report launches keep the title from the layout.
        if (launchForChatProhibitSpeak) {
            requireView().findViewById<TextView>(R.id.title_name).text = "禁言"
        }
    }

    /**
     * describe:沉浸式状态栏
     */
    override fun immersionBarEnabled() = true

    /**
     * describe:沉浸式状态栏
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.reportTopFrame))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .autoDarkModeEnable(true, 0.2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    private fun submit() {

        // An empty selection is rejected with a toast before any request is built, so the joined
        // id string is never empty.
        if (selectedItems.isEmpty()) {
            ArenaToast.toast("请至少选择一个举报项")
            return
        }

        val builder = StringBuilder()
        for (item in selectedItems) {
            builder.append(item.typeId).append(",")
        }
        // Drops the trailing comma: picking ids 2 then 5 builds "2,5," and sends "2,5".
        val typeIds = if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
            builder.toString()
        } else {
            builder.toString()
        }

        val content = requireView().findViewById<EditText>(R.id.inputContent).text.toString()
        sendReport(typeIds, content)
    }

    /**
     * describe:举报类型列表
     */
    private fun initReportTypeList(view: View) {
        // Default animations and existing decorations are cleared before the gap decoration is
        // added, so the list carries just this one divider decoration.
        requireView().findViewById<RecyclerView>(R.id.reportTypeList).clearDefaultAnim()
        requireView().findViewById<RecyclerView>(R.id.reportTypeList).clearAllDecoration()
        requireView().findViewById<RecyclerView>(R.id.reportTypeList).addItemDecoration(
            RvMiddleItemGap(
                1,
                false,
                ContextCompat.getColor(
                    requireView().findViewById<RecyclerView>(R.id.reportTypeList).context,
                    R.color.c_F5F5F5
                ),
                0,
                0,
                false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.reportTypeList).layoutManager = LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.reportTypeList).adapter = adapter
        // Reason ids are 1, 2, 3, 5, 6 and 7; they go into typeIds, separate from the launch type.
        // Each presenter gets this fragment as its ReportTypeCallback.
        val dataList = arrayListOf<ReportTypePresenter>()
        dataList.add(ReportTypePresenter(1, "色情/低俗", this))
        dataList.add(ReportTypePresenter(2, "广告营销", this))
        dataList.add(ReportTypePresenter(3, "谣言/与事实不符", this))
        dataList.add(ReportTypePresenter(5, "内容无营养", this))
        dataList.add(ReportTypePresenter(6, "疑似抄袭", this))
        dataList.add(ReportTypePresenter(7, "其他问题", this))
        adapter.dataList = dataList
    }

    /**
     * describe:发送举报
     */
    private fun sendReport(typeIds: String, content: String) {
        val request: ApiRequest
        // Chat launches need relatedId and never read type. Other launches need type, while
        // relatedId may still be null and is passed to ReportAddRequest as is. A missing required
        // value returns without a toast and leaves the screen open.
        if (launchForChat) {
            if (relatedId == null) {
                return
            }
            request = if (launchForChatProhibitSpeak) {
                ProhibitSpeakRequest(typeIds, content, relatedId!!)
            } else {
                ReportRequest(typeIds, content, relatedId!!)
            }
        } else {
            if (type == null) {
                return
            }
            request = ReportAddRequest(type!!, relatedId, typeIds, content)
        }
        // Tags the request with this fragment, the same object onDestroy later unregisters from
        // RequestManager.
        request.setCancelSign(this)
        RequestManager.getInstance().execute(request, object : HttpCallback<Any?>() {
            override fun onError(
                exception: Exception?, e: BusinessRequestException?
            ) {
                // When isUnSafeState reports true, the result is dropped, so no toast or finish
                // runs.
                if (isUnSafeState()) {
                    return
                }
                ArenaToast.toast(if (launchForChatProhibitSpeak) "禁言失败" else "举报失败")
            }

            override fun onSuccess(t: Any?) {
                if (isUnSafeState()) {
                    return
                }
                ArenaToast.toast(if (launchForChatProhibitSpeak) "禁言成功！" else "举报成功！")
                // Only success closes the screen; on error the selection stays intact and the user
                // can submit again.
                activity?.finish()
            }
        })
    }

    /**
     * describe:选中
     */
    override fun onSelected(item: ReportTypePresenter?) {
        if (item == null) {
            return
        }
        // Toggles membership, so a second tap on a selected row deselects it; isSelected is set
        // before refreshSelf so the redrawn row shows the new state.
        if (selectedItems.contains(item)) {
            //取消选中
            selectedItems.remove(item)
            item.isSelected = false
            item.refreshSelf()
        } else {
            selectedItems.add(item)
            item.isSelected = true
            item.refreshSelf()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_report_activity
    }

    override fun onDestroy() {
        RequestManager.getInstance().unregister(this)
        super.onDestroy()
    }
}
