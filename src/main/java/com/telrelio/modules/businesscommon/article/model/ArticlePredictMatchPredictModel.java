package com.telrelio.modules.businesscommon.article.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作者对一场比赛的预测：玩法、预测结果、实际结果和命中情况。Java, because callers use both
 * predict.playType and predict.setPlayType(...).
 */
@Keep
public class ArticlePredictMatchPredictModel implements Serializable {

    /** 玩法 */
    @SerializedName("play_type")
    private Integer playType;

    /** 预测结果 */
    @SerializedName("predict_result")
    private Integer predictResult;

    /** 实际结果 */
    @SerializedName("real_result")
    private Integer realResult;

    /** 命中情况 1：准 2：错 3：走 */
    @SerializedName("hit_result_type")
    private Integer hitResultType;

    /** 命中图标 */
    @SerializedName("hit_icon")
    private String hitIcon;

    /** 盘口 / 赔率值 */
    @SerializedName("ovalue")
    private String ovalue;

    public Integer getPlayType() {
        return playType;
    }

    public void setPlayType(Integer playType) {
        this.playType = playType;
    }

    public Integer getPredictResult() {
        return predictResult;
    }

    public void setPredictResult(Integer predictResult) {
        this.predictResult = predictResult;
    }

    public Integer getRealResult() {
        return realResult;
    }

    public void setRealResult(Integer realResult) {
        this.realResult = realResult;
    }

    public Integer getHitResultType() {
        return hitResultType;
    }

    public Integer hitResultType() {
        return hitResultType;
    }

    public String getHitIcon() {
        return hitIcon;
    }

    public String getOvalue() {
        return ovalue;
    }
}
