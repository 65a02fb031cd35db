package com.quavovo.hsing.ui.birthday.bean;

import java.io.Serializable;

/** A friend whose birthday it is, handed to the birthday wishes page. */
public class BirthdayFriendInfo implements Serializable {
}
