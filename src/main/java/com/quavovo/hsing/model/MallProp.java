package com.quavovo.hsing.model;

import java.io.Serializable;
import java.util.List;

/** A prop of the mall: its ids, its art and animation, whether it is a couple prop, its prices. */
public class MallProp implements Serializable {
    private int id;
    private int item_id;
    private int store_item_id;
    private String resource_url;
    private String animation_url;
    private int cp;
    private int has_cp;
    public List<Price> price_list;

    /** One price of a prop: how long it lasts and what it costs. */
    public static class Price implements Serializable {
        public int id;
        public int days;
        public int price;
        public int currency;
    }

    public int getId() {
        return id;
    }

    public int getItem_id() {
        return item_id;
    }

    public int getStore_item_id() {
        return store_item_id;
    }

    public String getResource_url() {
        return resource_url;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    public boolean isCp() {
        return cp == 1;
    }

    public boolean hasCp() {
        return has_cp == 1;
    }
}
