package com.quavovo.hsing.model;

/** One award: its name and how many, as the server writes them ("name", "numStr"). */
public class Award implements java.io.Serializable {
    private String name;
    private String numStr;

    public String getName() {
        return name;
    }

    public String getNumStr() {
        return numStr;
    }
}
