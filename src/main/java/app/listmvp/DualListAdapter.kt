/*
 * Serves one of two nullable lists through the ItemList interface, picked by the showFirst flag.
 * The size and getItem methods check the flag on each call, so changing the flag or replacing a
 * list changes the visible items without copying anything.
 */
package app.listmvp

import app.list.ItemList

class DualListAdapter : ItemList {
    @JvmField var showFirst: Boolean = true
    @JvmField var firstList: List<Any>? = null
    @JvmField var secondList: List<Any>? = null

    /**
     * A null selected list reports size 0.
     */
    override fun size(): Int {
        return if (showFirst) {
            firstList?.size ?: 0
        } else {
            secondList?.size ?: 0
        }
    }

    override fun getItem(position: Int): Any? {
        return if (showFirst) {
            // getOrNull returns null for a negative or out-of-range position instead of throwing,
            // and a null list also yields null.
            firstList?.getOrNull(position)
        } else {
            secondList?.getOrNull(position)
        }
    }

    fun setFirstList(firstList: List<Any>?) {
        this.firstList = firstList
    }

    fun getSecondList(): List<Any>? {
        return secondList
    }

    fun setSecondList(secondList: List<Any>?) {
        this.secondList = secondList
    }

    fun getFirstList(): List<Any>? {
        return firstList
    }

    fun setShowFirst(showFirst: Boolean) {
        this.showFirst = showFirst
    }
}
