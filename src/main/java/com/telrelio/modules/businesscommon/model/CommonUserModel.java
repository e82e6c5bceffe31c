/*
 * Extends the base user model with the profile fields Gson reads for a user: nickname, role,
 * level, follow state, descriptions, icons and hit-rate figures. The static role helpers turn a
 * role code into an avatar badge drawable id. genUserSubtitle chooses the text shown under the
 * nickname. All other members are plain getters and setters with no checks.
 */
package com.telrelio.modules.businesscommon.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.telrelio.modules.R;

/**
 * 通用用户信息：昵称、角色、等级、关注状态和简介。Java, because callers use both the property
 * form (user?.nickName) and the accessor form (userModel.setRole(...), user?.getLevel()).
 */
@Keep
public class CommonUserModel extends BaserUserModel {

    /** 角色：大V（专家） */
    public static final int ROLE_PROFESSOR = 1;
    /** 角色：明星 */
    public static final int ROLE_STAR = 2;
    /** 角色：机构 */
    public static final int ROLE_ORG = 3;

    /**
     * 角色对应的头像角标，普通用户没有角标，返回null。
     */
    public static Integer roleLogoResource(Integer role) {
        // A null role returns before the switch, because switching on a null Integer unboxes it
        // and throws.
        if (role == null) return null;
        switch (role) {
            case ROLE_PROFESSOR:
                return R.mipmap.user_logo_icon_professor;
            case ROLE_STAR:
                return R.mipmap.user_icon_role_star;
            case ROLE_ORG:
                return R.mipmap.user_logo_icon_org;
            // Any code other than 1, 2 or 3, for example 0 or 4, returns null, so a caller must
            // check the result before using it as a resource id.
            default:
                return null;
        }
    }

    /**
     * Gives the same result as roleLogoResource under another name, and roleIcon below does the
     * same, so the three helpers always agree.
     */
    public static Integer getRoleIcon(Integer role) {
        return roleLogoResource(role);
    }

    public static Integer roleIcon(Integer role) {
        return roleLogoResource(role);
    }

    /**
     * Filled from nick_name, or from nickname when the response uses that key. It stays null when
     * neither key is present.
     */
    @SerializedName(value = "nick_name", alternate = {"nickname"})
    private String nickName;

    /** 角色 1：大V 2：明星 3：机构 */
    @SerializedName("role")
    private Integer role;

    /** 等级 */
    @SerializedName("level")
    private Integer level;

    /** 关注状态 0：未关注 1：已关注 */
    @SerializedName("follow_state")
    private Integer followState;

    /** 用户描述 */
    @SerializedName("user_desc")
    private String userDesc;

    /** 自定义描述 */
    @SerializedName("custom_desc")
    private String customDesc;

    /** 头像底部图标 */
    @SerializedName("bottom_icon")
    private String bottomIcon;

    /** 头像右侧角标 */
    @SerializedName("right_icon")
    private String rightIcon;

    /** 命中率 */
    @SerializedName("hit_rate")
    private String hitRate;

    /** 命中率描述 */
    @SerializedName("hit_rate_desc")
    private String hitRateDesc;

    /** 高命中场数 */
    @SerializedName("hit_high_num")
    private String hitHighNum;

    /**
     * 昵称下方的副标题：优先自定义描述，其次用户描述。
     */
    public String genUserSubtitle() {
        // TextUtils.isEmpty treats null and "" alike. So customDesc null or "" with userDesc "球评"
        // returns "球评", while a non-empty customDesc always wins. The result is still null when
        // both are missing.
        return TextUtils.isEmpty(customDesc) ? userDesc : customDesc;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * Kept as an Integer, so a missing follow_state stays null rather than 0. The user row treats
     * only the value 1 as followed.
     */
    public Integer getFollowState() {
        return followState;
    }

    public void setFollowState(Integer followState) {
        this.followState = followState;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getCustomDesc() {
        return customDesc;
    }

    public void setCustomDesc(String customDesc) {
        this.customDesc = customDesc;
    }

    public String getBottomIcon() {
        return bottomIcon;
    }

    public void setBottomIcon(String bottomIcon) {
        this.bottomIcon = bottomIcon;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public String getHitRate() {
        return hitRate;
    }

    public void setHitRate(String hitRate) {
        this.hitRate = hitRate;
    }

    public String getHitRateDesc() {
        return hitRateDesc;
    }

    public void setHitRateDesc(String hitRateDesc) {
        this.hitRateDesc = hitRateDesc;
    }

    public String getHitHighNum() {
        return hitHighNum;
    }

    public void setHitHighNum(String hitHighNum) {
        this.hitHighNum = hitHighNum;
    }
}
