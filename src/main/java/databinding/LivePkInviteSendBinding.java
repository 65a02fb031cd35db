/*
 * Holds the views of the fr_live_pk_send screen and a click listener variable, and creates
 * bindings for that layout through the default data binding component. A binding can come from
 * inflating the layout or from binding an existing view. The protected constructor only records
 * the nineteen views that a concrete subclass hands in. That subclass also implements
 * setClickListener, whose value getClickListener reads back from mClickListener.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * The views and variables of fr_live_pk_send, which FrLivePkSendBinding binds.
 */
public abstract class LivePkInviteSendBinding extends ViewDataBinding {

    public final View btnManage;

    /**
     * The group views are typed as plain View, so only View methods such as setVisibility apply to
     * them without a cast.
     */
    public final View groupHadReceive;

    public final View groupInviting;

    public final View groupNormal;

    public final WrapSVGAImageView inviteAnim;

    public final ImageView ivMe;

    public final ImageView ivOther;

    public final ImageView ivUser1;

    public final ImageView ivUser2;

    public final ImageView ivUser3;

    public final View lyReceive;

    public final View noticeView;

    public final RecyclerView recyclerView;

    public final TextView tvCountdown;

    public final TextView tvEmptyInvite;

    public final TextView tvEmptyReceive;

    public final TextView tvInvite;

    public final TextView tvInviteCount;

    public final TextView tvInviteNum;

    /**
     * Null until setClickListener stores a value. Because it is typed Object, callers cast it when
     * reading.
     */
    @Nullable
    protected Object mClickListener;

    /**
     * The base constructor takes the root and the observed-field count first. Each view argument
     * then goes into the field with the same name, so swapping two arguments of the same type
     * would silently swap their fields.
     */
    protected LivePkInviteSendBinding(Object bindingComponent, View root, int localFieldCount, View btnManage, View groupHadReceive, View groupInviting, View groupNormal, WrapSVGAImageView inviteAnim, ImageView ivMe, ImageView ivOther, ImageView ivUser1, ImageView ivUser2, ImageView ivUser3, View lyReceive, View noticeView, RecyclerView recyclerView, TextView tvCountdown, TextView tvEmptyInvite, TextView tvEmptyReceive, TextView tvInvite, TextView tvInviteCount, TextView tvInviteNum) {
        super(bindingComponent, root, localFieldCount);
        this.btnManage = btnManage;
        this.groupHadReceive = groupHadReceive;
        this.groupInviting = groupInviting;
        this.groupNormal = groupNormal;
        this.inviteAnim = inviteAnim;
        this.ivMe = ivMe;
        this.ivOther = ivOther;
        this.ivUser1 = ivUser1;
        this.ivUser2 = ivUser2;
        this.ivUser3 = ivUser3;
        this.lyReceive = lyReceive;
        this.noticeView = noticeView;
        this.recyclerView = recyclerView;
        this.tvCountdown = tvCountdown;
        this.tvEmptyInvite = tvEmptyInvite;
        this.tvEmptyReceive = tvEmptyReceive;
        this.tvInvite = tvInvite;
        this.tvInviteCount = tvInviteCount;
        this.tvInviteNum = tvInviteNum;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }

    public static LivePkInviteSendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component. attachToRoot true adds the views to root; false
        // leaves attaching to the caller.
        return ViewDataBinding.<LivePkInviteSendBinding>inflateInternal(inflater, R.layout.fr_live_pk_send, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LivePkInviteSendBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflate with a null parent and attachToRoot false. With no parent,
        // LayoutInflater does not generate layout params from one for the new root.
        return inflate(inflater, null, false);
    }

    public static LivePkInviteSendBinding bind(View view) {
        // Wraps an already inflated fr_live_pk_send root. The result of the generic bind is cast
        // to this type.
        return (LivePkInviteSendBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fr_live_pk_send);
    }
}
