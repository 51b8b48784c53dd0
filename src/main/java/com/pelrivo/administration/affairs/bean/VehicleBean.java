/*
 * Holds one vehicle record, with plate, brand, type, times, contacts and status codes paired with
 * display names, in a serializable holder read through getters. carTag is the only field with a
 * setter, so no other field can be changed through a method of this class. Two getters differ from
 * plain field reads: getTimeSlot turns null or empty text into an empty string, and
 * getVisitReasonName reads the reasonName field.
 */
package com.pelrivo.administration.affairs.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

public class VehicleBean implements Serializable {

    private int addressId;
    private String addressName;
    private String baohaoName;
    private String carBrand;
    private String carNo;// 车牌号
    private String carTag;// 车辆标注
    /**
     * Numeric code stored next to carTypeName. Nothing here keeps the two in step, and the same
     * holds for the release, status and reason pairs below.
     */
    private int carType;
    private String carTypeName;
    private String checkOpinion;
    private String createTime;
    private String endTime;// 放行结束时间
    private String guikouDepartment;
    private int guikouId;
    private String guikouName;
    private String guikouOrganization;
    private String guikouPhone;
    private int id;
    private int managerId;
    private String managerName;
    private int pageNo;
    private int pageSize;
    /**
     * Text for visitReason. It is exposed by getVisitReasonName, not by a getter named after this
     * field.
     */
    private String reasonName;
    private int releaseNumbers;
    private String releaseNumbersName;
    private int releaseType;
    private String releaseTypeName;
    private String remark;

    private String startTime;
    private int status;
    private String statusName;

    private String timeSlot;

    private String updateTime;

    /**
     * The only Date field. The other time fields are plain strings and are never parsed in this
     * class.
     */
    private Date verifyDate;
    private String visitOrganization;
    private int visitReason;
    private String visitTime;
    private int visitType;

    public int getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getBaohaoName() {
        return baohaoName;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarTag() {
        return carTag;
    }

    public int getCarType() {
        return carType;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getCheckOpinion() {
        return checkOpinion;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGuikouDepartment() {
        return guikouDepartment;
    }

    public int getGuikouId() {
        return guikouId;
    }

    public String getGuikouName() {
        return guikouName;
    }

    public String getGuikouOrganization() {
        return guikouOrganization;
    }

    public String getGuikouPhone() {
        return guikouPhone;
    }

    public int getId() {
        return id;
    }

    public int getManagerId() {
        return managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getReleaseNumbers() {
        return releaseNumbers;
    }

    public String getReleaseNumbersName() {
        return releaseNumbersName;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public String getReleaseTypeName() {
        return releaseTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTimeSlot() {
        // TextUtils.isEmpty is true for both null and "", so either one becomes "", while any
        // other text comes back as is. For example, null gives "" and "A1" gives "A1", so the
        // result is never null.
        return TextUtils.isEmpty(timeSlot) ? "" : timeSlot;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the stored Date instance. Date is mutable, so changing it through this reference
     * also changes the value held by this bean.
     */
    public Date getVerifyDate() {
        return verifyDate;
    }

    public String getVisitOrganization() {
        return visitOrganization;
    }

    public int getVisitReason() {
        return visitReason;
    }

    public String getVisitReasonName() {
        return reasonName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public int getVisitType() {
        return visitType;
    }

    /**
     * The only setter in the class. It overwrites carTag with any value, null included.
     */
    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }
}
