/*
 * Holds the data of an invite screen: a rule text, a list of notification strings and two user
 * lists. Both user lists use the one InvitationUsersBean type, each entry holding a head image
 * string, a user name and a date string. Every list field is null until set.
 */
package com.velmevan.library.bean;

import java.util.List;

public class SharResult {

    private String activityRule;
    /**
     * One plain string per notification line. Nothing here limits how many lines there are.
     */
    private List<String> systemNotification;
    private List<InvitationUsersBean> invitationUsers;
    /**
     * Same element type as invitationUsers: the invite list casts every child to it.
     */
    private List<InvitationUsersBean> noOrderUsers;

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public List<String> getSystemNotification() {
        return systemNotification;
    }

    public void setSystemNotification(List<String> systemNotification) {
        this.systemNotification = systemNotification;
    }

    public List<InvitationUsersBean> getInvitationUsers() {
        return invitationUsers;
    }

    public void setInvitationUsers(List<InvitationUsersBean> invitationUsers) {
        this.invitationUsers = invitationUsers;
    }

    public List<InvitationUsersBean> getNoOrderUsers() {
        return noOrderUsers;
    }

    public void setNoOrderUsers(List<InvitationUsersBean> noOrderUsers) {
        this.noOrderUsers = noOrderUsers;
    }

    /**
     * Element type of both user lists. The date stays as server text, so no parsing or time-zone
     * handling happens in this class.
     */
    public static class InvitationUsersBean {

        private String headurl;
        private String userName;
        private String date;

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
