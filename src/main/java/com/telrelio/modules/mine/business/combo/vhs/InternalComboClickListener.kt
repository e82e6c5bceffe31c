/*
 * Callback reporting the position of a tapped combo list item.
 */
package com.telrelio.modules.mine.business.combo.vhs

interface InternalComboClickListener {
    fun onItemClick(position: Int)
}
