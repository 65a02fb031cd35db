/*
 * Builds two text buttons, Sing and Post, in a row centred inside the frame. The constructor
 * creates both buttons, and the two setters attach the taps that the hosting page supplies.
 * Inflation and construction from code both go through the two-argument constructor, so the
 * buttons exist before any setter can run.
 */
package com.quavovo.hsing.ui.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The floating buttons of a community page: one to sing, one to post a moment.
 */
public class CommunityFloatViewLayout extends FrameLayout {

    public CommunityFloatViewLayout(Context context) {
        this(context, null);
    }

    public CommunityFloatViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout buttons = new LinearLayout(context);
        singButton = new TextView(context);
        singButton.setText("Sing");
        postButton = new TextView(context);
        postButton.setText("Post");
        // Converts twelve density-independent pixels to pixels and truncates the result: at
        // density 2.75 this gives 33.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        singButton.setPadding(pad, pad, pad, pad);
        postButton.setPadding(pad, pad, pad, pad);
        buttons.addView(singButton);
        buttons.addView(postButton);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private final TextView singButton;
    private final TextView postButton;

    /** The button that goes to sing. */
    public void setOnSingClick(OnClickListener listener) {
        // A later listener replaces the earlier one, and the same holds for the post button.
        singButton.setOnClickListener(listener);
    }

    /** The button that posts a moment. */
    public void setOnPostClick(OnClickListener listener) {
        postButton.setOnClickListener(listener);
    }
}
