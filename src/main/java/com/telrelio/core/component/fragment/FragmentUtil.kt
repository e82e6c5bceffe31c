package com.telrelio.core.component.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows and hides fragments in a container without re-creating them.
 */
object FragmentUtil {

    /**
     * Adds fragment to containerId under tag if it is not added yet, and shows it.
     */
    fun addOrShowFragment(manager: FragmentManager, fragment: Fragment?, containerId: Int, tag: String?) {
        fragment ?: return
        val transaction = manager.beginTransaction()
        if (!fragment.isAdded && manager.findFragmentByTag(tag) !== fragment) {
            transaction.add(containerId, fragment, tag)
        }
        transaction.show(fragment).commitAllowingStateLoss()
    }

    /**
     * Adds fragment to containerId under tag if it is not added yet, and hides it.
     */
    fun addAndHideFragment(manager: FragmentManager, fragment: Fragment?, containerId: Int, tag: String?) {
        fragment ?: return
        val transaction = manager.beginTransaction()
        if (!fragment.isAdded && manager.findFragmentByTag(tag) !== fragment) {
            transaction.add(containerId, fragment, tag)
        }
        transaction.hide(fragment).commitAllowingStateLoss()
    }

    fun hideFragment(manager: FragmentManager, fragment: Fragment?) {
        fragment ?: return
        if (fragment.isAdded) {
            manager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
    }
}
