/*
 * Plain holder for one team's row in a points table, where several accessor names share each
 * field. The host flag, rank, score and venue stats each have two or three setters under different
 * names, and all of them write the same field, so the last write wins whichever name was used.
 * Only teamName, subtitle and totalStats have a single getter/setter pair.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs;

import com.telrelio.core.view.rv.render.RenderedViewHolder;

/**
 * 积分排名中一队的一行（MatchRankItemVh）：队名、排名、积分、总战绩与主/客场战绩。
 * <p>
 * Java, so that the soccer builder (setHomeTeam, setRankText, setScoreText, setVenueStats) and the
 * basketball builder (isHome, rankText, venueStats as properties) both reach the same fields.
 */
@RenderedViewHolder(MatchRankItemVh.class)
public class RankItemData {

    /**
     * Defaults to false and is read through both isHost and isHome.
     */
    private boolean host;
    private String teamName;
    private String rank;
    private String score;
    private String subtitle;
    private RankStatsData totalStats;
    private RankStatsData subStats;

    // 是否主队
    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    /**
     * The is-prefix lets Kotlin see a property named isHome, paired with setHome as its setter.
     */
    public boolean isHome() {
        return host;
    }

    public void setHome(boolean home) {
        this.host = home;
    }

    /**
     * Third writer of host, for callers that use setHomeTeam.
     */
    public void setHomeTeam(boolean home) {
        this.host = home;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    // 排名文案
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRankText() {
        return rank;
    }

    /**
     * Writes the same field as setRank, so getRank and getRankText always agree.
     */
    public void setRankText(String rankText) {
        this.rank = rankText;
    }

    // 积分文案
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Writes the same field as setScore and has no matching getter.
     */
    public void setScoreText(String scoreText) {
        this.score = scoreText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    // 总战绩
    public RankStatsData getTotalStats() {
        return totalStats;
    }

    public void setTotalStats(RankStatsData totalStats) {
        this.totalStats = totalStats;
    }

    // 主场或客场战绩
    public RankStatsData getSubStats() {
        return subStats;
    }

    public void setSubStats(RankStatsData subStats) {
        this.subStats = subStats;
    }

    public RankStatsData getVenueStats() {
        return subStats;
    }

    /**
     * Writes subStats, the same field that setSubStats writes.
     */
    public void setVenueStats(RankStatsData venueStats) {
        this.subStats = venueStats;
    }
}
