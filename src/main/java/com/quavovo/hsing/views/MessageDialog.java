/*
 * Builds a message dialog in code and keeps its title, message, gravity, button and check box
 * settings in fields, so callers may set them before or after the views exist. The views are made
 * once, by prepare or onCreate, and each core setter stores its value and calls refresh. refresh
 * copies every field onto the views and does nothing until they are built. Button clicks go
 * through onButton, which hands the press to the listener or dismisses the dialog. Many setters
 * are aliases that forward to one of the core setters.
 */
package com.quavovo.hsing.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.DialogClickListener;

/**
 * The app's message dialog: an optional title, a message, an optional check box, and a negative
 * and a positive button; with a single button only the positive one shows. A button press calls
 * its listener with this dialog and DialogInterface.BUTTON_*, or dismisses the dialog when it has
 * no listener.
 */
public class MessageDialog extends BaseDialog implements DialogHandle {
    private CharSequence title;
    private CharSequence message;
    private int messageGravity = Gravity.CENTER;
    private String positiveText;
    private String negativeText;
    private DialogClickListener positiveListener;
    private DialogClickListener negativeListener;
    private boolean singleButton;
    private String checkText;
    private CompoundButton.OnCheckedChangeListener checkListener;

    /**
     * Null until build runs; titleView doubles as the marker that the views exist.
     */
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private CheckBox checkBox;

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    /** Builds the views now, so setters before show() apply at once. */
    public void prepare() {
        // A null titleView means build has not run yet, so a second call does not make a second
        // set of views.
        if (titleView == null) build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog shown without an earlier prepare builds its views here; after prepare this call
        // does nothing.
        prepare();
    }

    private void build() {
        Context context = getContext();
        // 20 dp in pixels: with a density of 2.0 the padding is 40 px on each side.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        messageView = new TextView(context);
        root.addView(messageView);
        checkBox = new CheckBox(context);
        root.addView(checkBox);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        // Width 0 with weight 1 splits the row evenly between the visible buttons, and a gone
        // negative button leaves the positive one the whole width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(negativeButton, lp);
        // A copy of lp, so each button gets its own params object.
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);
        negativeButton.setOnClickListener(v -> onButton(negativeListener, DialogInterface.BUTTON_NEGATIVE));
        positiveButton.setOnClickListener(v -> onButton(positiveListener, DialogInterface.BUTTON_POSITIVE));
        setContentView(root);
        // Applies whatever the setters stored before the views existed.
        refresh();
    }

    private void onButton(DialogClickListener listener, int which) {
        // With a listener the dialog stays open unless the listener dismisses it.
        if (listener != null) {
            listener.onClick(this, which);
        } else {
            dismiss();
        }
    }

    private void refresh() {
        // Before build there is nothing to update; the stored fields are applied later, when build
        // calls this method.
        if (titleView == null) return;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setGravity(messageGravity);
        checkBox.setText(checkText);
        checkBox.setOnCheckedChangeListener(checkListener);
        // Only null hides the box; an empty text still shows it.
        checkBox.setVisibility(checkText == null ? View.GONE : View.VISIBLE);
        negativeButton.setText(negativeText);
        // The button shows only when both conditions are false, so showNegativeButton alone does
        // not show a negative button that has no text.
        negativeButton.setVisibility(singleButton || negativeText == null ? View.GONE : View.VISIBLE);
        // Without a text the positive button reads the platform's OK string.
        positiveButton.setText(positiveText != null ? positiveText : getContext().getString(android.R.string.ok));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        refresh();
    }

    /** Shows no title. */
    public void hideTitle() {
        setTitle((CharSequence) null);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource here so the title goes through the same stored field and refresh
        // as a text title.
        setTitle(getContext().getString(titleId));
    }

    public void setMessage(String message) {
        this.message = message;
        refresh();
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setContentText(String content) {
        setMessage(content);
    }

    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
        refresh();
    }

    public void setContentGravity(int gravity) {
        setMessageGravity(gravity);
    }

    public void setGravity(int gravity) {
        setMessageGravity(gravity);
    }

    public void setPositiveButton(String text, DialogClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        refresh();
    }

    public void setNegativeButton(String text, DialogClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        refresh();
    }

    public void setConfirmButton(String text, DialogClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setCancelButton(String text, DialogClickListener listener) {
        setNegativeButton(text, listener);
    }

    public void setRightButton(String text, DialogClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setLeftButton(String text, DialogClickListener listener) {
        setNegativeButton(text, listener);
    }

    /** Shows only the positive button. */
    public void setSingleButton() {
        // refresh keeps the negative button gone while this flag is set, whatever its text.
        singleButton = true;
        refresh();
    }

    public void hideCancel() {
        setSingleButton();
    }

    public void hideNegativeButton() {
        setSingleButton();
    }

    /** Shows the negative button again after setSingleButton. */
    public void showNegativeButton() {
        singleButton = false;
        refresh();
    }

    public void setCheckBox(String text, CompoundButton.OnCheckedChangeListener listener) {
        checkText = text;
        checkListener = listener;
        refresh();
    }

    /** The activity this dialog was opened on, or null. */
    public Activity getDialogActivity() {
        Context context = getContext();
        // Unwraps wrapper contexts one layer at a time; an Activity is itself a ContextWrapper, so
        // it is tested inside the loop before unwrapping. A base context that is not a wrapper
        // ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    CharSequence getMessageText() {
        // Returns the stored field, so it works before the views are built.
        return message;
    }
}
