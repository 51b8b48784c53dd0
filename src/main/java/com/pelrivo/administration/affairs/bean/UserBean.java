/*
 * Carries one user's account, profile, login, paging and permission data in a serializable holder
 * with only the default constructor. Each getter returns its field unchanged and each setter
 * stores its argument without any check, so null, empty or negative values pass straight through.
 * String fields that were never set read back as null, and int fields read back as 0. Paging
 * numbers sit beside profile fields, so one class holds both record data and page settings. No
 * method reads or changes more than one field.
 */
package com.pelrivo.administration.affairs.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    private String accessCard;
    private String address;
    private String addressId;
    private String cardId;
    private String cardPhoto;
    private String createTime;
    private String department;
    private String departmentId;
    private String email;
    /**
     * Kept as an int rather than a boolean, so any value is accepted. It reads 0 until
     * setEnableApp stores something else, and the same applies to enableGestureCode below.
     */
    private int enableApp;
    private int enableGestureCode;
    private String facePhoto;
    private String gestureCode;
    /**
     * Primitive, so a user whose id was never set reads as 0, not null. Callers cannot tell an
     * unset id from a stored 0, and the same holds for roleId, type and status.
     */
    private int id;
    private String ifCardPhoto;
    private String loginName;
    /**
     * A separate field from password, so both the current value and a replacement can be held in
     * one instance at the same time.
     */
    private String newPassword;
    private String organizationId;
    private String organizationName;
    /**
     * Paging numbers have no lower-bound check. Both are 0 until set, and a negative value is
     * stored as given.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Like newPassword and token, this field is not marked transient, so Java serialization writes
     * it out with the rest of the object.
     */
    private String password;
    private String phone;
    private int roleId;
    private String token;
    private int type;
    private String updateTime;
    private String userName;
    private List<PermissionBean> permissionsList;
    private String securityInfo;

    private int status;

    public String getAccessCard() {
        return accessCard;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardPhoto() {
        return cardPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartment() {
        return department;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEmail() {
        return email;
    }

    public int getEnableApp() {
        return enableApp;
    }

    public int getEnableGestureCode() {
        return enableGestureCode;
    }

    public String getFacePhoto() {
        return facePhoto;
    }

    public String getGestureCode() {
        return gestureCode;
    }

    public int getId() {
        return id;
    }

    public String getIfCardPhoto() {
        return ifCardPhoto;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned reference
     * show up in this bean. It is null when nothing has assigned it.
     */
    public List<PermissionBean> getPermissionsList() {
        return permissionsList;
    }

    public String getPhone() {
        return phone;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getSecurityInfo() {
        return securityInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The setters from here on overwrite the previous value without notice and accept any
     * argument, null included. Calling one twice keeps only the last value.
     */
    public void setAccessCard(String accessCard) {
        this.accessCard = accessCard;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardPhoto(String cardPhoto) {
        this.cardPhoto = cardPhoto;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnableApp(int enableApp) {
        this.enableApp = enableApp;
    }

    public void setEnableGestureCode(int enableGestureCode) {
        this.enableGestureCode = enableGestureCode;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }

    public void setGestureCode(String gestureCode) {
        this.gestureCode = gestureCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIfCardPhoto(String ifCardPhoto) {
        this.ifCardPhoto = ifCardPhoto;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setSecurityInfo(String securityInfo) {
        this.securityInfo = securityInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
