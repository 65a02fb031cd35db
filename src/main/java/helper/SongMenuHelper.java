/*
 * Both menus are built the same way: a list of MenuDialogs items, each tagged with an action code,
 * and a dialog whose item listener looks up the tapped row's action, acts on it and then dismisses
 * itself; cancel does nothing beyond closing.
 */
package helper;

import android.app.Activity;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.views.BaseDialog2;
import com.quavovo.hsing.views.MenuDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.util.ActivityLauncher;
import request.DeleteSongRequest;

/** The menus of a work: the owner's (delete it) and anyone's (sing the song too). */
public class SongMenuHelper {
    /**
     * Rows are told apart by these codes rather than by position, since the delete row may be
     * absent.
     */
    private static final int ACTION_SING = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_CANCEL = 2;

    /** The owner's menu of their work; deleting sends SongFriends.delete for songId, answered as event 211. */
    public static void showOwnerMenu(Activity activity, SongFriendsCircleItem item, boolean isPrivate,
                                     boolean canDelete, int songId, int mode) {
        List<MenuDialogs.MenuItem> items = new ArrayList<>();
        if (canDelete) {
            items.add(new MenuDialogs.MenuItem(HSingApplication.getResString(R.string.delete), true, 0, ACTION_DELETE));
        }
        items.add(new MenuDialogs.MenuItem(HSingApplication.getResString(R.string.cancel), false, -1, ACTION_CANCEL));
        // A one-slot array lets the listener, which is created before create returns, still reach
        // the dialog to dismiss it.
        BaseDialog2[] dialog = new BaseDialog2[1];
        dialog[0] = MenuDialogs.create(activity, items, (parent, view, position, id) -> {
            // Position indexes items, so with canDelete false position 0 is Cancel and no request
            // is sent.
            if (items.get(position).getAction() == ACTION_DELETE) {
                new DeleteSongRequest(songId, mode).send();
            }
            dialog[0].dismiss();
        });
        dialog[0].show();
    }

    /** Anyone's menu of a work: "sing" hands the work to onChosen. */
    public void show(SongFriendsCircleItem item, Consumer<Object> onChosen) {
        Activity activity = ActivityLauncher.getTopActivity();
        // Without a top activity there is nothing to attach the dialog to, so the menu is skipped.
        if (activity == null) {
            return;
        }
        List<MenuDialogs.MenuItem> items = new ArrayList<>();
        items.add(new MenuDialogs.MenuItem(HSingApplication.getResString(R.string.go_to_sing), false, 0, ACTION_SING));
        items.add(new MenuDialogs.MenuItem(HSingApplication.getResString(R.string.cancel), false, -1, ACTION_CANCEL));
        BaseDialog2[] dialog = new BaseDialog2[1];
        dialog[0] = MenuDialogs.create(activity, items, (parent, view, position, id) -> {
            if (items.get(position).getAction() == ACTION_SING) {
                // onChosen gets the work passed to show, not the menu row.
                onChosen.accept(item);
            }
            dialog[0].dismiss();
        });
        dialog[0].show();
    }
}
