package com.quavovo.hsing.views;


public class MenuDialogs {
}
