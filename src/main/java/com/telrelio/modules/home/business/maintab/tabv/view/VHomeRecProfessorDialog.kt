/*
 * Shows recommended experts in a dialog, four at a time. It has a close button, a button that
 * steps to the next page and a button that follows everyone on the current page. pageStart and
 * pageEnd mark the half-open range of experts shown, pageExperts holds that slice, and fillAdapter
 * turns it into presenter rows. onCreate builds the views and shows the first page, while
 * hasFollowedExpert checks the whole list.
 */
package com.telrelio.modules.home.business.maintab.tabv.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.HomeRecProfessorDialogPresenter
import com.telrelio.modules.mine.service.UserFollowManager

class VHomeRecProfessorDialog(
    private val experts: List<VHomeGodItemModel>,
    context: Context?
) : AlertDialog(context, R.style.CommonDialog) {

    private var adapter = CommonSelfRefreshAdapter()

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Returns true as soon as any expert has followState 1, and false for an empty list.
     */
    fun hasFollowedExpert(): Boolean {
        for (info in experts) {
            if (info.followState != null && info.followState == 1) {
                return true
            }
        }
        return false
    }

    /**
     * After the last page is shown both are reset to 0, so the next switch starts again from the
     * first expert.
     */
    private var pageStart = 0
    private var pageEnd = 0

    private var pageExperts: List<VHomeGodItemModel> = emptyList()

    private fun fillAdapter(list: List<VHomeGodItemModel>) {

        val dataList = arrayListOf<Any>()
        list.forEach {
            dataList.add(HomeRecProfessorDialogPresenter(it))
        }

        adapter.setDataList(dataList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is the screen width less 60dp wide, and its height wraps the content.
        val layoutParams = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f), ViewGroup.LayoutParams.WRAP_CONTENT)
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.v_home_rec_professor_dialog_layout, null)
        setContentView(inflate, layoutParams)
        inflate.findViewById<ArenaRecyclerView>(R.id.vRecProfessorDialogList).run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@VHomeRecProfessorDialog.adapter
        }
        inflate.findViewById<ImageView>(R.id.vRecProfessorDialogClose).setIntervalClickListener {
            dismiss()
        }

        val leftSwitchButton = inflate.findViewById<TextView>(R.id.vRecProfessorDialogLeftButton)
        leftSwitchButton.setIntervalClickListener {
            pageStart = pageEnd
            // With 10 experts, successive clicks show 4..8, then 8..10 (8+4 exceeds 10, so the end
            // is clamped), then wrap back to 0..4.
            pageEnd = if (pageStart + 4 > experts.size) {
                experts.size
            } else {
                pageStart + 4
            }
            pageExperts = experts.subList(pageStart, pageEnd)
            fillAdapter(pageExperts)
            // Only the range is reset here; pageExperts still holds the page on screen, so the
            // follow button acts on that page.
            if (pageEnd >= experts.size) {
                pageStart = 0
                pageEnd = 0
            }
        }
        val rightFollowButton = inflate.findViewById<TextView>(R.id.vRecProfessorDialogRightButton)
        rightFollowButton.setIntervalClickListener {
            pageExperts.forEach {
                UserFollowManager.getInstanceLazy().followUser(it.uid, 1)
            }
        }

        pageEnd = if (pageStart + 4 > experts.size) {
            experts.size
        } else {
            pageStart + 4
        }
        pageExperts = experts.subList(pageStart, pageEnd)
        fillAdapter(pageExperts)
        // With four or fewer experts there is no second page, so the switch button is hidden but
        // keeps its space.
        if (pageEnd >= experts.size) {
            leftSwitchButton.visibility = View.INVISIBLE
        }
    }


}
