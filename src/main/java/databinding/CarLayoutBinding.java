package databinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * The views of a car entrance layout (a high or a super car), in their order in it: the svga
 * view, the mp4 view and the entrance view.
 */
public final class CarLayoutBinding {

    public final ViewGroup root;
    public final View svgaView;
    public final View mp4View;
    public final View enterView;

    private CarLayoutBinding(ViewGroup root) {
        this.root = root;
        this.svgaView = root.getChildAt(0);
        this.mp4View = root.getChildAt(1);
        this.enterView = root.getChildAt(2);
    }

    public static CarLayoutBinding bind(View root) {
        return root == null ? null : new CarLayoutBinding((ViewGroup) root);
    }
}
