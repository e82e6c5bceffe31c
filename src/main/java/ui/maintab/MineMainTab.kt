package ui.maintab

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.maintab.MineMainTabFragment
import startup.MainTabHost

/**
 * Main tab for the mine section. It reuses the fragment tagged with its client id or creates a
 * MineMainTabFragment. onConnectionChanged sets the title colour and icon for the selected or
 * unselected state.
 */
class MineMainTab(
    parent: MainTabHost,
    tabView: View
): BaseMainTab(parent, tabView) {
    /**
     * Used as the fragment tag, so it must differ from the other main tabs' ids.
     */
    override fun getClientId(): String {
        return "MineMainTabContainer"
    }

    override fun createFragment(): MineMainTabFragment {
        return MineMainTabFragment()
    }

    override fun onConnectionChanged(selected: Boolean) {
        val textColor = if (selected) {
            ContextCompat.getColor(getTabView().context, R.color.c_2878FF)
        } else {
            ContextCompat.getColor(getTabView().context, R.color.c_807E7E)
        }
        // Looks up the title under getTabRoot, so the tab layout must contain mainTabMineTitle.
        getTabRoot().findViewById<TextView>(R.id.mainTabMineTitle).setTextColor(textColor)
        val drawId = if (selected) {
            R.drawable.main_tab_mine_selected
        } else {
            R.drawable.main_tab_mine
        }
        // Selected shows main_tab_mine_selected, otherwise main_tab_mine, set as the ImageView
        // image.
        getTabRoot().findViewById<ImageView>(R.id.mainTabMineIcon).setImageResource(drawId)

    }
}
