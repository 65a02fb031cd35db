/*
 * Looks up the placeholder's four child views by id under a given root once and keeps them as
 * typed fields, so callers skip repeated findViewById calls.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hou.ev.R;

/** The views of a link seat's placeholder (the empty seat's add button, or a user's avatar). */
public final class LinkHolderBinding {

    public final View root;
    public final ConstraintLayout clHolder;
    public final ImageView ivAdd;
    public final com.quavovo.hsing.views.RoundImageView1 ivMic;
    public final com.quavovo.hsing.views.HSingTextXView tvDesc;

    private LinkHolderBinding(View root) {
        this.root = root;
        this.clHolder = root.findViewById(R.id.clHolder);
        this.ivAdd = root.findViewById(R.id.ivAdd);
        this.ivMic = root.findViewById(R.id.ivMic);
        this.tvDesc = root.findViewById(R.id.tvDesc);
    }

    public static LinkHolderBinding bind(View root) {
        // A null root yields null instead of an exception. An id that is absent from the tree
        // leaves its field null, since findViewById returns null when nothing matches.
        return root == null ? null : new LinkHolderBinding(root);
    }
}
