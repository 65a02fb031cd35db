/*
 * Shows a dialog pinned to the bottom of the screen where the user picks one guide song for a song
 * and sets the guide volume. The caller passes in the song and the guide list with setSong and
 * setGuideSongs before showing the dialog. onCreate then builds the list once from those fields,
 * sometimes adding an entry built from the song and an entry with zero ids, and gives it to
 * GuideSongAdapter. Taps come back through onItemSelected, which keeps a single selection and
 * tells the GuideSongListener about it by item type. The seek bar and the reset button both save
 * the volume in PreferenceStore and report it to that listener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.GuideSong;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.views.BaseDialog;

import adapter.GuideSongAdapter;
import app.databinding.DialogGuideSongChooseBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.AppConfig;
import app.util.DimenUtils;
import app.util.PreferenceStore;
import app.util.StringFormatter;
import app.util.ViewBackgroundHelper;

public final class GuideSongDialog extends BaseDialog implements View.OnClickListener, GuideSongAdapter.OnItemSelectedListener<GuideSong> {
    private DialogGuideSongChooseBinding binding;
    private GuideSongAdapter adapter;
    /**
     * The item tapped last, or null when none is selected. Only onItemSelected and resetSelection
     * change it, and a second tap on an item with the same sid clears it.
     */
    private @Nullable GuideSong selectedSong;
    private GuideSongListener listener;
    /**
     * Holds the reference passed to setGuideSongs. onCreate may insert into this same list, or
     * create a new one when it is null and an orig entry is added.
     */
    private List<GuideSong> guideSongs;
    private Song song;
    
    public GuideSongDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }
    
    /**
     * Static accessor that lets the anonymous seek bar listener in onCreate reach the binding,
     * which stays null until onCreate has run.
     */
    public static final DialogGuideSongChooseBinding getBinding(GuideSongDialog dialog) {
        return dialog.binding;
    }
    
    @Override
    public void onItemSelected(@NonNull GuideSong bean) {
        // There are three cases. With nothing selected, the tapped item becomes the selection.
        // Tapping the item whose sid matches the selection clears it. Any other tap replaces the
        // selection. Type 0 items go to the accompaniment callbacks and type 1 items to the vocal
        // ones; other types fire no callback but still update selectedSong.
        if (selectedSong == null) {
            if (bean.getItemType() == 0) {
                if (listener != null) {
                    listener.onAccompanimentSelected(bean);
                }
            } else if (bean.getItemType() == 1) {
                if (listener != null) {
                    listener.onVocalSelected(bean);
                }
            }
            selectedSong = bean;
        } else if (selectedSong != null && selectedSong.getSid() == bean.getSid()) {
            if (bean.getItemType() == 0) {
                if (listener != null) {
                    listener.onAccompanimentUnselected(bean);
                }
            } else if (bean.getItemType() == 1) {
                if (listener != null) {
                    listener.onVocalUnselected(bean);
                }
            }
            selectedSong = null;
        } else {
            if (bean.getItemType() == 0) {
                if (listener != null) {
                    listener.onAccompanimentSelected(bean);
                }
            } else if (bean.getItemType() == 1) {
                if (listener != null) {
                    listener.onVocalSelected(bean);
                }
            }
            selectedSong = bean;
        }
    }
    
    @Nullable
    public final GuideSongListener getListener() {
        return listener;
    }
    
    /**
     * Clears the selection both here and in the adapter, then redraws every row so no item stays
     * highlighted. The listener is not told.
     */
    public final void resetSelection() {
        selectedSong = null;
        if (this.adapter != null) {
            adapter.setSelectedSong(null);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    public final void setListener(@Nullable GuideSongListener listener) {
        this.listener = listener;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the reset view is handled here, while every clicked view is passed on to analytics
        // tracking.
        if (Intrinsics.areEqual(view, binding != null ? binding.volumeReset : null)) {
            if (binding != null && binding.volumeSeekBar != null) {
                // Progress 100 of the 0 to 200 range is volume 0.5, which matches the saved value
                // and the 50 in the label. Changing the progress also runs the seek bar listener
                // set up in onCreate.
                binding.volumeSeekBar.setProgress(100);
            }
            PreferenceStore.getInstance().putFloat("key_guide_song_volume", 0.5f);
            if (binding != null && binding.volumeText != null) {
                binding.volumeText.setText(StringFormatter.format(HSingApplication.getResString(R.string.percent), 50));
            }
            if (listener != null) {
                listener.onVolumeChanged(0.5f);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Tapping outside the dialog or pressing back dismisses it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        
        View view = View.inflate(getContext(), R.layout.dialog_guide_song_choose, null);
        
        // The binding is created from the inflated view before that view becomes the content view,
        // and later uses of it check for null.
        binding = (DialogGuideSongChooseBinding) DataBindingUtil.bind(view);
        Intrinsics.checkNotNull(view);
        setContentView(view);
        
        // 初始化窗口属性
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            // The window is full width, 150dp tall and pinned to the bottom edge, with a pop-up
            // animation.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            params.height = DimenUtils.dpToPx(150.0f);
        }
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
        }
        if (params != null) {
            params.windowAnimations = R.style.popWindow_animation;
        }
        if (window != null) {
            window.setAttributes(params);
        }
        if (window != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM keeps this focusable window able to work with the
            // input method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        
        // 初始化布局背景
        ViewBackgroundHelper.Companion backgroundHelper = ViewBackgroundHelper.Companion;
        LinearLayout contentLayout = binding != null ? binding.contentLayout : null;
        // Throws if the binding or its content layout is missing, because the background below
        // needs that layout.
        Intrinsics.checkNotNull(contentLayout);
        // Sets a solid background, passing 15dp for the first two corner radii and 0 for the last
        // two.
        backgroundHelper.of(contentLayout).solid(HSingApplication.getResColor(R.color.color_18163d), DimenUtils.dpToPxFloat(0.0F)).corners(DimenUtils.dpToPxFloat(15.0F), DimenUtils.dpToPxFloat(15.0F), 0.0F, 0.0F);
        // The dialog itself receives row taps through OnItemSelectedListener.
        adapter = new GuideSongAdapter(this);
        if (binding != null) {
            RecyclerView listView = binding.guideSongList;
            if (listView != null) {
                listView.setHasFixedSize(true);
            }
        }
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The list scrolls horizontally, and ItemSpacingDecoration adds space after each item.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        if (binding != null) {
            RecyclerView listView = binding.guideSongList;
            if (listView != null) {
                listView.addItemDecoration(new ItemSpacingDecoration());
            }
        }
        
        if (binding != null) {
            RecyclerView listView = binding.guideSongList;
            if (listView != null) {
                listView.setLayoutManager(layoutManager);
            }
        }
        
        if (binding != null) {
            RecyclerView listView = binding.guideSongList;
            if (listView != null) {
                listView.setAdapter(adapter);
            }
        }
        
        if (binding != null) {
            View resetView = binding.volumeReset;
            if (resetView != null) {
                resetView.setOnClickListener(this);
            }
        }
        if (binding != null) {
            SeekBar guideSongVolumeSeekBar = binding.volumeSeekBar;
            if (guideSongVolumeSeekBar != null) {
                guideSongVolumeSeekBar.setOnSeekBarChangeListener(
                        new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // 进度 0~200 对应音量 0~1
                                float volume = (float) progress * 1.0F / (float) 200;
                                // Every change is saved and reported, including changes made from
                                // code, because fromUser is not checked.
                                PreferenceStore.getInstance().putFloat("key_guide_song_volume", volume);
                                TextView volumeText;
                                DialogGuideSongChooseBinding binding = GuideSongDialog.getBinding(GuideSongDialog.this);
                                if (binding != null) {
                                    volumeText = binding.volumeText;
                                } else {
                                    volumeText = null;
                                }
                                if (volumeText != null) {
                                    volumeText.setText(StringFormatter.format(HSingApplication.getResString(R.string.percent), (int) (100 * volume)));
                                }
                                
                                GuideSongDialog.GuideSongListener listener = GuideSongDialog.this.getListener();
                                if (listener != null) {
                                    listener.onVolumeChanged(volume);
                                }
                            }
                            
                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }
                            
                            @Override
                            @SensorsDataInstrumented
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                            }
                        }
                );
            }
        }
        // Restores the saved volume. For example, 0.4 sets the label to 40 and the seek bar to 80.
        // The int casts truncate, so 0.333 gives 33 and 66.
        float volume = PreferenceStore.getInstance().getGuideSongVolume();
        TextView volumeText = binding != null ? binding.volumeText : null;
        if (volumeText != null) {
            volumeText.setText(StringFormatter.format(HSingApplication.getResString(R.string.percent), (int) (100 * volume)));
        }
        if (binding != null) {
            SeekBar volumeSeekBar = binding.volumeSeekBar;
            if (volumeSeekBar != null) {
                volumeSeekBar.setProgress((int) (volume * 200));
            }
        }
        
        // 设置歌曲列表
        boolean hasOrig = false;
        // The orig entry is offered only when the song reports one and AppConfig enables it. A
        // null song leaves it out.
        if (song != null) {
            Boolean songHasOrig = song != null ? song.hasOrig() : null;
            // hasOrig() gives a Boolean, and a null result throws here instead of being read as
            // false.
            Intrinsics.checkNotNull(songHasOrig);
            hasOrig = songHasOrig && AppConfig.isOrigEnabled();
        }
        boolean hasGuideSong = false;
        // hasGuideSong is measured before the orig entry is inserted, so it reflects only the
        // caller's list.
        if (guideSongs != null) {
            Integer guideSongSize = guideSongs != null ? guideSongs.size() : null;
            Intrinsics.checkNotNull(guideSongSize);
            hasGuideSong = guideSongSize > 0;
        }
        if (hasOrig) {
            // An entry built from the song's id and owner uid goes at index 0, ahead of the
            // caller's entries.
            Integer sid = song != null ? song.getSongId() : null;
            Intrinsics.checkNotNull(sid);
            Integer uid = song != null ? song.getBelongUid() : null;
            Intrinsics.checkNotNull(uid);
            GuideSong origSong = new GuideSong(sid, uid, "", "", "", 1, 0);
            // A null list is replaced with a new one so the orig entry has a list to go into.
            if (guideSongs == null) {
                guideSongs = new ArrayList<>();
            }
            List<GuideSong> songList = guideSongs;
            if (songList != null) {
                songList.add(0, origSong);
            }
        }
        // When there is an orig entry but no guide songs, an entry with zero ids is appended. For
        // example, hasOrig true with an empty list gives two items: the orig entry, then this one.
        if (hasOrig && !hasGuideSong) {
            GuideSong invalidGuide = new GuideSong(0, 0, "", "", "", 2, 0);
            List<GuideSong> songList = guideSongs;
            if (songList != null) {
                songList.add(invalidGuide);
            }
        }
        // A null or still-empty list shows the empty view instead of the list.
        boolean showGuideSongList = false;
        if (guideSongs != null) {
            Integer songCount = guideSongs != null ? guideSongs.size() : null;
            Intrinsics.checkNotNull(songCount);
            showGuideSongList = songCount > 0;
        }
        
        if (showGuideSongList) {
            if (binding != null) {
                View listView = binding.guideSongList;
                if (listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }
            }
            View emptyView = binding != null ? binding.emptyView : null;
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (adapter != null) {
                List<GuideSong> guides = guideSongs;
                Intrinsics.checkNotNull(guides);
                // The adapter gets the same list object that setGuideSongs stored, including any
                // entries added above.
                adapter.setItems(guides);
            }
        } else {
            if (binding != null) {
                View listView = binding.guideSongList;
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
            }
            View emptyView = binding != null ? binding.emptyView : null;
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Must be called before the dialog is first shown, because onCreate reads the list then. The
     * reference is stored, so the caller's list may gain entries.
     */
    public final void setGuideSongs(@Nullable List<GuideSong> guideSongs) {
        this.guideSongs = guideSongs;
    }
    
    /**
     * Also read only in onCreate; a null song means no orig entry is added.
     */
    public final void setSong(@Nullable Song song) {
        this.song = song;
    }
    
    // 导唱歌曲选择回调
    public interface GuideSongListener {
        /**
         * Called when an item of type 0 becomes the selection.
         */
        void onAccompanimentSelected(@NonNull GuideSong guideSong);
        
        /**
         * Called when the selected type 0 item is tapped again.
         */
        void onAccompanimentUnselected(@NonNull GuideSong guideSong);
        
        /**
         * Called when an item of type 1 becomes the selection.
         */
        void onVocalSelected(@NonNull GuideSong guideSong);
        
        /**
         * Called when the selected type 1 item is tapped again.
         */
        void onVocalUnselected(@NonNull GuideSong guideSong);
        
        /**
         * The volume runs from 0 to 1: progress divided by 200, or 0.5 after a reset.
         */
        void onVolumeChanged(float volume);
    }
}
