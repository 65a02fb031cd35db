/*
 * Declares the eight views of layout_business_lead_style1 and a listener field, and leaves
 * setListener to a subclass. Callers get a binding from inflate, which goes through the data
 * binding library with its default component, then pass it one listener.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/** The card of a song, chorus or challenge lead (layout_business_lead_style1). */
public abstract class BusinessLeadStyle1Binding extends ViewDataBinding {

    public final ImageView avatar;
    public final ImageView background;
    public final TextView btn;
    public final View close;
    public final ImageView cover;
    public final TextView songName;
    public final TextView subTitle;
    public final TextView title;
    /**
     * Left for a subclass's setListener to fill; it stays null until then, and that null is what
     * getListener returns.
     */
    protected View.OnClickListener mListener;

    /**
     * Views are stored in parameter order; several share the ImageView or TextView type, so
     * swapped arguments compile silently.
     */
    protected BusinessLeadStyle1Binding(Object bindingComponent, View root, int localFieldCount, ImageView avatar,
                                        ImageView background, TextView btn, View close, ImageView cover, TextView songName,
                                        TextView subTitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.background = background;
        this.btn = btn;
        this.close = close;
        this.cover = cover;
        this.songName = songName;
        this.subTitle = subTitle;
        this.title = title;
    }

    public abstract void setListener(View.OnClickListener listener);

    public View.OnClickListener getListener() {
        return mListener;
    }

    public static BusinessLeadStyle1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type picks the binding type for inflateInternal; a binding of another class
        // registered for this layout fails the cast with ClassCastException.
        return inflateInternal(inflater, R.layout.layout_business_lead_style1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
