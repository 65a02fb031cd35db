package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.model.QuickSpeech;
import com.quavovo.hsing.views.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import JNI.pack.LiveRoomJNI;
import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.SharedViewModelFactorySupplier;
import app.coroutines.ViewUtils;
import live.viewmodel.LiveRoomStateViewModel;

/**
 * The chat input of a live room, with the room's quick phrases: the bottom bar's chat button shows
 * it (LiveRoomStateViewModel.show()), and send says its text in the room; an empty text is refused.
 */
public class LiveChatInputView extends FrameLayout {

    private final List<QuickSpeech> quickSpeeches = new ArrayList<>();

    public LiveChatInputView(Context context) {
        this(context, null);
    }

    private final EditText input;

    public LiveChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_live_chat_input_view, this);
        input = findViewById(R.id.etChatInput);
        findViewById(R.id.tvChatSend).setOnClickListener(v -> send());
    }

    private LiveRoomStateViewModel state;
    private Observer<Boolean> visibleObserver;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        state = new ViewModelProvider(AppViewModelStoreSupplier.INSTANCE.invoke(),
                SharedViewModelFactorySupplier.INSTANCE.invoke()).get(LiveRoomStateViewModel.class);
        visibleObserver = shown -> {
            if (Boolean.TRUE.equals(shown)) {
                setVisibility(VISIBLE);
                input.requestFocus();
            }
        };
        state.getVisible().observe(ViewUtils.findLifecycleOwner(this), visibleObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (state != null && visibleObserver != null) {
            state.getVisible().removeObserver(visibleObserver);
            visibleObserver = null;
        }
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            ToastHelper.show(getContext(), R.string.friends_song_input);
            return;
        }
        LiveRoomJNI.sendChat(text);
        input.setText("");
        setVisibility(GONE);
    }

    /** The room's quick phrases offered above the input. */
    public void setQuickSpeeches(List<QuickSpeech> speeches) {
        quickSpeeches.clear();
        if (speeches != null) {
            quickSpeeches.addAll(speeches);
        }
    }

    public List<QuickSpeech> getQuickSpeeches() {
        return quickSpeeches;
    }

    /** Hides the input if it shows; true when it did. */
    public boolean hideIfShowing() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    private boolean showSimpleNotify = true;

    /** Whether the messages over the input also show the room's simple notices (entries, follows). */
    public void setShowSimpleNotify(boolean show) {
        showSimpleNotify = show;
    }

    /** Scrolls the messages over the input to the newest one. */
    public void scrollToBottom(boolean smooth) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) getChildAt(i);
                int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                if (count > 0) {
                    if (smooth) {
                        list.smoothScrollToPosition(count - 1);
                    } else {
                        list.scrollToPosition(count - 1);
                    }
                }
            }
        }
    }

    /** The back key closes the input first: true when it was showing. */
    public boolean handleBack() {
        return hideIfShowing();
    }
}
