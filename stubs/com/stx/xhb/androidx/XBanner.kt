// Stand-in for XBanner (com.stx.xhb.androidx.XBanner), which no registry serves: a pager of
// banner items that turns every five seconds, lets the caller fill each item view and reports
// taps on an item.
package com.stx.xhb.androidx

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class XBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Fills the view of one item with its model. */
    fun interface XBannerAdapter {
        fun loadBanner(banner: XBanner, model: Any, view: View, position: Int)
    }

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any, view: View, position: Int)
    }

    private val pager = ViewPager(context)
    private val models = ArrayList<Any>()

    /** 0 means a plain ImageView per item. */
    @LayoutRes
    private var itemLayoutId = 0
    private var bannerAdapter: XBannerAdapter? = null
    private var itemClickListener: OnItemClickListener? = null

    private val turnHandler = Handler(Looper.getMainLooper())
    private val turnTask = object : Runnable {
        override fun run() {
            if (models.size > 1) {
                pager.currentItem = (pager.currentItem + 1) % models.size
            }
            turnHandler.postDelayed(this, TURN_INTERVAL)
        }
    }

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int = models.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        /** Every item is rebuilt when the data, the loader or the listener change. */
        override fun getItemPosition(item: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = if (itemLayoutId != 0) {
                LayoutInflater.from(context).inflate(itemLayoutId, container, false)
            } else {
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
            val model = models[position]
            // Set before the loader runs, so a click listener set by the loader wins.
            view.setOnClickListener {
                itemClickListener?.onItemClick(this@XBanner, model, view, position)
            }
            bannerAdapter?.loadBanner(this@XBanner, model, view, position)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    init {
        pager.adapter = pagerAdapter
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setBannerData(models: List<*>) {
        setBannerData(0, models)
    }

    fun setBannerData(@LayoutRes layoutResId: Int, models: List<*>) {
        itemLayoutId = layoutResId
        this.models.clear()
        models.filterNotNullTo(this.models)
        pagerAdapter.notifyDataSetChanged()
        pager.currentItem = 0
        restartTurning()
    }

    fun loadImage(adapter: XBannerAdapter) {
        bannerAdapter = adapter
        pagerAdapter.notifyDataSetChanged()
    }

    /** The same as [loadImage], under the short name that some callers use. */
    fun r(adapter: XBannerAdapter) {
        loadImage(adapter)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
        pagerAdapter.notifyDataSetChanged()
    }

    private fun restartTurning() {
        turnHandler.removeCallbacks(turnTask)
        if (isAttachedToWindow && models.size > 1) {
            turnHandler.postDelayed(turnTask, TURN_INTERVAL)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartTurning()
    }

    override fun onDetachedFromWindow() {
        turnHandler.removeCallbacks(turnTask)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TURN_INTERVAL = 5000L
    }
}
