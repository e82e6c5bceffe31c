package ui.maintab

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.modules.R
import com.telrelio.modules.match.business.maintab.MatchMainTabSwitchFragment
import startup.MainTabHost

/**
 * Main tab for the match section. It reuses or creates a MatchMainTabSwitchFragment under its
 * client id tag. onConnectionChanged restyles the title colour and swaps the icon drawable for the
 * selected state.
 */
class MatchMainTab(
    parent: MainTabHost,
    tabView: View
): BaseMainTab(parent, tabView) {
    /**
     * This string is the fragment tag, so changing it stops an existing match fragment from being
     * found and reused.
     */
    override fun getClientId(): String {
        return "MatchMainTabContainer"
    }

    override fun createFragment(): MatchMainTabSwitchFragment {
        return MatchMainTabSwitchFragment()
    }

    override fun onConnectionChanged(selected: Boolean) {
        val textColor = if (selected) {
            ContextCompat.getColor(getTabView().context, R.color.c_2878FF)
        } else {
            ContextCompat.getColor(getTabView().context, R.color.c_807E7E)
        }
        // The same two colour resources are shared by every main tab, so all tabs highlight alike.
        getTabRoot().findViewById<TextView>(R.id.mainTabMatchTitle).setTextColor(textColor)
        val drawId = if (selected) {
            R.drawable.main_tab_match_selected
        } else {
            R.drawable.main_tab_match
        }
        // The drawable pair main_tab_match and main_tab_match_selected must both exist, since
        // either can be chosen.
        getTabRoot().findViewById<ImageView>(R.id.mainTabMatchIcon).setImageResource(drawId)
    }
}
