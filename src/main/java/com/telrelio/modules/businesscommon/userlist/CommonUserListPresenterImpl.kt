/*
 * Loads pages of users through the factory's request, turns each result entry into a UserTrendItem
 * row and reports to the attached view. The page number resets to 1 on refresh and goes up by one
 * on load-more, and page is updated only after a successful response. An empty first page becomes
 * a single empty-state row built from the factory's text. On error, a refresh gets a message-empty
 * row and a load-more gets a plain failure. Each row's follow button toggles that user's follow
 * state through UserFollowManager.
 */
package com.telrelio.modules.businesscommon.userlist

import app.callback.HttpCallback
import network.RequestManager
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.usertrend.model.CommonUserTrendModel
import com.telrelio.modules.businesscommon.usertrend.vhs.FollowClickListener
import com.telrelio.modules.businesscommon.usertrend.vhs.UserTrendItem
import com.telrelio.modules.mine.business.followlist.model.PersonListFollowListResult
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.network.response.BusinessRequestException
import java.util.Collections

open class CommonUserListPresenterImpl(private val factory: CommonUserListFactory?):CommonUserListPresenter{

    private var view: CommonUserListView? = null

    /**
     * The last page loaded successfully. It stays unchanged on errors, so a failed load-more
     * retries the same page number.
     */
    private var page = 1

    override fun attachView(view: CommonUserListView) {
        this.view = view
    }

    override fun loadData(refresh: Boolean) {
        // Without a factory no request can be built, so nothing is sent.
        factory ?: return

        // For example, after pages 1 and 2 have loaded, a load-more asks for page 3 and a refresh
        // asks for page 1 again.
        val newPage = if (refresh){
            1
        }else{
            page + 1
        }
        val request = factory.genRequestModel(newPage)
        RequestManager.getInstance().sendRequest(request,object:
            HttpCallback<PersonListFollowListResult>() {
            override fun onSuccess(result: PersonListFollowListResult?) {
                // Responses that arrive after onDestroy are dropped, and page is not advanced.
                view ?: return
                page = newPage

                val list = convertToItems(result)
                if (refresh){
                    var hasData = false
                    // convertToItems returns null instead of an empty list, so this check covers
                    // an empty page.
                    if (list.isNullOrEmpty()){
                        val emptyState = EmptyStates.articleEmptyWithText(
                            true,factory.genEmptyStr()
                        )
                        // hasMore is false here, so the lone empty row comes with no further
                        // paging.
                        view?.onRefreshSucceeded(Collections.singletonList(emptyState),false)
                    }else{
                        hasData = true
                        view?.onRefreshSucceeded(list,hasData)
                    }
                }else{
                    var hasData = false
                    // A null list means the page had no entries, which also ends paging.
                    if (list != null){
                        hasData = !list.isEmpty()
                    }
                    view?.onLoadMoreSucceeded(list,hasData)
                }
            }

            override fun onError(e: Exception?, err: BusinessRequestException?) {
                view ?: return

                if (refresh){
                    view?.onRefreshFailed(Collections.singletonList(EmptyStates.messageEmpty(true)))
                }else{
                    view?.onLoadMoreFailed()
                }
            }

        })
    }

    override fun onDestroy() {
        view = null
    }


    /**
     * Wraps each entry of result.list in a UserTrendItem whose follow click toggles that user's
     * follow state; item clicks do nothing. Returns null for a null result, a null list or an
     * empty list, and never returns an empty list.
     */
    protected fun convertToItems(result: PersonListFollowListResult?): MutableList<Any>? {

        val list = ArrayList<Any>()
        result?.list?.forEach {
            val item = UserTrendItem(it)
            item.setFollowClickListener(object : FollowClickListener{
                override fun onFollowClick(item: UserTrendItem?, position: Int) {
                    val model: CommonUserTrendModel? = item?.getItemData()
                    updateFollowState(model?.id,model?.followState)
                }

                override fun onItemClick(item: UserTrendItem?, position: Int) {
                }

            })
            list.add(item)
        }

        return if (list.isEmpty()){
            null
        }else{
            list
        }
    }

    /**
     * Does nothing when either the user id or the current state is missing. Otherwise it asks
     * UserFollowManager to apply the toggled state.
     */
    private fun updateFollowState(userId:String?,followState: Int?) {
        userId?:return
        followState?:return
        // 0 becomes 1 and 1 becomes 0; any other state is passed on as null
        val updateFollowState:Int? = when(followState){
            0 -> {
                1
            }
            1 -> {
                0
            }
            else -> null
        }

        UserFollowManager.getInstanceLazy().followUser(userId,updateFollowState)
    }
}
