/*
 * Read-only permission entry holding a business code, a parent code, a level, a URL and a
 * description, with creation and update times kept as strings.
 */
package com.pelrivo.administration.affairs.bean;

public class PermissionBean {


    /**
     * code : 业务编码
     * createTime : 创建时间
     * explan : 描述
     * id : 主键
     * level : 层级
     * parent : 父编码
     * updateTime : 更新时间
     * url :  URL
     */

    private String code;
    private String createTime;
    private String explan;
    private int id;
    private int level;
    /**
     * Refers to another entry by its code, not by its int id; no hierarchy is built or checked
     * here.
     */
    private String parent;
    private String updateTime;
    private String url;


    public String getCode() {
        return code;
    }


    public String getCreateTime() {
        return createTime;
    }


    public String getExplan() {
        return explan;
    }


    public int getId() {
        return id;
    }


    public int getLevel() {
        return level;
    }


    public String getParent() {
        return parent;
    }


    public String getUpdateTime() {
        return updateTime;
    }


    public String getUrl() {
        return url;
    }
}
