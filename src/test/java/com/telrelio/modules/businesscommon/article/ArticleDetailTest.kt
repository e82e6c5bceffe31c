package com.telrelio.modules.businesscommon.article

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.link.UrlRouter
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.comments.ArticleCommentDetailActivity
import com.telrelio.modules.businesscommon.article.detail.ArticleDetailActivity
import com.telrelio.modules.businesscommon.userlist.CommonUserListActivity
import com.telrelio.modules.businesscommon.article.detailnative.page.ArticleRewardListActivity
import com.telrelio.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import com.telrelio.modules.businesscommon.input.CommentInputActivity
import com.telrelio.modules.home.business.maintab.tabv.page.article.VArticleDetailActivity
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.platform.share.view.BottomSharePop
import com.telrelio.modules.platform.share.view.ShareRecListenScreenPop
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast

/** Part G, articles: the web and native detail pages, rewards and comments, opened as the program opens them (jobs 68, 69, 71, 72, 76-78, 104). */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailTest {

    private lateinit var start: AppStart

    private fun startApp() {
        start = AppStart(AppStart.data("start", "article"))
        start.launch()
        start.agreeToPrivacy()
        assertTrue(start.followStartedActivities() is MainTabActivity)
    }

    @After
    fun tearDown() {
        if (::start.isInitialized) start.stop()
        UserLoginManager.getInstance().logoutLocal()
    }

    private fun assertShows(vararg texts: String) {
        val screen = start.screen()
        assertTrue("${texts.toList() - screen.toSet()} not in $screen; requests ${start.server.requests()}", screen.containsAll(texts.toList()))
    }

    private fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Opens the native article 9 the way feeds do (app/article4/ArticleNavigator), which loads its first comments, and scrolls to them. */
    private fun openNativeArticle(): Activity {
        app.article4.ArticleNavigator.openArticle(start.activity, "https://m.example/article?article_id=9")
        start.settle()
        assertTrue(start.followStartedActivities() is NativeArticleDetailActivity)
        val list = start.activity.findViewById<RecyclerView>(R.id.contentList)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        start.settle()
        return start.activity
    }

    /** Job 68: the web link /article/detail?is_h5=1 opens the web article page, which loads the page and the article's states. */
    @Test
    fun webArticleLinkLoadsThePageAndItsStates() {
        startApp()
        UrlRouter.route(start.activity, "vzhandebug://m.example/article/detail?is_h5=1&article_id=9")
        start.settle()
        assertTrue(start.followStartedActivities() is ArticleDetailActivity)
        assertEquals("9", start.server.requests().single { it.path == "/article/like/num" }.params["article_id"])
        assertTrue(start.server.requests().any { it.path == "/article/comment/get" && it.params["article_id"] == "9" })
        val web = views(start.activity.window.decorView, WebView::class.java).single()
        // The follow state of the answer (1) is handed to the page once the states arrive.
        assertEquals("javascript:setFollowState(1)", shadowOf(web).lastLoadedUrl)
    }

    /** Job 69: /article/detail without is_h5 shows the native article with its first-floor comments. */
    @Test
    fun nativeArticleShowsTheArticleAndItsComments() {
        startApp()
        openNativeArticle()
        assertEquals("9", start.server.requests().single { it.path == "/new-article/detail/view" }.params["article_id"])
        val comments = start.server.requests().single { it.path == "/new-article/comment/first-floor" }
        assertEquals("9", comments.params["article_id"])
        assertEquals("1", comments.params["page"])
        val list = start.activity.findViewById<RecyclerView>(R.id.contentList)
        list.scrollToPosition(0)
        start.settle()
        assertShows("原生文章甲")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        start.settle()
        assertShows("评论甲")
    }

    /** Job 72: the V article's "n people tipped" row opens the reward list, which lists the tippers. */
    @Test
    fun rewardRowOpensTheListOfTippers() {
        startApp()
        app.article3.ArticleNavigator.openArticleDetail(start.activity, "7")
        assertTrue(start.followStartedActivities() is VArticleDetailActivity)
        val list = start.activity.findViewById<RecyclerView>(R.id.vArticleDetailList)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        start.settle()
        start.tap(R.id.vRewardUserMoreView)
        assertTrue(start.followStartedActivities() is ArticleRewardListActivity)
        assertTrue(start.server.requests().any { it.path == "/wallet/reward/static" && it.params["article_id"] == "7" && it.params["type"] == "2" })
        assertShows("打赏的小李")
        start.tap(R.id.commonTopClose)
        assertTrue(start.activity.isFinishing)
    }

    /** Opens the comment input from the native article's comment button (logged in). */
    private fun openCommentInput(): Activity {
        // A user who comments has a bound phone (else the comment button leads to binding one).
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "token-7"))
        UserLoginManager.getInstance().setBaseInfo(UserBaseInfoModel(uid = "7", nickName = "读者甲", boundPhone = true))
        startApp()
        val article = openNativeArticle()
        start.tap(R.id.articleCommentsBt)
        assertTrue(start.followStartedActivities() is CommentInputActivity)
        return article
    }

    /** Job 77: a written comment goes back to the article, which posts it to /new-article/comment/add. */
    @Test
    fun writtenCommentIsPosted() {
        val article = openCommentInput()
        val input = start.activity
        input.findViewById<EditText>(R.id.inputView).setText("说得好")
        start.tap(R.id.btSend)
        assertTrue(input.isFinishing)
        val result = shadowOf(input)
        shadowOf(article).receiveResult(Intent(article, CommentInputActivity::class.java), result.resultCode, result.resultIntent)
        start.settle()
        val add = start.server.requests().single { it.path == "/new-article/comment/add" }
        assertEquals("POST", add.method)
        assertEquals("9", add.params["article_id"])
        assertEquals("说得好", add.params["content"])
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast())
    }

    /** Job 77: an empty (blank) comment is refused with a toast and the input stays open. */
    @Test
    fun blankCommentIsRefused() {
        openCommentInput()
        val input = start.activity
        input.findViewById<EditText>(R.id.inputView).setText("  ")
        start.tap(R.id.btSend)
        assertEquals("您还没有输入内容哦～", ShadowToast.getTextOfLatestToast())
        assertFalse(input.isFinishing)
        assertTrue(start.server.requests().none { it.path == "/new-article/comment/add" })
    }

    /** Job 78: liking a comment of the article reaches /user/collect/comment. */
    @Test
    fun likingACommentIsSent() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "token-7"))
        startApp()
        openNativeArticle()
        start.tap(R.id.likeFrame)
        val like = start.server.requests().single { it.path == "/user/collect/comment" }
        assertEquals("POST", like.method)
        assertEquals("c1", like.params["comment_id"])
        assertEquals("9", like.params["article_id"])
    }

    /** Job 76: a comment's reply count opens the comment thread, which lists the replies of /new-article/comment/second-floor. */
    @Test
    fun replyCountOpensTheThreadWithItsReplies() {
        startApp()
        openNativeArticle()
        start.tap(R.id.replyNum)
        assertTrue(start.followStartedActivities() is ArticleCommentDetailActivity)
        val floor = start.server.requests().single { it.path == "/new-article/comment/second-floor" }
        assertEquals("c1", floor.params["comment_pid"])
        assertShows("评论甲")
        val replies = start.activity.findViewById<RecyclerView>(R.id.commentList)
        replies.scrollToPosition(replies.adapter!!.itemCount - 1)
        start.settle()
        assertShows("回复乙")
    }

    /** Job 78: back on the comment thread first slides the sheet out, and the page closes only once it is gone. */
    @Test
    fun backSlidesTheThreadOutBeforeClosing() {
        startApp()
        openNativeArticle()
        start.tap(R.id.replyNum)
        val thread = start.followStartedActivities()
        assertTrue(thread is ArticleCommentDetailActivity)
        thread.onBackPressed()
        assertFalse(thread.isFinishing)
        start.settle()
        assertTrue(thread.isFinishing)
    }

    /** Job 78: a comment's "n people liked" row opens the list of who liked it. */
    @Test
    fun likedByRowOpensTheUsersWhoLiked() {
        startApp()
        openNativeArticle()
        start.tap(R.id.likeNumFrame)
        assertTrue(start.followStartedActivities() is CommonUserListActivity)
        val likes = start.server.requests().single { it.path == "/new-article/comment/like-user-list" }
        assertEquals("c1", likes.params["comment_id"])
        assertShows("赞过的人", "点赞的小王")
        start.tap(R.id.userFollowBack)
        assertTrue(start.activity.isFinishing)
    }

    /** Jobs 71 and 104: the native article's bottom bar likes and collects it; its share sheet copies the article's link. */
    @Test
    fun nativeBottomBarAndShareSheet() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "token-7"))
        startApp()
        openNativeArticle()
        start.tap(R.id.articleLikeFrame)
        start.tap(R.id.articleCollectFrame)
        assertEquals("9", start.server.requests().single { it.path == "/user/article/thumb" }.params["article_id"])
        assertEquals("9", start.server.requests().single { it.path == "/user/collect/article" }.params["article_id"])
        start.tap(R.id.articleTopShareBt)
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as BottomSharePop
        start.tap(pop.getRootView().findViewById<View>(R.id.shareCopyLinkFrame))
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The user takes a screenshot: the media store's newest image is a fresh screenshot file, and the store tells
     * those who watch its images.
     */
    private fun takeScreenshot() {
        val path = "/storage/emulated/0/Pictures/Screenshots/Screenshot_${System.nanoTime()}.png"
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
                MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED))
                    .apply { addRow(arrayOf<Any>(path, System.currentTimeMillis() / 1000)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        })
        RuntimeEnvironment.getApplication().contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        start.settle()
    }

    /** An article opened from an article and closed again leaves the first one offering its share preview on a screenshot. */
    @Test
    fun screenshotOnAnArticleBackFromAnotherOffersItsSharePreview() {
        startApp()
        UrlRouter.route(start.activity, "vzhandebug://m.example/article/detail?is_h5=1&article_id=9")
        start.settle()
        val first = start.followStartedActivities()
        assertTrue(first is ArticleDetailActivity)
        UrlRouter.route(first, "vzhandebug://m.example/article/detail?is_h5=1&article_id=10")
        start.settle()
        val second = start.followStartedActivities()
        assertTrue(second is ArticleDetailActivity && second !== first)
        assertTrue(start.back() === first)
        takeScreenshot()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val share = start.server.requests().filter { it.path == "/common/config/share" }
        assertTrue("latest popup $pop; share requests $share", pop is ShareRecListenScreenPop && pop.isShowing && pop.activity === first)
    }
}
