package com.elvemex.greeting2019;

/*
 * One row of the player table, with the columns the app reads and writes: user_rate ("1" once
 * rated), remark03 (the text index of each category) and remark08 (the favourites).
 */
public class Player {
    private String user_rate;
    private String remark03;
    private String remark08;

    public String get_user_rate() {
        return user_rate;
    }

    public void set_user_rate(String user_rate) {
        this.user_rate = user_rate;
    }

    public String get_remark03() {
        return remark03;
    }

    public void set_remark03(String remark03) {
        this.remark03 = remark03;
    }

    public String get_remark08() {
        return remark08;
    }

    public void set_remark08(String remark08) {
        this.remark08 = remark08;
    }
}
