/*
 * Bottom-sheet fragment whose dialog opens fully expanded: onCreate applies the BottomSheetDialog
 * style, then onCreateDialog configures the base dialog's behavior and hides the status bar.
 */
package com.telrelio.modules.businessbase.view

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrelio.modules.R

// 沉浸式 BottomSheetDialogFragment
open class FullScreenBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = 0
        // With isFitToContents false, the expanded state reaches the parent's top rather than
        // stopping at content height. A zero peek height leaves no half-open stop.
        dialog.behavior.isFitToContents = false
        dialog.behavior.isHideable = false
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        return dialog
    }
}
