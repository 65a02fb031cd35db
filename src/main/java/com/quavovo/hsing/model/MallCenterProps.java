package com.quavovo.hsing.model;

import java.util.List;

/** The mall's prop center: its props, its recommended props and whether all are half price. */
public class MallCenterProps {
    private List<MallProp> item_list;
    private List<MallProp> recommend_item_list;
    private boolean is_first_half_price;

    public List<MallProp> getItem_list() {
        return item_list;
    }

    public List<MallProp> getRecommend_item_list() {
        return recommend_item_list;
    }

    public boolean is_first_half_price() {
        return is_first_half_price;
    }
}
