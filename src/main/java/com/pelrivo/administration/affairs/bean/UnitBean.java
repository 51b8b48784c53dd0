/*
 * Serializable SelectableItem for a unit, exposing its id and name, where equality and hashing use
 * only the id.
 */
package com.pelrivo.administration.affairs.bean;

import java.io.Serializable;

import model.SelectableItem;

public class UnitBean implements Serializable, SelectableItem {

    private int id;
    private String createTime;
    private String updateTime;
    private String name;

    public UnitBean() {
    }

    /**
     * Leaves createTime and updateTime null; the no-argument constructor leaves the id at 0 as
     * well.
     */
    public UnitBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Units with the same id are equal, and hash alike, even when their names differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UnitBean bean = (UnitBean) o;
        return id == bean.id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, consistent with equals; a unit with id 42 hashes to 42.
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int getId() {
        return id;
    }


    @Override
    public String getName() {
        return name;
    }


    public String getUpdateTime() {
        return updateTime;
    }
}
