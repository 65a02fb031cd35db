package com.quavovo.hsing.model;

/** One award: its name, how many and its picture, as the server writes them ("name", "numStr", "icon"). */
public class Award implements java.io.Serializable {
    private String name;
    private String numStr;
    private String icon;

    public String getName() {
        return name;
    }

    public String getNumStr() {
        return numStr;
    }

    public String getIcon() {
        return icon;
    }
}
