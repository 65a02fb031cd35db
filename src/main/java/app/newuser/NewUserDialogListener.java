/*
 * Callback that receives a NewUserDialog event from its source.
 */
package app.newuser;

import com.quavovo.hsing.room.shared.newuser.NewUserDialog;

public interface NewUserDialogListener {
    void onUserDialogEvent(NewUserDialog event);
}
