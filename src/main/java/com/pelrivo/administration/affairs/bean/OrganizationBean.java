/*
 * Read-only organization record that serves as a SelectableItem, exposing its id and using the
 * organization field as its display name. It declares no setters, equals or hashCode.
 */
package com.pelrivo.administration.affairs.bean;

import java.io.Serializable;

import model.SelectableItem;

public class OrganizationBean implements Serializable, SelectableItem {


    /**
     * addressId : 人员地址id
     * createTime : 创建时间
     * organization : 单位名称
     * updateTime : 更新时间
     */

    private int addressId;
    /**
     * The address name is kept alongside addressId; nothing here checks that the two match.
     */
    private String addressName;
    private String createTime;
    private int id;
    private String organization;
    private String updateTime;


    public int getAddressId() {
        return addressId;
    }


    public String getAddressName() {
        return addressName;
    }


    public String getCreateTime() {
        return createTime;
    }


    @Override
    public int getId() {
        return id;
    }


    /**
     * The interface's name is the organization field; no field here is called name.
     */
    @Override
    public String getName() {
        return organization;
    }


    public String getUpdateTime() {
        return updateTime;
    }
}
