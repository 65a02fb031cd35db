package com.quavovo.hsing.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hou.ev.R;

import java.util.regex.Pattern;

/** One topic tag of a work: "#" and an editable topic, with a close button; render() shows it read-only. */
public class TopicView extends LinearLayout {
    /** Emoji (surrogate pairs and the symbol blocks) that topics may not hold. */
    public static final Pattern EMOJI = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /** Told when a topic gains or loses focus, when its text changes, and when its close button is tapped. */
    public interface TopicViewListener {
        void onTopicDelete(TopicView topicView);

        default void onTopicSelected(TopicView topicView, boolean enabled) {
        }

        default void onTopicCancel() {
        }

        /** A topic's text changed: the host reads its topics again. */
        default void collectTopics() {
        }
    }

    private final EditText edit;
    private final ImageView close;
    private TopicViewListener callback;

    public TopicView(Context context) {
        this(context, null);
    }

    public TopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        edit = new EditText(context);
        edit.setSingleLine(true);
        edit.setBackground(null);
        close = new ImageView(context);
        close.setImageResource(R.drawable.nav_close);
        close.setContentDescription(context.getString(R.string.topic_close));
        addView(edit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (callback != null) callback.onTopicSelected(this, hasFocus);
        });
        close.setOnClickListener(v -> {
            if (callback != null) callback.onTopicDelete(this);
        });
        edit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (callback != null) callback.collectTopics();
            }
        });
    }

    public void setTopic(String topic) {
        edit.setText(topic);
    }

    /** The topic as typed, without spaces around it; "" when empty. */
    public String getTopic() {
        return edit.getText().toString().trim();
    }

    public EditText getEdit() {
        return edit;
    }

    public void setCallback(TopicViewListener callback) {
        this.callback = callback;
    }

    /** Shows the topic as a plain tag: not editable, without the close button. */
    public void render() {
        edit.setFocusable(false);
        edit.setCursorVisible(false);
        close.setVisibility(GONE);
        setVisibility(TextUtils.isEmpty(getTopic()) ? GONE : VISIBLE);
    }

    /** Takes the focus off the topic and stops telling the callback, before the view is removed. */
    public void clear() {
        callback = null;
        edit.clearFocus();
    }

    public void release() {
        clear();
    }
}
