package com.melvidor.gps365.bean;

/**
 * One agent of the agent tree. TreeHelper reads the fields id, pId, level and name by reflection
 * and skips any other field.
 */
public class MyNodeBean {
    private int id;
    private int pId;
    private int level;
    private String name;

    public MyNodeBean(int id, int pId, int level, String name) {
        this.id = id;
        this.pId = pId;
        this.level = level;
        this.name = name;
    }
}
