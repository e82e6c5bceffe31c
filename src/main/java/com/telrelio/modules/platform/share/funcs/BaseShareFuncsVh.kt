/*
 * Base list row for one share action: each subclass supplies an icon resource and a title, and
 * onBind puts them into the share_func_list_item views and wires the row click to the bound
 * ShareFunc's execute.
 */
package com.telrelio.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

abstract class BaseShareFuncsVh(open val context: Context, parent: ViewGroup) :
    BaseVh<ShareFunc>(context, parent, R.layout.share_func_list_item) {

    override fun onBind(data: ShareFunc?, position: Int) {
        containerView?.findViewById<ImageView>(R.id.shareFuncIcon)!!.setImageResource(getImgRes())
        containerView?.findViewById<TextView>(R.id.shareFuncTv)!!.text = getTitle()
        // A null data item still gets a listener, but its click does nothing.
        itemView.setIntervalClickListener {
            data?.execute()
        }
    }

    abstract fun getImgRes(): Int


    abstract fun getTitle(): String
}
