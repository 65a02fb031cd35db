package com.quavovo.hsing.model;

/** A language the app offers: its code, its own name and its English name. */
public class Lang implements java.io.Serializable {
    private String code;
    private String lang;
    private String langEn;

    public Lang(String lang, String langEn, String code) {
        this.lang = lang;
        this.langEn = langEn;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getLang() {
        return lang;
    }

    public String getLangEn() {
        return langEn;
    }
}
