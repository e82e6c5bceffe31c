/*
 * A settings row that inflates its layout into itself and labels the row from optional XML
 * attributes: a title, a text size and whether the bottom line shows. The status property reads
 * and writes the inner VSwitch directly and keeps no copy, so it always matches what the switch
 * shows. The two content setters change separate labels and do not affect the switch state.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.check.VSwitch
import com.telrelio.modules.R

class MatchSettingItemSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * There is no backing field, so each get or set looks the switch up again with findViewById.
     */
    var status: Boolean
        get() = findViewById<VSwitch>(R.id.itemSwitchView).isToggleOn
        set(value) {
            findViewById<VSwitch>(R.id.itemSwitchView).setState(value)
        }

    init {
        // Inflation has to happen first, because every findViewById in this class depends on the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.match_setting_item_select_layout, this)
        // When the view is built in code with no attrs, the title, line and text size keep their
        // layout values.
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.MatchSettingItemSelectView)
            val itemName = typedArray.getString(R.styleable.MatchSettingItemSelectView_selectTitle) ?: ""
            val showLine = typedArray.getBoolean(R.styleable.MatchSettingItemSelectView_selectShowLine, true)
            // The size is read as a float and applied in dip, so 17 becomes 17dip; an absent
            // attribute gives 15dip.
            val itemTextSize = typedArray.getFloat(R.styleable.MatchSettingItemSelectView_selectSetTextSize, 15f)
            findViewById<TextView>(R.id.itemNameView).apply {
                text = itemName
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, itemTextSize)
            }
            // GONE also frees the line's space in the layout.
            findViewById<View>(R.id.itemBottomLine).visibility = if (showLine) View.VISIBLE else View.GONE
            typedArray.recycle()
        }
    }

    fun setOnSwitchStateChangeListener(l: VSwitch.OnSwitchStateChangeListener) =
        findViewById<VSwitch>(R.id.itemSwitchView).setOnSwitchStateChangeListener(l)

    /**
     * This sets only the itemSelectView label; the status property is not touched.
     */
    fun setSelectContent(status:String){
        findViewById<TextView>(R.id.itemSelectView).text=status
    }

    fun setUnSelectContent(status:String){
        findViewById<TextView>(R.id.itemUnSelectView).text=status
    }
}
