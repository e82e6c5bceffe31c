/*
 * View contract that toggles a loading indicator and renders person detail together with its tab
 * data.
 */
package mine.persondetail

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.mine.business.persondetail.model.PersonDetailInfoModel

interface PersonDetailView : BaseMvpContract.IMvpView {
    fun showLoading(loading: Boolean)

    /**
     * Both arguments are nullable, so implementations must cope with a missing detail, a missing
     * tab, or both.
     */
    fun showDetail(detail: PersonDetailInfoModel?, tab: CommonTabResponse?)
}
