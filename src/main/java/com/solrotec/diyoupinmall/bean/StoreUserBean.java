/*
 * Flat holder for a stored user record: private fields, one getter and one setter each, and no
 * logic. It has UserBean's profile fields plus level_name, but lacks UserBean's order and coupon
 * counts. Neither class has a conversion method, so filling one from the other means copying field
 * by field. level_name then has to come from elsewhere, such as GetUserBean.
 */
package com.solrotec.diyoupinmall.bean;

public class StoreUserBean {

    /**
     * Every int field reads 0 and every String field null until set, so an unset value and a real
     * 0 look the same.
     */
    private int user_id;
    private String email;
    private String mobile;
    private String password;
    private int pay_points;
    private int address_id;
    /**
     * reg_time, last_login and birthday are ints, so each can hold at most 2147483647.
     */
    private int reg_time;
    private int last_login;
    private String last_ip;
    private String qq;
    /**
     * mobile_validated, is_lock, is_distribut and email_validated are ints, not booleans; any int
     * passes through unchanged, and nothing here limits them to 0 or 1.
     */
    private int mobile_validated;
    private String oauth;
    private int sex;
    private int is_lock;
    private int birthday;
    /**
     * user_money, frozen_money, total_amount, discount and distribut_money are Strings, so no
     * rounding or parsing happens here; callers that do arithmetic must parse them and handle null
     * or malformed text.
     */
    private String user_money;
    private String frozen_money;
    private int is_distribut;
    /**
     * first_leader, second_leader and third_leader are three separate ints; nothing ties them to
     * each other or to user_id.
     */
    private int first_leader;
    private int second_leader;
    private int third_leader;
    private String total_amount;
    /**
     * head_pic, token, invi_code and nickname are Strings returned exactly as set, with no
     * trimming or checks.
     */
    private String head_pic;
    private String token;
    private String discount;
    private String nickname;
    /**
     * city, province and district are held as ints rather than text.
     */
    private int city;
    private int province;
    private int district;
    private int level;
    /**
     * UserBean has no counterpart for this field; GetUserBean carries its own level_name beside
     * its UserBean.
     */
    private String level_name;
    private int total_num;
    private String invi_code;
    private int useusernum;
    /**
     * distribut_points and pay_points are separate ints; neither setter updates the other.
     */
    private int distribut_points;
    private int underling_number;
    private int email_validated;
    private String distribut_money;

    /**
     * Accessors are not in field declaration order, so search by name when adding or renaming a
     * field, and keep each getter and setter pair together.
     */
    public int getSecond_leader() {
        return second_leader;
    }

    public void setSecond_leader(int second_leader) {
        this.second_leader = second_leader;
    }

    public String getFrozen_money() {
        return frozen_money;
    }

    public void setFrozen_money(String frozen_money) {
        this.frozen_money = frozen_money;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPay_points() {
        return pay_points;
    }

    public void setPay_points(int pay_points) {
        this.pay_points = pay_points;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getOauth() {
        return oauth;
    }

    public void setOauth(String oauth) {
        this.oauth = oauth;
    }

    public int getUseusernum() {
        return useusernum;
    }

    public void setUseusernum(int useusernum) {
        this.useusernum = useusernum;
    }

    public String getInvi_code() {
        return invi_code;
    }

    public void setInvi_code(String invi_code) {
        this.invi_code = invi_code;
    }

    public int getDistribut_points() {
        return distribut_points;
    }

    public void setDistribut_points(int distribut_points) {
        this.distribut_points = distribut_points;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getReg_time() {
        return reg_time;
    }

    public void setReg_time(int reg_time) {
        this.reg_time = reg_time;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public int getEmail_validated() {
        return email_validated;
    }

    public void setEmail_validated(int email_validated) {
        this.email_validated = email_validated;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }



    public int getFirst_leader() {
        return first_leader;
    }

    public void setFirst_leader(int first_leader) {
        this.first_leader = first_leader;
    }

    public int getIs_distribut() {
        return is_distribut;
    }

    public void setIs_distribut(int is_distribut) {
        this.is_distribut = is_distribut;
    }



    public int getThird_leader() {
        return third_leader;
    }

    public void setThird_leader(int third_leader) {
        this.third_leader = third_leader;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }



    public int getUnderling_number() {
        return underling_number;
    }

    public void setUnderling_number(int underling_number) {
        this.underling_number = underling_number;
    }




    public int getMobile_validated() {
        return mobile_validated;
    }

    public void setMobile_validated(int mobile_validated) {
        this.mobile_validated = mobile_validated;
    }

    public String getDistribut_money() {
        return distribut_money;
    }

    public void setDistribut_money(String distribut_money) {
        this.distribut_money = distribut_money;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public int getLast_login() {
        return last_login;
    }

    public void setLast_login(int last_login) {
        this.last_login = last_login;
    }




    /**
     * sex is an int with no range check; the setter stores whatever value it receives.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }



    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }



}
