package com.telrelio.modules.businesscommon.usertrend.vhs;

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

    public UserTrendItem(CommonUserTrendModel model) {
        super(model);
    }

    public FollowClickListener getFollowClickListener() {
        return followClickListener;
    }

    public void setFollowClickListener(FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }
}
