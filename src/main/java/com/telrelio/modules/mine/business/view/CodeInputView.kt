/*
 * Shows a row of six numeric boxes for entering a code and reports the joined code once every box
 * holds exactly one character. Each box gets a CodeInputTextWatcher and a backspace key handler.
 * The watcher moves focus forward, spreads a pasted code of six or more characters across all
 * boxes, or trims a second typed character down to that new character. The backspace handler
 * clears the current box or the one before it.
 */
package com.telrelio.modules.mine.business.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.telrelio.core.device.DpiUtil
import com.telrelio.core.style.FontUtil
import com.telrelio.modules.R

import kotlin.math.min

class CodeInputView : LinearLayout {

    /**
     * Every slot is filled in the constructor before any listener is attached, so later code
     * treats the entries as present.
     */
    private val editTexts = arrayOfNulls<EditText>(6)

    var onCodeCallBack: ((String) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.orientation = HORIZONTAL

        for (i in editTexts.indices) {
            val editText = EditText(context)
            editTexts[i] = editText
            editText.setBackgroundResource(R.drawable.user_login_code_input_bg)
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
            editText.setTextColor(ContextCompat.getColor(context, R.color.c_222222))
            editText.setPadding(0, 0, 0, 0)
            editText.setGravity(Gravity.CENTER)
            // Seven characters let a box briefly hold its old digit plus a typed one, or a
            // six-digit paste on top of one digit. The watcher can then see the new input before
            // trimming the box back to one character.
            editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
            editText.setInputType(InputType.TYPE_CLASS_NUMBER)
            FontUtil.bold(editText)

            val layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
            if (i < 5) {
                layoutParams.rightMargin = DpiUtil.dp2px(5f)
            }
            layoutParams.weight = 1f
            addView(editText, layoutParams)
        }

        for ((i, editText) in editTexts.withIndex()) {
            editText!!.addTextChangedListener(CodeInputTextWatcher(i, this, editText))
            editText.setOnKeyListener { v, keyCode, event ->
                onBackspaceKey(editText, i, this, v, keyCode, event)
            }
        }
    }

    private class CodeInputTextWatcher(
        private val position: Int,
        private val owner: CodeInputView,
        private val editText: EditText
    ) : TextWatcher {

        private var lastText = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // If the whole text has six or more characters, all inserted characters are kept as a
            // paste. Two to five keep only the first inserted character, and a single character
            // leaves nothing to redistribute. Example: typing 7 after 3 gives s = "37", start 1,
            // count 1, so lastText is "7". Pasting "1234" into an empty box keeps only "1".
            lastText = when {
                s.length >= 6 -> s.toString().substring(start, start + count)
                s.length >= 2 -> {
                    val end = start + min(1, count)
                    s.toString().substring(start, end)
                }
                else -> ""
            }
        }

        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                if (position < getEditTexts(owner).size - 1) {
                    getEditTexts(owner)[position + 1]?.requestFocus()
                } else {
                    val current = getEditTexts(owner)[position]
                    current?.setSelection(current.text.length)
                }

                // Full means each box holds exactly one character; the callback then gets the six
                // characters concatenated.
                if (isCodeFull(owner)) {
                    getEditTexts(owner)[getEditTexts(owner).size - 1]?.apply {
                        requestFocus()
                        setSelection(text.length)
                    }
                    owner.onCodeCallBack?.invoke(getCodeText(owner))
                } else {
                    // Snapshot, since clearing the boxes below resets lastText
                    val pasted = lastText
                    // Each setText below re-enters the watchers, which move focus along and fire
                    // the callback once the sixth box is set. Only the first six pasted characters
                    // are used.
                    if (pasted.length >= 6) {
                        for (current in getEditTexts(owner)) {
                            current?.setText("")
                        }
                        val arr = getEditTexts(owner)
                        for (i in arr.indices) {
                            arr[i]?.setText(pasted[i].toString())
                        }
                    } else if (pasted.isNotEmpty()) {
                        // Replaces the box's two characters with the newly typed one. This
                        // re-enters the watcher with one character, which then advances focus.
                        editText.setText(pasted[0].toString())
                    }
                }
            }
        }
    }

    private fun isAllFilled(): Boolean {
        for (et in editTexts) {
            val txt = et?.text?.toString()
            if (TextUtils.isEmpty(txt)) return false
            if (txt!!.length > 1) return false
        }
        return true
    }

    private fun getCode(): String {
        val sb = StringBuilder()
        for (et in editTexts) {
            sb.append(et?.text.toString())
        }
        return sb.toString()
    }

    private fun showKeyboard(editText: EditText, inputView: CodeInputView) {
        editText.requestFocus()
        val manager = inputView.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (manager is InputMethodManager) {
            manager.showSoftInput(editText, 0)
        }
    }

    fun refocusCurrentBox() {
        try {
            // Targets the box holding the last entered character; for example, three entered
            // digits give index 2. An empty code gives 0.
            val index = (getCode().length - 1).let { if (it < 0) 0 else it }
            editTexts.getOrNull(index)?.let { target ->
                target.postDelayed({
                    showKeyboard(target, this)
                }, 50)
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        private fun getEditTexts(inputView: CodeInputView): Array<EditText?> = inputView.editTexts
        private fun isCodeFull(inputView: CodeInputView): Boolean = inputView.isAllFilled()
        private fun getCodeText(inputView: CodeInputView): String = inputView.getCode()

        private fun onBackspaceKey(editText: EditText, position: Int, inputView: CodeInputView, v: View, keyCode: Int, event: KeyEvent): Boolean {
            // Acts only on a press of the delete key with the cursor at the start of a box. A
            // filled box is cleared, while an empty box other than the first clears the previous
            // box and moves the cursor to its end; returning true consumes the key. Every other
            // case returns false, so a cursor after a digit gets normal deletion.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (editText.selectionStart == 0) {
                    if (editText.text.isNotEmpty()) {
                        editText.setText("")
                        return true
                    }
                    if (position > 0) {
                        inputView.editTexts[position - 1]?.apply {
                            if (text.isNotEmpty()) setText("")
                            requestFocus()
                            setSelection(text.length)
                        }
                        return true
                    }
                }
            }
            return false
        }
    }
}
