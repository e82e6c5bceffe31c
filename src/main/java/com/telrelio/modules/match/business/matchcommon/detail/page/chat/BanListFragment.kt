/*
 * Shows the signed-in user's blacklist and lets each listed user be removed from it.
 * initAfterCreate sets up the status bar, close button, title and list, opens a loading dialog and
 * calls loadBanList. On success the data goes to showBanList, which fills the adapter with one
 * BanListItemPresenter per user, or with a single empty-state row. Each row's callback calls
 * removeFromBanList, which on success sets hasChanged and reloads the list. onDestroyView reads
 * hasChanged to decide whether to post the "ban_list_change" event.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.HttpCallback
import app.chat.ShieldingListRequest
import app.chat2.ShieldingRequest
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs.BanListItemPresenter
import com.telrelio.network.response.BaseResponse
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager
import java.util.Collections

/**
 * 黑名单页面，支持查看并解除已屏蔽用户
 */
class BanListFragment : BaseFragment() {

    /**
     * initAfterCreate replaces this instance before attaching one to the list, so the attached
     * adapter is the one created there.
     */
    private var adapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()
    /**
     * Once a removal succeeds this stays true for the rest of the fragment's life, even if later
     * requests fail.
     */
    private var hasChanged = false

    override fun getLayoutId(): Int = R.layout.ban_fragment_layout

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Uses the nullable view, so the status bar placeholder resolves only when the content
        // view already exists, as it does when initAfterCreate calls this.
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.banStatusBar))
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()
        val closeBtn = requireView().findViewById<View>(R.id.commonTopClose)
        // Closing finishes the hosting activity rather than popping the fragment.
        closeBtn.setIntervalClickListener {
            requireActivity().finish()
        }

        val title1 = requireView().findViewById<TextView>(R.id.commonTopCount)
        title1.text = "黑名单"

        val listView = requireView().findViewById<ArenaRecyclerView>(R.id.banListView)
        listView.layoutManager = LinearLayoutManager(requireContext())
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.banListView).adapter = adapter

        // Either callback in loadBanList closes this dialog.
        showLoadingFloatDialog()
        loadBanList()
    }

    /** 加载黑名单列表 */
    private fun loadBanList() {
        // On error only the dialog is closed and the adapter keeps whatever it held before.
        RequestManager.getInstance().request(
            ShieldingListRequest(),
            object : HttpCallback<List<CommonUserModel>?>() {
                override fun onSuccess(data: List<CommonUserModel>?) {
                    dismissLoadingFloatDialog()
                    showBanList(data)
                }

                override fun onError(
                    e: Exception?,
                    businessRequestException: BusinessRequestException?
                ) {
                    dismissLoadingFloatDialog()
                }
            }
        )
    }

    /** 从黑名单列表中移除指定用户并刷新列表 */
    private fun removeFromBanList(userId: String?) {
        // On success the dialog stays open through the reload and loadBanList's callback closes
        // it; on error it is closed here.
        showLoadingFloatDialog()
        RequestManager.getInstance().request(
            ShieldingRequest(userId, false),
            object : HttpCallback<BaseResponse?>() {
                override fun onSuccess(data: BaseResponse?) {
                    // Set before the reload, so the change is still reported on exit if the reload
                    // fails.
                    hasChanged = true
                    loadBanList()
                }

                override fun onError(
                    e: Exception?,
                    businessRequestException: BusinessRequestException?
                ) {
                    dismissLoadingFloatDialog()
                }
            }
        )
    }

    /** 展示黑名单列表，列表为空时展示空状态 */
    private fun showBanList(data: List<CommonUserModel>?) {
        // Null and empty responses both become one empty-state row with a custom tip, replacing
        // any rows shown before.
        if (data.isNullOrEmpty()) {
            val empty = EmptyStates.articleEmpty()
            empty.tip = "黑名单暂无人员！"
            adapter.setDataList(Collections.singletonList(empty))
            return
        }
        val copy = ArrayList<Any>()
        for (m in data) {
            // Each lambda captures its own model, so a tap removes only that row's user; for
            // example, three users give three presenters, each bound to one id.
            copy.add(BanListItemPresenter(m) {
                removeFromBanList(m.id)
            })
        }
        adapter.setDataList(copy)
    }

    override fun onDestroyView() {
        if (hasChanged) {
            // The payload is an empty string, so listeners learn only that the list changed, not
            // which users were removed.
            LiveEventBus.get<Any>("ban_list_change").post("")
        }
        super.onDestroyView()
    }
}
