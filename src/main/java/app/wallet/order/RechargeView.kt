package app.wallet.order

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.wallet.model.RechargeConfigModel
import com.telrelio.modules.mine.business.wallet.model.RechargeConfigResponse
import com.telrelio.modules.mine.business.wallet.model.WalletInfoResponse

/**
 * On failure every argument is empty or null; otherwise items is the presenter's own list, which
 * later loads clear and refill.
 */
interface RechargeView : BaseMvpContract.IMvpView {
    /**
     * 渲染充值页面所需的全部数据。
     *
     * @param configResponse 充值配置响应
     * @param items 充值金额项数据
     * @param walletInfoResponse 钱包信息
     * @param channels 充值渠道列表
     * @param preselectConfig 预选中的充值配置（可能为 null）
     */
    fun showRechargePage(
        configResponse: RechargeConfigResponse?,
        items: ArrayList<Any>?,
        walletInfoResponse: WalletInfoResponse?,
        channels: List<String>?,
        preselectConfig: RechargeConfigModel?
    )
}
