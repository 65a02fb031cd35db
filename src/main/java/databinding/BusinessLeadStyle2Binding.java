/*
 * Declares the views of layout_business_lead_style2: a single avatar plus a row of avatars, the
 * button, the close view and the title. It also holds a listener field that a subclass fills in
 * setListener. inflate builds the binding through the data binding library with its default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/** The card of a room, family, game or voice-game lead (layout_business_lead_style2). */
public abstract class BusinessLeadStyle2Binding extends ViewDataBinding {

    public final ImageView avatar;
    public final LinearLayout avatars;
    public final TextView btn;
    public final View close;
    public final TextView title;
    /**
     * Has no public getter here; only subclasses and classes in this package can read it.
     */
    protected View.OnClickListener mListener;

    protected BusinessLeadStyle2Binding(Object bindingComponent, View root, int localFieldCount, ImageView avatar,
                                        LinearLayout avatars, TextView btn, View close, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.avatars = avatars;
        this.btn = btn;
        this.close = close;
        this.title = title;
    }

    /**
     * Each subclass decides which of these views receive the listener.
     */
    public abstract void setListener(View.OnClickListener listener);

    public static BusinessLeadStyle2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_business_lead_style2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
