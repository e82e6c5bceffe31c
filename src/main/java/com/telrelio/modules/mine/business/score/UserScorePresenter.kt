/*
 * Loads the score detail screen: user info, level thresholds and score records are fetched one
 * after another on an IO thread and delivered on the main thread. attachView must come before
 * loadUserScore for results to show. onDestroy disposes the load and drops the view, after which
 * callbacks do nothing. The data becomes a level list with a scroll position, an upgrade progress
 * (start, end, max) and a record list. An invalid token sends the user to login.
 */
package com.telrelio.modules.mine.business.score

import app.score.ScoreRankPresenter
import app.score.ScoreRecordPresenter
import app.user.UserBaseInfoRequest
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.score.model.UserRankListModel
import com.telrelio.modules.mine.business.score.model.UserScoreRecordModel
import com.telrelio.network.response.BusinessRequestException
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager
import io.reactivex.Flowable
import score.RankRequest
import score.UserScoreRequest

class UserScorePresenter : UserScoreDetailPresenter {
    /** 持有View的引用 **/
    private var view: UserScoreDetailView? = null
    /**
     * Subscription of the latest load, disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Null or empty input yields one empty-state item, so the record list never renders blank.
     */
    private fun buildRecordItems(list: List<UserScoreRecordModel>?): List<Any> {
        if (list.isNullOrEmpty()) {
            return listOf(EmptyStates.basketEmpty(true, "暂无积分记录哦～"))
        }
        return buildList {
            list.onEach { item -> add(ScoreRecordPresenter(item)) }
        }
    }

    private fun handleLoadedData(
        triple: Triple<UserBaseInfoModel?, List<UserRankListModel>?, List<UserScoreRecordModel>?>,
    ) {
        if (view == null) {
            return
        }
        val userInfo = triple.first
        view?.showUserInfo(userInfo)
        showRankList(userInfo?.level, userInfo?.score, triple.second)
        view?.showRecords(buildRecordItems(triple.third))
        view?.hideLoading()
    }

    private fun showRankList(rank: Int?, score: Float?, list: List<UserRankListModel>?) {
        // Only an empty list takes this path; a null list falls through to an empty level list and
        // no progress call.
        if (rank == null || score == null || list?.isEmpty() == true) {
            view?.showUpgradeProgress(null, null, null)
            return
        }
        val levelList = mutableListOf<Any>()
        val rankMap = HashMap<Int, UserRankListModel>()
        var selectedIndex: Int? = null
        var nextPosition: Int
        // Items lacking a level number or lower score are skipped; a duplicate level replaces the
        // earlier map entry but still stays in the list.
        list?.forEach { item ->
            val level = item.rankNum
            val rankScore = item.scoreLow
            if (level != null && rankScore != null) {
                rankMap[level] = item
                val presenter = ScoreRankPresenter(item).apply { this.rank = rank }
                levelList.add(presenter)
                nextPosition = levelList.lastIndex
                if (rank == level) {
                    // Scroll target is one item before the user's level, floored at 0: a level at
                    // index 2 gives 1.
                    selectedIndex = (nextPosition - 1).coerceAtLeast(0)
                }
            }
        }
        (levelList.lastOrNull() as? ScoreRankPresenter)?.expanded = true
        view?.showLevelList(levelList, selectedIndex)
        val nextRank = rankMap[rank + 1]
        val curRank = rankMap[rank]
        // Example: score 250 with next threshold 300 gives start 50 (points still needed), end
        // 250, max 300; score 320 gives start 0, end 300.
        if (nextRank != null) {
            val nextRankScore = nextRank.scoreLow ?: 0f
            val start = (nextRankScore - score).coerceAtLeast(0f).toInt()
            val end = score.coerceAtMost(nextRankScore).toInt()
            view?.showUpgradeProgress(start, end, nextRankScore.toInt())
        } else if (curRank != null) {
            val curRankScore = curRank.scoreLow ?: 0f
            val end = curRankScore.toInt()
            view?.showUpgradeProgress(null, end, end)
        }
    }

    /**
     * Three blocking requests run in order on the calling thread; the first error is thrown, skips
     * the rest and reaches the error callback.
     */
    private fun fetchScoreData(it: String): Triple<UserBaseInfoModel?, List<UserRankListModel>?, List<UserScoreRecordModel>?> {
        val userBaseInfoResponse = RequestManager.instance()
            .execute(UserBaseInfoRequest(), UserBaseInfoModel::class.java)
        val userBaseInfo = userBaseInfoResponse?.get()
        val userBaseInfoError = userBaseInfoResponse?.exception
        if (userBaseInfoError != null) throw userBaseInfoError
        val rankResponse =
            RequestManager.instance().execute<List<UserRankListModel>>(RankRequest(), RankRequest.rankListType)
        val rankList = rankResponse?.get()
        val rankError = rankResponse?.exception
        if (rankError != null) throw rankError
        val scoreResponse =
            RequestManager.instance()
                .execute<List<UserScoreRecordModel>>(UserScoreRequest(), UserScoreRequest.scoreRecordType)
        val recordList = scoreResponse?.get()
        val recordError = scoreResponse?.exception
        if (recordError != null) throw recordError
        return Triple(userBaseInfo, rankList, recordList)
    }

    /**
     * 加载用户积分详情
     */
    override fun loadUserScore() {
        // The one emission just triggers fetchScoreData on the IO scheduler.
        disposable = Flowable.just("")
            .map { data -> fetchScoreData(data) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    if (view == null) {
                        return@subscribe
                    }
                    handleLoadedData(data)
                },
                { error ->
                    if (view == null) {
                        return@subscribe
                    }
                    val businessRequestException = error as? BusinessRequestException
                    val code = businessRequestException?.code
                    // Any other failure, business or not, shows the error view.
                    if (code == BusinessRequestException.ERROR_CODE_TOKEN_INVALID) {
                        ArenaToast.toast("登录失效，请重新登录")
                        view?.hideLoading()
                        UserLoginActivity.Launcher.start()
                    } else {
                        view?.showError()
                        view?.hideLoading()
                    }
                },
            )
    }

    override fun attachView(view: UserScoreDetailView) {
        this.view = view
    }

    override fun onDestroy() {
        // Cancels a pending load so no callback reaches the screen.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        view = null
    }
}
