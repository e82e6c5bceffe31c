package ui.maintab

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.modules.R
import com.telrelio.modules.data.business.DataMainTabFragment
import startup.MainTabHost

/**
 * Main tab for the data section. It registers its fragment under a fixed tag and creates a
 * DataMainTabFragment when none exists. onConnectionChanged restyles the tab's title colour and
 * icon to show whether it is selected.
 */
class DataMainTab(
    parent: MainTabHost,
    tabView: View
): BaseMainTab(parent, tabView) {
    /**
     * Used as the fragment tag by findOrCreateFragment, so it must stay unique among the main
     * tabs.
     */
    override fun getClientId(): String {
        return "DataMainTabContainer"
    }

    override fun createFragment(): DataMainTabFragment {
        return DataMainTabFragment()
    }

    override fun onConnectionChanged(selected: Boolean) {
        // The colour is resolved from the tab view's context, so the view must be attached to a
        // context before this runs.
        val textColor = if (selected) {
            ContextCompat.getColor(getTabView().context, R.color.c_2878FF)
        } else {
            ContextCompat.getColor(getTabView().context, R.color.c_807E7E)
        }
        getTabRoot().findViewById<TextView>(R.id.mainTabDataTitle).setTextColor(textColor)
        val drawId = if (selected) {
            R.drawable.main_tab_data_selected
        } else {
            R.drawable.main_tab_data
        }
        // The icon is set as the ImageView image, and selection picks the drawable ending in
        // _selected.
        getTabRoot().findViewById<ImageView>(R.id.mainTabDataIcon).setImageResource(drawId)
    }
}
