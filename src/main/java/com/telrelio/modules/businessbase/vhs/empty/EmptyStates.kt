/*
 * Builds the presenters that list screens show when a list is empty or a load failed. Each factory
 * either constructs a CommonEmptyReloadPresenter or CommonPlaceHolderPresenter directly, or
 * creates a CommonEmptyPresenter and sets its icon, tip, centering, wrapContent, click listener
 * and margins inside apply. Every call returns a new presenter, and the object keeps no state of
 * its own. Most of the functions near the end only forward to other factories here with default
 * arguments.
 */
package com.telrelio.modules.businessbase.vhs.empty

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.telrelio.modules.R

object EmptyStates {

    @JvmOverloads
    fun actionState(
        useLogoIcon: Boolean = false,
        onRetry: ((View) -> Unit)? = null
    ) = CommonEmptyReloadPresenter(useLogoIcon, onRetry)

    /**
     * Only the exact string "2" picks the basket icon. "1", any other string and null all fall
     * through to fullEmpty, with the soccer icon and no tip. For example, emptyForType(null, true)
     * gives a centered soccer-icon presenter.
     */
    fun emptyForType(type: String?, centered: Boolean = false): CommonEmptyPresenter {
        return when (type) {
            "2" -> basketEmpty(centered)
            else -> fullEmpty(centered)
        }
    }

    fun fullEmpty(
        centered: Boolean = false,
        tip: String? = null,
        zeroItem: Boolean = false,
        clickListener: ((View) -> Unit)? = null,
        showBtn: Boolean = false,
        btnValue: String? = null,
        url: String? = null,
        marginTop: Int? = null,
        marginBottom: Int? = null,
    ) = CommonEmptyPresenter().apply {
        this.iconRes = R.mipmap.common_soccer_empty
        this.centered = centered
        // zeroItem is stored as wrapContent. Callers such as emptyItem pass nothing, so it stays
        // false.
        this.wrapContent = zeroItem
        this.tip = tip
        this.clickListener = clickListener
        this.showButton = showBtn
        this.buttonText = btnValue
        this.url = url
        // Null margins are passed through as null, not replaced with zero.
        this.topMargin = marginTop
        this.bottomMargin = marginBottom
    }

    @JvmOverloads
    fun loginEmpty(
        centered: Boolean = false,
        zeroItem: Boolean = false,
        clickListener: ((View) -> Unit)? = null,
        type: String? = null,
    ): CommonEmptyPresenter {
        // 末尾的“登录”两个字高亮显示
        val builder = SpannableStringBuilder("您还未登录哦～\n请先 登录")
        // The span runs from length - 2 to length. The text has 13 characters (7, the line break,
        // 2, a space and 2), so indices 11 to 13 cover exactly the last two characters. If the
        // wording changes, the colour still lands on whichever two characters end the text.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#1678FC")),
            builder.length - 2,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return CommonEmptyPresenter().apply {
            // The builder itself goes into tip, not its toString(), so the colour span stays
            // attached to the text.
            this.tip = builder
            this.centered = centered
            // This mapping differs from emptyForType. Here null and unknown types get the article
            // icon, and "1" is needed to get the soccer icon.
            this.iconRes = when (type) {
                "1" -> R.mipmap.common_soccer_empty
                "2" -> R.mipmap.common_basket_empty
                else -> R.mipmap.common_article_empty
            }
            this.wrapContent = zeroItem
            this.clickListener = clickListener
        }
    }

    fun placeHolderState(l: Int?) = CommonPlaceHolderPresenter(l)

    fun iconPairState(
        l: Int?,
        res: Int?,
    ) = CommonPlaceHolderPresenter(l, res)

    /**
     * @param centered 是否居中显示
     */
    fun basketEmpty(
        centered: Boolean = false,
        tip: String? = null,
        wrapContent: Boolean = false,
        clickListener: ((View) -> Unit)? = null
    ) = CommonEmptyPresenter().apply {
        this.centered = centered
        this.iconRes = R.mipmap.common_basket_empty
        this.tip = tip
        this.wrapContent = wrapContent
        // 不需要点击事件
        this.clickListener = null
    }

    @JvmOverloads
    fun followExpertEmpty(
        centered: Boolean = false, clickListener: ((View) -> Unit)? = null
    ) = CommonEmptyPresenter().apply {
        this.centered = centered
        this.iconRes = R.mipmap.common_article_empty
        this.tip = "您暂时还没有关注专家哦 请先关注！"
        this.clickListener = clickListener
    }

    /**
     * Unlike followExpertEmpty, this one always sets wrapContent, takes explicit margins, and
     * leaves centered at the presenter's own default.
     */
    @JvmOverloads
    fun followExpertWithIds(
        top: Int, bottom: Int, clickListener: ((View) -> Unit)? = null
    ) = CommonEmptyPresenter().apply {
        this.iconRes = R.mipmap.common_article_empty
        this.tip = "您暂时还没有关注专家哦 请先关注！"
        this.clickListener = clickListener
        this.topMargin = top
        this.bottomMargin = bottom
        this.wrapContent = true
    }

    /**
     * centered and clickListener are set explicitly, so the result is never centered and has no
     * click listener, whatever the presenter's defaults are.
     */
    fun plainEmpty(msg: String) = CommonEmptyPresenter().apply {
        this.centered = false
        this.iconRes = R.mipmap.common_article_empty
        this.tip = msg
        this.clickListener = null
    }

    // 只使用提示文字，按钮和点击回调不会传入
    @JvmOverloads
    fun textActionState(
        showBtn: Boolean = false, onRetry: ((View) -> Unit)? = null, msg: String? = null
    ) = CommonEmptyReloadPresenter(false, null, msg)

    /**
     * @param centered 是否居中显示
     */
    @JvmOverloads
    fun messageEmpty(
        centered: Boolean = false, msg: String? = null, clickListener: ((View) -> Unit)? = null
    ) = CommonEmptyPresenter().apply {
        this.centered = centered
        this.iconRes = R.mipmap.common_article_empty
        this.tip = msg
        this.clickListener = clickListener
    }

    /**
     * @param centered 是否居中显示
     */
    @JvmOverloads
    fun articleEmptyWithText(
        centered: Boolean = false,
        tip: String? = null,
        wrapContent: Boolean = false,
        clickListener: ((View) -> Unit)? = null
    ) = CommonEmptyPresenter().apply {
        this.centered = centered
        this.iconRes = R.mipmap.common_article_empty
        this.tip = tip
        this.wrapContent = wrapContent
        this.clickListener = clickListener
    }

    /**
     * @param centered 是否居中显示
     */
    @JvmOverloads
    fun articleEmpty(
        centered: Boolean = false, clickListener: ((View) -> Unit)? = null
    ) = CommonEmptyPresenter().apply {
        this.centered = centered
        this.iconRes = R.mipmap.common_article_empty
        this.tip = "还没有任何文章哦～"
        this.clickListener = clickListener
    }

    fun searchEmpty(tip: String? = null): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            this.centered = false
            this.iconRes = R.mipmap.common_search_empty
            // Only null falls back to the default text. An empty string is kept as given.
            this.tip = tip ?: "暂无相关搜索内容！"
            this.clickListener = null
        }
    }
    // The rows above under the names other pages use.

    @JvmOverloads
    fun genNetErrorEmpty(useLogoIcon: Boolean = false) = actionState(useLogoIcon)

    fun errorItem() = actionState()

    fun errorState() = actionState()

    /**
     * Builds the reload presenter directly instead of going through actionState. showReload
     * defaults to true and the retry callback is always null.
     */
    @JvmOverloads
    fun errorEmpty(showReload: Boolean = true, msg: String? = null) = CommonEmptyReloadPresenter(showReload, null, msg)

    /**
     * Goes through textActionState, which fixes the first argument to false and the callback to
     * null, so only msg reaches the presenter.
     */
    @JvmOverloads
    fun createErrorEmpty(msg: String? = null) = textActionState(msg = msg)

    fun genSearchEmpty() = searchEmpty()

    fun createEmptyItem() = fullEmpty()

    fun emptyItem() = fullEmpty()

    fun noDataState() = fullEmpty()

    fun defaultEmpty() = fullEmpty()

    @JvmOverloads
    fun emptyState(centered: Boolean = false) = fullEmpty(centered)

    fun emptyStateWithDefaults(centered: Boolean) = fullEmpty(centered)

    fun articleEmptyOf(centered: Boolean) = articleEmpty(centered)

    /**
     * 一块有颜色、有高度的留白
     */
    fun createGapItem(color: Int?, height: Int?) = iconPairState(color, height)

    /**
     * 给定高度的透明留白（宽度铺满）
     */
    @Suppress("UNUSED_PARAMETER")
    fun emptyWithSize(widthPx: Int, heightPx: Int) = CommonPlaceHolderPresenter(null, heightPx)

    /**
     * 空状态，上下留出marginTop、marginBottom
     */
    fun iconPairActionState(marginTop: Int, marginBottom: Int) =
        fullEmpty(marginTop = marginTop, marginBottom = marginBottom)

    /**
     * 未登录时的提示，点击去登录
     */
    @Suppress("UNUSED_PARAMETER")
    fun tipEmpty(isWhite: Boolean = false, onClick: ((View) -> Unit)? = null) = loginEmpty(clickListener = onClick)
}
