/*
 * Holds the views of the share-picture dialog once its layout is inflated. A subclass passes in
 * the bound views, and the fields keep them for the dialog's code.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import app.databinding.LayoutQrCodeBinding;
import share.ShareChannelView;

/**
 * The views of dialog_share_web_pic (the picture a web page shares, its QR block and the share
 * channels), which DialogShareWebPicBinding binds.
 */
public abstract class DialogWebPicShareBinding extends ViewDataBinding {

    public final ConstraintLayout clQrCode;

    public final ImageView ivClose;

    public final ImageView ivPicture;

    public final LayoutQrCodeBinding layoutQrCode;

    public final ShareChannelView shareChannelView;

    /**
     * localFieldCount goes to ViewDataBinding, which tracks that many observable fields of the
     * bound data.
     */
    protected DialogWebPicShareBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clQrCode,
                                       ImageView ivClose, ImageView ivPicture, LayoutQrCodeBinding layoutQrCode,
                                       ShareChannelView shareChannelView) {
        super(bindingComponent, root, localFieldCount);
        this.clQrCode = clQrCode;
        this.ivClose = ivClose;
        this.ivPicture = ivPicture;
        this.layoutQrCode = layoutQrCode;
        this.shareChannelView = shareChannelView;
    }

    public static DialogWebPicShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the layout through the default binding component; with attachToRoot true the
        // inflated view is also added to root.
        return ViewDataBinding.<DialogWebPicShareBinding>inflateInternal(inflater, R.layout.dialog_share_web_pic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
