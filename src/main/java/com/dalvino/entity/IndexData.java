/*
 * Serializable holder pairing an int tId with a String week. serialVersionUID is fixed at 1L, so
 * saved instances stay readable as long as the fields remain compatible.
 */
package com.dalvino.entity;

import java.io.Serializable;

public class IndexData implements Serializable {
    /**
     * serialVersionUID:用于支持android的Serializable的序列化
     * 作用：
     * 1.可以使android支持可以存数据到本地机子上
     * 2.序列化，就是让类对象变为二进制文件，这样就可以对类对象进行本地保存
     * 3.序列化的应用：
     *       1=传递数据，对象传送数据方便，eg：不用对一个一个字段进行传送，只要传递序列化对象就可以了
     *       2=保存数据，将对象的序列化状态保存起来，最关键的使用方法是将它保存到本地机器上
     */
    private static final long serialVersionUID = 1L;
    private int tId;             //模块Id
    private String week;         //模块

    public int gettId() {
        return tId;
    }

    public void settId(int tId) {
        this.tId = tId;
    }



    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Static accessor for the serialization constant; it always returns 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public IndexData(int tId, String week) {
        this.tId = tId;
        this.week = week;
    }

    /**
     * The no-argument form leaves tId at 0 and week null.
     */
    public IndexData() {
    }
}
