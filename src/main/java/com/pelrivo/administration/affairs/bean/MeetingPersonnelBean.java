/*
 * Mutable record of one meeting attendee: name, duties, phone, transport details, int codes for
 * personnel type, state and verification status, and creation and update dates. It declares no
 * equals or hashCode, so two instances with the same id are still unequal, unlike
 * MeetingAffairsBean, and hash-based collections treat them as distinct.
 */
package com.pelrivo.administration.affairs.bean;

import java.util.Date;

public class MeetingPersonnelBean {


    /**
     * createTime : 创建时间
     * duties : 与会人职务
     * id : 主键ID
     * meetingAffairsId : 会议事项ID
     * name : 与会人姓名
     * personnelType : 人员类型
     * phone : 联系电话
     * state : 人员状态
     * transitVoucher : 交通凭证
     * transitWay : 交通方式
     * type : 职务
     * updateTime : 更新时间
     * verifyStatus : 审核状态
     */

    private Date createTime;
    private String duties;
    private int id;
    /**
     * An int like MeetingAffairsBean's id, so the two can be compared directly. Nothing here
     * enforces that a matching meeting exists.
     */
    private int meetingAffairsId;
    private String name;
    /**
     * Like state and verifyStatus, this is an int code that defaults to 0 when unset; its values
     * are not defined in this class.
     */
    private int personnelType;
    private String phone;
    private int state;
    private String transitVoucher;
    private String transitWay;
    /**
     * A String, while personnelType is an int code; the two are separate fields.
     */
    private String type;
    private Date updateTime;
    private int verifyStatus;


    public Date getCreateTime() {
        return createTime;
    }


    public String getDuties() {
        return duties;
    }


    public int getId() {
        return id;
    }


    public int getMeetingAffairsId() {
        return meetingAffairsId;
    }


    public String getName() {
        return name;
    }


    public int getPersonnelType() {
        return personnelType;
    }


    public String getPhone() {
        return phone;
    }


    public int getState() {
        return state;
    }


    public String getTransitVoucher() {
        return transitVoucher;
    }


    public String getTransitWay() {
        return transitWay;
    }


    public String getType() {
        return type;
    }


    public Date getUpdateTime() {
        return updateTime;
    }


    public int getVerifyStatus() {
        return verifyStatus;
    }


    /**
     * Stores the Date by reference, so a caller that later mutates it also changes this bean.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }


    public void setDuties(String duties) {
        this.duties = duties;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setMeetingAffairsId(int meetingAffairsId) {
        this.meetingAffairsId = meetingAffairsId;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setPersonnelType(int personnelType) {
        this.personnelType = personnelType;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setState(int state) {
        this.state = state;
    }


    public void setTransitVoucher(String transitVoucher) {
        this.transitVoucher = transitVoucher;
    }


    public void setTransitWay(String transitWay) {
        this.transitWay = transitWay;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }


    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
