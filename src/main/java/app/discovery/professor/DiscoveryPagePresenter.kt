/*
 * Loads the discovery page by running three blocking network requests in parallel on IO threads
 * (top page, bottom page, expert wall) and joining them with zip. It turns the joined result into
 * two lists of item presenters for the view's upper and lower halves. A separate entry point
 * reloads only the expert wall. The view must be attached before a load for results to be shown.
 * Each callback checks the nullable view first, so results that arrive after onDestroy are
 * dropped. Every request result is wrapped in Tuple1, so a failed or absent response travels as a
 * null value and does not become a stream error.
 */
package app.discovery.professor

import android.graphics.Color
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.vhs.CommonDividerItemPresenter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.telrelio.modules.discovery.business.model.DiscoveryPageBottomGlobalModel
import com.telrelio.modules.discovery.business.model.DiscoveryPageBottomJcChartModel
import com.telrelio.modules.discovery.business.model.DiscoveryPageBottomModelResponse
import com.telrelio.modules.discovery.business.model.DiscoveryPageBottomShipmentModel
import com.telrelio.modules.discovery.business.model.DiscoveryPageBottomUltimateRecordModel
import com.telrelio.modules.discovery.business.model.DiscoveryPageTopResponse
import com.telrelio.modules.discovery.business.model.ModuleExpertWallResp
import com.telrelio.modules.discovery.business.model.PageModuleBanner
import com.telrelio.modules.discovery.business.model.PageModuleCircleReq
import com.telrelio.modules.discovery.business.model.PageModuleColumn
import com.telrelio.modules.discovery.business.model.PageModuleMainMould
import com.telrelio.modules.discovery.business.pages.DiscoveryPageView
import com.telrelio.modules.discovery.business.vhs.DiscoveryModelBannerPresenter
import com.telrelio.modules.discovery.business.vhs.DiscoveryModelCirclePresenter
import com.telrelio.modules.discovery.business.vhs.DiscoveryModelColumnPresenter
import com.telrelio.modules.discovery.business.vhs.DiscoveryModelGlobalPresenter
import com.telrelio.modules.discovery.business.vhs.DiscoveryModelJcChartPresenter
import com.telrelio.modules.discovery.business.vhs.DiscoveryModelMainMouldPresenter
import com.telrelio.modules.discovery.business.vhs.SectionHeaderPresenter
import com.telrelio.modules.discovery.business.vhs.ShipmentItemPresenter
import com.telrelio.modules.discovery.business.vhs.UltimateRecordItemPresenter
import com.telrelio.modules.home.business.maintab.fourteen.vhs.EmptyPresenter
import com.telrelio.modules.main.business.start.model.AppConfigManager
import common.Tuple1
import discovery.ExploreMouldAdditionalRequest
import discovery.ExploreMouldRequest
import discovery.RelatedPeriodRequest
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import java.util.Collections
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 表头: DiscoveryPagePresenter
 * 表述: 发现-探索页面 Presenter
 *
 * 说明：
 * 1) 负责拉取顶部页面数据
 * 2) 负责拉取底部页面数据
 * 3) 负责拉取专家墙数据
 * 4) 把接口返回的数据映射成 List<Any> 渲染
 */
class DiscoveryPagePresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Set by attachView and cleared by onDestroy; every callback returns early while it is null,
     * so a load started before attachView shows nothing.
     */
    private var view: DiscoveryPageView? = null
    /**
     * Holds only the combined page load, so a new loadPageData call cancels the previous one and
     * only the latest result reaches the view.
     */
    private var disposable: Disposable? = null
    /**
     * Kept apart from disposable so that refreshing the wall alone does not cancel a full page
     * load, and the reverse.
     */
    private var expertWallDisposable: Disposable? = null

    /**
     * relType is passed only to the expert wall request; the top and bottom requests take no
     * arguments.
     */
    fun loadPageData(relType: String) {
        DisposableUtil.dispose(disposable)
        // zip emits once, after each of the three sources has emitted. An exception thrown by any
        // request goes to handlePageError and empties the whole page, while an unsuccessful
        // response only yields null for that part.
        disposable = Observable
            .zip(
                createTopPageObservable(),
                createBottomPageObservable(),
                createExpertWallObservable(relType)
            ) { top, bottom, expertWall ->
                combineResults(top, bottom, expertWall)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { triple ->  handlePageData(this, triple) },
                { e ->  handlePageError(this, e) }
            )
    }

    /**
     * 只更新专家墙数据
     */
    fun loadExpertWallByType(relType: String) {
        // Unlike loadPageData, this path does not check shouldHideExpertWall, so the wall is
        // requested whatever the config says. The subscription is kept in expertWallDisposable,
        // so a new call or onDestroy cancels the previous one.
        DisposableUtil.dispose(expertWallDisposable)
        expertWallDisposable = Observable.just("")
            .map { fetchExpertWallByRelType(relType, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { d ->  handleExpertWall(this, d) },
                { e ->  handleExpertWallError(this, e) }
            )
    }

    /**
     * The view is cleared before disposing, so a callback already queued on the main thread finds
     * a null view and returns.
     */
    override fun onDestroy() {
        view = null
        DisposableUtil.dispose(disposable)
        DisposableUtil.dispose(expertWallDisposable)
    }

    /**
     * Must be called before loadPageData or loadExpertWallByType, otherwise their callbacks return
     * without rendering.
     */
    fun attachView(view: DiscoveryPageView) {
        this.view = view
    }

    /**
     * 函数表述: 构建顶层页面观察者
     *
     * @return Observable 包含顶层页面接口调用
     */
    private fun createTopPageObservable(): Observable<Tuple1<DiscoveryPageTopResponse?>> {
        // The empty-string seed only starts the chain; its value is ignored by requestTopPage.
        return Observable.just("")
            .map { requestTopPage(it) }
            .subscribeOn(Schedulers.io())
    }
    /**
     * 函数表述: 顶层页面API请求
     *
     * @return Tuple1 列表数据通过Tuple包装
     */
    private fun requestTopPage(it: String): Tuple1<DiscoveryPageTopResponse?> {
        var top: DiscoveryPageTopResponse? = null
        val response = RequestManager.getInstance()
            .executeSync(ExploreMouldRequest(), DiscoveryPageTopResponse::class.java)
        // The body is used only when response is non-null and response.b() holds. Otherwise the tuple carries
        // null and the top half falls back to what the builders do on null input.
        if (response != null && response.b()) {
            top = response.get()
        }
        // A null body is wrapped rather than returned because RxJava 2 throws when map produces
        // null, which would turn a missing response into a page-wide error.
        return Tuple1(top)
    }

    /**
     * 函数表述: 创建底部页面观察者
     *
     * @return Observable 包含底部页面接口调用
     */
    private fun createBottomPageObservable(): Observable<Tuple1<DiscoveryPageBottomModelResponse?>> {
        return Observable.just("")
            .map { requestBottomPage(it) }
            .subscribeOn(Schedulers.io())
    }
    /**
     * 函数表述: 底部页面API请求
     *
     * @return Tuple1 列表数据通过Tuple包装
     */
    private fun requestBottomPage(it: String): Tuple1<DiscoveryPageBottomModelResponse?> {
        var bottom: DiscoveryPageBottomModelResponse? = null
        val response = RequestManager.getInstance()
            .executeSync(ExploreMouldAdditionalRequest(), DiscoveryPageBottomModelResponse::class.java)
        // Same rule as the top request: a null or unsuccessful response leaves bottom null, and
        // every bottom builder then returns no items.
        if (response != null && response.b()) {
            bottom = response.get()
        }
        return Tuple1(bottom)
    }

    /**
     * 创建专家墙请求的 Observable
     *
     * @param relType 关联类型
     * @return Observable 包含专家墙的数据
     */
    private fun createExpertWallObservable(
        relType: String
    ): Observable<Tuple1<ModuleExpertWallResp?>> {
        // Each source has its own subscribeOn, so zip subscribes to all three on separate IO
        // threads and the requests run at the same time rather than one after another.
        return Observable.just("")
            .map { fetchExpertWall(relType, it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 组合顶层和底层结果 + 专家墙数据
     *
     * @param top 顶层数据 Tuple
     * @param bottom 底层数据 Tuple
     * @param expertWall 专家墙数据 Tuple
     * @return Triple 包含完整的数据结果
     */
    private fun combineResults(
        top: Tuple1<DiscoveryPageTopResponse?>,
        bottom: Tuple1<DiscoveryPageBottomModelResponse?>,
        expertWall: Tuple1<ModuleExpertWallResp?>
    ): Triple<DiscoveryPageTopResponse?, DiscoveryPageBottomModelResponse?, ModuleExpertWallResp?> {
        // Unwraps the tuples; any of the three values may be null here, and handlePageData handles
        // each case.
        return Triple(top.value, bottom.value, expertWall.value)
    }

    /**
     * 拉取专家墙（配置屏蔽时不请求）
     *
     * @param relType 关联类型
     * @return Tuple1 专家墙数据，屏蔽或失败时为 null
     */
    private fun fetchExpertWall(relType: String, it: String): Tuple1<ModuleExpertWallResp?> {
        var expertWall: ModuleExpertWallResp? = null
        // When the config hides the wall, no request is made and the result is null, which
        // downstream cannot tell apart from a failed request.
        if (!AppConfigManager.getInstance().shouldHideExpertWall()) {
            val req = RelatedPeriodRequest(relType)
            val response = RequestManager.getInstance()
                .executeSync(req, ModuleExpertWallResp::class.java)
            if (response != null && response.b()) {
                expertWall = response.get()
            }
        }
        return Tuple1(expertWall)
    }

    /**
     * 根据关联类型拉取专家墙
     *
     * @param relType 关联类型
     * @return Tuple1 专家墙数据通过Tuple包装
     */
    private fun fetchExpertWallByRelType(relType: String, it: String): Tuple1<ModuleExpertWallResp?> {
        var expertWall: ModuleExpertWallResp? = null

        // Same request as fetchExpertWall but without the config check.
        val req = RelatedPeriodRequest(relType)
        val response = RequestManager.getInstance()
            .executeSync(req, ModuleExpertWallResp::class.java)
        if (response != null && response.b()) {
            expertWall = response.get()
        }
        return Tuple1(expertWall)
    }

    /**
     * 构建栏目 items
     */
    private fun buildColumnItems(list: List<PageModuleColumn>?): List<Any> {
        val out = ArrayList<Any>()
        // A null or empty list adds nothing; otherwise the whole list goes into a single
        // presenter, so the column block is at most one item.
        if (list == null || list.isEmpty()) {
            return out
        }

        out.add(DiscoveryModelColumnPresenter(list))

        return out
    }

    /**
     * 构建轮播 items
     */
    private fun buildBannerItems(module: PageModuleBanner?): List<Any> {
        val out = ArrayList<Any>()

        // Unlike the other builders, a missing banner still yields one item: a 10 dp spacer, so
        // the layout keeps a gap where the banner would be.
        if (module == null) {
            out.add(
                EmptyPresenter(
                    DpiUtil.dp2px(10F),
                    ColorUtils.getColorInt(R.color.c_F7F7F8)
                )
            )
            return out
        }


        out.add(DiscoveryModelBannerPresenter(module))

        return out
    }

    /**
     * 构建球圈推荐 items
     */
    private fun buildCircleItems(module: PageModuleCircleReq?): List<Any> {
        val out = ArrayList<Any>()
        if (module == null) {
            return out
        }
        val list = module.data
        if (list == null || list.isEmpty()) {
             return out
        }

        // Only the title is given to the header; subtitle and jump target stay null for this
        // section.
        out.add(SectionHeaderPresenter(module.title, null, null))
        out.add(DiscoveryModelCirclePresenter(module.data))

        return out
    }

    /**
     * 构建主模块 items
     */
    private fun buildMainMouldItems(list: List<PageModuleMainMould>?): List<Any> {
        val out = ArrayList<Any>()
        if (list == null || list.isEmpty()) {
            return out
        }
        out.add(DiscoveryModelMainMouldPresenter(list))

        return out
    }

    /**
     * 构建终结纪录 items
     */
    private fun buildUltimateRecordItems(model: DiscoveryPageBottomUltimateRecordModel?): List<Any> {
        val out = ArrayList<Any>()
        val list = model?.data
        if (list == null || list.isEmpty()) {
            return out
        }
        // Past the check above, model and its data are both non-null, which is what the later
        // non-null assertions rely on.
        out.add(SectionHeaderPresenter(model?.title, model?.subtitle, model?.jump_url))
        out.add(UltimateRecordItemPresenter(model?.data!!))

        return out
    }

    /**
     * 构建JC榜单 items
     */
    private fun buildJcChartItems(model: DiscoveryPageBottomJcChartModel?): List<Any> {
        val out = ArrayList<Any>()
        val list = model?.data
        if (list == null || list.isEmpty()) {
            return out
        }
        out.add(SectionHeaderPresenter(model?.title, model?.subtitle, model?.jump_url))
        // The JC chart presenter receives the whole model, not just its data list as the other
        // sections do.
        out.add(DiscoveryModelJcChartPresenter(model!!))

        return out
    }

    /**
     * 构建连赢排行 items
     */
    private fun buildGlobalItems(model: DiscoveryPageBottomGlobalModel?): List<Any> {
        val out = ArrayList<Any>()
        // Only null is rejected here, so an empty data list still produces a header and a
        // presenter.
        if (model == null || model.data == null) {
            return out
        }
        out.add(SectionHeaderPresenter(model.title, model.subtitle, model.jump_url))
        out.add(DiscoveryModelGlobalPresenter(model.data))

        return out
    }

    /**
     * 构建装运指数 items
     */
    private fun buildShipmentItems(model: DiscoveryPageBottomShipmentModel?): List<Any> {
        val out = ArrayList<Any>()
        val list = model?.data
        if (list == null || list.isEmpty()) {
            return out
        }
        out.add(SectionHeaderPresenter(model?.title, model?.subtitle, model?.jump_url))
        // Header first, then the shipment presenter, the same two-item layout as the ultimate
        // record and JC chart sections.
        out.add(ShipmentItemPresenter(model?.data!!))

        return out
    }

    /**
     * 专家墙回调处理
     */
    private fun handleExpertWall(presenter: DiscoveryPagePresenter, d: Tuple1<ModuleExpertWallResp?>) {
        if (presenter.view == null) {
            return
        }

        // A null value leaves whatever wall the view already shows; showExpertWall is called only
        // with a non-null response.
        val expertWallData: ModuleExpertWallResp? = d!!.value
        if (expertWallData != null) {
            presenter.view?.showExpertWall(expertWallData.list)
        }

    }

    /**
     * 专家墙失败处理（静默忽略）
     */
    private fun handleExpertWallError(presenter: DiscoveryPagePresenter, e: Throwable) {
        if (presenter.view == null) {
            return
        }

        // 静默处理
    }

    /**
     * 页面数据回调处理
     */
    private fun handlePageData(
        presenter: DiscoveryPagePresenter,
        response: Triple<DiscoveryPageTopResponse?, DiscoveryPageBottomModelResponse?, ModuleExpertWallResp?>
    ) {
        // Builds the top half from the top response only; the bottom half comes mostly from the
        // bottom response but also takes the circle recommendation from the top response. A null
        // response simply gives empty output from each builder.
        if (presenter.view == null) {
            return
        }
        val top = response.first
        val bottom = response.second
        val expertWallData = response.third
        // === 上半部分：系列1 ===
        val style1Items = ArrayList<Any>()
        val column = top?.mould_column
        // The order of these calls sets the on-screen order: column, banner or spacer, then main
        // mould.
        style1Items.addAll(
            presenter.buildColumnItems(column)
        )
        val banner = top?.banner
        style1Items.addAll(
            presenter.buildBannerItems(banner)
        )
        val mainMould = top?.mainMould
        style1Items.addAll(
            presenter.buildMainMouldItems(mainMould)
        )
        // === 下半部分：系列2 ===
        val style2Items = ArrayList<Any>()
        // Lower-half order: ultimate record, JC chart, streak list, shipment index, then circle
        // recommendation.
        val ultimate_record = bottom?.ultimate_record
        style2Items.addAll(
            presenter.buildUltimateRecordItems(ultimate_record)
        )
        val jc_chart = bottom?.jc_chart
        style2Items.addAll(
            presenter.buildJcChartItems(jc_chart)
        )
        val streak_list = bottom?.streak_list
        style2Items.addAll(
            presenter.buildGlobalItems(streak_list)
        )
        val shipment_index = bottom?.shipment_index
        style2Items.addAll(
            presenter.buildShipmentItems(shipment_index)
        )
        // Although it comes from the top response, this section is placed last in the lower half.
        val circleRecommend = top?.circleRecommend
        style2Items.addAll(
            presenter.buildCircleItems(circleRecommend)
        )
        // 两部分都有内容时，在下半部分末尾加间隔
        if (style2Items.isNotEmpty() && style1Items.isNotEmpty()) {
            style2Items.add(
                CommonDividerItemPresenter(
                    0, 0, 0, 0,
                    Color.parseColor("#f7f7f9"),
                    DpiUtil.dp2px(10f)
                )
            )
        }
        if (presenter.view != null) {
            // activityInfo comes from the top response and is null when that request failed;
            // expertWallData is passed on unchanged and may be null.
            presenter.view?.showDiscoveryContent(
                style1Items,
                style2Items,
                top?.activityInfo,
                expertWallData
            )
        }
    }

    /**
     * 页面数据错误处理
     */
    private fun handlePageError(presenter: DiscoveryPagePresenter, e: Throwable) {
        if (presenter.view == null) {
            return
        }
        if (presenter.view == null) {
            return
        }

        // 错误时两部分都显示空页面
        val style1 = Collections.singletonList<Any>(CommonEmptyPresenter())
        val style2 = Collections.singletonList<Any>(CommonEmptyPresenter())
        presenter.view?.showDiscoveryContent(style1, style2, null, null)
    }
}
