package com.quavovo.hsing.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.model.H5Config;

import image.ImageLoader;
import image.ImageOptions;

/**
 * The main screen's toolbar title on its first two tabs: the tab's title and the H5 entry (its
 * icon and tips), which carries its H5Config as the view tag for the click listener.
 */
public class MainToolBarLayout extends LinearLayout {
    private TextView titleView;
    private ImageView h5Icon;
    private TextView h5Tips;
    private H5Config h5Config;
    private int curIndex;

    public MainToolBarLayout(Context context) {
        this(context, null);
    }

    public MainToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.main_tool_title);
        h5Icon = findViewById(R.id.h5dialog_ic);
        h5Tips = findViewById(R.id.h5dialog_tv);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setClickListener(View.OnClickListener listener) {
        h5Icon.setOnClickListener(listener);
        h5Tips.setOnClickListener(listener);
    }

    /** The H5 entry shows on the first tab only. */
    public void setCurIndex(int index) {
        curIndex = index;
        updateH5Entry();
    }

    /** A config flagged as removed hides the entry. */
    public void setH5Config(H5Config config) {
        h5Config = config != null && Boolean.TRUE.equals(config.isRemove()) ? null : config;
        if (h5Config != null) {
            ImageLoader.getInstance().display(h5Icon, h5Config.getIcon(), ImageOptions.DEFAULT);
            h5Tips.setText(h5Config.getTips());
        }
        h5Icon.setTag(h5Config);
        h5Tips.setTag(h5Config);
        updateH5Entry();
    }

    private void updateH5Entry() {
        boolean show = h5Config != null && curIndex == 0;
        h5Icon.setVisibility(show ? VISIBLE : GONE);
        h5Tips.setVisibility(show && !TextUtils.isEmpty(h5Config.getTips()) ? VISIBLE : GONE);
    }
}
