/*
 * Abstract binding that keeps twenty views of the fr_quick_sing_edit layout as final fields, plus
 * one nullable click handler. A subclass implements setClickHandler and the bind pass. The static
 * inflate and bind methods reach that subclass through ViewDataBinding with the default binding
 * component and hand it back as this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views and variables of fr_quick_sing_edit, which FrQuickSingEditBinding binds.
 */
public abstract class QuickSingInfoEditBinding extends ViewDataBinding {

    public final View P;

    public final View circleEmptyView;

    public final View circleInfoView;

    public final TextView circleName;

    public final ConstraintLayout clearCircle;

    public final View confirm;

    public final EditText etDes;

    public final View etDesCl;

    public final LinearLayout flexbox;

    public final ImageView ivBg;

    public final ImageView ivClose;

    public final ImageView ivHead;

    public final View selectCircle;

    public final FrameLayout toolbarLayout;

    public final TextView tvAddTopic;

    public final TextView tvAtFriend;

    public final TextView tvCount;

    public final TextView tvOrgSinger;

    public final TextView tvSinger;

    public final TextView tvSongName;

    /**
     * Null until a subclass's setClickHandler stores one; getClickHandler returns it as it is.
     */
    @Nullable
    protected Object mClickHandler;

    /**
     * Each view is stored once and never replaced. localFieldCount goes up to the base class as
     * the number of observable fields the subclass tracks.
     */
    protected QuickSingInfoEditBinding(Object bindingComponent, View root, int localFieldCount, View P, View circleEmptyView, View circleInfoView, TextView circleName, ConstraintLayout clearCircle, View confirm, EditText etDes, View etDesCl, LinearLayout flexbox, ImageView ivBg, ImageView ivClose, ImageView ivHead, View selectCircle, FrameLayout toolbarLayout, TextView tvAddTopic, TextView tvAtFriend, TextView tvCount, TextView tvOrgSinger, TextView tvSinger, TextView tvSongName) {
        super(bindingComponent, root, localFieldCount);
        this.P = P;
        this.circleEmptyView = circleEmptyView;
        this.circleInfoView = circleInfoView;
        this.circleName = circleName;
        this.clearCircle = clearCircle;
        this.confirm = confirm;
        this.etDes = etDes;
        this.etDesCl = etDesCl;
        this.flexbox = flexbox;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.selectCircle = selectCircle;
        this.toolbarLayout = toolbarLayout;
        this.tvAddTopic = tvAddTopic;
        this.tvAtFriend = tvAtFriend;
        this.tvCount = tvCount;
        this.tvOrgSinger = tvOrgSinger;
        this.tvSinger = tvSinger;
        this.tvSongName = tvSongName;
    }

    public abstract void setClickHandler(@Nullable Object clickHandler);

    @Nullable
    public Object getClickHandler() {
        return mClickHandler;
    }

    public static QuickSingInfoEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fr_quick_sing_edit and returns its binding. With attachToRoot false, the root
        // only lends layout parameters and the view is left unattached.
        return ViewDataBinding.<QuickSingInfoEditBinding>inflateInternal(inflater, R.layout.fr_quick_sing_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QuickSingInfoEditBinding inflate(LayoutInflater inflater) {
        // A null parent means the view gets no layout parameters from a parent and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    public static QuickSingInfoEditBinding bind(View view) {
        // The view must be the root of an already inflated fr_quick_sing_edit. The cast throws
        // ClassCastException if the binding made for it is not of this type.
        return (QuickSingInfoEditBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fr_quick_sing_edit);
    }
}
