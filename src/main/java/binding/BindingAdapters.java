package binding;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's static binding adapters, which the bindings call from executeBindings.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /**
     * Sets a string resource as the text. 0 leaves the text as it is.
     */
    public static void setTextRes(TextView view, int textRes) {
        if (textRes != 0) {
            view.setText(textRes);
        }
    }

    /**
     * Tints the image with one color. 0 removes the tint.
     */
    public static void setTintColor(ImageView view, int color) {
        view.setImageTintList(color != 0 ? ColorStateList.valueOf(color) : null);
    }

    /**
     * Sets a drawable resource as the image. 0 clears the image.
     */
    public static void setImageResource(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }
}
