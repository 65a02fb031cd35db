package harmony;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyList;
import com.quavovo.hsing.ui.harmony.model.HarmonyMsg;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;
import com.quavovo.hsing.views.HeadPortraitView;

import java.util.ArrayList;

/**
 * The harmony avatars over a work's player: as the song plays, the avatar of the harmony whose part
 * has started (its stime reached) is shown in the layout, turning while the song plays. A tap on it
 * goes to the listener; a tap with no harmony invites the user to sing one.
 */
public class AvatarController {

    /** Hears a tap on a harmony's avatar, and on the invitation shown when there is none. */
    public interface OnAvatarListener {
        void onAvatarClick(Harmony harmony);

        void onInviteClick(SongFriendsCircleItem item);
    }

    private final ViewGroup layout;
    private final HeadPortraitView avatar;
    private final ArrayList<Harmony> harmonies = new ArrayList<>();
    private OnAvatarListener listener;
    private SongFriendsCircleItem song;
    private Harmony currentHarmony;
    private Harmony fixedHarmony;
    private long position;
    private boolean rotating;

    public AvatarController(ViewGroup layout) {
        this.layout = layout;
        avatar = new HeadPortraitView(layout.getContext());
        layout.addView(avatar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (currentHarmony != null) {
                listener.onAvatarClick(currentHarmony);
            } else {
                listener.onInviteClick(song);
            }
        });
        refresh();
    }

    public void setOnAvatarListener(OnAvatarListener listener) {
        this.listener = listener;
    }

    public void setListener(OnAvatarListener listener) {
        this.listener = listener;
    }

    /** The work whose harmonies are shown; null clears them. */
    public void bindSong(SongFriendsCircleItem song) {
        this.song = song;
        harmonies.clear();
        fixedHarmony = null;
        currentHarmony = null;
        position = 0;
        refresh();
    }

    public void setHarmonyList(HarmonyList list) {
        if (list == null || list.harmonyWrapperList == null) {
            return;
        }
        if (list.isRefresh) {
            harmonies.clear();
        }
        for (HarmonyWrapper wrapper : list.harmonyWrapperList) {
            if (wrapper.getHarmony() != null) {
                addHarmony(wrapper.getHarmony());
            }
        }
        updatePosition(position);
    }

    /** Adds a harmony (one id once), in order of its start. */
    public void addHarmony(Harmony harmony) {
        if (harmony == null) {
            return;
        }
        for (int i = 0; i < harmonies.size(); i++) {
            if (harmonies.get(i).getId() == harmony.getId()) {
                harmonies.set(i, harmony);
                return;
            }
        }
        int i = 0;
        while (i < harmonies.size() && harmonies.get(i).getStime() <= harmony.getStime()) {
            i++;
        }
        harmonies.add(i, harmony);
    }

    /** The harmony with the same id is replaced by this copy. */
    public void updateHarmony(Harmony harmony) {
        addHarmony(harmony);
        if (currentHarmony != null && harmony != null && currentHarmony.getId() == harmony.getId()) {
            currentHarmony = harmony;
            refresh();
        }
    }

    public void refreshPraise(Harmony harmony) {
        updateHarmony(harmony);
    }

    /** A harmony held on the avatar whatever the position (null lets the position choose again). */
    public void setHarmony(Harmony harmony) {
        fixedHarmony = harmony;
        updatePosition(position);
    }

    public void bindHarmony(Harmony harmony) {
        addHarmony(harmony);
        setHarmony(harmony);
    }

    public void bindDownloaded(Harmony harmony) {
        bindHarmony(harmony);
    }

    public void showHarmony(Harmony harmony) {
        setHarmony(harmony);
    }

    public void setCurrentHarmony(Harmony harmony) {
        currentHarmony = harmony;
        refresh();
    }

    public Harmony getCurrentHarmony() {
        return currentHarmony;
    }

    /** The harmony message the page was opened for; its harmony is held on the avatar. */
    public void setHarmonyMsg(HarmonyMsg msg) {
        setHarmony(msg != null ? msg.getHarmony() : null);
    }

    /** The song's position in ms: the last harmony started by then is shown. */
    public void updatePosition(long positionMs) {
        position = positionMs;
        Harmony shown = fixedHarmony;
        if (shown == null) {
            for (Harmony harmony : harmonies) {
                if (harmony.getStime() <= positionMs) {
                    shown = harmony;
                }
            }
        }
        if (shown != currentHarmony) {
            currentHarmony = shown;
            refresh();
        }
    }

    public void onProgress(int positionMs) {
        updatePosition(positionMs);
    }

    /** Draws the current harmony's singer, or hides the avatar when there is none. */
    public void refresh() {
        if (currentHarmony != null) {
            avatar.setUserInfo(currentHarmony.getUserInfo());
            avatar.setVisibility(View.VISIBLE);
        } else {
            avatar.setVisibility(View.INVISIBLE);
        }
    }

    /** Turns the avatar while a harmony is shown, and stops it otherwise. */
    public void refreshRotation() {
        boolean rotate = currentHarmony != null;
        if (rotate == rotating) {
            return;
        }
        rotating = rotate;
        if (rotate) {
            RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(8000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            avatar.startAnimation(animation);
        } else {
            avatar.clearAnimation();
        }
    }
}
