/*
 * Finds the nick text view and the avatar image under a root view once and keeps both as typed
 * fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hou.ev.R;

/** The views of a link seat's user: nick and round avatar. */
public final class LinkUserInfoBinding {

    public final View root;
    public final TextView nick;
    public final ImageView avatar;

    private LinkUserInfoBinding(View root) {
        this.root = root;
        // The nick field reads the view with id tvNick, so the field name and the id differ.
        this.nick = root.findViewById(R.id.tvNick);
        this.avatar = root.findViewById(R.id.avatar);
    }

    public static LinkUserInfoBinding bind(View root) {
        return root == null ? null : new LinkUserInfoBinding(root);
    }
}
