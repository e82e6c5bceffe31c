/*
 * A settings row with a title, a VSwitch toggle and an optional bottom line. The XML attributes
 * set the title, the line visibility and the initial switch state at inflation. The setters change
 * the same title and line at runtime. The status property and the listener both go straight to the
 * inner switch, so the switch itself holds the only state.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.check.VSwitch
import com.telrelio.modules.R

class MatchSettingItemSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var status: Boolean
        get() = findViewById<VSwitch>(R.id.itemSwitchView).isToggleOn
        set(value) {
            findViewById<VSwitch>(R.id.itemSwitchView).setState(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.match_setting_item_switch_layout, this)
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.MatchSettingItemSwitchView)
            val itemName = typedArray.getString(R.styleable.MatchSettingItemSwitchView_switchTitle) ?: ""
            val showLine = typedArray.getBoolean(R.styleable.MatchSettingItemSwitchView_showLine, true)
            // The switch starts off unless defaultChecked is set, and it is applied only when
            // attrs exist.
            val defaultChecked = typedArray.getBoolean(R.styleable.MatchSettingItemSwitchView_defaultChecked, false)
            findViewById<TextView>(R.id.itemNameView).apply {
                text = itemName
            }
            findViewById<VSwitch>(R.id.itemSwitchView).apply {
                // This runs inside init, so no listener set through setOnSwitchStateChangeListener
                // can be registered yet to see this initial state.
                setState(defaultChecked)
            }
            findViewById<View>(R.id.itemBottomLine).visibility = if (showLine) View.VISIBLE else View.GONE
            typedArray.recycle()
        }
    }

    fun setItemName(itemName: String) {
        findViewById<TextView>(R.id.itemNameView).apply {
            text = itemName
        }
    }

    /**
     * This is the runtime version of the showLine attribute; false uses GONE, so the row shrinks.
     */
    fun setBottomLineVisible(visible: Boolean) {
        findViewById<View>(R.id.itemBottomLine).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The listener is handed to the switch itself; changes made through status go to the same
     * switch.
     */
    fun setOnSwitchStateChangeListener(l: VSwitch.OnSwitchStateChangeListener) =
        findViewById<VSwitch>(R.id.itemSwitchView).setOnSwitchStateChangeListener(l)
}
