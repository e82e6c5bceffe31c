/*
 * Display callbacks a presenter calls to show user info, config or a login prompt. Both model
 * parameters may be null.
 */
package mine.presenter

import com.telrelio.modules.mine.business.login.model.UserCombineInfoModel
import com.telrelio.modules.mine.service.model.MineConfigModel

interface MineView {
    fun showUserInfo(infoModel: UserCombineInfoModel?)

    fun showMineConfig(configModel: MineConfigModel?)

    fun showLoginPrompt()
}
