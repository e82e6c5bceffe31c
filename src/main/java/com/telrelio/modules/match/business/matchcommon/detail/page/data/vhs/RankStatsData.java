/*
 * Holds one set of record figures for a rank row: a title, an extra text and three counts. Each
 * field is reachable under more than one accessor name. Kotlin builders can use title, goalsText,
 * winRate and wins as properties, while readers use the matchNum, extra, hostValue, guestValue and
 * ratio getters, all backed by the same five fields.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs;

/**
 * 积分排名的一组战绩：标题（场次）、补充文案（进失球或胜率）与胜/平/负场数。
 * <p>
 * Java, so that both detail builders (setTitle/setGoalsText/setWinCount… and title/winRate/wins
 * as properties) and MatchRankItemVh (matchNum/extra/hostValue/guestValue/ratio) share the fields.
 */
public class RankStatsData {

    private CharSequence matchNum;
    /**
     * setGoalsText and setWinRate both write this one field. A set therefore holds either a goals
     * text or a win rate, whichever was written last.
     */
    private CharSequence extra;
    private int hostValue;
    private int guestValue;
    /**
     * Holds the draw count despite its name: setDrawCount writes it and getRatio reads it, and it
     * is 0 until set.
     */
    private int ratio;

    // 标题，如“总(10)”
    public CharSequence getMatchNum() {
        return matchNum;
    }

    public CharSequence getTitle() {
        return matchNum;
    }

    public void setTitle(CharSequence title) {
        this.matchNum = title;
    }

    // 进失球或胜率
    public CharSequence getExtra() {
        return extra;
    }

    public CharSequence getGoalsText() {
        return extra;
    }

    public void setGoalsText(CharSequence goalsText) {
        this.extra = goalsText;
    }

    public CharSequence getWinRate() {
        return extra;
    }

    public void setWinRate(CharSequence winRate) {
        this.extra = winRate;
    }

    // 胜
    public int getHostValue() {
        return hostValue;
    }

    public int getWins() {
        return hostValue;
    }

    public void setWins(int wins) {
        this.hostValue = wins;
    }

    public void setWinCount(int wins) {
        this.hostValue = wins;
    }

    // 负
    public int getGuestValue() {
        return guestValue;
    }

    public int getLosses() {
        return guestValue;
    }

    public void setLosses(int losses) {
        this.guestValue = losses;
    }

    public void setLossCount(int losses) {
        this.guestValue = losses;
    }

    // 平
    public int getRatio() {
        return ratio;
    }

    public void setDrawCount(int draws) {
        this.ratio = draws;
    }
}
