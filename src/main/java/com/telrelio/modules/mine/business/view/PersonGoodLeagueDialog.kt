/*
 * Shows the given PersonGoodLeagueModel list in a bottom sheet with a close button. onCreate
 * inflates the layout, pins the window to the bottom at full width, binds a
 * CommonSelfRefreshAdapter to the list and fills it once with presenters.
 */
package com.telrelio.modules.mine.business.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.mine.business.persondetail.model.PersonGoodLeagueModel
import com.telrelio.modules.mine.business.persondetail.vhs.PersonGoodLeaguePresenter

class PersonGoodLeagueDialog(
    context: Context,
    private var models: List<PersonGoodLeagueModel>
) : BottomSheetDialog(context) {

    /**
     * Created with the dialog and filled only in onCreate, so the rows reflect models as they were
     * when the dialog was created.
     */
    private var adapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.person_good_league_dialog_layout, null)
        this.setContentView(contentView, null)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            val params = attributes
            // The window is set to match parent width, and the bottom gravity set above keeps the
            // sheet at the bottom edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }

        contentView.findViewById<ArenaRecyclerView>(R.id.personGoodLeagueList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@PersonGoodLeagueDialog.adapter
        }

        contentView.findViewById<TextView>(R.id.personGoodLeagueClose).apply {
            setIntervalClickListener {
                this@PersonGoodLeagueDialog.dismiss()
            }
        }

        // The first presenter is built with true and no model, ahead of one presenter built with
        // false for each model, so n models give n + 1 rows.
        val presenters = mutableListOf<PersonGoodLeaguePresenter>().apply {
            add(PersonGoodLeaguePresenter(true, null))
            models.forEach {
                add(PersonGoodLeaguePresenter(false, it))
            }
        }
        adapter.setDataList(presenters)
    }

}
