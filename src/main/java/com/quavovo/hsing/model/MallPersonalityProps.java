package com.quavovo.hsing.model;

/** The mall's personality props of one type. */
public class MallPersonalityProps {
    private java.util.List<MallProp> item_list;
    private int selected_item_type;

    public java.util.List<MallProp> getItem_list() {
        return item_list;
    }

    public int getSelected_item_type() {
        return selected_item_type;
    }
}
