package com.quavovo.hsing.views;

/** A guide pop-up of a work page. A work page holds one as a field only. */
public class GuidePopup {
}
