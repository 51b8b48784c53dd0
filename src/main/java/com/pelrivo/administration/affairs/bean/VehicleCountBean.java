/*
 * Holds a count next to a list of VehicleBean items, read only through getters and never checked
 * against each other.
 */
package com.pelrivo.administration.affairs.bean;

import java.util.List;

public class VehicleCountBean {

    private int count;

    private List<VehicleBean> parkingList;

    public int getCount() {
        return count;
    }

    public List<VehicleBean> getParkingList() {
        return parkingList;
    }
}
