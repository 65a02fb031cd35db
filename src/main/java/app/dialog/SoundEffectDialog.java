/*
 * Bottom sheet with two swipeable pages, keyView and reverbView, plus resing, next-song, play and
 * lyrics controls. The constructor builds everything: the inner pager adapter creates both page
 * views into pageViews, and only then is the reverb view initialised. Clicks and checkbox changes
 * go to a TemplateViewModel set through setEffectListener and, for some controls, to a
 * SoundEffectListener set through setListener or applyShape; keyView gets the same listeners.
 * setPlayingState and the ignoreCheck flag keep play-state updates made in code from echoing back
 * to those listeners.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.switchbutton.SwitchButton;
import com.quavovo.hsing.utils.RTLSupportViewPager;
import com.quavovo.hsing.views.BaseDialog;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.LiveRoomSoundEffectKeyView;
import com.quavovo.hsing.views.MVEditSoundEffectView;

import app.viewmodel.TemplateViewModel;
import soundeffect.SoundEffectListener;
import callback.VolumeCallback;

import java.util.ArrayList;

import app.util.PreferenceStore;
import app.util.UserManager;
import app.adapter.ViewListPagerAdapter;
import app.util.ResourceProvider;
import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

/**
 * 左右滑动式ktv音效dialog
 *
 */
public class SoundEffectDialog extends BaseDialog implements ViewPager.OnPageChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private HSingTextXView keyTab;
    private HSingTextXView reverbTab;
    private RTLSupportViewPager viewPager;
    private ImageView keyLine;
    private ImageView reverbLine;
    /**
     * Filled by SoundEffectPagerAdapter's constructor with keyView at index 0 and reverbView at
     * index 1; the page indices in onClick and onPageSelected rely on this order.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private MVEditSoundEffectView reverbView;
    private LiveRoomSoundEffectKeyView keyView;
    private View contentView;
    private Context context;
    private CheckBox musicPlayCheck;
    private ImageView resingButton;
    private ImageView nextSongButton;
    private HSingTextXView showLrcText;
    private SwitchButton showLrcSwitch;
    /**
     * Set through setEffectListener, and takes precedence over soundListener in onCheckedChanged.
     */
    private TemplateViewModel listener;
    private SoundEffectListener soundListener;
    /**
     * Set just before setPlayingState calls setChecked on musicPlayCheck, so the onCheckedChanged
     * that follows skips the listener call; that callback clears it again.
     */
    private boolean ignoreCheck = false;

    public SoundEffectDialog(Context context, MVEditSoundEffectView.SoundEffectChangeListener listener) {
        super(context, R.style.dialog);

        this.context = context;
        contentView = View.inflate(context, R.layout.dialog_liveroom_sound_effect, null);

        // Rounds only the two top corners, 18dp each, to suit the bottom gravity set in onCreate.
        ViewBackgroundHelper.of(contentView).solid(Color.parseColor("#F219161F"), 0).corners(DimenUtils.dpToPx(18), DimenUtils.dpToPx(18), 0, 0);

        contentView.findViewById(R.id.dialog_kroom_effect_reset).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.dialog_kroom_effect_reset)).setText(ResourceProvider.getInstance().getString(R.string.kroom_sound_effect_reset));

        keyLine = contentView.findViewById(R.id.dialog_sound_effect_key_line);
        ViewBackgroundHelper.of(keyLine).solid(HSingApplication.getColorById(R.color.pure_white), DimenUtils.dpToPxFloat(1.5f));
        reverbLine = contentView.findViewById(R.id.dialog_sound_effect_reverb_line);
        ViewBackgroundHelper.of(reverbLine).solid(HSingApplication.getColorById(R.color.pure_white), DimenUtils.dpToPxFloat(1.5f));

        keyTab = contentView.findViewById(R.id.dialog_sound_effect_key);
        keyTab.setText(HSingApplication.getStringById(R.string.rise_reduce_key));
        reverbTab = contentView.findViewById(R.id.dialog_sound_effect_reverb);
        reverbTab.setText(HSingApplication.getStringById(R.string.sound_effect));

        keyTab.setOnClickListener(this);
        reverbTab.setOnClickListener(this);

        viewPager = contentView.findViewById(R.id.dialog_sound_effect_vp);
        // Creating the adapter also creates keyView and reverbView, so this must run before
        // initEffect below and before any setter that touches those views.
        viewPager.setAdapter(new SoundEffectPagerAdapter());
        viewPager.setOnPageChangeListener(this);

        viewPager.setCurrentItem(0);
        boolean bVIP = UserManager.getInstance().getUserInfo().isVip();
        // The constructor's listener parameter, not the listener field, goes to the reverb view;
        // the stored effect level is 0 when no preference is saved.
        reverbView.initEffect(bVIP, PreferenceStore.getInstance().getInt("key_kroom_effect", 0), listener);

        resingButton = contentView.findViewById(R.id.resing);
        musicPlayCheck = contentView.findViewById(R.id.music_play_stop);
        nextSongButton = contentView.findViewById(R.id.next_song);
        showLrcText = contentView.findViewById(R.id.show_lrc_tv);
        showLrcSwitch = contentView.findViewById(R.id.show_lrc_sb);
        // Lyrics start shown, and this is set before the listener is attached, so the initial
        // state is not reported.
        showLrcSwitch.setChecked(true);
        resingButton.setOnClickListener(this);
        nextSongButton.setOnClickListener(this);
        musicPlayCheck.setOnCheckedChangeListener(this);
        showLrcSwitch.setOnCheckedChangeListener(this);
        ((TextView) contentView.findViewById(R.id.resing_tv)).setText(HSingApplication.getStringById(R.string.resing));
        ((TextView) contentView.findViewById(R.id.next_song_tv)).setText(HSingApplication.getStringById(R.string.next_song2));
        showLrcText.setText(HSingApplication.getStringById(R.string.show_lrc));
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When a TemplateViewModel is set, it receives both play and lyric changes and
        // soundListener gets none; otherwise soundListener hears only the play checkbox, through
        // onEffectSwitched.
        if (listener != null) {
            if (buttonView == musicPlayCheck) {
                if (!ignoreCheck) {
                    listener.onPlayStateChanged(isChecked);
                }
                // Cleared whether or not the call was skipped, so only the one change that
                // setPlayingState caused is suppressed.
                ignoreCheck = false;
            } else if (buttonView == showLrcSwitch) {
                listener.onShowLyricChanged(isChecked);
            }
        } else if (soundListener != null && buttonView == musicPlayCheck) {
            if (!ignoreCheck) {
                soundListener.onEffectSwitched(isChecked);
            }
            ignoreCheck = false;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tabs only move the pager; onPageSelected applies the styling.
        if (v == keyTab) {
            viewPager.setCurrentItem(0);
        } else if (v == reverbTab) {
            viewPager.setCurrentItem(1);
        } else if (v == resingButton) {
            // Resing reaches both listeners when both are set, unlike the play checkbox, where
            // listener wins.
            if (listener != null) {
                listener.onResing();
            }
            if (soundListener != null) {
                soundListener.onReplay();
            }
        } else if (v == nextSongButton) {
            if (listener != null) {
                listener.onNextSong();
            }
        } else {
            // The reset button is the only other view given this click listener, so every
            // remaining click lands here.
            if (listener != null) {
                listener.onResetEffect();
            }
            // Only the key view is reset; the reverb view keeps its level.
            resetEffects();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The content view was built in the constructor, so this only attaches it.
        window.setContentView(contentView);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and a fixed 371dp height, anchored to the bottom.
        lp.height = DimenUtils.dpToPx(371);
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.popWindow_animation;
        window.setAttributes(lp);

        // Clears the alternate input-method focus flag, so the window's relation to the soft
        // keyboard follows its ordinary focusability.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the key page: its tab turns medium-weight and pure_white with its underline
        // shown, the other tab turns regular and pure_white_60, and the reset button shows only
        // here; any other position styles the reverb tab the same way and hides reset.
        if (position == 0) {
            keyTab.setTextWight(HSingTextXView.TextWeight.MEDIUM);
            keyLine.setVisibility(View.VISIBLE);
            keyTab.setTextColor(HSingApplication.getColorById(R.color.pure_white));

            reverbTab.setTextWight(HSingTextXView.TextWeight.REGULAR);
            reverbLine.setVisibility(View.INVISIBLE);
            reverbTab.setTextColor(HSingApplication.getColorById(R.color.pure_white_60));

            contentView.findViewById(R.id.dialog_kroom_effect_reset).setVisibility(View.VISIBLE);
        } else {
            reverbTab.setTextWight(HSingTextXView.TextWeight.MEDIUM);
            reverbLine.setVisibility(View.VISIBLE);
            reverbTab.setTextColor(HSingApplication.getColorById(R.color.pure_white));

            keyTab.setTextWight(HSingTextXView.TextWeight.REGULAR);
            keyLine.setVisibility(View.INVISIBLE);
            keyTab.setTextColor(HSingApplication.getColorById(R.color.pure_white_60));

            contentView.findViewById(R.id.dialog_kroom_effect_reset).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * An inner class, so it can fill the dialog's pageViews, keyView and reverbView fields;
     * notifyDataSetChanged tells the pager that the list now holds two pages.
     */
    class SoundEffectPagerAdapter extends ViewListPagerAdapter {

        public SoundEffectPagerAdapter() {
            super(pageViews);

            keyView = (LiveRoomSoundEffectKeyView) View.inflate(context, R.layout.dialog_liveroom_sound_effect_key, null);
            reverbView = new MVEditSoundEffectView(context);
            // The reverb page is built in code with 14dp side padding and 17dp top padding, while
            // the key page is inflated from a layout.
            reverbView.setPaddingRelative(DimenUtils.dpToPx(14), DimenUtils.dpToPx(17), DimenUtils.dpToPx(14), 0);

            pageViews.add(keyView);
            pageViews.add(reverbView);
            notifyDataSetChanged();
        }
    }

    /**
     * 重置音效
     */
    public void resetEffects() {
        // Called both by the reset button and by outside callers.
        keyView.reset();
    }

    public void setEffectListener(TemplateViewModel listener) {
        // keyView receives the same model, and since it exists from construction this can be
        // called before show.
        this.keyView.setOnLiveRoomEffectListener(listener);
        this.listener = listener;
    }

    /** The live room's listener: replay, the effect switch, and the mixing page's levels and tracks. */
    public void setListener(SoundEffectListener listener) {
        this.soundListener = listener;
        this.keyView.setSoundEffectListener(listener);
    }

    /**
     * Hands the mixing page's controls to callback: the voice level as onFloatChange, the music
     * level as onFloatChangeEnd, the track as onIntChange, the play mode as onToggle and a reset
     * as onStop.
     */
    public void applyShape(VolumeCallback callback) {
        // A null callback leaves the current soundListener in place.
        if (callback == null) {
            return;
        }
        // Replaces any listener set through setListener, on both the dialog and keyView; onReplay,
        // onSwitchTrack and onEffectSwitched are empty, so the resing button and play checkbox
        // never reach the callback.
        setListener(new SoundEffectListener() {
            @Override
            public void onReplay() {
            }

            @Override
            public void onTrackChanged(int i) {
                callback.onIntChange(i);
            }

            @Override
            public void onVoiceLevelChanged(float p) {
                callback.onFloatChange(p);
            }

            @Override
            public void onSwitchTrack() {
            }

            @Override
            public void onMusicVolumeChanged(float p) {
                callback.onFloatChangeEnd(p);
            }

            @Override
            public void onPlayModeChanged(boolean z) {
                callback.onToggle(z);
            }

            @Override
            public void onEffectSwitched(boolean z) {
            }

            @Override
            public void onReset() {
                callback.onStop();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // Re-reads the VIP flag on each show, so the reverb view reflects the user's state at that
        // moment, not only the state seen at construction.
        setReverbVip(UserManager.getInstance().getUserInfo().isVip());
    }

    public void setPlayingState(boolean isPlaying) {
        // setChecked is called only when the state differs, because setChecked fires no callback
        // otherwise, and ignoreCheck would then stay set and swallow the user's next toggle.
        if (isPlaying && !musicPlayCheck.isChecked()) {
            ignoreCheck = true;
            musicPlayCheck.setChecked(true);
        } else if (!isPlaying && musicPlayCheck.isChecked()) {
            ignoreCheck = true;
            musicPlayCheck.setChecked(false);
        }
    }

    /**
     * 设置混响vip标志
     */
    public void setReverbVip(boolean bVip) {
        reverbView.setVip(bVip);
    }

    public void setEffectLevel(int nLevel) {
        // nLevel is passed straight to the reverb view with no range check here.
        reverbView.setLevel(nLevel);
    }

}
