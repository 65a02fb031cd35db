package com.quavovo.hsing.model;

import java.io.Serializable;

/** A country of the country-code picker: its name and phone calling code. */
public class Country implements Serializable {
    public String name;
    public int mobileCode;
}
