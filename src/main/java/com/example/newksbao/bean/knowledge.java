/*
 * Serializable wrapper around one list of KnowledgeBean items. The field is public, so it can be
 * read or replaced directly as well as through the accessors.
 */
package com.example.newksbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class knowledge implements Serializable {
    public ArrayList<KnowledgeBean> getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(ArrayList<KnowledgeBean> knowledge) {
        this.knowledge = knowledge;
    }

    public ArrayList<KnowledgeBean> knowledge;

}
