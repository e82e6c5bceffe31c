package ui.maintab

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.HomeMainTabFragmentNew
import startup.MainTabHost

/**
 * Main tab for the home section. It reuses the fragment tagged with its client id or creates a
 * HomeMainTabFragmentNew. onConnectionChanged sets the title colour and icon for the selected or
 * unselected state.
 */
class HomeMainTab(
    parent: MainTabHost,
    tabView: View
): BaseMainTab(parent, tabView) {
    /**
     * Serves as the fragment tag, which lets findOrCreateFragment reuse an existing home fragment.
     */
    override fun getClientId(): String {
        return "HomeMainTabContainer"
    }

    override fun createFragment(): HomeMainTabFragmentNew {
        return HomeMainTabFragmentNew()
    }

    override fun onConnectionChanged(selected: Boolean) {
        val textColor = if (selected) {
            ContextCompat.getColor(getTabView().context, R.color.c_2878FF)
        } else {
            ContextCompat.getColor(getTabView().context, R.color.c_807E7E)
        }
        getTabRoot().findViewById<TextView>(R.id.mainTabHomeTitle).setTextColor(textColor)
        val drawId = if (selected) {
            R.drawable.main_tab_home_selected
        } else {
            R.drawable.main_tab_home
        }
        // Unlike the other main tabs, the icon is applied as a background on a plain View, not as
        // an ImageView image.
        getTabRoot().findViewById<View>(R.id.mainTabHomeIcon).setBackgroundResource(drawId)
    }
}
