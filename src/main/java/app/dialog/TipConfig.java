/*
 * Holds the twelve settings of an arrowed tip popup, set once in a constructor and read through
 * getters only. equals, hashCode and toString cover all twelve fields, so configs built from equal
 * arguments compare equal and hash alike. A second constructor replaces padding, arrowCenter and
 * showAni with defaults chosen by a bit mask, then delegates to the first.
 */
package app.dialog;

import android.graphics.Rect;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TipConfig {

    /**
     * Required non-null. Along with text, it is one of two fields whose hashCode is called without
     * a null guard.
     */
    private PopupAnchor arrowState;

    private long dismissTime;

    private int maxWidth;

    private int bgId;

    private boolean arrowRed;

    private int arrowOffset;

    private String text;

    private float textSize;

    private int textColor;

    /**
     * May be null. equals and hashCode both allow a null padding, and hashCode counts it as 0.
     */
    private Rect padding;

    private boolean arrowCenter ;

    private boolean showAni;

    /**
     * Only arrowState and text are checked for null. The padding reference is stored as passed.
     */
    public TipConfig(
            PopupAnchor arrowState,
            long dismissTime,
            int maxWidth,
            int bgId,
            boolean arrowRed,
            int arrowOffset,
            String text,
            float textSize,
            int textColor,
            Rect padding,
            boolean arrowCenter,
            boolean showAni) {
        Intrinsics.checkNotNullParameter(arrowState, "arrowState");
        Intrinsics.checkNotNullParameter(text, "text");
        this.arrowState = arrowState;
        this.dismissTime = dismissTime;
        this.maxWidth = maxWidth;
        this.bgId = bgId;
        this.arrowRed = arrowRed;
        this.arrowOffset = arrowOffset;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.padding = padding;
        this.arrowCenter = arrowCenter;
        this.showAni = showAni;
    }

    public boolean isArrowCenter() {
        return arrowCenter;
    }

    public int getArrowOffset() {
        return arrowOffset;
    }

    public boolean isArrowRed() {
        return arrowRed;
    }

    public PopupAnchor getArrowState() {
        return arrowState;
    }

    public int getBgId() {
        return bgId;
    }

    public long getDismissTime() {
        return dismissTime;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public Rect getPadding() {
        return padding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TipConfig)) return false;
        TipConfig tipConfig = (TipConfig) other;
        // arrowState is compared by reference, text and padding with the null-safe
        // Intrinsics.areEqual, and textSize with Float.compare, so NaN equals NaN.
        if (this.arrowState != tipConfig.arrowState) {
            return false;
        } else if (this.dismissTime != tipConfig.dismissTime) {
            return false;
        } else if (this.maxWidth != tipConfig.maxWidth) {
            return false;
        } else if (this.bgId != tipConfig.bgId) {
            return false;
        } else if (this.arrowRed != tipConfig.arrowRed) {
            return false;
        } else if (this.arrowOffset != tipConfig.arrowOffset) {
            return false;
        } else if (!Intrinsics.areEqual(this.text, tipConfig.text)) {
            return false;
        } else if (Float.compare(this.textSize, tipConfig.textSize) != 0) {
            return false;
        } else if (this.textColor != tipConfig.textColor) {
            return false;
        } else if (!Intrinsics.areEqual(this.padding, tipConfig.padding)) {
            return false;
        } else if (this.arrowCenter != tipConfig.arrowCenter) {
            return false;
        } else if (this.showAni != tipConfig.showAni) {
            return false;
        }
        return true;
    }

    public boolean isShowAni() {
        return showAni;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals. Booleans add 1 or 0, and Long.hashCode
        // folds dismissTime's high and low 32 bits together.
        int result = this.arrowState.hashCode();
        result = 31 * result + Long.hashCode(dismissTime);
        result = 31 * result + this.maxWidth;
        result = 31 * result + this.bgId;
        result = 31 * result + (arrowRed ? 1 : 0);
        result = 31 * result + this.arrowOffset;
        result = 31 * result + this.text.hashCode();
        result = 31 * result + Float.hashCode(this.textSize);
        result = 31 * result + this.textColor;
        result = 31 * result + (this.padding == null ? 0 : this.padding.hashCode());
        result = 31 * result + (arrowCenter ? 1 : 0);
        result = 31 * result + (showAni ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in constructor order.
        return "IllConfig(arrowState=" + this.arrowState
                + ", dismissTime=" + this.dismissTime
                + ", maxWidth=" + this.maxWidth
                + ", bgId=" + this.bgId
                + ", arrowRed=" + this.arrowRed
                + ", arrowOffset=" + this.arrowOffset
                + ", text=" + this.text
                + ", textSize=" + this.textSize
                + ", textColor=" + this.textColor
                + ", padding=" + this.padding
                + ", arrowCenter=" + this.arrowCenter
                + ", showAni=" + this.showAni
                + ")";
    }

    // Bits of i select the default for padding, arrowCenter and showAni
    public TipConfig(PopupAnchor arrowState, long dismissTime, int maxWidth, int bgId, boolean arrowRed, int arrowOffset, String text, float textSize, int textColor, Rect padding , boolean arrowCenter , boolean showAni , int i, DefaultConstructorMarker constructorMarker) {
        // Bits 512, 1024 and 2048 cover the 10th to 12th parameters. For example, i = 1536 (512 |
        // 1024) gives a null padding and arrowCenter false while showAni keeps the passed value,
        // and i = 0 passes all three through. constructorMarker is never read.
        this(arrowState, dismissTime, maxWidth, bgId, arrowRed, arrowOffset, text, textSize, textColor, (i & 512) != 0 ? null : padding, (i & 1024) != 0 ? false : arrowCenter , (i & 2048) != 0 ? false : showAni );
    }
}
