/*
 * Gives MagicIndicator's CommonNavigator a tab title that switches between a normal look and a
 * selected look. onSelected sets the selected colour and a bold face, and onDeselected sets the
 * normal colour and the default face. onLeave and onEnter do nothing, so the look changes at once
 * rather than blending while the pager is dragged.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A tab title that turns bold and takes the selected colour on its page, normal off it. */
public class ThicknessTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private int selectedColor;
    private int normalColor;

    public ThicknessTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Applied at once, so the title looks normal before any selection. The selected colour shows
     * only at the next onSelected.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
