/*
 * Single-fragment host for the native article detail page.
 */
package com.telrelio.modules.businesscommon.article.detailnative.page

import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 原生文章详情页，承载NativeArticleDetailFragment；intent里的article_url、article_id、source、
 * to_comment交给页面。
 */
class NativeArticleDetailActivity : SingleFragmentActivity() {
    /**
     * Returns a new NativeArticleDetailFragment each time it is called.
     */
    override fun createFragment(): Fragment = NativeArticleDetailFragment()
}
