package util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.quavovo.hsing.activity.BaseWebViewActivity;

import app.util.ApiConfig;

/** Opens the help page that explains how a song is scored. */
public final class ScoreHelper {

    private ScoreHelper() {
    }

    /** The help page for one song; hasScore tells the page whether the song is scored. */
    public static void openQuestion(Activity activity, int songId, boolean hasScore) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("base_webview_url",
                ApiConfig.QUESTION_PAGE_URL + "?song_id=" + songId + "&has_score=" + (hasScore ? 1 : 0));
        activity.startActivity(intent);
    }

    /** The same page, opened from the record screen's menu. */
    public static void openQuestionDialog(Activity activity, int songId, boolean hasScore,
                                          DialogInterface.OnDismissListener listener) {
        openQuestion(activity, songId, hasScore);
    }
}
