package hh;

import android.view.View;
import android.view.ViewGroup;

/** Readies a view for a PopupWindow: it is taken out of any parent and given wrap-content params. */
public final class PopViewHelper {

    private PopViewHelper() {
    }

    public static void prepare(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
