/*
 * Serializable carrier of three string lists and a flag string. The setters keep the caller's list
 * references, so later changes to those lists show through the getters. Nothing ties the list
 * lengths together, so callers that pair entries by index must keep the lists aligned themselves.
 */
package com.example.newksbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Parmer implements Serializable {
    /**
     * The explicit serialVersionUID of 2L keeps serialized copies readable across compatible field
     * changes.
     */
    private static final long serialVersionUID = 2L;
    private ArrayList<String> audios;
    private ArrayList<String> audiosLocal;
    private ArrayList<String> Time;
    private String flag;
    private String question;
    private int tpye;


    public ArrayList<String> getTime() {
        return Time;
    }

    public void setTime(ArrayList<String> time) {
        Time = time;
    }

    public ArrayList<String> getAudiosLocal() {
        return audiosLocal;
    }

    public void setAudiosLocal(ArrayList<String> audiosLocal) {
        this.audiosLocal = audiosLocal;
    }

    public ArrayList<String> getAudios() {
        return audios;
    }

    public void setAudios(ArrayList<String> audios) {
        this.audios = audios;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
