/*
 * A dialog built in code as one vertical column of three texts, an edit field and a confirm
 * button. The setters fill the texts, the input type and the listener, and they can be called
 * before or after the dialog is shown. The listener is read only when confirm is tapped, and there
 * is no other exit that reports the input.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hou.ev.R;

/**
 * Asks for one value: a title, two lines of explanation, an input and a confirm button that hands
 * the typed text to the listener and closes the dialog.
 */
public class InputDialog extends Dialog {
    /**
     * Pass this to setInputType for a digits keyboard; it is only the number class, with no signed
     * or decimal flags.
     */
    public static final int TYPE_NUMBER = InputType.TYPE_CLASS_NUMBER;

    public interface OnInputListener {
        void onInput(String text);
    }

    private final TextView titleView;
    private final TextView content1View;
    private final TextView content2View;
    private final EditText input;
    private OnInputListener listener;

    public InputDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        content1View = new TextView(context);
        content2View = new TextView(context);
        input = new EditText(context);
        Button confirm = new Button(context);
        confirm.setText(R.string.confirm);
        // The text goes to the listener as typed and may be empty. Without a listener the tap
        // still closes the dialog and the input is lost.
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInput(input.getText().toString());
            }
            dismiss();
        });
        root.addView(titleView);
        root.addView(content1View);
        root.addView(content2View);
        root.addView(input);
        root.addView(confirm);
        setContentView(root);
    }

    /**
     * This replaces the field's whole input type, so any flags set before are dropped rather than
     * added to.
     */
    public void setInputType(int type) {
        input.setInputType(type);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent1(String text) {
        content1View.setText(text);
    }

    public void setContent2(String text) {
        content2View.setText(text);
    }

    /**
     * Setting null leaves confirm closing the dialog without reporting anything.
     */
    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }
}
