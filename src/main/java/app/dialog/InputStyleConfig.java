/*
 * Holds the text size, text color, hint and hint color for an input, read through getters only,
 * with equals, hashCode and toString covering all four fields.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class InputStyleConfig {

    private float txtSizeDp;

    private int txtColor;

    private String hint;

    private final int hintColor;

    public InputStyleConfig(float txtSizeDp, int txtColor, String hint, int hintColor) {
        // Rejects a null hint, which hashCode relies on when it calls hint.hashCode().
        Intrinsics.checkNotNullParameter(hint, "hint");
        this.txtSizeDp = txtSizeDp;
        this.txtColor = txtColor;
        this.hint = hint;
        this.hintColor = hintColor;
    }

    public String getHint() {
        return hint;
    }

    public int getHintColor() {
        return hintColor;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public float getTxtSizeDp() {
        return txtSizeDp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InputStyleConfig)) return false;
        InputStyleConfig inputStyleConfig = (InputStyleConfig) other;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.txtSizeDp, inputStyleConfig.txtSizeDp) != 0) {
            return false;
        }
        if (this.txtColor != inputStyleConfig.txtColor) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hint, inputStyleConfig.hint)) {
            return false;
        }
        if (this.hintColor != inputStyleConfig.hintColor) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with the multiply-by-31 scheme, so equal
        // configs give equal hashes.
        int result = Float.hashCode(this.txtSizeDp);
        result = 31 * result + Integer.hashCode(this.txtColor);
        result = 31 * result + this.hint.hashCode();
        result = 31 * result + Integer.hashCode(this.hintColor);
        return result;
    }

    @Override
    public String toString() {
        return "InputConfig(txtSizeDp=" + this.txtSizeDp + ", txtColor=" + this.txtColor + ", hint=" + this.hint + ", hintColor=" + this.hintColor + ")";
    }

}
