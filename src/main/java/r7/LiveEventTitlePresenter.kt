/*
 * Title row over a group of live events, carrying its title, an expanded flag that starts false,
 * the child event presenters and an optional action listener; callers flip the flag and fill the
 * list.
 */
package r7

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.liveevent.textevent.ItemDetailLiveEventTitleVh

@RenderedViewHolder(value = ItemDetailLiveEventTitleVh::class)
class LiveEventTitlePresenter(private val itemType: Int, var title: String?) : BasePresenter<Any?>(null), ItemTyped {

    var titleListener: TitleActionListener? = null
    private var expanded = false
    private var liveEvents = ArrayList<LiveEventPresenter>()

    override fun getItemType(): Int {
        return itemType
    }

    /**
     * Renamed on the JVM because the public title property already generates getTitle; the
     * listener accessors below are renamed for the same reason.
     */
    @JvmName("getTitleFn")
    fun getTitle(): String? {
        return title
    }

    @JvmName("getTitleListenerFn")
    fun getTitleListener(): TitleActionListener? {
        return titleListener
    }

    /**
     * Returns the held list, not a copy, so additions made by callers stick.
     */
    fun getLiveEvents(): ArrayList<LiveEventPresenter> {
        return liveEvents
    }

    fun isExpanded(): Boolean {
        return expanded
    }


    @JvmName("setTitleListenerFn")
    fun setTitleListener(titleListener: TitleActionListener?) {
        this.titleListener = titleListener
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

}
