/*
 * Shows the room's anchor (avatar and name) and its viewer count, both read from two view models
 * taken from the app-wide view model store. The observers are built and registered in
 * onAttachedToWindow against the lifecycle owner found for this view, and removed by the same
 * references in onDetachedFromWindow, so each attach is paired with one detach. A change of
 * hasAnchor redraws the anchor and calls refreshUserNumber; the user number observer then rewrites
 * the viewer text. showFollowGuide is separate from this data path and only animates the bar.
 */
package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.model.LRoomUserInfo;

import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.SharedViewModelFactorySupplier;
import app.coroutines.ViewUtils;
import ext.GuideAnimator;
import image.ImageLoader;
import image.ImageOptions;
import live.viewmodel.LiveRoomViewModel2;
import live.viewmodel.LiveViewModel;

/**
 * The top bar of a live room: the anchor living in it (avatar and name) and the room's viewers,
 * from the room's view models (LiveViewModel's anchor, LiveRoomViewModel2's user number).
 */
public class LiveTopView extends FrameLayout {

    private final ImageView avatar;
    private final TextView name;
    private final TextView viewers;

    private LiveViewModel liveViewModel;
    private LiveRoomViewModel2 roomViewModel;
    private Observer<Object> hasAnchorObserver;
    private Observer<Object> livingAnchorObserver;
    private Observer<Object> userNumberObserver;

    public LiveTopView(Context context) {
        this(context, null);
    }

    public LiveTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children here, which is why the
        // findViewById calls below can find the three ids.
        LayoutInflater.from(context).inflate(R.layout.layout_live_room_top, this);
        avatar = findViewById(R.id.ivAnchorAvatar);
        name = findViewById(R.id.tvAnchorName);
        viewers = findViewById(R.id.tvViewerCount);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A provider over the same store and class hands back the same instance, so this view
        // works on the view models other holders of that store use, not copies of its own.
        ViewModelProvider provider = new ViewModelProvider(AppViewModelStoreSupplier.INSTANCE.invoke(),
                SharedViewModelFactorySupplier.INSTANCE.invoke());
        liveViewModel = provider.get(LiveViewModel.class);
        roomViewModel = provider.get(LiveRoomViewModel2.class);
        LifecycleOwner owner = ViewUtils.findLifecycleOwner(this);
        // The room has its anchor once joined (hasAnchor), and an official room changes it (livingAnchor).
        hasAnchorObserver = has -> {
            showAnchor(liveViewModel.getLivingUserInfo());
            // The anchor is read from getLivingUserInfo rather than from the observed value, so
            // both anchor observers draw from the same source.
            roomViewModel.refreshUserNumber();
        };
        liveViewModel.getHasAnchor().observe(owner, hasAnchorObserver);
        livingAnchorObserver = anchor -> showAnchor(liveViewModel.getLivingUserInfo());
        liveViewModel.getLivingAnchor().observe(owner, livingAnchorObserver);
        // The number goes through String.valueOf into the online_audience_d format string.
        userNumberObserver = number -> viewers.setText(
                getContext().getString(R.string.online_audience_d, String.valueOf(number)));
        roomViewModel.getUserNumber().observe(owner, userNumberObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // liveViewModel is set only in onAttachedToWindow, so this check keeps a detach that comes
        // before any attach from reaching null view models.
        if (liveViewModel != null) {
            liveViewModel.getHasAnchor().removeObserver(hasAnchorObserver);
            liveViewModel.getLivingAnchor().removeObserver(livingAnchorObserver);
            roomViewModel.getUserNumber().removeObserver(userNumberObserver);
        }
        super.onDetachedFromWindow();
    }

    private void showAnchor(LRoomUserInfo anchor) {
        // A null anchor leaves the last shown name and avatar in place.
        if (anchor != null) {
            name.setText(anchor.nick);
            ImageLoader.getInstance().display(avatar, anchor.avatar, ImageOptions.AVATAR);
        }
    }

    /** Points the viewer at the follow button: the top bar bobs for a few seconds. */
    public void showFollowGuide() {
        GuideAnimator.start(this);
        // The animation is cleared 3000 ms later, through this view's own message queue.
        postDelayed(this::clearAnimation, 3000L);
    }
}
