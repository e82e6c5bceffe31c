/*
 * Launchers for two user lists, the followers of a given user id and the users it follows, both
 * opened in CommonUserListActivity. Each launcher returns without starting anything when the id is
 * null or empty. Otherwise it puts an anonymous CommonUserListFactory into the intent under the
 * key the fragment reads. The factory supplies a fixed title and FollowerListRequest or
 * FollowingListRequest for the requested page. Its empty-state text differs when the id belongs to
 * the logged-in user.
 */
package com.telrelio.modules.businesscommon.userlist

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.user.api.FollowerListRequest
import app.user.api.FollowingListRequest
import com.telrelio.modules.mine.service.UserLoginManager

@Deprecated("不用了")
class MineFollowActivity {

    companion object{
        /** The same lists under the names callers use. */
        fun launchFansList(context: Context, userId: String?) = launchFansAct(context, userId)

        fun launchFollowList(context: Context, userId: String?) = launchFollowAct(context, userId)


        fun launchFansAct(context: Context, userId:String?){
            if (TextUtils.isEmpty(userId)){
                return;
            }
            val intent = Intent(context, CommonUserListActivity::class.java)
            // The factory keeps userId. The login check in genEmptyStr runs only when the
            // presenter asks for empty text, which happens on an empty first page.
            intent.putExtra("param_req_factory", object :
                CommonUserListFactory{
                override fun genTitle(): String {
                    return "粉丝"
                }

                override fun genEmptyStr(): String {
                    return if (UserLoginManager.getInstance().isCurrentUser(userId)){
                        "您暂时还没有粉丝关注哦～"
                    }else{
                        "暂时还没有粉丝关注哦～"
                    }
                }

                // newPage comes from the presenter: 1 on refresh, and the next page on load-more.
                override fun genRequestModel(newPage:Int): FollowerListRequest {
                    return FollowerListRequest(userId,newPage)
                }

            })
            context.startActivity(intent)
        }

        /**
         * Works like launchFansAct, but lists the users that userId follows.
         */
        fun launchFollowAct(context: Context, userId:String?){
            if (TextUtils.isEmpty(userId)){
                return;
            }
            val intent = Intent(context, CommonUserListActivity::class.java)
            intent.putExtra("param_req_factory", object :
                CommonUserListFactory {
                override fun genTitle(): String {
                    return "关注"
                }

                override fun genEmptyStr(): String {
                    return if (UserLoginManager.getInstance().isCurrentUser(userId)){
                        "您还没有关注用户哦～"
                    }else{
                        "还没有关注用户哦～"
                    }
                }

                override fun genRequestModel(newPage:Int): FollowingListRequest {
                    return FollowingListRequest(userId,newPage)
                }
            })
            context.startActivity(intent)
        }
    }
}
