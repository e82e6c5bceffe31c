/*
 * Presenter that wraps one author for RecommendAuthorCardVh. It carries an optional listener,
 * which the holder calls before opening the author's page.
 */
package com.telrelio.modules.home.business.recommend.vhs;

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter;
import com.telrelio.core.view.rv.render.RenderedViewHolder;
import com.telrelio.modules.businesscommon.article.model.ArticleAuthorModel;

/**
 * 推荐关注里的一位作者。Java, because callers use both card.listener = ... and
 * card.setAuthorListener(...).
 */
@RenderedViewHolder(RecommendAuthorCardVh.class)
public class RecommendAuthorCard extends BaseSelfRefreshPresenter<ArticleAuthorModel> {

    /**
     * setListener and setAuthorListener both write this one field, so the last call wins. When the
     * field is null, the holder skips the callback.
     */
    private RecommendAuthorListener listener;

    public RecommendAuthorCard(ArticleAuthorModel author) {
        super(author);
    }

    public RecommendAuthorListener getListener() {
        return listener;
    }

    public void setListener(RecommendAuthorListener listener) {
        this.listener = listener;
    }

    public void setAuthorListener(RecommendAuthorListener listener) {
        this.listener = listener;
    }
}
