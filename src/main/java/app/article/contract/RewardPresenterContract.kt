package app.article.contract

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 打赏 Presenter 接口协议
 */
interface RewardPresenterContract : BaseMvpContract.IMvpPresenter {
    /**
     * 加载数据
     * @param refresh Boolean
     */
    fun load(refresh: Boolean)

    /**
     * Paired with load(false); tells callers whether a further page can be requested.
     */
    fun hasMore() : Boolean
}
