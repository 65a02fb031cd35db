package com.quavovo.hsing.model;

/**
 * A coin pack offered in the wallet: its store product id, the coins it gives and its price text.
 */
public class CoinProduct {
    public String productId;
    public int coins;
    public String price;
}
