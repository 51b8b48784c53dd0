/*
 * Mutable, serializable record of one meeting. It holds names, contacts, dates and many int
 * counters, and state and type codes whose meanings are not defined here. Identity is the int id
 * alone, because equals and hashCode look at nothing else. copy builds a shallow duplicate through
 * the setters. Any field added later must also be added to copy, or the duplicate will keep that
 * field's default.
 */
package com.pelrivo.administration.affairs.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * 会务事项
 */
public class MeetingAffairsBean implements Serializable {


    /**
     * carSum : 停车数
     * contacts : 联系人
     * founder : 创建人
     * holderCarSum : 所需停车位
     * holderSum : 所需人数
     * meetingName : 会议名称
     * meetingType : 会议类型
     * notReachSum : 未到
     * reachSum : 到场
     * organization : 单位
     * phone : 联系方式
     * remake : 备注
     * state : 状态
     * userId : 操作人
     * walkSum : 步行
     */

    private int addressId;
    private int carSum;
    private String contacts;
    /**
     * The Date fields are stored and returned by reference, so changing a returned Date changes
     * this bean too.
     */
    private java.util.Date createTime;
    private String founder;
    private int holderCarSum;
    private int holderSum;
    private int id;
    private java.util.Date meetingDate;
    private String meetingName;
    private int meetingType;
    private int notReachSum;
    private int reachSum;
    /**
     * These counters are independent fields; no code here derives one from another or keeps their
     * totals consistent.
     */
    private int registerSum;
    private int registerCarSum;
    private int sum;
    private int walkSum;
    private String organization;
    private String phone;
    private int pendingVerifyCount;
    private String remake;
    private int state;
    private String timeSlot;
    private java.util.Date updateTime;
    private long userId;

    /**
     * Copies all 25 fields one by one. The Date fields are shared with the original, not cloned,
     * so mutating one of them affects both beans.
     */
    public MeetingAffairsBean copy() {
        MeetingAffairsBean b = new MeetingAffairsBean();
        b.setId(getId());
        b.setAddressId(getAddressId());
        b.setRemake(getRemake());
        b.setState(getState());
        b.setCarSum(getCarSum());
        b.setContacts(getContacts());
        b.setCreateTime(getCreateTime());
        b.setFounder(getFounder());
        b.setHolderCarSum(getHolderCarSum());
        b.setHolderSum(getHolderSum());
        b.setMeetingDate(getMeetingDate());
        b.setMeetingName(getMeetingName());
        b.setMeetingType(getMeetingType());
        b.setNotReachSum(getNotReachSum());
        b.setOrganization(getOrganization());
        b.setPhone(getPhone());
        b.setReachSum(getReachSum());
        b.setRegisterCarSum(getRegisterCarSum());
        b.setRegisterSum(getRegisterSum());
        b.setSum(getSum());
        b.setTimeSlot(getTimeSlot());
        b.setUpdateTime(getUpdateTime());
        b.setUserId(getUserId());
        b.setWalkSum(getWalkSum());
        b.setPendingVerifyCount(getPendingVerifyCount());
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check means a subclass instance never equals a plain MeetingAffairsBean,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MeetingAffairsBean bean = (MeetingAffairsBean) o;
        // Only id counts: two beans with id 7 and different names are equal, and two beans whose
        // id was never set (both 0) are equal as well.
        return id == bean.id;
    }


    public int getAddressId() {
        return addressId;
    }


    public int getCarSum() {
        return carSum;
    }


    public String getContacts() {
        return contacts;
    }


    public Date getCreateTime() {
        return createTime;
    }


    public String getFounder() {
        return founder;
    }


    public int getHolderCarSum() {
        return holderCarSum;
    }


    public int getHolderSum() {
        return holderSum;
    }


    public int getId() {
        return id;
    }


    public Date getMeetingDate() {
        return meetingDate;
    }


    public String getMeetingName() {
        return meetingName;
    }


    public int getMeetingType() {
        return meetingType;
    }


    public int getNotReachSum() {
        return notReachSum;
    }


    public String getOrganization() {
        return organization;
    }

    public int getPendingVerifyCount() {
        return pendingVerifyCount;
    }

    public String getPhone() {
        return phone;
    }


    public int getReachSum() {
        return reachSum;
    }

    public int getRegisterCarSum() {
        return registerCarSum;
    }

    public int getRegisterSum() {
        return registerSum;
    }

    public String getRemake() {
        return remake;
    }


    public int getState() {
        return state;
    }


    public int getSum() {
        return sum;
    }


    public String getTimeSlot() {
        return timeSlot;
    }


    public Date getUpdateTime() {
        return updateTime;
    }


    public long getUserId() {
        return userId;
    }


    public int getWalkSum() {
        return walkSum;
    }

    @Override
    public int hashCode() {
        // Hashes id alone, matching equals, so a HashSet keeps one bean per id.
        return Objects.hash(id);
    }


    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCarSum(int carSum) {
        this.carSum = carSum;
    }


    public void setContacts(String contacts) {
        this.contacts = contacts;
    }


    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }


    public void setFounder(String founder) {
        this.founder = founder;
    }


    public void setHolderCarSum(int holderCarSum) {
        this.holderCarSum = holderCarSum;
    }


    public void setHolderSum(int holderSum) {
        this.holderSum = holderSum;
    }


    /**
     * Changing id changes equals and hashCode, so set it before the bean goes into a hash-based
     * collection or is looked up there.
     */
    public void setId(int id) {
        this.id = id;
    }


    public void setMeetingDate(Date meetingDate) {
        this.meetingDate = meetingDate;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public void setNotReachSum(int notReachSum) {
        this.notReachSum = notReachSum;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPendingVerifyCount(int pendingVerifyCount) {
        this.pendingVerifyCount = pendingVerifyCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReachSum(int reachSum) {
        this.reachSum = reachSum;
    }

    public void setRegisterCarSum(int registerCarSum) {
        this.registerCarSum = registerCarSum;
    }

    public void setRegisterSum(int registerSum) {
        this.registerSum = registerSum;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }


    public void setState(int state) {
        this.state = state;
    }


    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }


    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }


    public void setUserId(long userId) {
        this.userId = userId;
    }


    public void setWalkSum(int walkSum) {
        this.walkSum = walkSum;
    }
}
