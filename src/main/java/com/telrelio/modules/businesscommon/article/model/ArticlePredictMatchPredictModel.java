/*
 * Gson model of the author's pick for one match, read mostly through getters. Play type, results
 * and hit type arrive as nullable integers, and getHitIcon turns the hit type into a drawable
 * resource id for display. The odds fields and ovalue_text can only be read here, while playType,
 * predictResult and realResult also have setters.
 */
package com.telrelio.modules.businesscommon.article.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.telrelio.modules.R;
import com.telrelio.modules.businesscommon.model.CommonImageModel;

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

    /**
     * Returns the same value as getHitResultType, under a second name.
     */
    public Integer hitResultType() {
        return hitResultType;
    }

    /** 命中图标：准、错、走，未开奖为null */
    public Integer getHitIcon() {
        // With no hit type yet there is no icon, so callers must handle a null resource id.
        if (hitResultType == null) {
            return null;
        }
        // The switch unboxes the Integer, which is why the null case returns first; any value but
        // 1, 2 or 3, say 4, also yields null.
        switch (hitResultType) {
            case 1:
                return R.mipmap.match_icon_predict_hit;
            case 2:
                return R.mipmap.match_icon_predict_not_hit;
            case 3:
                return R.mipmap.match_icon_predict_equal;
            default:
                return null;
        }
    }

    /**
     * Returns ovalue as received; nothing here falls back to or from ovalueText.
     */
    public String getOvalue() {
        return ovalue;
    }

    /** 即时赔率：左（主胜 / 大）、中（平）、右（主负 / 小），大V方案的预测卡片显示 */
    @SerializedName("current_left")
    private String currentLeft;

    @SerializedName("current_middle")
    private String currentMiddle;

    @SerializedName("current_right")
    private String currentRight;

    /** 盘口的文字形式，非空时代替ovalue显示 */
    @SerializedName("ovalue_text")
    private String ovalueText;

    /** 第二个预测结果（双选） */
    @SerializedName("second_predict_result")
    private Integer secondPredictResult;

    /** 命中结果图 */
    @SerializedName("hit_img")
    private CommonImageModel hitImg;

    /**
     * The three current odds stay strings exactly as sent, with no number parsing.
     */
    public String getCurrentLeft() {
        return currentLeft;
    }

    public String getCurrentMiddle() {
        return currentMiddle;
    }

    public String getCurrentRight() {
        return currentRight;
    }

    public String getOvalueText() {
        return ovalueText;
    }

    /**
     * Null unless the pick has a second result; getHitIcon does not consider it.
     */
    public Integer getSecondPredictResult() {
        return secondPredictResult;
    }

    public CommonImageModel getHitImg() {
        return hitImg;
    }
}
