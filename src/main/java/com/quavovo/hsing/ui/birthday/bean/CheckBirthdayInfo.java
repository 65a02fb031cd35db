package com.quavovo.hsing.ui.birthday.bean;

import java.io.Serializable;

/** The result of the birthday check, handed to the birthday wishes page. */
public class CheckBirthdayInfo implements Serializable {
}
