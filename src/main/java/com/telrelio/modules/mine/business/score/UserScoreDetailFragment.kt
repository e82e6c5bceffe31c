/*
 * Shows the user's score detail screen: avatar, level, join days, a horizontal level list, a
 * record list and progress toward the next level. initAfterCreate creates the presenter, shows
 * loading and asks for the score. The presenter then fills the screen through the
 * UserScoreDetailView callbacks, each of which returns early once the view is gone. A login
 * observer sets a flag when the user becomes logged in, and the next onResume reloads the data
 * once. onDestroyView destroys and drops the presenter, so a later resume cannot reload.
 */
package com.telrelio.modules.mine.business.score

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.webbridge.UrlRouter
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader
import kotlinx.android.synthetic.main.user_score_detail_fragment.*

class UserScoreDetailFragment : BaseFragment(), UserScoreDetailView {
    private var presenter: UserScoreDetailPresenter? = null

    // Set by the login observer and cleared in onResume after reloading, so one login leads to at
    // most one reload.
    private var reloadOnResume = false

    private val levelAdapter = CommonRenderAdapter()
    private val recordAdapter = CommonRenderAdapter()

    override fun getLayoutId() = R.layout.user_score_detail_fragment

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        scoreDetailLevelList.layoutManager = LinearLayoutManager(scoreDetailLevelList.context, RecyclerView.HORIZONTAL, false)
        scoreDetailLevelList.adapter = levelAdapter
        scoreDetailRecordList.layoutManager = LinearLayoutManager(scoreDetailLevelList.context)
        scoreDetailRecordList.adapter = recordAdapter
        clearAllDecoration(scoreDetailRecordList)

        scoreDetailTopBack.setIntervalClickListener {
            activity?.finish()
        }
        socreDetailTopGuide.setIntervalClickListener {
            UrlRouter.openInWebView(it.context, AppConfigManager.getInstanceLazy().getLevelGuideUrl(), "成长指南")
        }

        // Loading is shown before the first request starts, and again in onResume before each
        // reload.
        showLoading()
        presenter = UserScorePresenter()
        presenter?.attachView(this)
        presenter?.loadUserScore()

        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogged: Boolean) {
                if (isLogged) {
                    reloadOnResume = true
                }
            }
        })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(userScoreTitleLayout)
            .statusBarColor(R.color.c_FE8F14)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun showUserInfo(model: UserBaseInfoModel?) {
        if (isViewUncreated()) {
            return
        }
        ImageLoader.load(scoreDetailAvatar, model?.avatar?.url)
        // A null model or null level shows "LV.0". A null joinDays sets the day text to null.
        scoreDetailLevel.text = "LV.${model?.level ?: 0}"
        scoreDetailDayNum.text = model?.joinDays?.toString()
    }

    override fun showRecords(list: List<Any>?) {
        if (isViewUncreated()) {
            return
        }
        recordAdapter.setDataList(list)
    }

    override fun showLevelList(list: List<Any>?, position: Int?) {
        if (isViewUncreated()) {
            return
        }
        levelAdapter.setDataList(list)
        // Scrolls only when the presenter supplies a position, and only after the new data is set.
        if (position != null) {
            scoreDetailLevelList?.scrollToPosition(position)
        }
    }

    override fun showUpgradeProgress(remaining: Int?, current: Int?, target: Int?) {
        if (isViewUncreated()) {
            return
        }
        val spannable = SpannableStringBuilder()
        spannable.append("还差")
        // start and end bound just the number and "积分". For remaining 30 the text is
        // "还差30积分升级，继续加油哦～", and the span from index 2 to 6 covers "30积分". A null remaining shows
        // 0.
        val start = spannable.length
        spannable.append("${remaining ?: 0}积分")
        val end = spannable.length
        spannable.append("升级，继续加油哦～")
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(scoreDetailUpTip.context, R.color.c_FFAA00)),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        scoreDetailUpTip.text = spannable
        // The right side is target minus one, floored at 0. Current 40 and target 100 give
        // "40/99", a null current gives "/99", and a null or 0 target gives 0.
        scoreDetailUpNum.text = "${current ?: ""}/${(Math.max((target ?: 0) - 1, 0))}"
        // The bar receives the raw values, which may be null.
        scoreDetailScoreBar.setValue(current, target)
    }

    override fun showError() {
        if (isViewUncreated()) {
            return
        }
        showImmediateError()
    }

    override fun hideLoading() {
        if (isViewUncreated()) {
            return
        }
        dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
        presenter = null
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a login since the last resume. Because presenter is null after
        // onDestroyView, no reload happens then.
        if (reloadOnResume) {
            showLoading()
            presenter?.loadUserScore()
            reloadOnResume = false
        }
    }

    override fun immersionBarEnabled() = true

}
