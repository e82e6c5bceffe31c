/*
 * Self-refreshing list presenter that wraps one CommonUserTrendModel for a user row and carries an
 * optional click listener that the row's view holder calls. While bound to its adapter, it keeps a
 * follow delegate registered. When a follow change for the same user id arrives, it writes the new
 * state into the model and refreshes only its own row. Unbinding unregisters the delegate, so a
 * row outside a list gets no updates.
 */
package com.telrelio.modules.businesscommon.usertrend.vhs;

import com.telrelio.modules.businesscommon.article.action.FollowActionDelegate;
import com.telrelio.modules.businesscommon.article.action.FollowReferrer;

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter;
import com.telrelio.core.view.rv.render.RenderedViewHolder;
import com.telrelio.modules.businesscommon.usertrend.model.CommonUserTrendModel;

/**
 * 用户列表里的一行。Java, because callers use both item.followClickListener = ... and
 * item.setFollowClickListener(...).
 */
@RenderedViewHolder(UserTrendItemVh.class)
public class UserTrendItem extends BaseSelfRefreshPresenter<CommonUserTrendModel> {

    private FollowClickListener followClickListener;

    /** Keeps the row's follow button in step with follows and unfollows of its user, while the row is in a list. */
    private final FollowActionDelegate followAction = new FollowActionDelegate(new FollowReferrer() {
        @Override
        public String getTargetId() {
            // The referrer reads the id and the state from the current item data on every call,
            // and it returns null while no model is set.
            return getItemData() == null ? null : getItemData().getId();
        }

        @Override
        public Integer getFollowState() {
            return getItemData() == null ? null : getItemData().getFollowState();
        }

        @Override
        public void notifyFollow(String id, int state) {
            // A change for another user, or arriving while no model is set, is ignored. The id
            // passed in must be non-null, because equals is called on it.
            if (getItemData() == null || !id.equals(getItemData().getId())) return;
            getItemData().setFollowState(state);
            refreshSelf();
        }
    });

    public UserTrendItem(CommonUserTrendModel model) {
        super(model);
    }

    @Override
    public void bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter();
        // Each bind registers and each unbind below unregisters, so registrations stay paired one
        // to one with adapter bindings.
        followAction.register();
    }

    @Override
    public void unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter();
        followAction.unregister();
    }

    public FollowClickListener getFollowClickListener() {
        return followClickListener;
    }

    public void setFollowClickListener(FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }
}
