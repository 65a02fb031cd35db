package com.quavovo.hsing.model;

import java.util.List;

/** The quick-give gift settings the server sends: the gifts a quick-gift button may send. */
public class QuickGiveGiftConfigResp {
    private List<QuickConfig> conf_list;

    public List<QuickConfig> getConf_list() {
        return conf_list;
    }
}
