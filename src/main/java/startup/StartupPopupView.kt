/*
 * View contract that receives the startup popup response, which may be null.
 */
package startup

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.main.service.model.PopupResp

interface StartupPopupView : BaseMvpContract.IMvpView {
    fun showPopup(popupResp: PopupResp?)
}
