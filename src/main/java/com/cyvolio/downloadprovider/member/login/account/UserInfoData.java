/*
 * Plain data holder for a user's profile: birth date, city, gender, nickname, signature, id,
 * levels and age.
 */
package com.cyvolio.downloadprovider.member.login.account;

public final class UserInfoData {
    int birthDay;
    int birthMonth;
    int birthYear;
    String city;
    public int gender;

    public String nickname;
    String personalSign;

    public int userId;

    public int vipLevel;

    public int level;
    int vipFlag;
    public int age;
}
