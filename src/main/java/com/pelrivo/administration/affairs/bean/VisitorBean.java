/*
 * Holds one visit record, with the visitor, the person visited, place, reason, time window, visit
 * code and photos, in a serializable holder that has getters but no setters. Three getters, for
 * visit department, visit organization and visitor organization, return an empty string in place
 * of null or empty text. Every other getter returns its field unchanged, so String fields may come
 * back null and int fields 0.
 */
package com.pelrivo.administration.affairs.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class VisitorBean implements Serializable {

    private String createTime;
    private String endTime;// 访问结束时间
    private String enterNotice;// 入场须知

    private int id;
    private int intervieweeId;// 被访者ID
    private String intervieweeName;// 被访者姓名
    private int pageNo;
    private int pageSize;
    /**
     * A count stored on the record itself. Nothing here derives it from the other fields.
     */
    private int pendingVerifyCount;// 待审核人数
    private String remark;
    private String startTime;// 访问开始时间
    private int status;// 状态
    private String updateTime;
    private String visitAddressDetail;// 来访地点详细
    private int visitAddressId;// 来访地点ID
    private String visitAddressName;// 来访地点Name
    private String visitCode;// 访问二维码
    private String visitDepartment;// 来访部门
    private String visitOrganization;// 来访组织
    /**
     * Numeric reason whose text is kept in visitReasonName. The two are stored separately and
     * never checked against each other.
     */
    private int visitReason;// 来访事由
    private String visitReasonName;// 来访事由
    private String visitTime;// 访问时间
    private int visitType;// 访问类别
    private String visitWay;
    private String visitorCardId;// 来访人证件号码
    private String visitorCertificatePhoto;
    private String visitorCertificateType;
    private int visitorId;// 来访者ID
    private String visitorName;// 来访人姓名
    private int visitorNumber;// 来访人数量
    private String visitorOrganization;// 来访人组织
    private String visitorPhone;// 来访人电话
    /**
     * Single photo string kept beside the visitorPhotos list. The two are independent fields, and
     * neither is filled from the other.
     */
    private String visitorPhoto;// 来访人头像
    private List<String> visitorPhotos;// 来访人头像

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEnterNotice() {
        return enterNotice;
    }

    public int getId() {
        return id;
    }

    public int getIntervieweeId() {
        return intervieweeId;
    }

    public String getIntervieweeName() {
        return intervieweeName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPendingVerifyCount() {
        return pendingVerifyCount;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVisitAddressDetail() {
        return visitAddressDetail;
    }

    public int getVisitAddressId() {
        return visitAddressId;
    }

    public String getVisitAddressName() {
        return visitAddressName;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public String getVisitDepartmentName() {
        // TextUtils.isEmpty is true for null and "", so both become "". For example, a null
        // department yields "" and "A" yields "A", so callers get a string that is never null.
        return TextUtils.isEmpty(visitDepartment) ? "" : visitDepartment;
    }

    public String getVisitOrganizationName() {
        return TextUtils.isEmpty(visitOrganization) ? "" : visitOrganization;
    }

    public int getVisitReason() {
        return visitReason;
    }

    public String getVisitReasonName() {
        return visitReasonName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public int getVisitType() {
        return visitType;
    }

    public String getVisitWay() {
        return visitWay;
    }

    public String getVisitorCardId() {
        return visitorCardId;
    }

    public String getVisitorCertificatePhoto() {
        return visitorCertificatePhoto;
    }

    public String getVisitorCertificateType() {
        return visitorCertificateType;
    }

    public int getVisitorId() {
        return visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public int getVisitorNumber() {
        return visitorNumber;
    }

    public String getVisitorOrganizationName() {
        // Applies the same null-or-empty-to-"" rule to the visitor's own organization, which is
        // kept apart from visitOrganization.
        return TextUtils.isEmpty(visitorOrganization) ? "" : visitorOrganization;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public String getVisitorPhoto() {
        return visitorPhoto;
    }

    public List<String> getVisitorPhotos() {
        // Returns the list itself, not a copy, and null if it was never filled.
        return visitorPhotos;
    }
}
