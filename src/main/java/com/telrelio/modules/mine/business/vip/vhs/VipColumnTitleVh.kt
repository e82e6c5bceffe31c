/*
 * Binds a column header row from one ArticlePayItem: icon, title and description. A null item is
 * not skipped; the text views then get null and show empty.
 */
package com.telrelio.modules.mine.business.vip.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class VipColumnTitleVh(val context: Context, parent: ViewGroup): BaseVh<ArticlePayItem>(context,parent,
    R.layout.vip_column_title_vh_layout){
    override fun onBind(data: ArticlePayItem?, position: Int) {
        containerView.findViewById<WebImageView>(R.id.vipColumnTitleIcon).setImageURI(data?.iconUrl)
        containerView.findViewById<TextView>(R.id.vipColumnTitleContent).text = data?.title
        containerView.findViewById<TextView>(R.id.vipColumnTitleDesc).text = data?.desc
    }
}
