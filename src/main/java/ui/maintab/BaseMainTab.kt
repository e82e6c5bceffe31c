/*
 * Base for the main bottom-bar tabs. Each tab holds its host and tab view, and supplies a fragment
 * through createFragment. findOrCreateFragment first looks in the FragmentManager under the tab's
 * getClientId tag, so an existing fragment is reused. Subclasses restyle the tab in
 * onConnectionChanged.
 */
package ui.maintab

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import startup.ConnectionListener
import startup.MainTabHost

abstract class BaseMainTab(
    parent: MainTabHost,
    tabView: View
) : ConnectionListener {
    private var host: MainTabHost = parent
    private val tabView = tabView
    /**
     * tabRoot starts as the same view as tabView; subclasses may override getTabRoot to return a
     * different root.
     */
    private val tabRoot = tabView

    // 确认其基本数据类型为 fragment ，获取方式：getClientId 找现有，创建用creator
    protected abstract fun createFragment(): Fragment

    /**
     * The tag lookup runs first, so a new fragment is created only when none is registered under
     * this tab's id.
     */
    fun findOrCreateFragment(fm: FragmentManager): Fragment {
        return fm.findFragmentByTag(getClientId()) ?: createFragment()
    }

    fun getTabView(): View {
        return tabView
    }

    open fun getTabRoot(): View {
        return tabRoot
    }
}
