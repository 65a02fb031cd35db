package com.quavovo.hsing.views.chatinput;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hou.ev.R;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.UserInfo;

import app.chat.DanmuCallback;
import chat.GrapsingListener;

/**
 * The chat bar of a room: a text field, the emoji button and the send button. Sending hands the
 * text, with the user being replied to (or null), to the chat callback and empties the field.
 */
public class ChatInputLayout extends LinearLayout implements View.OnClickListener {

    public final EditText editText;
    public final ImageView emojiBtn;
    private final TextView sendBtn;
    /** The text field's bar. */
    public final InputBar inputBar = new InputBar();
    /** The panel under the bar (stickers), which the emoji button opens and closes. */
    public final View extraPanel;
    /** Tells the page when a panel (3: the extra panel) opens. */
    public final PanelManager panelManager = new PanelManager();
    /** The same panels, as the K room names them. */
    public final PanelManager panel = panelManager;

    /** The text field's bar. */
    public final class InputBar {
        public EditText getEditText() {
            return editText;
        }
    }

    /** The listeners of the bar's panels, by panel number. */
    public final class PanelManager {
        public static final int PANEL_EXTRA = 3;
        private final android.util.SparseArray<Runnable> listeners = new android.util.SparseArray<>();

        private int type;
        private KRoom room;

        /** The kind of room the panels serve (1: a K room) and the room (null: the one the user is in). */
        public void setType(int type, KRoom room) {
            this.type = type;
            this.room = room;
        }

        public void addPanelListener(int panel, Runnable listener) {
            listeners.put(panel, listener);
        }

        /** Tells the listener of the extra panel again when it is open. */
        public void refresh() {
            if (extraPanel.getVisibility() == VISIBLE) {
                notifyPanel(PANEL_EXTRA);
            }
        }

        private void notifyPanel(int panel) {
            Runnable listener = listeners.get(panel);
            if (listener != null) {
                listener.run();
            }
        }
    }

    private GrapsingListener chatCallback;
    private FragmentActivity activity;
    private UserInfo replyUser;
    private int fromType;
    private int actionType;
    private boolean adjustBottomMargin;
    private DanmuCallback danmuCallback;
    private boolean giftEnabled;
    private boolean inputEnabled = true;

    public ChatInputLayout(Context context) {
        this(context, null);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        emojiBtn = new ImageView(context);
        sendBtn = new TextView(context);
        sendBtn.setText(R.string.send);
        addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(emojiBtn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(sendBtn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        extraPanel = new LinearLayout(context);
        extraPanel.setVisibility(GONE);
        addView(extraPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emojiBtn.setOnClickListener(v -> showInput(false, extraPanel.getVisibility() != VISIBLE));
        sendBtn.setOnClickListener(this);
    }

    /** Shows the bar: with showKeyboard the field takes the keyboard, with showPanel the extra panel opens. */
    public void showInput(boolean showKeyboard, boolean showPanel) {
        setVisibility(VISIBLE);
        editText.setEnabled(true);
        sendBtn.setEnabled(true);
        extraPanel.setVisibility(showPanel ? VISIBLE : GONE);
        if (showPanel) {
            panelManager.notifyPanel(PanelManager.PANEL_EXTRA);
        }
        if (showKeyboard) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }
    }

    /** Shows the bar; with showKeyboard the field takes the keyboard. */
    public void show(boolean showKeyboard) {
        showInput(showKeyboard, false);
    }

    /** Whether the bar shows with its field taking input. */
    public boolean isInputOpen() {
        return getVisibility() == VISIBLE && editText.hasFocus();
    }

    /** Whether the extra panel is open. */
    public boolean isPanelShowing() {
        return extraPanel.getVisibility() == VISIBLE;
    }

    /** The K room's danmu (bullet comment) callback. */
    public void setDanmuCallback(DanmuCallback danmuCallback) {
        this.danmuCallback = danmuCallback;
    }

    /** Whether gifts can be sent from the bar. */
    public void setGiftEnabled(boolean giftEnabled) {
        this.giftEnabled = giftEnabled;
    }

    /** Lets go of the page's callback and listeners. */
    public void release() {
        chatCallback = null;
        panelManager.listeners.clear();
    }

    /** Which screen the bar is on. */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /** Whether the bar moves up with the keyboard. */
    public void setAdjustChatInputBottomMargin(boolean adjust) {
        this.adjustBottomMargin = adjust;
    }

    public void setMaxWords(int maxWords) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
    }

    /** The action code the messages of this bar are sent with. */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setChatCallback(GrapsingListener callback) {
        this.chatCallback = callback;
    }

    /**
     * Whether the field and Send take input while the bar is closed. With false (the voice-game
     * room, whose chat entry opens the bar) they take it only while the bar is open: from
     * showInput to hideInput.
     */
    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
        editText.setEnabled(enabled);
        sendBtn.setEnabled(enabled);
    }

    /** Shows or hides the extra functions (the emoji button). */
    public void setEnableFunction(boolean enabled) {
        emojiBtn.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Wires the send button again (it is wired from the start: a work page's comment bar is never set up so). */
    public void initView() {
        sendBtn.setOnClickListener(this);
    }

    /** As initView: wires the send button once the bar is set up. */
    public void init() {
        initView();
    }

    /** The next message answers this user of a K room. */
    public void setReply(KRoomUserInfo user) {
        UserInfo reply = null;
        if (user != null) {
            reply = new UserInfo();
            reply.uid = user.getUid();
            reply.nick = user.getName();
        }
        setReply(reply);
    }

    /** The next message answers this user. */
    public void setReply(UserInfo user) {
        replyUser = user;
        editText.setHint(user == null ? "" : "@" + user.nick);
    }

    /** Closes the keyboard and leaves the field. */
    public void hideInput() {
        setInputEnabled(inputEnabled);
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == sendBtn) {
            String text = editText.getText().toString().trim();
            if (text.isEmpty() || chatCallback == null) {
                return;
            }
            chatCallback.onUserAction(replyUser, text);
            editText.setText("");
            setReply((UserInfo) null);
        }
    }
}
