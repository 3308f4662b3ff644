/*
 * Pairs an advertID with a boolean isDo flag under its own doAdvertID key, each exposed through
 * plain accessors.
 */
package com.example.newksbao.bean;

import com.b.a.c.a.e;
import com.b.a.c.a.h;

@h(a = "DoAdvert")
public class DoAdvert {
    @e
    private int doAdvertID;
    private int advertID;
    private boolean isDo;

    public int getDoAdvertID() {
        return doAdvertID;
    }

    public void setDoAdvertID(int doAdvertID) {
        this.doAdvertID = doAdvertID;
    }

    public int getAdvertID() {
        return advertID;
    }

    public void setAdvertID(int advertID) {
        this.advertID = advertID;
    }

    /**
     * isDo starts false, and a boolean field has no unset state, so "never set" and "set to false"
     * look the same.
     */
    public boolean isDo() {
        return isDo;
    }

    public void setIsDo(boolean isDo) {
        this.isDo = isDo;
    }
}
