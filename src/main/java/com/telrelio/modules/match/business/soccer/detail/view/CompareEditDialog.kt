/*
 * Shows nine checkboxes, one for each boolean flag of the given NativeTeamDataCompareEdit, and
 * offers buttons to tick all or clear all of them. The edit object is read only when the view is
 * built and written only on submit, so closing the sheet any other way leaves it unchanged. On
 * submit the checkbox states go back into that same instance the caller passed in. The instance is
 * then saved as JSON through MainSpManager, the submit callback runs, and the sheet dismisses, in
 * that order.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.soccer.detail.model.NativeTeamDataCompareEdit

/**
 * The caller keeps a reference to `edit`, and this sheet mutates that object in place, so the
 * caller sees the new flags without any return value.
 */
class CompareEditDialog (
    private val edit :NativeTeamDataCompareEdit,
    private val submit : () -> Unit
): BottomSheetDialogFragment(){
    /** For the system, which re-creates a shown sheet through it; that copy closes in onCreate. */
    constructor() : this(NativeTeamDataCompareEdit(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system after a rotation or a restart, without what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the sheet.
        val view = inflater.inflate(R.layout.native_data_team_compare_edit_dialog_layout,container,false)

        // Each checkbox id is paired with one field here, and the same nine pairs are repeated in
        // all three listeners below. A new flag has to be added in all four places or it will not
        // load, toggle or save.
        view.findViewById<CheckBox>(R.id.editCorner).isChecked = edit.corner
        view.findViewById<CheckBox>(R.id.editHalfCorner).isChecked = edit.halfCorner
        view.findViewById<CheckBox>(R.id.editBallPossession).isChecked = edit.ballPossession
        view.findViewById<CheckBox>(R.id.editKick).isChecked = edit.goalKick
        view.findViewById<CheckBox>(R.id.editOppoKick).isChecked = edit.oppoGoalKick
        view.findViewById<CheckBox>(R.id.editAttack).isChecked = edit.attack
        view.findViewById<CheckBox>(R.id.editDangerAttack).isChecked = edit.dangerAttack
        view.findViewById<CheckBox>(R.id.editRed).isChecked = edit.red
        view.findViewById<CheckBox>(R.id.editYellow).isChecked = edit.yellow

        val allSelected = view.findViewById<TextView>(R.id.editAllSelected)
        // This only changes the checkboxes; `edit` is not touched until submit copies the states
        // back.
        allSelected.setIntervalClickListener {
            view.findViewById<CheckBox>(R.id.editCorner).isChecked = true
            view.findViewById<CheckBox>(R.id.editHalfCorner).isChecked = true
            view.findViewById<CheckBox>(R.id.editBallPossession).isChecked = true
            view.findViewById<CheckBox>(R.id.editKick).isChecked = true
            view.findViewById<CheckBox>(R.id.editOppoKick).isChecked = true
            view.findViewById<CheckBox>(R.id.editAttack).isChecked = true
            view.findViewById<CheckBox>(R.id.editDangerAttack).isChecked = true
            view.findViewById<CheckBox>(R.id.editRed).isChecked = true
            view.findViewById<CheckBox>(R.id.editYellow).isChecked = true
        }
        val allUnSelected = view.findViewById<TextView>(R.id.editAllUnselected)
        // Clears every checkbox
        allUnSelected.setIntervalClickListener {
            view.findViewById<CheckBox>(R.id.editCorner).isChecked = false
            view.findViewById<CheckBox>(R.id.editHalfCorner).isChecked = false
            view.findViewById<CheckBox>(R.id.editBallPossession).isChecked = false
            view.findViewById<CheckBox>(R.id.editKick).isChecked = false
            view.findViewById<CheckBox>(R.id.editOppoKick).isChecked = false
            view.findViewById<CheckBox>(R.id.editAttack).isChecked = false
            view.findViewById<CheckBox>(R.id.editDangerAttack).isChecked = false
            view.findViewById<CheckBox>(R.id.editRed).isChecked = false
            view.findViewById<CheckBox>(R.id.editYellow).isChecked = false

        }
        val submitBtn = view.findViewById<TextView>(R.id.editSubmit)
        submitBtn.setIntervalClickListener {
            // This writes into the caller's instance itself, so the caller's object already holds
            // the new values by the time `submit` runs.
            edit.apply {
                corner = view.findViewById<CheckBox>(R.id.editCorner).isChecked
                halfCorner = view.findViewById<CheckBox>(R.id.editHalfCorner).isChecked
                ballPossession = view.findViewById<CheckBox>(R.id.editBallPossession).isChecked
                goalKick = view.findViewById<CheckBox>(R.id.editKick).isChecked
                oppoGoalKick = view.findViewById<CheckBox>(R.id.editOppoKick).isChecked
                attack = view.findViewById<CheckBox>(R.id.editAttack).isChecked
                dangerAttack = view.findViewById<CheckBox>(R.id.editDangerAttack).isChecked
                red = view.findViewById<CheckBox>(R.id.editRed).isChecked
                yellow = view.findViewById<CheckBox>(R.id.editYellow).isChecked
            }
            // The object is saved after every field is updated, so the stored JSON matches what
            // the user submitted.
            MainSpManager.instanceLazy.spUtils.saveObjectAsJson("key_native_data_compare_edit",edit)
            // The callback runs after the save and before the sheet closes.
            submit()
            dismiss()
        }

        return view
    }
}
