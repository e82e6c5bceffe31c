/*
 * Presenter for the recommended-authors card shown by HorizontalCardVh. It holds a header flag, a
 * more flag and the author cards. Paired accessors write the same fields: setShowFooter and
 * setShowMore share one flag, and setCards and setAuthorCards share one list. The title is exposed
 * only when showHeader is set.
 */
package com.telrelio.modules.home.business.recommend.vhs;

import com.telrelio.core.view.rv.base.BasePresenter;
import com.telrelio.core.view.rv.render.RenderedViewHolder;
import com.telrelio.modules.home.business.maintab.model.HomeRecUserListModel;

import java.util.List;

/**
 * 推荐关注：标题和横滑的作者卡片。Java, because callers use both the property form
 * (showHeader = true, authorCards = ...) and the setter form (setShowHeader(true), cards = ...).
 */
@RenderedViewHolder(HorizontalCardVh.class)
public class RecommendUserListCard extends BasePresenter<HomeRecUserListModel> implements HorizontalCard {

    private boolean showHeader;
    private boolean showMore;
    private List<RecommendAuthorCard> authorCards;

    public RecommendUserListCard(HomeRecUserListModel model) {
        super(model);
    }

    public boolean getShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean getShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setShowFooter(boolean showFooter) {
        this.showMore = showFooter;
    }

    public List<RecommendAuthorCard> getAuthorCards() {
        return authorCards;
    }

    public void setAuthorCards(List<RecommendAuthorCard> authorCards) {
        this.authorCards = authorCards;
    }

    public List<RecommendAuthorCard> getCards() {
        return authorCards;
    }

    public void setCards(List<RecommendAuthorCard> cards) {
        this.authorCards = cards;
    }

    @Override
    public String getTitle() {
        HomeRecUserListModel model = getItemData();
        // When showHeader is false or there is no model, the title is null, and HorizontalCardVh
        // then hides its header.
        return showHeader && model != null ? model.getTitle() : null;
    }

    @Override
    public List<Object> getCardItems() {
        // Copies the cards into a new list typed as Object to fit the interface. Later changes to
        // authorCards show up only on the next read.
        return authorCards == null ? null : new java.util.ArrayList<Object>(authorCards);
    }
}
