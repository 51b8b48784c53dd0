package com.pelrivo.administration.affairs.bean;

/** One entry of a meeting person's type list (type 2: a name marked in the car number). */
public class PersonnelTypeBean {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
