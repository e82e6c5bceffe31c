/*
 * Draws up to three circular avatars in a row, each overlapping the previous one by 5dp. setList
 * rebuilds the avatars list from a user list, and the next onMeasure rebuilds the children from
 * it. That pass moves every child into recycledViews, takes views back out or creates them, stores
 * each child's bounds in the private LayoutParams and starts its image load. onLayout only replays
 * those stored bounds, so it depends on onMeasure having run for the current children.
 */
package com.telrelio.modules.businesscommon.article.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.facebook.drawee.generic.RoundingParams
import com.telrelio.core.device.DpiUtil
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.model.BaserUserModel
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.mine.service.UserLoginManager
import java.util.LinkedList
import java.util.Queue
import image.ImageLoader

class ArticleUserLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    private val maxCount = 3
    /**
     * Negative, so adding it to a right edge moves the next avatar's left edge 5dp back under the
     * previous one.
     */
    private val overlap = -DpiUtil.dp2px(5f)
    private val avatarWidth = DpiUtil.dp2px(19f)
    private val avatarHeight = avatarWidth
    private val avatars = mutableListOf<CommonImageModel>()
    /**
     * Pool of detached avatar views, filled by recycleChildren and drained by obtainAvatarView, so
     * the same views are reused across measure passes.
     */
    private val recycledViews: Queue<WebImageView> = LinkedList()
    private val roundingParams = RoundingParams()
            .setRoundAsCircle(true)
            .setBorderWidth(DpiUtil.dp2px(1f).toFloat())
            .setBorderColor(ContextCompat.getColor(context, R.color.c_white))

    /**
     * 回收当前容器内的头像 View
     */
    private fun recycleChildren() {
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                // The cast assumes every child was added by onMeasure as a WebImageView.
                recycledViews.add(getChildAt(i) as WebImageView)
            }
        }
        removeAllViews()
    }

    protected fun clearAvatars() {
        avatars.clear()
        recycleChildren()
    }

    protected fun obtainAvatarView(): WebImageView {
        // With an empty pool a new view is built and the inner return hands it back at once, so
        // only pooled views go through the image clear and bounds reset below.
        val newView = recycledViews.poll() ?: WebImageView(context).also {
            it.setRoundingParmas(roundingParams)
            it.layoutParams = LayoutParams(avatarWidth, avatarHeight)
            return it
        }
        newView.loadImage(null, -1)
        resetLayoutParams(newView)
        return newView
    }

    // 复用 view 时重置其布局位置
    protected fun resetLayoutParams(childView: View) {
        (childView.layoutParams as LayoutParams).run {
            // Unplaced children are skipped by onLayout until onMeasure gives them bounds again.
            this.setPlaced(false)
            this.setBounds(0, 0, 0, 0)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childView: View
        var layoutParams: LayoutParams
        for (index in 0 until childCount) {
            childView = getChildAt(index)
            layoutParams = childView.layoutParams as LayoutParams
            if (layoutParams.isPlaced()) {
                childView.layout(layoutParams.getLeft(), layoutParams.getTop(), layoutParams.getRight(), layoutParams.getBottom())
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Every measure pass detaches all children and re-adds them, which restarts the image load
        // of each visible avatar.
        recycleChildren()
        var childView: WebImageView
        var childWidth = 0
        var previousRight: Int

        var layoutParams: LayoutParams

        for (index in avatars.indices){
            // Only the first maxCount entries of avatars are shown.
            if (index >= maxCount){
                break
            }
            childView = obtainAvatarView()
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            // With 19dp children and a 5dp overlap, the bounds are 0..19, then 14..33, then
            // 28..47, in px after dp2px.
            previousRight = childWidth + childView.measuredWidth

            layoutParams = childView.layoutParams as LayoutParams
            layoutParams.run {
                this.setPlaced(true)
                this.setBounds(childWidth, 0, previousRight, avatarHeight)
            }

            childWidth = previousRight + overlap

            ImageLoader.load(childView, avatars[index].simgUrl)
            addView(childView)
        }

        // After three avatars childWidth is 42dp, one overlap short of the last right edge, so
        // subtracting the negative overlap gives 47dp; with no avatars the width is 0.
        setMeasuredDimension(if(childCount > 0) childWidth - overlap else childWidth, avatarHeight)
    }


    fun setList(objs: List<BaserUserModel?>?, isThumb:Boolean, appendUser:Boolean) {
        // Empties avatars and recycles the current children; the new avatars appear on the next
        // measure pass.
        clearAvatars()

        val list = objs?:emptyList<BaserUserModel?>()
        val loginManager = UserLoginManager.instance
        // 当前登录用户
        val currentUserID = loginManager.uid
        // 是否需要从列表中过滤当前登录用户
        val containUserID = (isThumb && appendUser) || !isThumb
        // The current user's own avatar goes first, ahead of the list entries.
        if (isThumb && appendUser) {
            loginManager.baseInfo?.avatar?.let {
                avatars.add(it)
            }
        }
        // Walked from the end, so [A, B, C, D] becomes D, C, B, A and onMeasure shows D, C, B;
        // with the current user prepended it shows the user, then D, C.
        for (index in list.indices.reversed()) {
            val item = list[index]
            val avatar = item?.avatar
            if (avatar != null) {
                // 如果不当前用户不需要显示，就过滤掉
                if (!containUserID || currentUserID == null || currentUserID != item?.id) {
                    avatars.add(avatar)
                }
            }
        }
    }


    /**
     * Stores the bounds computed in onMeasure so onLayout can apply them without recomputing.
     */
    private class LayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
        private var placed = false

        private var boundLeft = 0

        private var boundTop = 0

        private var boundRight = 0

        private var boundBottom = 0

        fun getBottom(): Int = boundBottom

        fun getLeft(): Int = boundLeft

        fun getRight(): Int = boundRight

        fun isPlaced(): Boolean = placed

        fun getTop(): Int = boundTop

        fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
            this.boundLeft = left
            this.boundTop = top
            this.boundRight = right
            this.boundBottom = bottom
        }

        fun setPlaced(placed: Boolean) {
            this.placed = placed
        }
    }

}
