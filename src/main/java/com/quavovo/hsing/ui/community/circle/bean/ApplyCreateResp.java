package com.quavovo.hsing.ui.community.circle.bean;

import java.io.Serializable;

/** The server's answer to an application to create a circle, handed to the conditions page. */
public class ApplyCreateResp implements Serializable {
}
