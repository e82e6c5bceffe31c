/*
 * Finds the current child page from a ViewPager: the pager's current item index selects the
 * adapter item, which is used only if the adapter is a FragmentPagerAdapter and the item is a
 * BaseEventChildPageFragment.
 */
package com.telrelio.modules.businessbase.event

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class BaseEventParentViewPagerFragment : BaseEventParentFragment() {
    override fun getCurrentChild(): BaseEventChildPageFragment? {
        return getCurrentPageIndex()?.let {
            getChildFragment(it)
        }
    }

    fun getCurrentPageIndex():Int?{
        return getViewPager()?.currentItem
    }

    protected abstract fun getViewPager():ViewPager?

    protected open fun getChildFragment(index: Int?):BaseEventChildPageFragment?{
        index ?: return null
        return (getViewPager()?.adapter as? FragmentPagerAdapter)?.let {
            // Out-of-range indexes, e.g. 3 with a count of 3, give null rather than calling
            // getItem.
            if(index >= 0 && index < it.count){
                val fragment = it.getItem(index)
                if(fragment is BaseEventChildPageFragment){
                    fragment
                }else{
                    null
                }
            }else{
                null
            }
        }
    }
}
