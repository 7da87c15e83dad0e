/*
 * Holds the WeChat user profile: openid, nickname, sex code, avatar URL and city. Only getters and
 * setters, no logic.
 */
package com.example.sweetjujubecall.bean;

/**
 * WeChat's sns/userinfo reply. Read with fastjson (setters) and kept as Gson JSON (fields), so
 * field names are WeChat's keys.
 */
public class WechatUserBean {

    /**
     * The user's id within the app's WeChat account.
     */
    private String openid;
    private String nickname;
    /**
     * Kept as the number WeChat sends, not as text.
     */
    private int sex;
    /**
     * Address of the avatar image.
     */
    private String headimgurl;
    private String city;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
