/*
 * Declares a fixed table of named int constants as static final fields of one final class, with no
 * methods and no instance state. The values start at 0x7f09052f and rise by exactly one per field
 * down to 0x7f0906da, so the 428 fields carry 428 distinct numbers. Field order follows a
 * case-sensitive character sort of the names, in which uppercase letters come before the
 * underscore and the underscore comes before lowercase letters. Every field is a compile-time
 * constant, so the Java compiler copies its number into any class that reads it, and a changed
 * value reaches those classes only when they are recompiled.
 */
package com.telrelio.shemen;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance holds nothing because every field is static.
 */
public final class R$id {

    /**
     * First and lowest value of the run. Every later field equals 0x7f09052f plus its distance
     * from this one; for example, the 428th and last field is 0x7f09052f + 427 = 0x7f0906da.
     */
    public static final int glide_custom_view_target_tag = 0x7f09052f;
    public static final int globalItemIcon = 0x7f090530;
    public static final int globalItemTeamName = 0x7f090531;
    public static final int globalItemText = 0x7f090532;
    public static final int globalItemTitle = 0x7f090533;
    public static final int globalItemTitleLayout = 0x7f090534;
    public static final int goMatchDetail = 0x7f090535;
    /**
     * These eight numbered fields sort by their trailing digit, so they take consecutive values
     * from 0x7f090536 to 0x7f09053d. A one-digit suffix sorts in numeric order only while no
     * suffix has two digits, because a name ending in 10 would sort between 1 and 2.
     */
    public static final int goalAvgView1 = 0x7f090536;
    public static final int goalAvgView2 = 0x7f090537;
    public static final int goalAvgView3 = 0x7f090538;
    public static final int goalAvgView4 = 0x7f090539;
    public static final int goalAvgView5 = 0x7f09053a;
    public static final int goalAvgView6 = 0x7f09053b;
    public static final int goalAvgView7 = 0x7f09053c;
    public static final int goalAvgView8 = 0x7f09053d;
    public static final int goalCenterIcon = 0x7f09053e;
    /**
     * 'G' sorts before 'H', so every goalGuest* value is lower than every goalHost* value; for
     * example, goalGuestName is 0x7f090540 and goalHostName is 0x7f090543.
     */
    public static final int goalGuestIn = 0x7f09053f;
    public static final int goalGuestName = 0x7f090540;
    public static final int goalGuestScore = 0x7f090541;
    public static final int goalHostIn = 0x7f090542;
    public static final int goalHostName = 0x7f090543;
    public static final int goalHostScore = 0x7f090544;
    public static final int goalMatchTime = 0x7f090545;
    public static final int goalNumAvgLine = 0x7f090546;
    public static final int goalPushFrame = 0x7f090547;
    public static final int goalPushRootView = 0x7f090548;
    public static final int goalPushSoundDivider = 0x7f090549;
    public static final int goalPushSoundFrame = 0x7f09054a;
    public static final int goalPushSwitch = 0x7f09054b;
    public static final int goalPushSwitchDivider = 0x7f09054c;
    public static final int goalPushTipSwitch = 0x7f09054d;
    public static final int goalPushTipTitle = 0x7f09054e;
    public static final int goalPushTitle = 0x7f09054f;
    public static final int goalStaticSubTitle = 0x7f090550;
    public static final int goalTimeSwitch = 0x7f090551;
    public static final int goalTournamentName = 0x7f090552;
    /**
     * 'T' (code 84) sorts before '_' (code 95), so this snake-case name falls right after
     * goalTournamentName and takes the next value, 0x7f090553.
     */
    public static final int goal_num_filter_tv = 0x7f090553;
    /**
     * Camel-case and snake-case names share one sequence, and here the third letter decides ('a' <
     * 'l'), placing goldNumTime right after the underscore name above.
     */
    public static final int goldNumTime = 0x7f090554;
    public static final int gone = 0x7f090555;
    /**
     * 'O' (79) is below 'S' (83) and 'T' (84), so gotOtScore comes before the numbered section
     * fields, and gotTotalScore comes last at 0x7f09055b.
     */
    public static final int gotOtScore = 0x7f090556;
    public static final int gotSection1Score = 0x7f090557;
    public static final int gotSection2Score = 0x7f090558;
    public static final int gotSection3Score = 0x7f090559;
    public static final int gotSection4Score = 0x7f09055a;
    public static final int gotTotalScore = 0x7f09055b;
    /**
     * A name that is a prefix of another sorts first, so graph (0x7f09055c) comes before
     * graph_wrap (0x7f09055d).
     */
    public static final int graph = 0x7f09055c;
    public static final int graph_wrap = 0x7f09055d;
    public static final int gridBallCircles = 0x7f09055e;
    public static final int gridPhotos = 0x7f09055f;
    public static final int groupRankTab = 0x7f090560;
    public static final int groupTitle = 0x7f090561;
    public static final int groupTitleIconEnd = 0x7f090562;
    public static final int groupTitleIconStart = 0x7f090563;
    /**
     * This field follows groupTitleIconStart because uppercase 'T' comes before '_'. grouping and
     * groups continue with lowercase letters, so they come after the whole group_ block.
     */
    public static final int group_divider = 0x7f090564;
    /**
     * Within group_rank_, list sorts before team. The team_ suffixes then run goal_loss, img,
     * matches, name, position, pure, score, spf in plain letter order.
     */
    public static final int group_rank_list_name = 0x7f090565;
    public static final int group_rank_team_goal_loss = 0x7f090566;
    public static final int group_rank_team_img = 0x7f090567;
    public static final int group_rank_team_matches = 0x7f090568;
    public static final int group_rank_team_name = 0x7f090569;
    public static final int group_rank_team_position = 0x7f09056a;
    public static final int group_rank_team_pure = 0x7f09056b;
    public static final int group_rank_team_score = 0x7f09056c;
    public static final int group_rank_team_spf = 0x7f09056d;
    /**
     * 'r' < 't' at the word after group_, so every group_rank_* field comes before this one.
     */
    public static final int group_team_rank_layout = 0x7f09056e;
    public static final int grouping = 0x7f09056f;
    public static final int groups = 0x7f090570;
    public static final int guestEasyGoal = 0x7f090571;
    public static final int guestP1Frame = 0x7f090572;
    public static final int guestP1Icon = 0x7f090573;
    public static final int guestP1Title = 0x7f090574;
    public static final int guestP2Frame = 0x7f090575;
    public static final int guestP2Icon = 0x7f090576;
    public static final int guestP2Title = 0x7f090577;
    public static final int guestTitleIcon = 0x7f090578;
    public static final int guestTitleName = 0x7f090579;
    public static final int guideIntoApp = 0x7f09057a;
    /**
     * 'I' < 'L' places guideIntoApp before guideLine1. guide_image_view then follows guideLine2
     * because '_' ranks above every uppercase letter.
     */
    public static final int guideLine1 = 0x7f09057b;
    public static final int guideLine2 = 0x7f09057c;
    public static final int guide_image_view = 0x7f09057d;
    public static final int guide_view_pager = 0x7f09057e;
    /**
     * The gust* score fields run All, Four, OT, One, Three, Two, ordered by the word and not by
     * period; OT comes before One because 'T' (84) is below 'n' (110). Their values, 0x7f09057f to
     * 0x7f090584, therefore do not follow period order, so one of these numbers cannot be reached
     * by adding a period index to another.
     */
    public static final int gustPartAllScore = 0x7f09057f;
    public static final int gustPartFourScore = 0x7f090580;
    public static final int gustPartOTScore = 0x7f090581;
    public static final int gustPartOneScore = 0x7f090582;
    public static final int gustPartThreeScore = 0x7f090583;
    public static final int gustPartTwoScore = 0x7f090584;
    public static final int hardware = 0x7f090585;
    public static final int headAnimFrame = 0x7f090586;
    public static final int headContentFrame = 0x7f090587;
    public static final int headInfoFrame = 0x7f090588;
    public static final int headTitleFrame = 0x7f090589;
    public static final int headTitleGuestName = 0x7f09058a;
    public static final int headTitleHostName = 0x7f09058b;
    public static final int headTitleVs = 0x7f09058c;
    public static final int hideable = 0x7f09058d;
    public static final int historyPayCompanyLayout = 0x7f09058e;
    public static final int historyPayCompanyView = 0x7f09058f;
    public static final int historyPayIndexValue = 0x7f090590;
    public static final int hitDialogBottomLayout = 0x7f090591;
    public static final int hitDialogTopLayout = 0x7f090592;
    /**
     * A bare word sorts before every longer name it prefixes, so home (0x7f090593) comes ahead of
     * all home* fields.
     */
    public static final int home = 0x7f090593;
    public static final int homeAllCorner = 0x7f090594;
    public static final int homeAllPosition = 0x7f090595;
    /**
     * 'l' < 's' places homeAllPosition first. homeAsUp then comes before homeAssistsOrRebounds
     * because 'U' (85) is below 's' (115).
     */
    public static final int homeAsUp = 0x7f090596;
    public static final int homeAssistsOrRebounds = 0x7f090597;
    public static final int homeAvgBottomLayout = 0x7f090598;
    public static final int homeAvgGoal = 0x7f090599;
    /**
     * Names that extend homeAvgGoal follow it, ordered by the next letter: Loss, then Title, then
     * View, and homeAvgTopLayout comes after them since 'G' < 'T'.
     */
    public static final int homeAvgGoalLossTitleView = 0x7f09059a;
    public static final int homeAvgGoalLossView = 0x7f09059b;
    public static final int homeAvgGoalTitleView = 0x7f09059c;
    public static final int homeAvgGoalView = 0x7f09059d;
    public static final int homeAvgTopLayout = 0x7f09059e;
    public static final int homeColumnItemImage = 0x7f09059f;
    public static final int homeColumnItemText = 0x7f0905a0;
    public static final int homeColumnRecycleView = 0x7f0905a1;
    public static final int homeContentRoot = 0x7f0905a2;
    public static final int homeCornerScore = 0x7f0905a3;
    public static final int homeDate = 0x7f0905a4;
    public static final int homeFieldAvg = 0x7f0905a5;
    public static final int homeFirstGoalDraw = 0x7f0905a6;
    public static final int homeFirstGoalDrawLayout = 0x7f0905a7;
    public static final int homeFirstGoalLoss = 0x7f0905a8;
    public static final int homeFirstGoalLossLayout = 0x7f0905a9;
    public static final int homeFirstGoalWin = 0x7f0905aa;
    public static final int homeFirstGoalWinLayout = 0x7f0905ab;
    public static final int homeFlag = 0x7f0905ac;
    public static final int homeFoulsNum = 0x7f0905ad;
    public static final int homeGoalAvgIcon = 0x7f0905ae;
    public static final int homeGoalAvgName = 0x7f0905af;
    public static final int homeGoalBlankView = 0x7f0905b0;
    public static final int homeGoalRatioView = 0x7f0905b1;
    public static final int homeGoldNumberView = 0x7f0905b2;
    public static final int homeHappen = 0x7f0905b3;
    public static final int homeHotMatchReportArrowView = 0x7f0905b4;
    public static final int homeHotMatchReportCountView = 0x7f0905b5;
    public static final int homeHotMatchReportTitleView = 0x7f0905b6;
    public static final int homeHotMatchTimeView = 0x7f0905b7;
    public static final int homeHotMatchTournamentName = 0x7f0905b8;
    public static final int homeInjuryContainer = 0x7f0905b9;
    public static final int homeLine = 0x7f0905ba;
    public static final int homeLineupRoot = 0x7f0905bb;
    public static final int homeLogo = 0x7f0905bc;
    public static final int homeMainTabStatusBarView = 0x7f0905bd;
    public static final int homeName = 0x7f0905be;
    public static final int homeNum = 0x7f0905bf;
    public static final int homeOppoCorner = 0x7f0905c0;
    public static final int homeOppoRedValue = 0x7f0905c1;
    public static final int homeOppoYellowValue = 0x7f0905c2;
    public static final int homeOtherRatioValue = 0x7f0905c3;
    public static final int homeOtherRatioView = 0x7f0905c4;
    public static final int homeOwnRedValue = 0x7f0905c5;
    public static final int homeOwnYellowValue = 0x7f0905c6;
    public static final int homeP1Icon = 0x7f0905c7;
    public static final int homeP1Root = 0x7f0905c8;
    public static final int homeP1Score = 0x7f0905c9;
    public static final int homeP1Title = 0x7f0905ca;
    public static final int homeP2Icon = 0x7f0905cb;
    public static final int homeP2Root = 0x7f0905cc;
    public static final int homeP2Title = 0x7f0905cd;
    /**
     * Digits rank below letters, so the homeP1* and homeP2* fields come before homePage*.
     * homePageWebView comes before homePages because 'W' (87) is below 's' (115).
     */
    public static final int homePageArticleAuthor = 0x7f0905ce;
    public static final int homePageArticleExtra = 0x7f0905cf;
    public static final int homePageArticleTitle = 0x7f0905d0;
    public static final int homePageWebView = 0x7f0905d1;
    public static final int homePages = 0x7f0905d2;
    public static final int homePauseNum = 0x7f0905d3;
    public static final int homePlayerName = 0x7f0905d4;
    public static final int homePopClose = 0x7f0905d5;
    public static final int homePopImage = 0x7f0905d6;
    public static final int homePositionHint = 0x7f0905d7;
    public static final int homeRank = 0x7f0905d8;
    public static final int homeRankRoot = 0x7f0905d9;
    public static final int homeRatioText = 0x7f0905da;
    public static final int homeRecommendResultLayout = 0x7f0905db;
    public static final int homeRecommendResultTitle = 0x7f0905dc;
    public static final int homeRecommendResultView = 0x7f0905dd;
    public static final int homeRedYellowCount = 0x7f0905de;
    public static final int homeScore = 0x7f0905df;
    public static final int homeScoreRoot = 0x7f0905e0;
    public static final int homeSearchArticleIconView = 0x7f0905e1;
    public static final int homeSearchArticleTitleView = 0x7f0905e2;
    public static final int homeSearchBtn = 0x7f0905e3;
    public static final int homeSearchCancelView = 0x7f0905e4;
    public static final int homeSearchClearView = 0x7f0905e5;
    public static final int homeSearchInputView = 0x7f0905e6;
    public static final int homeSearchResultView = 0x7f0905e7;
    public static final int homeSearchTopLayout = 0x7f0905e8;
    public static final int homeSearchTypeLayout = 0x7f0905e9;
    public static final int homeSearchTypeView = 0x7f0905ea;
    public static final int homeSearchUserAvatar = 0x7f0905eb;
    public static final int homeSearchUserDescView = 0x7f0905ec;
    public static final int homeSearchUserTitleView = 0x7f0905ed;
    public static final int homeSelfCorner = 0x7f0905ee;
    public static final int homeShortNum = 0x7f0905ef;
    public static final int homeStatusDesc = 0x7f0905f0;
    public static final int homeStatusHistory = 0x7f0905f1;
    public static final int homeSwitch = 0x7f0905f2;
    public static final int homeTableLayout = 0x7f0905f3;
    public static final int homeTeamCoachName = 0x7f0905f4;
    public static final int homeTeamExchangeLayout = 0x7f0905f5;
    public static final int homeTeamFormation = 0x7f0905f6;
    /**
     * The six ordinal-named goal fields sort as Fifth, First, Fourth, Second, Sixth, Third, so the
     * Fifth-named field holds 0x7f0905f7 and the First-named field 0x7f0905f8. Turning a position
     * number into one of these constants needs an explicit lookup, not arithmetic from the first
     * value.
     */
    public static final int homeTeamGoalFifth = 0x7f0905f7;
    public static final int homeTeamGoalFirst = 0x7f0905f8;
    public static final int homeTeamGoalFourth = 0x7f0905f9;
    public static final int homeTeamGoalSecond = 0x7f0905fa;
    public static final int homeTeamGoalSixth = 0x7f0905fb;
    public static final int homeTeamGoalThird = 0x7f0905fc;
    public static final int homeTeamGold = 0x7f0905fd;
    public static final int homeTeamGuideline = 0x7f0905fe;
    public static final int homeTeamIcon = 0x7f0905ff;
    /**
     * Worked offset: 0x7f090600 - 0x7f09052f = 0xd1 = 209, so this field sits 209 places after the
     * first field of the run.
     */
    public static final int homeTeamLoss = 0x7f090600;
    /**
     * The loss fields repeat the ordinal word order of the goal fields above, with values from
     * 0x7f090601 to 0x7f090606.
     */
    public static final int homeTeamLossFifth = 0x7f090601;
    public static final int homeTeamLossFirst = 0x7f090602;
    public static final int homeTeamLossFourth = 0x7f090603;
    public static final int homeTeamLossSecond = 0x7f090604;
    public static final int homeTeamLossSixth = 0x7f090605;
    public static final int homeTeamLossThird = 0x7f090606;
    public static final int homeTeamMarketValue = 0x7f090607;
    public static final int homeTeamName = 0x7f090608;
    public static final int homeTicketRootView = 0x7f090609;
    public static final int homeWebLayout = 0x7f09060a;
    /**
     * The Button and Count fields alternate word by word (Asia, Ball, Europe) because the region
     * word is compared before the suffix.
     */
    public static final int homeWinAsiaButton = 0x7f09060b;
    public static final int homeWinAsiaCount = 0x7f09060c;
    public static final int homeWinBallButton = 0x7f09060d;
    public static final int homeWinBallCount = 0x7f09060e;
    public static final int homeWinEuropeButton = 0x7f09060f;
    public static final int homeWinEuropeCount = 0x7f090610;
    public static final int honorRequest = 0x7f090611;
    public static final int hostEasyGoal = 0x7f090612;
    public static final int hostP1Frame = 0x7f090613;
    public static final int hostP1Icon = 0x7f090614;
    public static final int hostP1Title = 0x7f090615;
    public static final int hostP2Frame = 0x7f090616;
    public static final int hostP2Icon = 0x7f090617;
    public static final int hostP2Title = 0x7f090618;
    /**
     * These use the same word order as the gust* score fields and run from 0x7f090619 to
     * 0x7f09061e. Each one is 0x9a = 154 above the gust* field with the same word; for example,
     * 0x7f09061c - 0x7f090582 = 0x9a.
     */
    public static final int hostPartAllScore = 0x7f090619;
    public static final int hostPartFourScore = 0x7f09061a;
    public static final int hostPartOTScore = 0x7f09061b;
    public static final int hostPartOneScore = 0x7f09061c;
    public static final int hostPartThreeScore = 0x7f09061d;
    public static final int hostPartTwoScore = 0x7f09061e;
    public static final int hostRatio = 0x7f09061f;
    public static final int hostTitleIcon = 0x7f090620;
    /**
     * hotIcon and hotLayout come before every hotMatch* field, since 'I' and 'L' are below 'M'.
     */
    public static final int hotIcon = 0x7f090621;
    public static final int hotLayout = 0x7f090622;
    public static final int hotMatchArrow = 0x7f090623;
    /**
     * After the shared hotMatchAr, 'r' < 't', so hotMatchArrow comes just before this field.
     */
    public static final int hotMatchArticleCountView = 0x7f090624;
    public static final int hotMatchAwayGoalItemIcon = 0x7f090625;
    public static final int hotMatchAwayGoalItemTitle = 0x7f090626;
    public static final int hotMatchAwayGoalLayout = 0x7f090627;
    public static final int hotMatchAwayReportLayout = 0x7f090628;
    public static final int hotMatchAwayTeamIcon = 0x7f090629;
    public static final int hotMatchAwayTeamLogo = 0x7f09062a;
    public static final int hotMatchAwayTeamName = 0x7f09062b;
    public static final int hotMatchAwayTeamNick = 0x7f09062c;
    public static final int hotMatchAwayTeamScore = 0x7f09062d;
    public static final int hotMatchBannerView = 0x7f09062e;
    public static final int hotMatchBaseInfoContainer = 0x7f09062f;
    public static final int hotMatchBulletTag = 0x7f090630;
    public static final int hotMatchCenterGuideLine = 0x7f090631;
    public static final int hotMatchCenterScoreDot = 0x7f090632;
    public static final int hotMatchDanmakuView = 0x7f090633;
    public static final int hotMatchDashLine = 0x7f090634;
    public static final int hotMatchFavIcon = 0x7f090635;
    public static final int hotMatchFloatTitle = 0x7f090636;
    public static final int hotMatchGoalContainer = 0x7f090637;
    public static final int hotMatchGoalItemIcon = 0x7f090638;
    public static final int hotMatchGoalItemTitle = 0x7f090639;
    public static final int hotMatchGoalViewLine = 0x7f09063a;
    public static final int hotMatchHomeGoalLayout = 0x7f09063b;
    public static final int hotMatchHomeReportLayout = 0x7f09063c;
    public static final int hotMatchHomeTeamIcon = 0x7f09063d;
    public static final int hotMatchHomeTeamLogo = 0x7f09063e;
    public static final int hotMatchHomeTeamName = 0x7f09063f;
    public static final int hotMatchHomeTeamNick = 0x7f090640;
    public static final int hotMatchHomeTeamScore = 0x7f090641;
    public static final int hotMatchItemReportDotView = 0x7f090642;
    public static final int hotMatchItemReportTextView = 0x7f090643;
    public static final int hotMatchList = 0x7f090644;
    public static final int hotMatchListTitle = 0x7f090645;
    public static final int hotMatchPlayerContainer = 0x7f090646;
    public static final int hotMatchPlayerViewContainer = 0x7f090647;
    public static final int hotMatchRecycle = 0x7f090648;
    public static final int hotMatchRefreshHeader = 0x7f090649;
    public static final int hotMatchRefreshIcon = 0x7f09064a;
    public static final int hotMatchRefreshLayout = 0x7f09064b;
    public static final int hotMatchReportContainer = 0x7f09064c;
    public static final int hotMatchReportContent = 0x7f09064d;
    public static final int hotMatchReportFlag = 0x7f09064e;
    public static final int hotMatchReportTotalView = 0x7f09064f;
    public static final int hotMatchStatusView = 0x7f090650;
    public static final int hotMatchTeamInfoContainer = 0x7f090651;
    public static final int hotMatchTime = 0x7f090652;
    public static final int hotMatchTitle = 0x7f090653;
    public static final int hotMatchTournamentContainer = 0x7f090654;
    public static final int hotMatchTournamentIcon = 0x7f090655;
    public static final int hotMatchTournamentInfoLayout = 0x7f090656;
    public static final int hotMatchTournamentName = 0x7f090657;
    public static final int hotMatchTournamentRound = 0x7f090658;
    /**
     * 'N' < 'T' places this field ahead of the hotRankTeam* fields. Their suffixes then sort
     * Layout, Logo, Name, Next, NextTime, Number, Tournament.
     */
    public static final int hotRankNextMatchLayout = 0x7f090659;
    public static final int hotRankTeamLayout = 0x7f09065a;
    public static final int hotRankTeamLogo = 0x7f09065b;
    public static final int hotRankTeamName = 0x7f09065c;
    public static final int hotRankTeamNext = 0x7f09065d;
    public static final int hotRankTeamNextTime = 0x7f09065e;
    public static final int hotRankTeamNumber = 0x7f09065f;
    public static final int hotRankTeamTournament = 0x7f090660;
    public static final int hotTournamentImageView = 0x7f090661;
    public static final int hotTournamentLayout = 0x7f090662;
    public static final int hotTournamentNameView = 0x7f090663;
    public static final int hotTournamentNumView = 0x7f090664;
    /**
     * This snake-case name comes after the whole hotTournament* block ('T' < '_'). Its value,
     * 0x7f090665, differs from hotMatchRecycle at 0x7f090648 even though the two names hold the
     * same words.
     */
    public static final int hot_match_recycle = 0x7f090665;
    public static final int ic_report_new = 0x7f090666;
    /**
     * '_' (95) is below 'o' (111), so ic_report_new comes first. icon then leads its prefixed
     * names, with icon1 before iconBasketLeft because '1' (49) is below 'B' (66).
     */
    public static final int icon = 0x7f090667;
    public static final int icon1 = 0x7f090668;
    public static final int iconBasketLeft = 0x7f090669;
    public static final int iconBasketRight = 0x7f09066a;
    public static final int iconList = 0x7f09066b;
    public static final int iconReward = 0x7f09066c;
    public static final int iconSoccerGuest = 0x7f09066d;
    public static final int iconSoccerHost = 0x7f09066e;
    public static final int icon_eye = 0x7f09066f;
    public static final int icon_group = 0x7f090670;
    public static final int ifRoom = 0x7f090671;
    public static final int ignore = 0x7f090672;
    public static final int ignoreRequest = 0x7f090673;
    /**
     * image, imageAv and image_close show the whole rule in three steps: the prefix first, then
     * the uppercase continuation, then the underscore.
     */
    public static final int image = 0x7f090674;
    public static final int imageAv = 0x7f090675;
    public static final int image_close = 0x7f090676;
    public static final int image_one = 0x7f090677;
    public static final int image_only = 0x7f090678;
    public static final int image_small = 0x7f090679;
    public static final int image_three = 0x7f09067a;
    public static final int image_two = 0x7f09067b;
    public static final int imgContent = 0x7f09067c;
    public static final int imgRichpushBtnBack = 0x7f09067d;
    public static final int imgView = 0x7f09067e;
    public static final int img_bottom_close = 0x7f09067f;
    public static final int img_top_close = 0x7f090680;
    /**
     * The numbered imgv fields go 00, 01, 02, 04 by name, yet their values stay consecutive:
     * imgv02 is 0x7f090683 and imgv04 is 0x7f090684. The digits in a name therefore give no way to
     * derive its value.
     */
    public static final int imgv00 = 0x7f090681;
    public static final int imgv01 = 0x7f090682;
    public static final int imgv02 = 0x7f090683;
    public static final int imgv04 = 0x7f090684;
    /**
     * After im, 'm' > 'g', so the immersion_* fields follow every img* field.
     */
    public static final int immersion_fits_layout_overlap = 0x7f090685;
    public static final int immersion_navigation_bar_view = 0x7f090686;
    public static final int immersion_status_bar_view = 0x7f090687;
    public static final int indexAreaLeft = 0x7f090688;
    public static final int indexAreaPan = 0x7f090689;
    public static final int indexAreaRight = 0x7f09068a;
    public static final int indexBallLayout = 0x7f09068b;
    public static final int indexBallLeft = 0x7f09068c;
    public static final int indexBallPan = 0x7f09068d;
    public static final int indexBallRight = 0x7f09068e;
    public static final int indexBasketDataRecyclerView = 0x7f09068f;
    public static final int indexBasketLineupRecyclerView = 0x7f090690;
    public static final int indexCornerTitleView = 0x7f090691;
    public static final int indexDrawNowLayout = 0x7f090692;
    public static final int indexDrawStartLayout = 0x7f090693;
    public static final int indexEuropeCenter = 0x7f090694;
    public static final int indexEuropeLayout = 0x7f090695;
    public static final int indexEuropeLeft = 0x7f090696;
    public static final int indexEuropeRight = 0x7f090697;
    public static final int indexHistoryItemOneLayout = 0x7f090698;
    public static final int indexHistoryItemThreeLayout = 0x7f090699;
    public static final int indexHistoryItemTwoLayout = 0x7f09069a;
    public static final int indexHistoryPayItemTitleCenter = 0x7f09069b;
    public static final int indexHistoryPayItemTitleLeft = 0x7f09069c;
    public static final int indexHistoryPayItemTitleRight = 0x7f09069d;
    public static final int indexMatchShare = 0x7f09069e;
    public static final int indexModelStarLayout = 0x7f09069f;
    public static final int indexSameArrowLayout = 0x7f0906a0;
    public static final int indexSamePanBottomTitle = 0x7f0906a1;
    public static final int indexSamePanCenterTitle = 0x7f0906a2;
    public static final int indexTabArrowIcon = 0x7f0906a3;
    /**
     * The indexTable* fields sort by their next word. The Immediate Center, Left and Right fields
     * come before ItemRootView ('m' < 't'), and the Start Center, Left and Right fields come after
     * Root.
     */
    public static final int indexTableCompanyName = 0x7f0906a4;
    public static final int indexTableImmediateCenter = 0x7f0906a5;
    public static final int indexTableImmediateLeft = 0x7f0906a6;
    public static final int indexTableImmediateRight = 0x7f0906a7;
    public static final int indexTableItemRootView = 0x7f0906a8;
    public static final int indexTableLayout = 0x7f0906a9;
    public static final int indexTableRoot = 0x7f0906aa;
    public static final int indexTableStartCenter = 0x7f0906ab;
    public static final int indexTableStartLeft = 0x7f0906ac;
    public static final int indexTableStartRight = 0x7f0906ad;
    public static final int indexTableTitleNameView = 0x7f0906ae;
    public static final int indexTitleContentView = 0x7f0906af;
    public static final int indexTitleStartView = 0x7f0906b0;
    public static final int indexViewLayout = 0x7f0906b1;
    public static final int indexVipView = 0x7f0906b2;
    /**
     * This field follows indexVipView because 'V' (86) is below '_' (95). Every snake-case index_*
     * field sits after every camel-case index* field.
     */
    public static final int index_center_view = 0x7f0906b3;
    public static final int index_immediate_left_view = 0x7f0906b4;
    public static final int index_immediate_right_view = 0x7f0906b5;
    public static final int index_immediate_view = 0x7f0906b6;
    public static final int index_left_view = 0x7f0906b7;
    public static final int index_right_view = 0x7f0906b8;
    /**
     * Each base name is followed directly by its _two variant (big, big_two, loss, loss_two, and
     * so on) because the base is a prefix of it. The eight values run from 0x7f0906b9 to
     * 0x7f0906c0.
     */
    public static final int index_subtitle_big = 0x7f0906b9;
    public static final int index_subtitle_big_two = 0x7f0906ba;
    public static final int index_subtitle_loss = 0x7f0906bb;
    public static final int index_subtitle_loss_two = 0x7f0906bc;
    public static final int index_subtitle_small = 0x7f0906bd;
    public static final int index_subtitle_small_two = 0x7f0906be;
    public static final int index_subtitle_win = 0x7f0906bf;
    public static final int index_subtitle_win_two = 0x7f0906c0;
    public static final int indicatorView = 0x7f0906c1;
    public static final int inflateStrace = 0x7f0906c2;
    /**
     * info (0x7f0906c3) comes before infoExtra as its prefix. The ing* block that follows starts
     * at 0x7f0906c5 because 'f' < 'g'.
     */
    public static final int info = 0x7f0906c3;
    public static final int infoExtra = 0x7f0906c4;
    /**
     * The ing* fields group by the word after the prefix (Attach, Control, Corner, Event,
     * FreeThrow, HighAttach). Inside a group they sort by the rest of the name, such as Ratio,
     * TimesGuest, TimesHost, Title.
     */
    public static final int ingAttachRatio = 0x7f0906c5;
    public static final int ingAttachTimesGuest = 0x7f0906c6;
    public static final int ingAttachTimesHost = 0x7f0906c7;
    public static final int ingAttachTitle = 0x7f0906c8;
    public static final int ingControlRatio = 0x7f0906c9;
    public static final int ingControlTimesGuest = 0x7f0906ca;
    public static final int ingControlTimesHost = 0x7f0906cb;
    public static final int ingControlTitle = 0x7f0906cc;
    /**
     * Within the Corner group, the words Icon and Num are compared before Guest and Host. So the
     * four values pair up by word (Icon guest and host, then Num guest and host), not by side.
     */
    public static final int ingCornerIconGuest = 0x7f0906cd;
    public static final int ingCornerIconHost = 0x7f0906ce;
    public static final int ingCornerNumGuest = 0x7f0906cf;
    public static final int ingCornerNumHost = 0x7f0906d0;
    public static final int ingEventIcon = 0x7f0906d1;
    public static final int ingEventScore = 0x7f0906d2;
    public static final int ingEventTime = 0x7f0906d3;
    public static final int ingEventTitle = 0x7f0906d4;
    public static final int ingFreeThrowRatio = 0x7f0906d5;
    public static final int ingFreeThrowTimesGuest = 0x7f0906d6;
    public static final int ingFreeThrowTimesHost = 0x7f0906d7;
    public static final int ingFreeThrowTitle = 0x7f0906d8;
    public static final int ingHighAttachRatio = 0x7f0906d9;
    /**
     * The run ends here at 0x7f0906da, and no field holds a higher value. Because the numbers rise
     * strictly, no two fields share a value, so any of them can appear together as case labels in
     * one switch.
     */
    public static final int ingHighAttachTimesGuest = 0x7f0906da;
}
