package com.quavovo.hsing.ui.community.circle.bean;

import java.io.Serializable;

/** A member of a circle. */
public class CircleMember implements Serializable {
}
