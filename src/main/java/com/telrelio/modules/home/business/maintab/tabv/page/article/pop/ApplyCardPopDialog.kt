/*
 * Shows a popup describing a card: the title gets a fixed prefix, the content is shown as given,
 * and both the acknowledge button and the close icon just dismiss it.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.pop

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R

class ApplyCardPopDialog(
    mContext: Activity,
    private val cardTitle: String?,
    private val cardContent: String?// 内容
) : AlertDialog(mContext,false, null) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the window background removes the default dialog frame so only the inflated
        // layout is drawn.
        window?.setBackgroundDrawable(null)
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.applay_card_pop_dialog_layout, null)
        inflate.run {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        // With true, Dialog also sets itself cancelable, overriding the false passed to the
        // constructor, so back presses cancel too.
        setCanceledOnTouchOutside(true)
        // The findViewById lookups below only resolve after the content view is set here.
        setContentView(inflate)

        findViewById<TextView>(R.id.cardTitle).run {
            text = "使用$cardTitle"
        }

        findViewById<TextView>(R.id.cardContent).run {
            text = cardContent
        }


        findViewById<TextView>(R.id.cardIKnow).run {
            this.setIntervalClickListener {
                dismiss()
            }
        }


        findViewById<ImageView>(R.id.homePopClose).run {
            this.setIntervalClickListener {
                this@ApplyCardPopDialog.dismiss()
            }
        }

    }
}
