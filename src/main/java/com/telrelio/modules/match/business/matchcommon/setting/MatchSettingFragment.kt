/*
 * A match settings screen that loads the stored soccer or basketball settings from
 * MatchSettingManager and shows them in checkboxes, radio groups, switches and choice rows. Every
 * change is written back at once. sportType must be set through setSportType before
 * initAfterCreate runs: "1" takes the soccer branch, and any other value, null included, takes the
 * basketball branch. Each control listener calls saveSettings, which reads the whole view back
 * into the current mode object and stores it, then usually posts a LiveEventBus event so list
 * screens can refresh. Choice rows open a BottomScrollSelectPop through showPickWindow. A push
 * summary is fetched on create, on login changes and on every resume.
 */
package com.telrelio.modules.match.business.matchcommon.setting

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyBean
import com.telrelio.modules.match.business.matchcommon.model.MatchSoccerSettingMode
import com.telrelio.modules.match.business.matchcommon.view.MatchSettingItemChoiceView
import com.telrelio.modules.match.business.matchcommon.view.MatchSettingItemSelectView
import com.telrelio.modules.match.business.matchcommon.view.MatchSettingItemSwitchView
import com.telrelio.modules.match.business.soccer.manager.SoccerGoalPushSound
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop
import com.telrelio.modules.mine.business.login.IndexCallback
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.push.model.UserGetPushConfigInfoModel
import com.telrelio.modules.platform.push.model.UserGetPushConfigListModel
import com.telrelio.network.response.BusinessRequestException
import app.match.query.MatchQueryParams
import app.callback.HttpCallback
import push.request.ConfigInfoRequest
import network.RequestManager

class MatchSettingFragment: BaseEventFragment() {
    /**
     * Filled only in the soccer branch; in the basketball branch it stays null, so every
     * soccerSettingMode?.… write is skipped.
     */
    private var soccerSettingMode: MatchSoccerSettingMode? = null
    /**
     * Holds the basketball settings. saveSettings and showPickWindow map the shared controls onto
     * its sportId, sortType, showAll, isLive, inPlay, keyword and dayFilter fields.
     */
    private var basketSettingMode: MatchQueryParams? = null

    /**
     * Compared against "1" everywhere to choose between the soccer and basketball paths. It is
     * read at init, on save and on each pick.
     */
    private var sportType: String? = null
    /**
     * Company lists from AppConfigManager.getBookList. A picker position is used directly as an
     * index into these lists, so the picker's names must be built in the same order.
     */
    private var soccerCompanies: List<IndexCompanyBean>? = null
    private var basketCompanies: List<IndexCompanyBean>? = null

    // 选择弹窗的类型
    private val noticeRangeType = 1
    /**
     * Codes that tag which picker is open. PickCallback and the when in showPickWindow branch on
     * them to decide which label and field a selection updates.
     */
    private val homeVoiceType = 2
    private val awayVoiceType = 3
    private val companyType = 4
    private val languageType = 6

    /**
     * A chosen option is stored as its position in these lists. For example, picking "英文" stores
     * language = 1, and initAfterCreate turns 1 back into "英文" and anything else into "中文".
     */
    private val languageOptions = arrayListOf("中文", "英文")
    private val voiceOptions = arrayListOf("默认", "欢呼", "萝莉叹息")
    private val noticeRangeOptions = arrayListOf("全部比赛", "关注的比赛")

    /**
     * Stays -1 when no listed company matches the stored id. That -1 is passed to the picker
     * unchanged, because showPickWindow only replaces null with 0.
     */
    private var soccerCompanyIndex = -1
    private var basketCompanyIndex = -1

    /**
     * 选中进球声音选项时播放对应的提示音
     */
    class PickCallback(val type: Int, val fragment: MatchSettingFragment) : IndexCallback {
        /**
         * Only the home and away voice pickers react here. The position goes to
         * selectGoalPushSound, so position 1 selects match_goal_push_crazy. Other picker types
         * ignore this hook; their stored value comes from the selectById callback instead. Being a
         * nested class, it reaches the outer private fields through the fragment reference.
         */
        override fun onIndexSelected(position: Int) {
            if(type==fragment.awayVoiceType||type==fragment.homeVoiceType){
                fragment.selectGoalPushSound(position)
            }
        }
    }

    /**
     * 更新推送摘要
     */
    private fun updateScorePushSummary(list: List<UserGetPushConfigInfoModel>?) {
        // Counts entries whose isOpen is exactly "1". With 5 entries of which 3 are open, the row
        // shows "3" as selected content and "/5" as unselected content. A null list shows "0" and
        // "/0".
        var open = 0
        list?.forEach { model ->
            if (model.isOpen == "1") {
                open++
            }
        }
        // requireView throws once the view is gone; the onSuccess caller checks view for null
        // before getting here.
        requireView().findViewById<MatchSettingItemSelectView>(R.id.matchSettingScorePush).setSelectContent(open.toString())
        requireView().findViewById<MatchSettingItemSelectView>(R.id.matchSettingScorePush).setUnSelectContent("/${list?.size ?: 0}")
    }

    /**
     * 加载推送配置
     */
    private fun loadPushConfig() {
        // When logged out, no request is made and the summary keeps whatever it showed before.
        if (!UserLoginManager.getLazyInstance().isLoggedIn()) return
        // The request is keyed by sportType. This runs from init, from login changes and from
        // onResume, so several requests can be in flight for one screen.
        RequestManager.getInstance().request(ConfigInfoRequest(sportType), object : HttpCallback<UserGetPushConfigListModel>() {
            override fun onSuccess(model: UserGetPushConfigListModel?) {
                // The response can arrive after the view is destroyed; returning here keeps
                // updateScorePushSummary from calling requireView on a missing view.
                if (this@MatchSettingFragment.view == null) return
                updateScorePushSummary(model?.list)
            }

            // Errors are dropped, leaving the summary text as it was.
            override fun onError(e: Exception?, businessException: BusinessRequestException?) {
            }
        })
    }


    /**
     * The parameter is the picker position, not a picker type. Positions 0–2 follow the
     * voiceOptions order, and any other value keeps the default sound.
     */
    private fun selectGoalPushSound(type:Int){
        var selectSound = R.raw.match_goal_push_default
        when(type){
            0->{
                selectSound = R.raw.match_goal_push_default
            }
            1->{
                selectSound = R.raw.match_goal_push_crazy
            }
            2->{
                selectSound = R.raw.match_goal_push_luoli
            }
        }
        // Both the home and away pickers end up here, so either one selects a sound through the
        // same SoccerGoalPushSound instance.
        SoccerGoalPushSound.getInstance().select(selectSound)

    }


    /**
     * 保存设置
     */
    private fun saveSettings() {
        // Rebuilds every field from the current widgets instead of only the one that changed, so
        // the stored object always mirrors the full screen. Fields set only by pickers
        // (noticeRange, voices, language, bookId, keyword, dayFilter) are not read from views;
        // they persist because the picker callback sets them on the mode before calling this.
        if (sportType == "1") {
            soccerSettingMode?.apply {
                // The list radio maps to 0 and any other choice to 1. This matches init, where
                // displayRange == 1 checks the app radio.
                displayRange = if (requireView().findViewById<RadioGroup>(R.id.footballDisplayRangeGroup).checkedRadioButtonId == R.id.footballDisplayRangeList) 0 else 1
                // The fast radio maps to 1 and anything else to 0, mirroring the check made in
                // initAfterCreate.
                displayFilterType = if (requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).checkedRadioButtonId == R.id.settingFilterModeFast) 1 else 0
                // The first-pan radio maps to 0 and the current-pan radio to 1. Init checks the
                // current radio only when showPanType is 1.
                showPanType = if (requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).checkedRadioButtonId == R.id.settingSoccerFirstPanRadio) 0 else 1
                // Checkboxes hidden by layout still keep their checked state, so these reads work
                // whatever is visible.
                goalWithWindow = requireView().findViewById<CheckBox>(R.id.settingGoalShowPushWin).isChecked
                goalWithShake = requireView().findViewById<CheckBox>(R.id.settingGoalShake).isChecked
                goalWithVoice = requireView().findViewById<CheckBox>(R.id.settingGoalVoice).isChecked
                redWithWindow = requireView().findViewById<CheckBox>(R.id.settingRedWithWin).isChecked
                redWithShake = requireView().findViewById<CheckBox>(R.id.settingRedWithShake).isChecked
                redWithVoice = requireView().findViewById<CheckBox>(R.id.settingRedWithVoice).isChecked
                cornerWithWindow = requireView().findViewById<CheckBox>(R.id.settingCornerWithWin).isChecked
                cornerWithShake = requireView().findViewById<CheckBox>(R.id.settingCornerWithShake).isChecked
                cornerWithVoice = requireView().findViewById<CheckBox>(R.id.settingCornerWithVoice).isChecked
                followUp = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).status
                displayRedYellow = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRedYellow).status
                displayRank = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).status
                displayNote = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowNote).status
                displayTrace = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowTrace).status
            }
            // Runs even when the apply block was skipped, so the manager then receives null.
            MatchSettingManager.getLazyInstance().setSoccerSetting(soccerSettingMode)
        } else {
            // Basketball reuses the soccer widget ids: the filter group goes to sportId, the pan
            // group to sortType, and the follow-up, rank and note switches to showAll, isLive and
            // inPlay.
            basketSettingMode?.apply {
                sportId = if (requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).checkedRadioButtonId == R.id.settingFilterModeFast) 1 else 0
                sortType = if (requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).checkedRadioButtonId == R.id.settingSoccerFirstPanRadio) 0 else 1
                showAll = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).status
                isLive = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).status
                inPlay = requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowNote).status
            }
            // Mirrors the soccer path; a null basketSettingMode is passed as is.
            MatchSettingManager.getLazyInstance().setBasketSetting(basketSettingMode)
        }
    }

    /**
     * Builds the picker from the option list. The selection callback updates the row label and the
     * matching mode field, posts a refresh event for language and company, and then always calls
     * saveSettings so the new field is stored with the rest.
     */
    private fun showPickWindow(type: Int, array: ArrayList<String>, curIndex: Int?) {
        val pop = BottomScrollSelectPop().initList(array, PickCallback(type,this))
        // A null current index, such as an unset voice, opens the picker at position 0.
        pop.selectById(curIndex ?: 0) { position, title ->
            when (type) {
                noticeRangeType -> {
                    requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingOnlyFocus).setSelectedText(title)
                    // Only soccer has noticeRange; the basketball branch never wires this picker.
                    soccerSettingMode?.noticeRange = position
                }

                homeVoiceType -> {
                    requireView().findViewById<TextView>(R.id.settingGoalHomeVoiceView).text = title
                    soccerSettingMode?.homeTeamVoice = position
                }

                awayVoiceType-> {
                    requireView().findViewById<TextView>(R.id.settingGoalAwayVoiceView).text = title
                    soccerSettingMode?.awayTeamVoice = position
                }

                // The same language picker writes soccer's language or basketball's dayFilter,
                // depending on sportType.
                languageType -> {
                    requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingChangeLanguage).setSelectedText(title)
                    if (sportType == "1") {
                        soccerSettingMode?.language = position
                        LiveEventBus.get<Any>("change_soccer_list_display").post("")
                    } else {
                        basketSettingMode?.dayFilter = position
                        LiveEventBus.get<Any>("change_basket_list_display").post("")
                    }
                }

                // The chosen index is kept so the next opening starts there. getOrNull keeps a
                // position beyond the list from throwing; it gives a null id instead.
                companyType -> {
                    requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingCompanyFocus).setSelectedText(title)
                    if (sportType == "1") {
                        soccerCompanyIndex = position
                        // For example, picking position 2 of a list whose third company has id 7
                        // stores bookId "7".
                        soccerSettingMode?.bookId = soccerCompanies?.getOrNull(position)?.companyId?.toString()
                        LiveEventBus.get<Any>("change_soccer_index_company").post("")
                    } else {
                        basketCompanyIndex = position
                        basketSettingMode?.keyword = basketCompanies?.getOrNull(position)?.companyId?.toString()
                        LiveEventBus.get<Any>("change_basket_index_company").post("")
                    }
                }
            }
            // Runs after every selection, whichever picker type it came from.
            saveSettings()
        }
        // Shown with the tag "match_setting" on the fragment manager returned by
        // requireFragmentManager.
        pop.show(requireFragmentManager(), "match_setting")
    }

    /**
     * Must be called before initAfterCreate, which builds one branch or the other from this value;
     * a later call only changes which object saveSettings and the pickers use.
     */
    fun setSportType(sportType: String?) {
        this.sportType = sportType
    }

    override fun getLayoutId(): Int {
        return R.layout.match_setting_layout
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()
        // The close button finishes the whole hosting activity, not only this fragment.
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener(){
            activity?.finish()
        }

        // When isAboutOdds is true, the pan layout and trace switch are hidden. saveSettings still
        // reads their state.
        if(AppConfigManager.getInstanceLazy().isAboutOdds()){
            requireView().findViewById<LinearLayout>(R.id.settingSoccerPanLayout).visibility = View.GONE
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowTrace).visibility = View.GONE
        }
        // Row and radio titles come from the object returned by ConfigDecryptor.getSecretKey();
        // only the company title has a "" fallback.
        requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingCompanyFocus).setTitle(ConfigDecryptor.getSecretKey()?.index_company_show?:"")
        requireView().findViewById<TextView>(R.id.settingSoccerIndexShowTitle).text = ConfigDecryptor.getSecretKey()?.index_show
        requireView().findViewById<RadioButton>(R.id.settingSoccerFirstPanRadio).text = "  " + ConfigDecryptor.getSecretKey()?.index_init
        requireView().findViewById<RadioButton>(R.id.settingSoccerCurrentPanRadio).text = "  " + ConfigDecryptor.getSecretKey()?.index_current

        if (sportType == "1") {
            requireView().findViewById<TextView>(R.id.commonTopCount).text = "足球设置"
            // Soccer branch: load the stored soccer settings before any widget is filled from
            // them.
            soccerSettingMode = MatchSettingManager.getLazyInstance().getSoccerSetting()

            // A noticeRange of 1 shows the second option; any other value, null included, shows
            // the first.
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingOnlyFocus)
                .setSelectedText(
                    if (soccerSettingMode?.noticeRange == 1) noticeRangeOptions[1] else noticeRangeOptions[0]
                )

            // "1" requests the soccer company list, and the basketball branch uses "2".
            soccerCompanies = AppConfigManager.getInstanceLazy().getBookList("1")
            // Falls back to the first company's id when no bookId is stored. For example, with no
            // bookId and a first company id of 3, curCompany becomes "3" and soccerCompanyIndex
            // ends as 0.
            var curCompany: String? = soccerSettingMode?.bookId
            if (curCompany == null) {
                curCompany = soccerCompanies?.getOrNull(0)?.companyId?.toString()
            }
            val headArray = arrayListOf<String>()
            var curCompanyName: String? = null
            // Builds the picker names in list order so a picker position equals the list index. In
            // the same pass it finds the index and name of the current company.
            soccerCompanies?.forEachIndexed { index, item ->
                headArray.add(item.companyName ?: "")
                if (item.companyId?.toString() == curCompany) {
                    soccerCompanyIndex = index
                    curCompanyName = item.companyName
                }
            }
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingCompanyFocus)
                .setSelectedText(curCompanyName ?: "")
            requireView().findViewById<View>(R.id.matchSettingCompanyFocus).setIntervalClickListener(){
                showPickWindow(companyType, headArray, soccerCompanyIndex)
            }

            // The initial states are set before any listener is attached further down, so these
            // programmatic checks do not trigger saveSettings or post events.
            requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).check(if (soccerSettingMode?.displayFilterType == 1) R.id.settingFilterModeFast else R.id.settingFilterModeClose)
            requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).check(if (soccerSettingMode?.showPanType == 1) R.id.settingSoccerCurrentPanRadio else R.id.settingSoccerFirstPanRadio)
            requireView().findViewById<RadioGroup>(R.id.footballDisplayRangeGroup).check(if (soccerSettingMode?.displayRange == 1) R.id.footballDisplayRangeApp else R.id.footballDisplayRangeList)
            // With no stored mode, every alert checkbox starts checked.
            requireView().findViewById<CheckBox>(R.id.settingGoalShowPushWin).isChecked = soccerSettingMode?.goalWithWindow ?: true
            requireView().findViewById<CheckBox>(R.id.settingGoalShake).isChecked = soccerSettingMode?.goalWithShake ?: true
            requireView().findViewById<CheckBox>(R.id.settingGoalVoice).isChecked = soccerSettingMode?.goalWithVoice ?: true
            requireView().findViewById<CheckBox>(R.id.settingRedWithWin).isChecked = soccerSettingMode?.redWithWindow ?: true
            requireView().findViewById<CheckBox>(R.id.settingRedWithShake).isChecked = soccerSettingMode?.redWithShake ?: true
            requireView().findViewById<CheckBox>(R.id.settingRedWithVoice).isChecked = soccerSettingMode?.redWithVoice ?: true
            requireView().findViewById<CheckBox>(R.id.settingCornerWithWin).isChecked = soccerSettingMode?.cornerWithWindow ?: true
            requireView().findViewById<CheckBox>(R.id.settingCornerWithShake).isChecked = soccerSettingMode?.cornerWithShake ?: true
            requireView().findViewById<CheckBox>(R.id.settingCornerWithVoice).isChecked = soccerSettingMode?.cornerWithVoice ?: true

            // This mirrors the voiceOptions order: 1 and 2 pick the matching labels, and any other
            // value, null included, shows "默认".
            requireView().findViewById<TextView>(R.id.settingGoalHomeVoiceView).text = when (soccerSettingMode?.homeTeamVoice) {
                1 -> "欢呼"
                2 -> "萝莉叹息"
                else -> "默认"
            }
            requireView().findViewById<TextView>(R.id.settingGoalAwayVoiceView).text = when (soccerSettingMode?.awayTeamVoice) {
                1 -> "欢呼"
                2 -> "萝莉叹息"
                else -> "默认"
            }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).status = soccerSettingMode?.followUp ?: true
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRedYellow).status = soccerSettingMode?.displayRedYellow ?: true
            // The tournament icon switch is hidden in both branches and never saved.
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowTournamentIcon).visibility = View.GONE
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).status = soccerSettingMode?.displayRank ?: true
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingChangeLanguage)
                .setSelectedText(
                    if (soccerSettingMode?.language == 1) "英文" else "中文"
                )
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowNote).status = soccerSettingMode?.displayNote ?: true
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowTrace).status = soccerSettingMode?.displayTrace ?: true
            
            // Listeners are attached only after every widget holds its loaded state; attaching
            // them earlier would save and post events during setup.
            requireView().findViewById<RadioGroup>(R.id.footballDisplayRangeGroup).setOnCheckedChangeListener { _, _ ->
                saveSettings()
            }
            requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).setOnCheckedChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_soccer_list_display").post("")
            }
            // A pan change posts its own pan-model event, apart from the general list display
            // event.
            requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).setOnCheckedChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_soccer_list_display_pan_model").post("")
            }
            requireView().findViewById<CheckBox>(R.id.settingGoalShowPushWin).setOnCheckedChangeListener { _, _ -> saveSettings() }
            requireView().findViewById<CheckBox>(R.id.settingGoalShake).setOnCheckedChangeListener { _, _ -> saveSettings() }
            requireView().findViewById<CheckBox>(R.id.settingGoalVoice).setOnCheckedChangeListener { _, _ -> saveSettings() }
            requireView().findViewById<CheckBox>(R.id.settingRedWithWin).setOnCheckedChangeListener { _, _ -> saveSettings() }
            requireView().findViewById<CheckBox>(R.id.settingRedWithShake).setOnCheckedChangeListener { _, _ -> saveSettings() }
            requireView().findViewById<CheckBox>(R.id.settingRedWithVoice).setOnCheckedChangeListener { _, _ -> saveSettings() }
            requireView().findViewById<CheckBox>(R.id.settingCornerWithWin).setOnCheckedChangeListener { _, _ -> saveSettings() }
            requireView().findViewById<CheckBox>(R.id.settingCornerWithShake).setOnCheckedChangeListener { _, _ -> saveSettings() }
            requireView().findViewById<CheckBox>(R.id.settingCornerWithVoice).setOnCheckedChangeListener { _, _ -> saveSettings() }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).setOnSwitchStateChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_soccer_list_display").post("")
            }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRedYellow).setOnSwitchStateChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_soccer_list_display").post("")
            }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).setOnSwitchStateChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_soccer_list_display").post("")    
            }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowNote).setOnSwitchStateChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_soccer_list_display").post("")
            }
            // z is the new switch state; it is posted as a Boolean on the typed trace channel,
            // while the other switches post an empty string.
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowTrace).setOnSwitchStateChangeListener { _, z ->
                saveSettings()
                LiveEventBus.get("change_soccer_trace_key", Boolean::class.java).post(z)
            }

            // The voice pickers open at the stored voice index, or at 0 when none is stored.
            requireView().findViewById<View>(R.id.settingGoalHomeVoiceLayout).setIntervalClickListener(){
                showPickWindow(homeVoiceType, voiceOptions, soccerSettingMode?.homeTeamVoice)
            }
            requireView().findViewById<View>(R.id.settingGoalAwayVoiceLayout).setIntervalClickListener(){
                showPickWindow(awayVoiceType, voiceOptions, soccerSettingMode?.awayTeamVoice)
            }
            requireView().findViewById<View>(R.id.matchSettingOnlyFocus).setIntervalClickListener(){
                showPickWindow(noticeRangeType, noticeRangeOptions, soccerSettingMode?.noticeRange)
            }
            requireView().findViewById<View>(R.id.matchSettingChangeLanguage).setIntervalClickListener(){
                showPickWindow(languageType, languageOptions, soccerSettingMode?.language)
            }
            // Returns without doing anything when isCurrentUser is true; otherwise it opens
            // MatchSettingPushActivity for this sport type.
            requireView().findViewById<View>(R.id.matchSettingScorePush).setIntervalClickListener(){
                if(UserLoginManager.getLazyInstance().isCurrentUser()){
                    return@setIntervalClickListener
                }
                MatchSettingPushActivity.start(context,sportType)
            }
        } else {
            // Basketball branch: load the basketball settings and hide the soccer-only rows.
            requireView().findViewById<TextView>(R.id.commonTopCount).text = "篮球设置"
            basketSettingMode = MatchSettingManager.getLazyInstance().getBasketSetting()
            requireView().findViewById<LinearLayout>(R.id.soccerSettingPart).visibility = View.GONE
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRedYellow).visibility = View.GONE
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).visibility = View.GONE
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowTrace).visibility = View.GONE

            // The basketball company lookup mirrors the soccer one, using list "2" and keyword
            // instead of bookId.
            basketCompanies = AppConfigManager.getInstanceLazy().getBookList("2")
            // Declared as Any? but compared with ==, so a match still needs a String with the same
            // characters as the company id.
            val curCompany: Any? = basketSettingMode?.keyword ?: basketCompanies?.getOrNull(0)?.companyId?.toString()

            // Reset before the search so a stale index from a previous init cannot survive when
            // nothing matches.
            basketCompanyIndex = -1
            val headArray = arrayListOf<String>()
            var curCompanyName: String? = null
            basketCompanies?.forEachIndexed { index, item ->
                headArray.add(item.companyName ?: "")
                if (item.companyId?.toString() == curCompany) {
                    basketCompanyIndex = index
                    curCompanyName = item.companyName
                }
            }
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingCompanyFocus)
                .setSelectedText(curCompanyName ?: "")

            requireView().findViewById<View>(R.id.matchSettingCompanyFocus).setIntervalClickListener(){
                showPickWindow(companyType, headArray, basketCompanyIndex)
            }

            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).status = basketSettingMode?.showAll ?: true
            // Converts 10dp to pixels through DpiUtil and assigns the params back, so the layout
            // picks up the new top margin.
            val lp = requireView().findViewById<LinearLayout>(R.id.settingDisplayModeLayout).layoutParams as LinearLayout.LayoutParams
            lp.topMargin = DpiUtil.dp2px(10f)
            requireView().findViewById<LinearLayout>(R.id.settingDisplayModeLayout).layoutParams = lp
            // Shared widgets are filled from basketball fields: sportId 1 checks fast, and
            // sortType 1 checks the current-pan radio.
            requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).check(if (basketSettingMode?.sportId == 1) R.id.settingFilterModeFast else R.id.settingFilterModeClose)
            requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).check(if (basketSettingMode?.sortType == 1) R.id.settingSoccerCurrentPanRadio else R.id.settingSoccerFirstPanRadio)
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowTournamentIcon).visibility = View.GONE
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).status = basketSettingMode?.isLive ?: true
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowNote).status = basketSettingMode?.inPlay ?: true
            // dayFilter 1 shows "英文"; any other value shows "中文", matching languageOptions
            // positions.
            requireView().findViewById<MatchSettingItemChoiceView>(R.id.matchSettingChangeLanguage)
                .setSelectedText(
                    if (basketSettingMode?.dayFilter == 1) "英文" else "中文"
                )
            // As in soccer, listeners are attached only after the initial states are set, so setup
            // never saves.
            requireView().findViewById<RadioGroup>(R.id.settingFilterModeGroup).setOnCheckedChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_basket_list_display").post("")
            }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingFollowUp).setOnSwitchStateChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_basket_list_display").post("")
            }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowRank).setOnSwitchStateChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_basket_list_display").post("")
            }
            requireView().findViewById<RadioGroup>(R.id.settingSoccerPanRadioGroup).setOnCheckedChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_basket_list_display").post("")
            }
            requireView().findViewById<MatchSettingItemSwitchView>(R.id.matchSettingShowNote).setOnSwitchStateChangeListener { _, _ ->
                saveSettings()
                LiveEventBus.get<Any>("change_basket_list_display").post("")
            }
            // The language picker starts at dayFilter, which is the same field this picker writes
            // for basketball.
            requireView().findViewById<View>(R.id.matchSettingChangeLanguage).setIntervalClickListener(){
                showPickWindow(languageType, languageOptions, basketSettingMode?.dayFilter)
            }
            requireView().findViewById<View>(R.id.matchSettingScorePush).setIntervalClickListener(){
                if(UserLoginManager.getLazyInstance().isCurrentUser()){
                    return@setIntervalClickListener
                }
                MatchSettingPushActivity.start(context,sportType)
            }
        }

        // Any login state change refetches the summary. On logout, loadPushConfig returns early
        // and the old counts stay on screen.
        UserLoginManager.getLazyInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                loadPushConfig()
            }
        })
        // Fetches the summary for the first display. onResume fetches it too, so opening the
        // screen may send two requests.
        loadPushConfig()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Sets a white status bar with dark font, adds a top margin to the title layout, and
        // enables keyboard handling.
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.matchSearchTitleLayout))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Refetches the push summary each time the fragment resumes.
        loadPushConfig()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }
}
