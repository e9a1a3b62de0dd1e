/*
 * Team summary holding counts as strings, four lists of Teamlist members and the referrer's phone,
 * nickname and avatar. Count and referrer fields are public, and only team1_num and team2_num also
 * have accessors. The four member lists are private and reached through getters and setters that
 * store and return the list objects as they are.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public  class TeamListBean {


    /**
     * team1_num and team2_num are public yet also have a getter and setter, and both routes touch
     * the same field.
     */
    public String team1_num;
    public String team2_num;
    public String is_referrer;
    public String fans_num;
    public String fans_num_today;
    public String fans_num_yesterday;



    private List<Teamlist > teamlist1;

    private List<Teamlist > teamlist2;

    /**
     * The today and yesterday lists are kept apart from teamlist1 and teamlist2; nothing here
     * derives one from another.
     */
    private List<Teamlist> team_list_today;
    private List<Teamlist> team_list_yesterday;


    public List<Teamlist> getTeam_list_today() {
        return team_list_today;
    }

    public void setTeam_list_today(List<Teamlist> team_list_today) {
        this.team_list_today = team_list_today;
    }

    public List<Teamlist> getTeam_list_yesterday() {
        return team_list_yesterday;
    }

    public void setTeam_list_yesterday(List<Teamlist> team_list_yesterday) {
        this.team_list_yesterday = team_list_yesterday;
    }

    public String getTeam1_num() {
        return team1_num;
    }

    public void setTeam1_num(String team1_num) {
        this.team1_num = team1_num;
    }

    public String getTeam2_num() {
        return team2_num;
    }

    public void setTeam2_num(String team2_num) {
        this.team2_num = team2_num;
    }

    public List<Teamlist> getTeamlist1() {
        return teamlist1;
    }

    public void setTeamlist1(List<Teamlist> teamlist1) {
        this.teamlist1 = teamlist1;
    }

    public List<Teamlist> getTeamlist2() {
        return teamlist2;
    }

    public void setTeamlist2(List<Teamlist> teamlist2) {
        this.teamlist2 = teamlist2;
    }

    /**
     * Member row in which every value, order counts and amounts included, is a string, so sorting
     * or summing needs parsing first.
     */
    public static class Teamlist {



        public String avatar;
        public String name;
        public String phone;
        public String register_time;
        public String order_num;
        public String amount_current;
        public String amount_last_finish;
        public String amount_today;
        public String referrer_num;
        public String is_buy;
        public String uid;
        public String group_icon;
        public String group_id;
        public String group_name;

    }
    /**
     * These referrer fields sit after the nested class but belong to TeamListBean itself, not to
     * Teamlist.
     */
    public String referrer_phone;
    public String referrer_nickname;
    public String referrer_avatar;

}
