package com.pelrivo.administration.affairs.bean;

import java.io.Serializable;

import model.SelectableItem;

/** A dictionary entry (car type, release type, visit reason ...): its name and the value the server keeps. */
public class TypeBean implements Serializable, SelectableItem {
    private String name;
    private int value;

    public TypeBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /** The value, under the id of the selection lists. */
    @Override
    public int getId() {
        return value;
    }

    /** Entries with the same value are equal, so a shown entry is found in a freshly loaded list. */
    @Override
    public boolean equals(Object o) {
        return o instanceof TypeBean && ((TypeBean) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
