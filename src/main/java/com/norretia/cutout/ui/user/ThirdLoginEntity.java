/*
 * Carries one login result to its subscribers: a type code plus the account's openId and nickname,
 * settable together or one by one.
 */
package com.norretia.cutout.ui.user;

/**
 * EventBus event of a third-party (WeChat) login result; type 1 = WeChat.
 */
public class ThirdLoginEntity {

    private int type;
    private String openId;
    private String nickname;

    /**
     * Leaves type at 0 and both strings null until the setters fill them.
     */
    public ThirdLoginEntity() {
    }

    public ThirdLoginEntity(int type, String openId, String nickname) {
        this.type = type;
        this.openId = openId;
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Puts both strings inside quotes, so a missing value prints as 'null' between them.
     */
    @Override
    public String toString() {
        return "ThirdLoginEntity{" +
                "type=" + type +
                ", openId='" + openId + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
