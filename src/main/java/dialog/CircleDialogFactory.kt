package dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams

/**
 * The app's confirm dialog: an optional title, a body text and up to two buttons, with the
 * CircleDialog text and button settings. Build it with [CircleDialogBuilder].
 */
class CircleDialogFactory {

    /**
     * Several screens name the same setting differently (widthRatio / setWidth / setWidthRatio,
     * configText / configBody / setTextParams / onContentParams, and so on); each name sets it.
     * The one-letter names are the ones DataHotFragment uses.
     */
    class CircleDialogBuilder {
        internal var widthRatio = 0f
        internal var dimAmount = -1f
        internal var title: String? = null
        internal val body = TextParams()
        internal val positiveParams = ButtonParams()
        internal val negativeParams = ButtonParams()
        internal var positiveText: String? = null
        internal var negativeText: String? = null
        internal var positiveClick: ((View) -> Unit)? = null
        internal var negativeClick: ((View) -> Unit)? = null
        internal var onDismiss: (() -> Unit)? = null

        /** Width of the dialog as a share of the screen width. */
        fun setWidth(ratio: Float) = apply { widthRatio = ratio }
        fun widthRatio(ratio: Float) = setWidth(ratio)
        fun setWidthRatio(ratio: Float) = setWidth(ratio)
        fun m(ratio: Float) = setWidth(ratio)

        /** How dark the screen behind the dialog gets, 0 to 1. */
        fun setDimAmount(amount: Float) = apply { dimAmount = amount }

        fun setTitle(text: String?) = apply { title = text }
        fun title(text: String?) = setTitle(text)
        fun l(text: String?) = setTitle(text)

        fun configText(config: (TextParams) -> Unit) = apply { config(body) }
        fun configBody(config: (TextParams) -> Unit) = configText(config)
        fun setTextParams(config: (TextParams) -> Unit) = configText(config)
        fun onContentParams(config: (TextParams) -> Unit) = configText(config)
        fun c(config: (TextParams) -> Unit) = configText(config)

        fun configPositive(config: (ButtonParams) -> Unit) = apply { config(positiveParams) }
        fun configPositiveButton(config: (ButtonParams) -> Unit) = configPositive(config)
        fun setConfirmButton(config: (ButtonParams) -> Unit) = configPositive(config)
        fun onPositiveButtonParams(config: (ButtonParams) -> Unit) = configPositive(config)
        fun b(config: (ButtonParams) -> Unit) = configPositive(config)

        fun configNegative(config: (ButtonParams) -> Unit) = apply { config(negativeParams) }
        fun configNegativeButton(config: (ButtonParams) -> Unit) = configNegative(config)
        fun setCancelButton(config: (ButtonParams) -> Unit) = configNegative(config)
        fun onNegativeButtonParams(config: (ButtonParams) -> Unit) = configNegative(config)

        /** Settings for both buttons. */
        fun configButton(config: (ButtonParams) -> Unit) = apply {
            config(positiveParams)
            config(negativeParams)
        }

        /** The confirm button; a tap runs onClick (if any) and closes the dialog. */
        fun setPositive(text: String?, onClick: ((View) -> Unit)?) = apply {
            positiveText = text
            positiveClick = onClick
        }
        fun positiveButton(text: String?, onClick: ((View) -> Unit)?) = setPositive(text, onClick)
        fun setPositiveButton(text: String?, onClick: ((View) -> Unit)?) = setPositive(text, onClick)
        fun k(text: String?, onClick: ((View) -> Unit)?) = setPositive(text, onClick)

        /** The cancel button; a tap runs onClick (if any) and closes the dialog. */
        fun setNegative(text: String?, onClick: ((View) -> Unit)?) = apply {
            negativeText = text
            negativeClick = onClick
        }
        fun negativeButton(text: String?, onClick: ((View) -> Unit)?) = setNegative(text, onClick)

        /** Runs whenever the dialog closes, by a button or by back. */
        fun setOnDismissListener(listener: () -> Unit) = apply { onDismiss = listener }

        fun create(): CircleDialog = CircleDialog().also { it.builder = this }
        fun build(): CircleDialog = create()
        fun d(): CircleDialog = create()

        fun show(fragmentManager: FragmentManager?) = create().show(fragmentManager)
    }

    class CircleDialog : DialogFragment() {
        internal var builder: CircleDialogBuilder? = null

        /** Does nothing without a fragment manager. */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager ?: return
            show(fragmentManager, "CircleDialog")
        }

        fun H3(fragmentManager: FragmentManager?) = show(fragmentManager)

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val options = builder
            // Recreated by the system after the screen went away: nothing to show.
            if (options == null) {
                dismissAllowingStateLoss()
                return super.onCreateDialog(savedInstanceState)
            }
            val context = requireContext()
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val padding = dp(20f)
                setPadding(padding, padding, padding, dp(8f))
            }
            options.title?.let { text ->
                content.addView(TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER
                    setTypeface(typeface, Typeface.BOLD)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setPadding(0, 0, 0, dp(12f))
                })
            }
            content.addView(TextView(context).apply {
                text = options.body.b
                gravity = options.body.g
                setTextColor(options.body.e)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, options.body.f.toFloat())
            })
            val dialogBuilder = AlertDialog.Builder(context).setView(content)
            options.positiveText?.let { dialogBuilder.setPositiveButton(it, null) }
            options.negativeText?.let { dialogBuilder.setNegativeButton(it, null) }
            val dialog = dialogBuilder.create()
            dialog.setOnShowListener {
                bindButton(dialog, AlertDialog.BUTTON_POSITIVE, options.positiveParams, options.positiveClick)
                bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, options.negativeParams, options.negativeClick)
            }
            return dialog
        }

        private fun bindButton(
            dialog: AlertDialog,
            which: Int,
            params: ButtonParams,
            onClick: ((View) -> Unit)?
        ) {
            val button = dialog.getButton(which) ?: return
            button.setTextColor(params.b)
            button.setOnClickListener { view ->
                onClick?.invoke(view)
                dismissAllowingStateLoss()
            }
        }

        override fun onStart() {
            super.onStart()
            val options = builder ?: return
            val window = dialog?.window ?: return
            if (options.widthRatio > 0f) {
                val width = (resources.displayMetrics.widthPixels * options.widthRatio).toInt()
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            if (options.dimAmount >= 0f) {
                window.setDimAmount(options.dimAmount)
            }
        }

        override fun onDismiss(dialog: android.content.DialogInterface) {
            super.onDismiss(dialog)
            builder?.onDismiss?.invoke()
        }

        private fun dp(value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
    }
}
