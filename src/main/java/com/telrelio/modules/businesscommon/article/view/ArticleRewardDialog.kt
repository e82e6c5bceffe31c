/*
 * Shows the reward price options from the config in a three-column grid inside a bottom-style
 * dialog and reports the chosen option to the callback. The dialog is the click listener of every
 * ArticleRewardPresenter it builds. Each click stores the model as selectedModel and rebuilds the
 * whole list, so the presenters see the new selection. onCreate preselects the first option, and
 * the reward button sends selectedModel, null when there were no options, then dismisses.
 */
package com.telrelio.modules.businesscommon.article.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import zalvilix.RewardPriceInfo
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.data.adapter.PageDataAdapter

class ArticleRewardDialog(
    context: Context,
    private val config: ArticleRewardConfigResponse?,
    val callback: ArticleRewardSelectListener?
) :
    Dialog(context, R.style.BottomDialog), ArticleRewardClickListener {

    private var selectedModel: RewardPriceInfo? = null
    private val adapter = PageDataAdapter<BaseVh<Any>>()

    /**
     * 构建适配器需要的数据列表，并绑定选中状态与点击回调。
     */
    private fun createData(
        rewardConfig: ArticleRewardConfigResponse?,
        selectedModel: RewardPriceInfo?,
        listener: ArticleRewardClickListener?
    ): ArrayList<Any> {
        val result = arrayListOf<Any>()
        // A null config or an empty list gives an empty list rather than null.
        if (rewardConfig?.list.isNullOrEmpty()) {
            return result
        }
        // Each option gets a new presenter holding the current selection, so a changed selection
        // shows up by rebuilding the list, not by changing old presenters.
        rewardConfig?.list?.forEach { model ->
            result.add(ArticleRewardPresenter(model, selectedModel).apply {
                this.listener = listener
            })
        }

        return result
    }

    /**
     * 刷新 RecyclerView 数据。
     */
    private fun setData(
        rewardConfig: ArticleRewardConfigResponse?,
        selectedModel: RewardPriceInfo?,
        listener: ArticleRewardClickListener?
    ) {
        adapter.setDataList(createData(rewardConfig, selectedModel, listener))
    }

    /**
     * 处理打赏项点击，更新选中状态并刷新适配器数据。
     *
     * 当单个选项被点击时，视图层将触发此回调。
     */

    override fun onClick(model: RewardPriceInfo) {
        // Every click replaces the full data list, even when the same option is clicked again;
        // passing this keeps the dialog as listener of the new presenters.
        selectedModel = model
        //刷新列表
        setData(config, selectedModel, this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_reward_dialog_layout)
        setCanceledOnTouchOutside(true) //设置触摸外部可取消dialog
        //初始化数据适配器
        findViewById<ArenaRecyclerView>(R.id.rewardRecycleView).setLayoutManager(GridLayoutManager(context, 3))
        findViewById<ArenaRecyclerView>(R.id.rewardRecycleView).setAdapter(adapter)
        findViewById<ArenaRecyclerView>(R.id.rewardRecycleView).addItemDecoration(
            RvGridItemDecoration(DpiUtil.dp2px(15f), DpiUtil.dp2px(12f))
        )


        //打赏按钮事件
        findViewById<ConstraintLayout>(R.id.rewardButtonView).setIntervalClickListener {
            // The callback may be null; the dialog is dismissed either way.
            callback?.onSelect(selectedModel)
            dismiss()
        }

        //设置默认已经选中的值
        val listData = config?.list
        if (!listData.isNullOrEmpty()) {
            //设置初始化选中第一个
            selectedModel = listData.getOrNull(0)
            setData(config, selectedModel, this)
        }
    }




}
