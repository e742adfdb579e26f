/*
 * Holds a user-info result: a nested UserBean plus level_name, comment_count and the new_user,
 * sign and signContinuous ints, with plain accessors and no logic.
 */
package com.solrotec.diyoupinmall.bean;

public class GetUserBean {
    String comment_count;
    String level_name;
    int new_user;
    int sign;
    int signContinuous;

    /**
     * UserBean has no level_name field, so the level name travels here beside it; user stays null
     * until set.
     */
    UserBean user;

    public int getSignContinuous() {
        return signContinuous;
    }

    public void setSignContinuous(int signContinuous) {
        this.signContinuous = signContinuous;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getNew_user() {
        return new_user;
    }

    public void setNew_user(int new_user) {
        this.new_user = new_user;
    }
}
