package com.quavovo.hsing.ui.ve.model;

/** The video (MV) template that a recording template carries. */
public class MvTemplate {
}
