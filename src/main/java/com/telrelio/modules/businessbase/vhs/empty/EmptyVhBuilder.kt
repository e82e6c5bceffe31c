package com.telrelio.modules.businessbase.vhs.empty

/**
 * The empty and error list rows under the names some pages use; each one is the EmptyStates row
 * of the same kind.
 */
object EmptyVhBuilder {

    /**
     * 没有文章
     */
    @JvmStatic
    fun genArticleEmpty() = EmptyStates.articleEmpty()

    /**
     * 带文字的文章空状态
     */
    @JvmStatic
    @JvmOverloads
    fun articleEmptyWithText(centered: Boolean = false, tip: String? = null) =
        EmptyStates.articleEmptyWithText(centered, tip)

    /**
     * 网络错误，可点击重试
     */
    @JvmStatic
    fun genNetErrorEmpty() = EmptyStates.actionState()

    /**
     * 默认空状态
     */
    @JvmStatic
    fun genDefaultEmpty() = EmptyStates.fullEmpty()

    @JvmStatic
    fun defaultEmpty() = EmptyStates.fullEmpty()

    /**
     * 足球空状态
     */
    @JvmStatic
    @JvmOverloads
    fun genSoccerEmpty(centered: Boolean = false, tip: String? = null) = EmptyStates.fullEmpty(centered, tip)

    /**
     * 篮球空状态
     */
    @JvmStatic
    fun genBasketEmpty() = EmptyStates.basketEmpty()

    /**
     * 一块有颜色、有高度的留白
     */
    @JvmStatic
    fun iconPairState(color: Int?, height: Int?) = EmptyStates.iconPairState(color, height)

    @JvmStatic
    fun iconState(color: Int?) = EmptyStates.placeHolderState(color)
}
