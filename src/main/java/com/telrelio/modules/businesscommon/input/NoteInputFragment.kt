/*
 * Shows a note editor. On create it opens the keyboard and fills the text box and the two side
 * names from the bound model. It also lists the model's shortcut words as horizontal chips, and
 * tapping a chip appends that word to the text. A live counter shows the typed length against a
 * 50-character limit. On save, the text must be non-empty and within the limit. It is then stored
 * through NoteSpManager by sport and match id, copied into the model, posted on
 * "note_save_success", and the host activity finishes. The close button and the outer layout both
 * finish without saving.
 */
package com.telrelio.modules.businesscommon.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.KeyboardUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.input.vhs.QuickWordItem
import com.telrelio.modules.match.sp.NoteSpManager
import kotlinx.android.synthetic.main.dialog_note_input_layout.*

class NoteInputFragment : BaseFragment() {

    // The adapter is attached to chatContentRecycle in initAfterCreate and filled with chips by
    // bindQuickItems.
    private var adapter = CommonRenderAdapter()

    override fun getLayoutId(): Int {
        return R.layout.dialog_note_input_layout
    }

    // When this is null, the prefill, the name labels, the quick words and the initial counter are
    // all skipped. Saving still stores the text with null ids and posts null.
    @BindIntentParam(key = "model")
    private var dialogModel: NoteInputDialogModel? = null

    // The counter text, the maxEms setting and the save check all read this limit; only the save
    // check rejects longer text.
    private var maxLength = 50

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        ImmersionBar.with(this).keyboardEnable(true).init()
        KeyboardUtil.openKeyBoard(note_edit)
        dialogModel?.noteText?.apply {
            note_edit.setText(this)
        }
        dialogModel?.apply {
            if (this.needReverse) {
                // Sides are swapped, so the home marker moves to the end name
                start_name_tv.text = this.endName
                end_name_tv.text = "(主)${this.startName}"
            } else {
                start_name_tv.text = this.startName
                end_name_tv.text = this.endName
            }

        }
        note_close.setIntervalClickListener {
            activity?.finish()
        }
        // Tapping the outer layout dismisses the editor just like the close button.
        note_lin_layout.setIntervalClickListener {
            activity?.finish()
        }
        note_clear.setIntervalClickListener {
            note_edit.setText("")
        }

        chatContentRecycle.adapter = adapter
        chatContentRecycle.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        dialogModel?.apply {
            bindQuickItems(this.shortcut_words)
            note_edit.maxEms = maxLength
            // A prefilled "hello" gives "5/50"; a null note gives "0/50".
            note_textSize_tv.text =
                "${this.noteText?.length ?: 0}/$maxLength"
        }

        note_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The length is recounted from the edit box on every change, including chip appends
            // and clears. After a clear, the counter shows "0/50".
            override fun afterTextChanged(s: Editable?) {
                val textSize =
                    note_edit.text.toString().length
                note_textSize_tv.text =
                    "$textSize/${maxLength}"
            }
        })

        note_save.setIntervalClickListener {
            val text = note_edit.text.toString()
            // Empty text is checked first, then length. A 51-character note is rejected and a
            // 50-character note is saved.
            if (text.isEmpty()) {
                ArenaToast.toast("笔记不能为空")
                return@setIntervalClickListener
            }
            if (text.length > maxLength) {
                ArenaToast.toast("字数过多，超出限制")
                return@setIntervalClickListener
            }
            // The note is stored before the model is updated and posted, so listeners act only
            // after the store call.
            NoteSpManager.getInstance().suspendNewNote(
                sportId = dialogModel?.sport_id,
                matchId = dialogModel?.matchId,
                text
            )
            ArenaToast.toast("保存成功")
            // The saved text is copied back so that event listeners receive it inside the posted
            // model.
            dialogModel?.noteText = text
            LiveEventBus.get<Any>("note_save_success").post(dialogModel)
            activity?.finish()
        }
    }

    private fun bindQuickItems(list: List<String>?) {
        val list1 = ArrayList<QuickWordItem>()
        list?.forEach {
            list1.add(createQuickItem(it))
        }
        adapter.setDataList(list1)
    }

    // Each chip calls this, and it always appends at the end of the text, not at the cursor.
    fun clickQuick(item: String) {
        note_edit.text.append(item)
    }

    // The bound reference ::clickQuick links each chip's tap to this fragment's edit box.
    fun createQuickItem(item: String): QuickWordItem {
        return QuickWordItem(item, ::clickQuick)
    }
}
