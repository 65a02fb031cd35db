package com.quavovo.hsing.model;

import java.util.ArrayList;
import java.util.List;

/** One group of a user's rank record: its title, the honors in it and the group's colour. */
public class All {
    private String title = "";
    private List<String> list = new ArrayList<>();
    private int color;

    public String getTitle() {
        return title;
    }

    public List<String> getList() {
        return list;
    }

    public int getColor() {
        return color;
    }
}
