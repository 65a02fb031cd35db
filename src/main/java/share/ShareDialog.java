package share;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * Shares what a web page asked to share (a JSON with "title" and "url", or plain text) through the
 * system's share sheet, started from the given activity.
 */
public class ShareDialog {
    private final String data;
    private final Activity activity;

    public ShareDialog(String data, Activity activity, ViewGroup rootLayout) {
        this.data = data;
        this.activity = activity;
    }

    public void show() {
        String text = data;
        String title = null;
        try {
            JSONObject json = new JSONObject(data);
            title = json.optString("title", null);
            text = json.optString("url", data);
        } catch (Exception ignored) {
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        activity.startActivity(Intent.createChooser(send, title));
    }

    /** The system's sheet closes by itself; nothing stays open here. */
    public void dismiss() {
    }
}
