package feed.publish

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.setting.userinfo.vhs.PublishFeedEmptyPicItemVh

/**
 * 发动态的空图片项
 */
@RenderedViewHolder(PublishFeedEmptyPicItemVh::class)
class PublishFeedEmptyPicPresenter(val listener: PublishEmptyPicListener?) :
    BaseSelfRefreshPresenter<Any?>(null) {
}
