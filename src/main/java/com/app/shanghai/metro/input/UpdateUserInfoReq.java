/*
 * Profile update request with nickname, gender and avatar. Gender travels as a string code, not a
 * number, and all three fields are set through the constructor.
 */
package com.app.shanghai.metro.input;

public class UpdateUserInfoReq {

    /**
     * 昵称
     */
    public String nickname;
    /**
     * 性别 0 保密、男 1、女 2
     */
    public String gender;
    /**
     * 头像
     */
    public String avatar;

    public UpdateUserInfoReq(String nickname, String gender, String avatar) {
        this.nickname = nickname;
        this.gender = gender;
        this.avatar = avatar;
    }
}
