package ui.maintab

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.modules.R
import com.telrelio.modules.discovery.business.maintab.DiscoveryMainTabFragment
import startup.MainTabHost

/**
 * Main tab for the discovery section. It finds its fragment by a fixed tag or creates a
 * DiscoveryMainTabFragment. onConnectionChanged sets the title colour and swaps the icon to match
 * whether the tab is selected.
 */
class DiscoveryMainTab(
    parent: MainTabHost,
    tabView: View
): BaseMainTab(parent, tabView) {
    /**
     * findOrCreateFragment uses this as the FragmentManager tag, so two main tabs must not share
     * it.
     */
    override fun getClientId(): String {
        return "DiscoveryMainTabContainer"
    }

    override fun createFragment(): DiscoveryMainTabFragment {
        return DiscoveryMainTabFragment()
    }

    override fun onConnectionChanged(selected: Boolean) {
        val textColor = if (selected) {
            ContextCompat.getColor(getTabView().context, R.color.c_2878FF)
        } else {
            ContextCompat.getColor(getTabView().context, R.color.c_807E7E)
        }
        // The title and icon views are looked up under getTabRoot on each call, so that root must
        // contain both ids.
        getTabRoot().findViewById<TextView>(R.id.mainTabDiscoveryTitle).setTextColor(textColor)
        val drawId = if (selected) {
            R.drawable.main_tab_discovery_selected
        } else {
            R.drawable.main_tab_discovery
        }
        // When selected is false, the plain main_tab_discovery drawable is shown.
        getTabRoot().findViewById<ImageView>(R.id.mainTabDiscoveryIcon).setImageResource(drawId)
    }
}
