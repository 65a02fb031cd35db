package com.quavovo.hsing.model;

/** The quick-gift button's config: its gift image, price and first-use discount. */
public class QuickConfig implements java.io.Serializable {
    private String image;
    private int price;
    private int discount_price;
    private boolean firstUse;

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public boolean getFirstUse() {
        return firstUse;
    }
}
