package com.quavovo.hsing.model;

import java.util.ArrayList;
import java.util.List;

/** The cover pictures of a user's personal page, as the server lists them. */
public class PersonalCoverBean {
    private List<PersonalCoverSingleBean> coverList = new ArrayList<>();

    public List<PersonalCoverSingleBean> getCoverList() {
        return coverList;
    }
}
