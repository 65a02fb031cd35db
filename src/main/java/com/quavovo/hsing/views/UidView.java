package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hou.ev.R;

/** A user's number as the personal pages show it: the alias number when the user has one, else the uid. */
public class UidView extends AppCompatTextView {

    public UidView(Context context) {
        super(context);
    }

    public UidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindUser(int uid, int aliasUid) {
        setText(getContext().getString(R.string.uid_d, String.valueOf(aliasUid > 0 ? aliasUid : uid)));
    }
}
