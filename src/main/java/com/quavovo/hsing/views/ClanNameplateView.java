package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The ClanNameplateView of the app's layouts. It holds only what inflating a layout needs.
 */
public class ClanNameplateView extends FrameLayout {

    public ClanNameplateView(Context context) {
        this(context, null);
    }

    public ClanNameplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView aliasView;

    /**
     * Shows the clan's alias for a member; no clan (id 0) or no alias hides the plate. The guard
     * level is the member's rank in the clan.
     */
    public void showNameplate(int guardLevel, String alias, int clanId) {
        if (clanId == 0 || alias == null || alias.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        if (aliasView == null) {
            aliasView = new TextView(getContext());
            addView(aliasView);
        }
        aliasView.setText(alias);
        setVisibility(VISIBLE);
    }
}
