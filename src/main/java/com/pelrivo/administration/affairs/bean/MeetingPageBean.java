/*
 * Holds one result page: a total count plus the lists of meetings and attendees it returned.
 */
package com.pelrivo.administration.affairs.bean;

import java.util.List;

public class MeetingPageBean {


    /**
     * count:总数
     * meetingAffairsList : 会议事项
     * meetingPersonList : 会议人员
     */

    private int count;
    /**
     * Either list stays null until set, and count is stored separately rather than computed from
     * the list sizes.
     */
    private List<MeetingAffairsBean> meetingAffairsList;
    private List<MeetingPersonnelBean> meetingPersonList;

    public int getCount() {
        return count;
    }

    public List<MeetingAffairsBean> getMeetingAffairsList() {
        return meetingAffairsList;
    }

    public List<MeetingPersonnelBean> getMeetingPersonList() {
        return meetingPersonList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMeetingAffairsList(List<MeetingAffairsBean> meetingAffairsList) {
        this.meetingAffairsList = meetingAffairsList;
    }

    public void setMeetingPersonList(List<MeetingPersonnelBean> meetingPersonList) {
        this.meetingPersonList = meetingPersonList;
    }
}
