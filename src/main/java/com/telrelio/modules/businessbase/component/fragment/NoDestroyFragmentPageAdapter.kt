/*
 * Keeps every page fragment of a ViewPager alive: instead of detaching pages that scroll away, it
 * adds each list fragment to the container once under a position tag, hides it when it leaves and
 * shows it again when it returns. instantiateItem and destroyItem share one lazily begun
 * transaction, and finishUpdate commits it synchronously and clears it, so all page changes of one
 * update pass land together.
 */
package com.telrelio.modules.businessbase.component.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction

class NoDestroyFragmentPageAdapter(
    private val fm: FragmentManager,
    private val fragmentList: List<androidx.fragment.app.Fragment>,
) :
    FragmentPagerAdapter(fm) {
    /**
     * Open transaction for the current update pass; null between passes, and created by whichever
     * of instantiateItem or destroyItem runs first.
     */
    private var transaction: FragmentTransaction? = null

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        return fragmentList[position]
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int,
    ): Any {
        if (transaction == null) {
            transaction = fm.beginTransaction()
        }

        val fragment: androidx.fragment.app.Fragment = getItem(position)
        val name: String = makeItemTag(position)
        // A fragment that is already added and visible needs no operation.
        if (!fragment.isAdded) {
            //如果当前fragment没有提交
            transaction?.add(container.id, fragment, name)
        } else if (fragment.isHidden) {
            transaction?.show(fragment)
        }
        return fragment
    }

    private fun makeItemTag(position: Int): String {
        return "NoDestroyFragmentPageAdapter:$position"
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any,
    ) {
        val fragment: androidx.fragment.app.Fragment = obj as androidx.fragment.app.Fragment
        if (transaction == null) {
            transaction = fm.beginTransaction()
        }
        //不管当前状态，只hide
        transaction?.hide(fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.also {
            it.commitNowAllowingStateLoss()
            transaction = null
        }
        super.finishUpdate(container)
    }
}
