/*
 * Shows the presenter's content as the tips text; a null presenter or null content leaves the text
 * view empty, since TextView treats null text as empty.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/*
资讯提示
 */
class VArticleTipsVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<VArticleTipsPresenter>(context, parent, R.layout.v_article_tips_layout) {
    override fun onBind(data: VArticleTipsPresenter?, position: Int) {
        containerView!!.findViewById<TextView>(R.id.jcTips).text = data?.content
    }
}
