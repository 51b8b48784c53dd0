/*
 * Mutable record of one vehicle entry: plate number, department, location ids, remark, jbr, start
 * and end time, and a Long id. The accessors store and return values as given, with no checks.
 */
package com.pelrivo.administration.affairs.bean;

public class CarDenyBean {


    /**
     * dept : 部门
     * locationIds : 停车点
     * remark : 备注
     */

    private String dept;
    /**
     * The start and end times are plain strings that are never parsed here, so nothing checks
     * their format or that start precedes end.
     */
    private String endTime;
    /**
     * This is a Long, so unlike the int ids in the other beans it can be null, for example before
     * an id is set.
     */
    private Long id;
    private String jbr;
    /**
     * Holds any number of location ids in one String; this class does not split or parse it.
     */
    private String locationIds;
    private String plateNo;
    private String remark;
    private String startTime;


    public String getDept() {
        return dept;
    }


    public String getEndTime() {
        return endTime;
    }



    public Long getId() {
        return id;
    }


    public String getJbr() {
        return jbr;
    }


    public String getLocationIds() {
        return locationIds;
    }

    public String getPlateNo() {
        return plateNo;
    }


    public String getRemark() {
        return remark;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJbr(String jbr) {
        this.jbr = jbr;
    }

    public void setLocationIds(String locationIds) {
        this.locationIds = locationIds;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
