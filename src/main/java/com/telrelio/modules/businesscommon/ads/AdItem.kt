/*
 * Wraps an ICommonAdsModel as a self-refreshing list row rendered by CommonAdItemVh. Rows come
 * from create, which drops ads without an image or ones CommonAdsManager rejects for the slot, and
 * keeps the slot type and ratio that adType and dimensionRatio read back.
 */
package com.telrelio.modules.businesscommon.ads

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 列表里的一条图片广告。type是广告位（例如"scene_home_list"），用户关闭后同一广告位不再显示这条广告；
 * ratio是图片的宽高比（例如"345:50"），为空时用布局里的比例。
 */
@RenderedViewHolder(CommonAdItemVh::class)
class AdItem(model: ICommonAdsModel?, private val click: (() -> Unit)? = null) :
    BaseSelfRefreshPresenter<ICommonAdsModel>(model) {

    companion object {
        /**
         * 没有图片、或已被用户关闭过的广告返回null。
         */
        @JvmStatic
        @JvmOverloads
        fun create(model: ICommonAdsModel?, type: String?, ratio: String? = null): AdItem? {
            if (model == null || model.adImgUrl().isNullOrEmpty()) return null
            // shouldShow is asked with the slot type and ad id; false means no row is built.
            if (!CommonAdsManager.getInstance().shouldShow(type, model.adId())) return null
            return AdItem(model).also {
                it.type = type
                it.ratio = ratio
            }
        }

        @JvmStatic
        fun fromModel(model: ICommonAdsModel?, type: String?): AdItem? = create(model, type)
    }

    private var type: String? = null
    private var ratio: String? = null
    /**
     * All three setters write this field, so the last call wins.
     */
    private var listener: AdActionListener? = null

    fun setListener(listener: AdActionListener?) {
        this.listener = listener
    }

    fun setActionListener(listener: AdActionListener?) {
        this.listener = listener
    }

    fun setAdListener(listener: AdActionListener?) {
        this.listener = listener
    }

    /**
     * 设置的监听；只给了点击回调时，用它响应点击。
     */
    fun adListener(): AdActionListener? {
        // A set listener wins. Otherwise the click lambda is wrapped so that onClick runs it, and
        // the default onAdClick calls onClick. With neither, the result is null.
        listener?.let { return it }
        val onClick = click ?: return null
        return object : AdActionListener {
            override fun onClick() {
                onClick()
            }
        }
    }

    fun adModel(): ICommonAdsModel? = itemData

    fun adType(): String? = type

    fun dimensionRatio(): String? = ratio

    fun leftPadding(): Int = 0

    fun topPadding(): Int = 0

    fun rightPadding(): Int = 0

    fun bottomPadding(): Int = 0
}
