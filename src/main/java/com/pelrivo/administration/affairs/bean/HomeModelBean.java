/*
 * Describes one home-screen module: a name, a module id, a background resource id and the Activity
 * class to open.
 */
package com.pelrivo.administration.affairs.bean;

public class HomeModelBean {


    private String name;//模块名
    private int model;   //模块id
    private int background; //模块背景id
    /**
     * A raw Class; getActivity returns null until setActivity is called.
     */
    private Class activity; //模块页面


    public HomeModelBean() {

    }

    /**
     * This constructor leaves model at 0 and activity at null.
     */
    public HomeModelBean(String name, int background) {
        this.name = name;
        this.background = background;
    }

    public Class getActivity() {
        return activity;
    }

    public int getBackground() {
        return background;
    }


    public int getModel() {
        return model;
    }

    public String getName() {
        return name;
    }


    public void setActivity(Class activity) {
        this.activity = activity;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }
}
