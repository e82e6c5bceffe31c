/*
 * Renders one note entry in a list: a blue label showing the saved note text, or a grey
 * placeholder label when there is none. Tapping the row requests quick-entry shortcut words for
 * the model's sport and match, stores them on the model, then opens the note input dialog with
 * that model. The isclick flag is shared by the click handler and both request callbacks, so a
 * second request cannot start while one is pending.
 */
package com.telrelio.modules.match.business.soccer.list.pages.following.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback.HttpCallback
import app.request.chat.MatchNoteRequest
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.input.NoteInputDialog
import com.telrelio.modules.businesscommon.input.NoteInputDialogModel
import com.telrelio.modules.businesscommon.input.model.NoteQuickEntity
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager

class CollectNoteVh(val context: Context, parent: ViewGroup) :
    BaseVh<CollectNotePresenter>(context, parent, R.layout.item_collect_note_layout) {

    /**
     * Set when a tap starts a request and cleared by either request callback or by a rebind; while
     * it is true, further taps are ignored.
     */
    var isclick = false

    override fun onBind(data: CollectNotePresenter?, position: Int) {
        // Reset on every bind, so a recycled holder is tappable again even if its earlier request
        // is still pending.
        isclick=false
        val model = data?.itemData
        // Only a null noteText selects the placeholder; an empty string still gets the blue style,
        // with blank text.
        if (model?.noteText != null) {
            //有数据
            containerView.findViewById<TextView>(R.id.item_note_tv).text = model?.noteText ?: ""
            containerView.findViewById<TextView>(R.id.item_note_tv).background =
                ContextCompat.getDrawable(context, R.drawable.common_bg_1678fc_radius3)
            containerView.findViewById<TextView>(R.id.item_note_tv)
                .setTextColor(ContextCompat.getColor(context, R.color.c_white))
        } else {
            containerView.findViewById<TextView>(R.id.item_note_tv).text = "笔记+"
            containerView.findViewById<TextView>(R.id.item_note_tv).background =
                ContextCompat.getDrawable(context, R.drawable.common_bg_f2f2f5_radius3)
            containerView.findViewById<TextView>(R.id.item_note_tv)
                .setTextColor(ContextCompat.getColor(context, R.color.c_333333))
        }
        containerView.findViewById<View>(R.id.note_item_lin).setIntervalClickListener {
            // With a null presenter or model the tap does nothing and isclick stays unchanged.
            data?.itemData?.let {
                if (!isclick){
                    isclick=true
                    loadData(it)
                }
            }
        }
    }

    /**
     * The dialog opens only on success; on error the flag is cleared so the user can tap again to
     * retry.
     */
    private fun loadData(c: NoteInputDialogModel) {
        //手动加载一次快捷键
        val request = MatchNoteRequest(c.sport_id.toString(), c.matchId.toString())
        RequestManager.getInstance().enqueue(request, object : HttpCallback<NoteQuickEntity>() {
            override fun onError(
                exception: Exception?,
                businessException: BusinessRequestException?,
            ) {
                isclick=false

            }

            override fun onSuccess(entity: NoteQuickEntity?) {
                isclick=false
                // A null entity sets shortcut_words to null, yet the dialog still opens.
                c.shortcut_words = entity?.shortcut_words
                NoteInputDialog.start(context,c)
            }
        })
    }
}
