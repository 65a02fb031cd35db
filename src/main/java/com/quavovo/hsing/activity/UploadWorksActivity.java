/*
 * Publish screen for a recorded work, or for storing a chorus when the intent action is
 * action_store_chorus. onCreate reads the intent into either song (a MySong) or chorusSong, and
 * initView then builds every control from those fields and from songMode and mediaType. The user's
 * edits are written back into song: the description with @mentions, up to three topics, cover,
 * privacy, score display, circle, song list, invite list and chorus gift. On the chorus path,
 * publishing sends a ChorusStoreRequest, and onEvent case 230 handles the result. Otherwise
 * submitWork saves the song through SessionManager, hands it to PublishRequest and finishes.
 */
package com.quavovo.hsing.activity;

import session.SessionManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.DialogClickListener;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.dialog.SearchTopicDialog;
import com.quavovo.hsing.model.CustomSongsListItem;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.model.UserItem;
import com.quavovo.hsing.service.HSingService;
import com.quavovo.hsing.ui.community.MentionFriendListActivity;
import com.quavovo.hsing.ui.community.circle.bean.CircleInfo;
import com.quavovo.hsing.ui.gift.chorus.AddChorusGiftDialog;
import com.quavovo.hsing.ui.songbook.custom.AddToSongBillActivity;
import com.quavovo.hsing.utils.FileUtil;
import com.quavovo.hsing.views.CommonDialog;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.LoadingDialogHelper;
import com.quavovo.hsing.views.RoundImageListLayout;
import com.quavovo.hsing.views.TopicView;
import com.quavovo.hsing.views.ToastHelper;

import app.databinding.ActivityUploadWorksBinding;

import androidx.activity.result.contract.ActivityResultContracts;

import network.NetworkStateListener;

import net.HttpClient;
import fq.NetworkUtils;

import task.ChorusStoreRequest;
import handler.HandlerManager;
import task.PublishRequest;

import imageloader.ImageLoadListener;
import image.ImageLoader;
import image.ImageOptions;

import richtext.BaseTextWatcher;
import richtext.HtmlHelper;
import richtext.HtmlTagHandler;

import app.event.EventBus;
import app.event.PushListener;

import util.ActivityHelper;
import util.ActivityRestrictionHelper;
import app.util.Analytics;
import app.util.ApiConfig;
import app.util.AppConfig;
import util.BitmapUtil;
import app.util.ClickThrottle;
import app.util.DimenUtils;
import app.util.GiftTrackingHelper;
import app.util.ImagePicker;
import util.InputLimiter;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.NavUIHelper;
import app.util.NetworkState;
import app.util.PreferenceHelper;
import app.util.ProfileSource;
import app.util.ResourceProvider;
import app.util.StringFormatter;
import app.util.ToolbarHelper;
import app.util.UserManager;
import app.util.ViewBackgroundHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the callbacks for EventBus, clicks, switches, service pushes, topic views, network
 * changes, the topic search dialog and the chorus gift dialog, so all of those sources feed into
 * the methods below and change the same shared fields.
 */
public class UploadWorksActivity extends Hilt_UploadWorksActivity implements EventBus.EventListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, PushListener, TopicView.TopicViewListener,
        NetworkStateListener, SearchTopicDialog.TopicChangeListener, AddChorusGiftDialog.Callback {

    /**
     * Inflated in onCreate; every method that touches a view assumes onCreate has already run.
     */
    private ActivityUploadWorksBinding binding;
    /**
     * Set when the first publish tap reaches submitWork and never cleared in this class, so
     * further taps cannot submit the same work again before finish takes effect.
     */
    private boolean isPublishing = false;
    /**
     * Set by the privacy switch and its confirm dialogs; submitWork turns it into song.privacy 1
     * or 0, and the chorus store path passes 1 or 0 to ChorusStoreRequest.
     */
    private boolean isPrivate;
    /**
     * Recomputed on every global layout by onKeyboardVisibilityChanged, and decides which of
     * publish and confirmTv is visible.
     */
    private boolean isKeyboardShown = true;
    /**
     * Read from the is_sync_family extra (0 when absent) and passed unchanged to
     * PublishRequest.publish.
     */
    private int isSyncFamily;
    /**
     * Mirrors whether circleInfo is set and is updated only by refreshCircleView; the privacy
     * switch uses it to warn that private works cannot be posted to circles.
     */
    private boolean isCircleBound;

    /**
     * Copied from song.mode. The values 0, 1 and 2 select different hints, singer lines, cover
     * rules, invite row and chorus gift controls. It stays 0 on the chorus store path.
     */
    private int songMode;
    /**
     * Copied from song.type. 0 selects the MP3 analytics labels and any other value the MV ones;
     * the value 1 is also sent to MainActivity as extra_is_mv.
     */
    private int mediaType;
    /**
     * 1 when the score is to be shown and 0 otherwise; submitWork stores it as song.mShowScore.
     */
    private int showScoreFlag;
    /**
     * 0 while no chorus gift is set and 1 after onChorusGiftSent. A tap on the gift button runs
     * the server check when it is 0 and opens the cancel dialog when it is 1.
     */
    private int chorusGiftState;

    /**
     * Intent action. The value action_store_chorus switches the whole screen to the chorus store
     * path, where song stays null and chorusSong is used instead.
     */
    private String action;
    private String hintText;
    /**
     * Partner nickname from the intent, used only in the chorus store hint.
     */
    private String partnerNick;

    /**
     * The work being published. It is null on the chorus store path, so every use of it must sit
     * behind the action check or a songMode branch that cannot run there.
     */
    private MySong song;
    /**
     * Set only on the chorus store path. It supplies the song id for ChorusStoreRequest, the
     * displayed song name and the timestamp that names its cover file.
     */
    private Song chorusSong;
    private UserInfo workAuthor;
    private UserInfo selfInfo;

    /**
     * Circle the work is posted to. It is rebuilt from song.circleId when that is above 0,
     * replaced by event 10622, cleared by the clear button, and copied into song by
     * fillCircleInfo.
     */
    CircleInfo circleInfo;

    /**
     * Rebuilt by collectTopics from the topic views whose text is not empty.
     */
    private final List<String> topicList = new ArrayList<>();
    /**
     * Maps each topic's text to its view. It is used to ignore duplicate topics and to find the
     * view when the search dialog removes a topic.
     */
    private final Map<String, TopicView> topicViews = new HashMap<>();
    /**
     * A single parser shared by the description parse in initView and by mention insertion in
     * onMentionResult.
     */
    private final HtmlTagHandler htmlParser = new HtmlTagHandler(true);

    private CommonDialog waitingDialog;
    private AddChorusGiftDialog chorusGiftDialog;
    private CommonDialog cancelDialog;

    /**
     * Created in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity is started; its results go to onMentionResult.
     */
    private final ActivityResultLauncher<Intent> mentionLauncher = registerResultLauncher();

    /**
     * Friends returned by the invite screen (request 101). They are sent to MainActivity on
     * submit, and passed back to the invite screen when the list is not empty.
     */
    private ArrayList<UserItem> inviteFriends;

    /**
     * The topic view that currently has focus, set and cleared by onTopicSelected. When its text
     * is empty, addTopicView fills it instead of adding another view.
     */
    private TopicView focusedTopic;
    /**
     * Created on the first add-topic click and reused after that.
     */
    private SearchTopicDialog topicSearchDialog;
    /**
     * Limits markDraftSaved to a single call for this screen.
     */
    private boolean hasSubmitted = false;
    /**
     * Read from preferences in restoreTopicCache. When it is true, the search dialog receives
     * song.mMusicId as its source type.
     */
    private boolean fromTopicAccompany = false;
    /**
     * Becomes true once the silent server check allows a gift, and decides how the add-gift button
     * looks and whether it responds to clicks.
     */
    private boolean canAddGift;

    /**
     * Number of topic views in topicContainer. submitWork and collectTopics read children 0 to
     * topicCount-1 and cast them to TopicView, so the container must hold only topic views. The
     * add button is hidden when the count reaches 3.
     */
    private int topicCount;

    /**
     * Set whenever setCoverBitmap receives a bitmap, including the avatar fallback in initView,
     * and passed to PublishRequest.publish.
     */
    private boolean hasCustomCover = false;

    /**
     * Song list picked on the song list screen. Its kid is copied into song only for public works.
     */
    private CustomSongsListItem selectedSongBill;

    /**
     * When the focused topic field is empty, the topic is written into that field and no view is
     * added, so topicCount and topicViews stay unchanged. Otherwise a new view with a
     * 100-character limit is added, mapped and counted; the third added view hides the add button.
     */
    private void addTopicView(String topic) {
        TopicView topicView;
        if (focusedTopic != null && TextUtils.isEmpty(focusedTopic.getTopic())) {
            focusedTopic.setTopic(topic);
            return;
        }
        topicView = new TopicView(this);
        topicView.setTopic(topic);
        topicView.setCallback(this);
        KeyboardUtils.setMaxLength(topicView.getEdit(), 100);
        binding.topicContainer.addView(topicView);
        topicViews.put(topic, topicView);
        topicCount++;
        if (topicCount >= 3) {
            binding.topicAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only to songMode 2. With canAddGift, the button is orange, 14dp and clickable;
     * otherwise it shows the used-up text at 12dp in grey with no listener. In both cases the gift
     * area is shown and song.gp_have is set to 1.
     */
    private void updateChorusGiftButton() {
        if (songMode == 2) {
            if (canAddGift) {
                binding.tvAddGift.setOnClickListener(this);
                binding.tvAddGift.setText(HSingApplication.getResString(R.string.add_gift_for_chorus));
                binding.tvAddGift.setTextColor(getResources().getColor(R.color.orange));
                binding.tvAddGift.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dp(14));
            } else {
                binding.tvAddGift.setText(HSingApplication.getResString(R.string.add_gift_times_use_up));
                binding.tvAddGift.setOnClickListener(null);
                binding.tvAddGift.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dp(12));
                binding.tvAddGift.setTextColor(getResources().getColor(R.color.color_919191));
            }
            binding.chorusGiftLayout.setVisibility(View.VISIBLE);
            binding.chorusGiftTip.setVisibility(View.VISIBLE);
            song.gp_have = 1;
        }
    }

    /**
     * Returns to the no-gift state. chorusGiftState 0 makes the next button tap ask the server
     * again, and the three gift values on song are zeroed so none of them is published.
     */
    private void resetChorusGift() {
        chorusGiftState = 0;
        song.gp_have = 0;
        song.gp_gift_num = 0;
        song.gp_divide = 0;
        binding.chorusGiftCount.setVisibility(View.INVISIBLE);
        binding.tvAddGift.setText(HSingApplication.getResString(R.string.add_gift_for_chorus));
    }

    /**
     * Bound to the circle clear button in initView. It drops the selection so refreshCircleView
     * shows the add entry again, and the final trackViewOnClick call reports the click for
     * analytics.
     */
    @SensorsDataInstrumented
    private void clearCircle(View view) {
        circleInfo = null;
        refreshCircleView();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Private works cannot join circles, so while isPrivate is set a toast is shown instead of
     * navigating; otherwise the circle picker opens with purpose 1.
     */
    @SensorsDataInstrumented
    private void onCircleEntryClick(View view) {
        if (isPrivate) {
            ToastHelper.show(this, HSingApplication.getResString(R.string.private_works_cannot_be_posted_to_circles));
        } else {
            NavUIHelper.openCirclesByPurpose(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds a dialog that cannot be cancelled, titled with R.string.tip. The left text and
     * listener go to the negative button and the right ones to the positive button; callers show
     * the dialog themselves.
     */
    private CommonDialog createConfirmDialog(String message, String leftText, String rightText, DialogClickListener leftListener, DialogClickListener rightListener) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.setTitle(ResourceProvider.getInstance().getString(R.string.tip));
        dialog.setNegativeButton(leftText, leftListener);
        dialog.setPositiveButton(rightText, rightListener);
        return dialog;
    }

    /**
     * Opens the mention picker through mentionLauncher; the user picked there comes back in
     * onMentionResult.
     */
    @SensorsDataInstrumented
    private void onMentionClick(View view) {
        Intent intent = new Intent(this, MentionFriendListActivity.class);
        intent.setAction("action_mention_friend_list");
        mentionLauncher.launch(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Posts the canAdd query with uid and token to ApiConfig.baseUrl. showDialog true means a user
     * tap, which opens the gift dialog when the server allows it. False is the silent check from
     * initView, which only refreshes the button.
     */
    private void checkChorusGiftAllowed(boolean showDialog) {
        HashMap params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("action", "ChorusGiftPacket.canAdd");
        HttpClient.request(ApiConfig.baseUrl, "ChorusGiftPacket.canAdd", HttpClient.HttpMethod.POST, params, (code, result, contentLength, cookie) -> {
            onChorusGiftResponse(showDialog, code, result, contentLength, cookie);
        }, 0, null);
    }

    private void onChorusSingerLoaded(boolean success, UserInfo user, Object cookie) {
        if (success) {
            binding.singerText.setText(String.format(Locale.US, HSingApplication.getResString(R.string.chorus_singer_s), selfInfo.nick + " " + user.nick));
            binding.atPartnerTv.setText(user.nick);
            binding.atPartnerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The StartActivityForResult contract passes every result, whether OK or not, to
     * onMentionResult, which checks only for data.
     */
    private ActivityResultLauncher<Intent> registerResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onMentionResult(result);
        });
    }

    /**
     * Compares the window height with the root layout height. Example: a 2000px root view and a
     * 1200px layout differ by 800; on a 1080px-wide screen the threshold is 360. Since 800 < 360
     * is false, isKeyboardShown becomes false, confirmTv appears and publish hides. When the
     * difference is under a third of the width, publish shows instead.
     */
    private void onKeyboardVisibilityChanged() {
        int heightDifference = binding.rootLayout.getRootView().getHeight() - binding.rootLayout.getHeight();
        int threshold = DimenUtils.screenWidth() / 3;
        isKeyboardShown = heightDifference < threshold;
        binding.confirmTv.setVisibility(isKeyboardShown ? View.GONE : View.VISIBLE);
        binding.publish.setVisibility(isKeyboardShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Parses mScore as an int, so every caller first checks that it is not empty and not negative.
     */
    private String getScoreText() {
        return StringFormatter.formatScore(Integer.parseInt(song.mScore));
    }

    /**
     * Runs through the 600 ms delayed post in onCreate.
     */
    private void showKeyboard() {
        KeyboardUtils.showKeyboard(binding.descEdit);
    }

    /**
     * Negative button of the leave dialog: it closes the dialog and stays on the screen.
     */
    private void onCancelPublish(DialogHandle resHandel, int whichButton) {
        cancelDialog.cancel();
        Analytics.trackEventId(100115);
    }

    /**
     * Positive button of the leave dialog. It stores the current description as HTML and the
     * circle into song and saves song through SessionManager before finishing. markDraftSaved runs
     * at most once, and never when the screen was opened from the draft entrance.
     */
    private void onConfirmPublish(DialogHandle dialog, int whichButton) {
        song.desc = HtmlHelper.INSTANCE.toHtml(binding.descEdit.getText());
        fillCircleInfo(song);
        SessionManager.getInstance(getApplicationContext()).save(song);
        if (getIntent().getIntExtra("extra_from", -1) != ApiConfig.EntranceType.DRAFT.ordinal() && !hasSubmitted) {
            hasSubmitted = true;
            PreferenceHelper.getInstance().markDraftSaved();
        }
        finish();
        Analytics.trackEventId(100114);
    }

    /**
     * Left button of the cancel-gift dialog: dismisses the dialog and clears the gift.
     */
    private void onCancelChorusGift(DialogHandle dialog, int whichButton) {
        dialog.dismiss();
        resetChorusGift();
    }

    /**
     * Right button of the cancel-gift dialog. It dismisses the dialog, clears isPrivate and
     * unchecks the privacy switch; if the switch was on, this calls onCheckedChanged with false.
     */
    private void onDeclinePrivateChorus(DialogHandle dialog, int whichButton) {
        dialog.dismiss();
        isPrivate = false;
        binding.privateSwitch.setChecked(false);
    }

    /**
     * Confirm button of the private-with-gift tip. The work becomes private, and the gift area is
     * hidden and its values zeroed so a private work carries no chorus gift.
     */
    private void onConfirmPrivateChorus(DialogHandle dialog, int whichButton) {
        dialog.dismiss();
        isPrivate = true;
        hideChorusGift();
        resetChorusGift();
    }

    /**
     * Keep-public button of the private-with-gift tip. Unchecking the switch keeps the switch and
     * isPrivate in agreement.
     */
    private void onDeclinePrivateChorusTip(DialogHandle dialog, int whichButton) {
        dialog.dismiss();
        isPrivate = false;
        binding.privateSwitch.setChecked(false);
    }

    /**
     * The null check is needed because the leave dialog is created only on the first back press.
     */
    private void dismissCancelDialog() {
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
    }

    /**
     * Positive button of the wait dialogs; it only cancels the dialog.
     */
    private static void onDismissWaiting(DialogHandle resHandel, int whichButton) {
        resHandel.cancel();
    }

    /**
     * Closes the dialog that showTipDialog passes in; the handle argument is not used.
     */
    private static void onDismissTip(CommonDialog dialog, DialogHandle resHandel, int whichButton) {
        dialog.cancel();
    }

    /**
     * Hides the gift controls and marks song as having no gift section. The gift count and share
     * are left for resetChorusGift to clear.
     */
    private void hideChorusGift() {
        binding.chorusGiftLayout.setVisibility(View.GONE);
        binding.chorusGiftTip.setVisibility(View.GONE);
        song.gp_have = 0;
    }

    private static void onDismissWorkWaiting(DialogHandle resHandel, int whichButton) {
        resHandel.cancel();
    }

    /**
     * The listener stays attached to the decor view for the life of the window and runs on every
     * layout pass, which keeps the two publish buttons in step with the keyboard.
     */
    private void registerKeyboardListener() {
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            onKeyboardVisibilityChanged();
        });
    }

    /**
     * Request code 102 brings the chosen list back to onActivityResult; the needResultData extra
     * is set to true.
     */
    private void openAddToSongBill() {
        Intent intent = new Intent(this, AddToSongBillActivity.class);
        intent.putExtra("needResultData", true);
        startActivityForResult(intent, 102);
    }

    /**
     * Switches between the add-circle entry and the selected circle name, and keeps isCircleBound
     * equal to circleInfo != null.
     */
    private void refreshCircleView() {
        if (circleInfo != null) {
            binding.addCircleLayout.setVisibility(View.GONE);
            binding.selectedCircleLayout.setVisibility(View.VISIBLE);
            binding.circleNameText.setText(circleInfo.getName());
            isCircleBound = true;
        } else {
            isCircleBound = false;
            binding.addCircleLayout.setVisibility(View.VISIBLE);
            binding.selectedCircleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the view from the map under its current text and from the container, then decrements
     * topicCount; below 3 the add button shows again. focusedTopic is cleared if it pointed at
     * this view.
     */
    private void removeTopic(TopicView topicView) {
        topicView.release();
        topicViews.remove(topicView.getTopic());
        binding.topicContainer.removeView(topicView);
        topicCount--;
        if (topicCount < 3) {
            binding.topicAdd.setVisibility(View.VISIBLE);
        }
        if (focusedTopic == topicView) {
            focusedTopic = null;
        }
    }

    /**
     * Does nothing when song is null. The songType label combines mediaType (0 or not) with
     * songMode 2, 1 or any other value, which gives six possible labels.
     */
    private void trackBackEvent() {
        if (song == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("accompanyName", song.SongName);
        hashMap.put("accompanyID", song.mMusicId);
        if (mediaType == 0) {
            if (songMode == 2) {
                hashMap.put("songType", "MP3\u5408\u5531\u5e95\u677f");
            } else if (songMode == 1) {
                hashMap.put("songType", "MP3\u5408\u5531");
            } else {
                hashMap.put("songType", "MP3\u72ec\u5531");
            }
        } else {
            if (songMode == 2) {
                hashMap.put("songType", "MV\u5408\u5531\u5e95\u677f");
            } else if (songMode == 1) {
                hashMap.put("songType", "MV\u5408\u5531");
            } else {
                hashMap.put("songType", "MV\u72ec\u5531");
            }
        }
        Analytics.trackEvent("click_normalReleasePage_back", hashMap);

    }

    /**
     * Skipped on the chorus store path. song_rates is sent only for a non-negative score.
     * Durations are sent in whole seconds, e.g. songTime 215500 becomes 215. accompanyLength is
     * left out when accompanyDuration is -1.
     */
    private void trackReleaseEvent() {
        if ("action_store_chorus".equals(action)) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        if (!TextUtils.isEmpty(song.mScore) && (Integer.parseInt(song.mScore) >= 0)) {
            data.put("song_rates", getScoreText());
        }
        data.put("accompanyName", song.SongName);
        data.put("accompanyID", song.mMusicId);
        if (song.accompanyDuration != -1) {
            data.put("accompanyLength", song.accompanyDuration / 1000);
        }
        data.put("songLength", song.songTime / 1000);
        if (mediaType == 0) {
            if (songMode == 2) {
                data.put("songType", "MP3\u5408\u5531\u5e95\u677f");
            } else if (songMode == 1) {
                data.put("songType", "MP3\u5408\u5531");
            } else {
                data.put("songType", "MP3\u72ec\u5531");
            }
        } else {
            if (songMode == 2) {
                data.put("songType", "MV\u5408\u5531\u5e95\u677f");
            } else if (songMode == 1) {
                data.put("songType", "MV\u5408\u5531");
            } else {
                data.put("songType", "MV\u72ec\u5531");
            }
        }
        Analytics.trackEvent("click_normalReleasePage_release", data);

    }

    private void applyInputLimit() {
        new InputLimiter(binding.descEdit)
                .apply(5, 12);
    }

    /**
     * Sends the same fields and songType labels as trackReleaseEvent, plus clickSingSource when
     * ProfileSource.current is set.
     */
    private void trackDisplayEvent() {
        if ("action_store_chorus".equals(action)) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        if (!TextUtils.isEmpty(song.mScore) && (Integer.parseInt(song.mScore) >= 0)) {
            data.put("song_rates", getScoreText());
        }
        data.put("accompanyName", song.SongName);
        data.put("accompanyID", song.mMusicId);
        if (song.accompanyDuration != -1) {
            data.put("accompanyLength", song.accompanyDuration / 1000);
        }
        data.put("songLength", song.songTime / 1000);
        if (mediaType == 0) {
            if (songMode == 2) {
                data.put("songType", "MP3\u5408\u5531\u5e95\u677f");
            } else if (songMode == 1) {
                data.put("songType", "MP3\u5408\u5531");
            } else {
                data.put("songType", "MP3\u72ec\u5531");
            }
        } else {
            if (songMode == 2) {
                data.put("songType", "MV\u5408\u5531\u5e95\u677f");
            } else if (songMode == 1) {
                data.put("songType", "MV\u5408\u5531");
            } else {
                data.put("songType", "MV\u72ec\u5531");
            }
        }
        ProfileSource.FromSource profileSource = ProfileSource.current;
        if (profileSource != null) {
            data.put("clickSingSource", profileSource.getCode());
        }
        Analytics.trackEvent("display_normalReleasePage", data);

    }

    /**
     * A null bitmap restores the default cover and leaves hasCustomCover unchanged. Otherwise the
     * bitmap is shown and saved in the covers directory as <timestamp>.jpg on the chorus store
     * path or <timeSpan>.jpg otherwise. That is the name initView looks for and the pickers
     * receive. compressCover is then posted through HandlerManager.
     */
    private void setCoverBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            binding.uploadMvFileIcon.setImageResource(R.drawable.default_bg_publish);
            return;
        }
        hasCustomCover = true;
        binding.uploadMvFileIcon.setImageBitmap(bitmap);
        String filePath;
        if ("action_store_chorus".equals(action)) {
            filePath = BitmapUtil.saveBitmap(FileUtil.converPath() + "/" + chorusSong.timestamp + ".jpg", bitmap);
        } else {
            filePath = BitmapUtil.saveBitmap(FileUtil.converPath() + "/" + song.timeSpan + ".jpg", bitmap);
        }
        HandlerManager.getInstance().post(() -> {
            compressCover(filePath);
        });
    }

    /**
     * Sends data only when the intent carries extra_from. song_type depends on song.type 1 versus
     * any other value, combined with mode 2, 1 or other. effect_type is set for mSoundEffect 0 to
     * 9 and left out for anything else. sounds_beat is the negated voice offset, so mVoiceOffset
     * 120 is sent as -120. The entrance label is one text for RECORD_EDIT and another for every
     * other value.
     */
    private void trackSubmitEvent() {
        int from = getIntent().getIntExtra("extra_from", -1);
        if (from != -1) {
            HashMap<String, Object> data = new HashMap<>();
            if (song.type == 1) {
                if (song.mode == 2) {
                    data.put("song_type", "\u5e95\u7248MV");
                } else if (song.mode == 1) {
                    data.put("song_type", "\u5408\u5531MV");
                } else {
                    data.put("song_type", "\u72ec\u5531MV");
                }
            } else {
                if (song.mode == 2) {
                    data.put("song_type", "\u5e95\u7248\u4f5c\u54c1-\u666e\u901a\u6b4c\u66f2");
                } else if (song.mode == 1) {
                    data.put("song_type", "\u5408\u5531\u4f5c\u54c1-\u666e\u901a\u6b4c\u66f2");
                } else {
                    data.put("song_type", "\u72ec\u5531\u4f5c\u54c1-\u666e\u901a\u6b4c\u66f2");
                }
            }
            int effectIndex = song.mSoundEffect;
            if (effectIndex == 0) {
                data.put("effect_type", "\u5f55\u97f3\u68da");
            } else if (effectIndex == 1) {
                data.put("effect_type", "KTV");
            } else if (effectIndex == 2) {
                data.put("effect_type", "\u6f14\u5531\u4f1a");
            } else if (effectIndex == 3) {
                data.put("effect_type", "\u97f3\u4e50\u5385");
            } else if (effectIndex == 4) {
                data.put("effect_type", "\u539f\u58f0");
            } else if (effectIndex == 5) {
                data.put("effect_type", "\u8ff7\u5e7b-\u4f1a\u5458");
            } else if (effectIndex == 6) {
                data.put("effect_type", "\u8fbd\u9614-\u4f1a\u5458");
            } else if (effectIndex == 7) {
                data.put("effect_type", "\u7a7a\u7075-\u4f1a\u5458");
            } else if (effectIndex == 8) {
                data.put("effect_type", "\u60a0\u8fdc-\u4f1a\u5458");
            } else if (effectIndex == 9) {
                data.put("effect_type", "\u52a8\u542c-\u4f1a\u5458");
            }
            data.put("musicid", song.mMusicId);
            data.put("sounds_beat", -song.mVoiceOffset);
            data.put("sounds_vol", song.mHumanVolumn);
            data.put("beat_vol", song.mMusicVolumn);
            if (from == ApiConfig.EntranceType.RECORD_EDIT.ordinal()) {
                data.put("ready_entrance_from", "\u5f55\u5236\u7f16\u8f91\u9875\u8fdb\u5165");
            } else {
                data.put("ready_entrance_from", "\u70b9\u6211\u7684\u8349\u7a3f-\u4f5c\u54c1\u8fdb\u5165");
            }
            Analytics.trackEvent("SubmitPost", data);
        }
    }


    /**
     * Adds a topic left in preferences if it was saved less than an hour ago: 1*60*60*1000 is
     * 3,600,000 ms. A topic stored 30 minutes (1,800,000 ms) earlier is added, and all three keys
     * are reset. A zero time or an older entry leaves the keys as they are. fromTopicAccompany is
     * read in every case.
     */
    private void restoreTopicCache() {
        String topic = PreferenceHelper.getInstance().getString("key_topic_current", "");
        fromTopicAccompany = PreferenceHelper.getInstance().getBoolean("key_from_topicaccompanies", false);
        if (!TextUtils.isEmpty(topic)) {
            long time = PreferenceHelper.getInstance().getLong("key_topic_time", 0);
            long duration = System.currentTimeMillis() - time;
            if (time != 0 && duration < 1 * 60 * 60 * 1000) {
                onTopicAdded(topic);
                PreferenceHelper.getInstance().putString("key_topic_current", "");
                PreferenceHelper.getInstance().putLong("key_topic_time", 0);
                PreferenceHelper.getInstance().putBoolean("key_from_topicaccompanies", false);
            }

        }

    }

    /**
     * Copies the chosen circle into song, or sets circleId to 0 and circleName to null when there
     * is none, so a removed circle is not left on the saved work.
     */
    private void fillCircleInfo(MySong song) {
        if (song != null) {
            if (circleInfo != null) {
                song.circleId = circleInfo.getCircleId();
                song.circleName = circleInfo.getName();
            } else {
                song.circleId = 0;
                song.circleName = null;
            }
        }
    }

    /**
     * The dialog is created once, and its message and both buttons are set again on every back
     * press.
     */
    private void showUnpublishConfirm() {
        if (cancelDialog == null) {
            cancelDialog = new CommonDialog(this);
        }
        cancelDialog.setMessage(ResourceProvider.getInstance().getString(R.string.work_never_public));
        cancelDialog.setMessageGravity(Gravity.CENTER);
        cancelDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel), this::onCancelPublish);
        cancelDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.ok), this::onConfirmPublish);
        cancelDialog.show();
        Analytics.trackEventId(100113);
    }

    private void setupInviteListener() {
        // 添加点击事件监听
        binding.inviteLayout.setOnClickListener(this);
    }

    /**
     * Shown when the gift button is tapped while a gift is set (chorusGiftState 1).
     */
    private void showCancelGiftDialog() {
        DialogClickListener leftListener = this::onCancelChorusGift;
        DialogClickListener rightListener = this::onDeclinePrivateChorus;
        CommonDialog confirmDialog = createConfirmDialog(ResourceProvider.getInstance().getString(R.string.cancel_chorus_gift_setting_tip),
                ResourceProvider.getInstance().getString(R.string.cancel_chorus_gift),
                ResourceProvider.getInstance().getString(R.string.i_think),
                leftListener,
                rightListener);
        confirmDialog.show();
    }

    /**
     * When a gift count is visible, going private needs confirmation and the chosen button sets
     * isPrivate. With no visible gift, the work becomes private at once.
     */
    private void showPrivateChorusTip() {
        if (binding.chorusGiftCount.getVisibility() == View.VISIBLE) {
            DialogClickListener leftListener = this::onConfirmPrivateChorus;
            DialogClickListener rightListener = this::onDeclinePrivateChorusTip;
            CommonDialog confirmDialog = createConfirmDialog(ResourceProvider.getInstance().getString(R.string.private_works_in_chorus_gift_setting_tip),
                    ResourceProvider.getInstance().getString(R.string.confirm),
                    ResourceProvider.getInstance().getString(R.string.i_think),
                    leftListener,
                    rightListener);
            confirmDialog.show();
        } else {
            isPrivate = true;
        }
    }

    /**
     * Shares waitingDialog with showWorkPublishingWait. The message is set only when the dialog is
     * first created, so whichever of the two methods runs first decides its text.
     */
    private void showPublishingWait() {
        if (waitingDialog == null) {
            waitingDialog = new CommonDialog(this);
            waitingDialog.setSingleButton();
            waitingDialog.setMessage(ResourceProvider.getInstance().getString(R.string.moment_currently_being_published_please_wait));
            waitingDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.ok), UploadWorksActivity::onDismissWaiting);
        }
        waitingDialog.show();
    }

    /**
     * Only a 200 response is read. If response_data is true, a tap opens the gift dialog and the
     * silent check sets canAddGift. If it is false and the call came from a tap, a response_status
     * object leads to the error string being toasted when that string is not empty. The silent
     * check refreshes the button in either case. A JSON error changes nothing.
     */
    private void onChorusGiftResponse(boolean show, int code, String result, int contentLength, Object cookie) {
        if (code == 200) {
            try {
                JSONObject json = new JSONObject(result);
                boolean allowed = json.optBoolean("response_data");
                if (allowed) {
                    if (show) {
                        showChorusGiftDialog();
                    } else {
                        canAddGift = true;
                    }
                } else {
                    if (json.optJSONObject("response_status") != null && show) {
                        String errMsg = json.optString("error");
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastHelper.show(this, errMsg);
                        }
                    }
                }
                if (!show) {//可送或不可送礼物都刷新。
                    updateChorusGiftButton();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * A 3000 ms toast, centred and raised by 50dp.
     */
    private void showNetTrafficToast() {
        Toast toast = ToastHelper.make(getApplicationContext(),
                R.string.net_traffic_load_tips, 3 * 1000);
        toast.setGravity(Gravity.CENTER, 0, DimenUtils.dp(-50));
        toast.show();
    }

    /**
     * Single-button tip dialog that onEvent uses for the 10023 chorus store result.
     */
    private void showTipDialog(String msg) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.ok), (resHandel, whichButton) -> {
            onDismissTip(dialog, resHandel, whichButton);
        });
        dialog.setTitle(ResourceProvider.getInstance().getString(R.string.tip_hsing));
        dialog.setMessage(msg);
        dialog.setSingleButton();
        dialog.show();
    }

    /**
     * One dialog instance is reused. An instance that is still attached, or a fragment found under
     * the tag, is removed first so show does not add the fragment twice.
     */
    private void showChorusGiftDialog() {
        if (chorusGiftDialog == null) {
            chorusGiftDialog = new AddChorusGiftDialog();
            chorusGiftDialog.setCallback(this);
        }
        if (chorusGiftDialog.isAdded() || getSupportFragmentManager().findFragmentByTag("AddChorusGiftDialog") != null) {
            getSupportFragmentManager().beginTransaction().remove(chorusGiftDialog).commit();
        }
        chorusGiftDialog.show(getSupportFragmentManager(), "AddChorusGiftDialog");
    }

    /**
     * Works like showPublishingWait and shares the same dialog field with it.
     */
    private void showWorkPublishingWait() {
        if (waitingDialog == null) {
            waitingDialog = new CommonDialog(this);
            waitingDialog.setSingleButton();
            waitingDialog.setMessage(ResourceProvider.getInstance().getString(R.string.works_currently_being_published_please_wait));
            waitingDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.ok), UploadWorksActivity::onDismissWorkWaiting);
        }
        waitingDialog.show();
    }

    /**
     * Writes privacy into song, plus the song list kid when the work is public, then the score
     * flag. It starts MainActivity on the discover tab with the invite list, then saves desc and
     * circle through SessionManager. Non-empty topics are joined as #a#b. An empty description is
     * published as the hint text instead of HTML. extra_from is set on the request before publish,
     * and the screen then finishes.
     */
    private void submitWork() {
        Editable editable = binding.descEdit.getText();
        if (isPrivate) {
            song.privacy = 1;
        } else {
            song.privacy = 0;
            if (selectedSongBill != null) {
                song.kid = selectedSongBill.getKid();
            }
        }
        song.mShowScore = showScoreFlag == 1;

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_is_mv", mediaType == 1);
        intent.putExtra("tab_discover", true);
        intent.putExtra("extra_share_users", inviteFriends);
        startActivity(intent);

        song.desc = HtmlHelper.INSTANCE.toHtml(editable);
        fillCircleInfo(song);
        SessionManager.getInstance(getApplicationContext()).save(song);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < topicCount; i++) {
            TopicView tv = (TopicView) binding.topicContainer.getChildAt(i);
            String topic = tv.getTopic();
            if (!TextUtils.isEmpty(topic)) {
                sb.append("#").append(topic);
            }
        }
        String topic = sb.toString();
        String desc = editable.toString().length() == 0 ? binding.descEdit.getHint().toString() : HtmlHelper.INSTANCE.toHtml(editable);
        PublishRequest request = new PublishRequest();
        request.setFrom(getIntent().getIntExtra("extra_from", -1));
        request.publish(song, desc, isSyncFamily, topic, false, hasCustomCover);
        finish();
    }

    /**
     * Builds every control from action, song, chorusSong, songMode and mediaType, so onCreate must
     * fill those fields first. It ends with the silent chorus gift check.
     */
    private void initView() {
        if (!"action_store_chorus".equals(action)) {
            // For works with size type 540x960, the cover box ratio becomes h,96:69.
            if ("540x960".equals(song.mSizeType)) {
                View coverLayout = findViewById(R.id.upload_mv_file_icon_layout);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coverLayout.getLayoutParams();
                params.dimensionRatio = "h,96:69";
            }
        }
        setupInviteListener();

        binding.expandToggle.setOnClickListener(this::onToggleExpand);

        binding.publish.setOnClickListener(this);
        binding.publish.setText(HSingApplication.getResString(R.string.present));
        ViewBackgroundHelper.of(binding.publish)
                .gradient(
                        new int[]{
                                HSingApplication.getResColor(R.color.zhuti_jianbian_start),
                                HSingApplication.getResColor(R.color.zhuti_jianbian_end)},
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0,
                        DimenUtils.dpF(21.0F),
                        0,
                        0);

        applyInputLimit();
        ViewBackgroundHelper.of(binding.descLayout).solid(HSingApplication.getResColor(R.color.pure_white), DimenUtils.dp(6));
        binding.scoreLayout.setVisibility(View.GONE);

        // The saved desc is wrapped in an html element so that parseHtml, with the shared tag
        // handler, can turn its mentions into spans.
        Spanned html = null;
        if (song != null && song.desc != null) {
            html = HtmlHelper.INSTANCE.parseHtml("<html>" + song.desc + "</html>", htmlParser);
        }
        if ("action_store_chorus".equals(action)) {
            binding.descEdit.requestFocus();
            binding.descEdit.setHint(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.public_chorus_hint_start_1), partnerNick, chorusSong.getSongName()));
        } else {
            // Hint for mode 0. With a valid score it names the song and the score; when
            // gameSceneId is above 0, the game texts replace it, with or without unlockGameTool.
            if (songMode == 0) {
                if (!TextUtils.isEmpty(song.mScore) && (Integer.parseInt(song.mScore) >= 0)) {
                    binding.scoreLayout.setVisibility(View.VISIBLE);
                    String scoreText = getScoreText();
                    hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.public_solo_hint2), song.SongName, scoreText);

                    //如果为分享玩游戏一段位的作品，则修改发作品的文案
                    if (song.gameSceneId > 0) {
                        if (TextUtils.isEmpty(song.unlockGameTool)) {
                            hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.upload_content_s_s), song.SongName, scoreText);
                        } else {
                            hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.upload_content_st_s), song.SongName, song.unlockGameTool, scoreText);
                        }
                    }
                } else {
                    hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.public_solo_hint3), song.SongName);

                    //如果为分享玩游戏一段位的作品，则修改发作品的文案
                    if (song.gameSceneId > 0) {
                        if (TextUtils.isEmpty(song.unlockGameTool)) {
                            hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.upload_content_s), song.SongName);
                        } else {
                            hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.upload_content_t_s), song.SongName, song.unlockGameTool);
                        }
                    }
                }
            } else if (songMode == 2) {
                hintText = ResourceProvider.getInstance().getString(R.string.public_chorus_accompany_hint);
            } else if (songMode == 1) {
                hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.public_chorus_hint_start), song.Singer, song.SongName);
            }

            binding.descEdit.setHint(hintText);
            // The saved description is restored except when songMode is 1 and mediaType is 1.
            if ((songMode != 1 || mediaType != 1) && html != null) {
                binding.descEdit.setText(html);
            }
        }
        // Puts the cursor at the end of whatever text is in the field.
        binding.descEdit.setSelection(binding.descEdit.getText().length());
        if (html != null) {
            updateTextCount(html.toString());
        }
        // Keeps the character counter in step with every later edit.
        binding.descEdit.addTextChangedListener(new TextCountWatcher(binding.descEdit));
        binding.uploadMvFileIcon.setOnClickListener(this);
        binding.privateSwitch.setOnCheckedChangeListener(this);
        // Runs after the listener is attached; if the switch is already off, no change event
        // fires.
        binding.privateSwitch.setChecked(false);
        binding.showScoreSwitch.setOnCheckedChangeListener(this);
        // Mode 0 works start with the score shown.
        if (songMode == 0 && song != null) {
            showScoreFlag = 1;
            binding.showScoreSwitch.setChecked(true);
        }
        if ("action_store_chorus".equals(action)) {
            binding.changeCoverText.setVisibility(View.GONE);
            binding.uploadMvFileIcon.setBackgroundResource(R.drawable.default_bg_publish_white);
            binding.uploadMvFileIcon.setOnClickListener(null);
        } else {
            // Looks for a cover saved earlier as <timeSpan>.jpg. Without one, the default image
            // shows and the user's avatar is loaded as the cover, which also sets hasCustomCover
            // through setCoverBitmap.
            File bitmapFile = new File(FileUtil.converPath() + "/" + song.timeSpan + ".jpg");
            Bitmap bitmap = null;
            if (bitmapFile.exists()) {
                bitmap = BitmapUtil.decodeFile(bitmapFile);
            }
            if (bitmap != null) {
                setCoverBitmap(bitmap);
            } else {
                binding.uploadMvFileIcon.setImageResource(R.drawable.default_bg_publish);
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                ImageOptions options = new ImageOptions.Builder().url(userInfo.headImg).build();
                ImageLoader.getInstance().load(options, new ImageLoadListener.Adapter() {
                    @Override
                    public void onLoadComplete(android.graphics.Bitmap bitmap, String url) {
                        setCoverBitmap(bitmap);
                    }
                });
            }
        }
        binding.changeCoverText.setText(HSingApplication.getResString(R.string.change_conver));
        binding.showScoreText.setText(ResourceProvider.getInstance().getString(R.string.show_score));
        binding.privateText.setText(ResourceProvider.getInstance().getString(R.string.public_chorus_set_private));
        binding.addToSongBillText.setText(ResourceProvider.getInstance().getString(R.string.add_to_song_bill));
        binding.circleClear.setOnClickListener(this::clearCircle);
        View circleCursor = binding.circleEntry;
        // The circle entry is hidden for songMode 2, and hidden again further down on the chorus
        // store path.
        if (songMode == 2) {
            circleCursor.setVisibility(View.GONE);
        } else {
            circleCursor.setVisibility(View.VISIBLE);
        }
        circleCursor.setOnClickListener(this::onCircleEntryClick);
        refreshCircleView();

        binding.inviteFriendText.setText(ResourceProvider.getInstance().getString(R.string.public_chorus_invite_friend));
        binding.topicAdd.setText(ResourceProvider.getInstance().getString(R.string.topic_add));
        binding.atFriends.setText(ResourceProvider.getInstance().getString(R.string.topic_at_friends));
        binding.atFriends.setOnClickListener(this::onMentionClick);
        binding.topicAdd.setOnClickListener(this);
        binding.llAddToSongBill.setOnClickListener(this);
        ViewBackgroundHelper.of(binding.topicAdd).solid(HSingApplication.getResColor(R.color.color_f4f4f4), DimenUtils.dpF(12.0F));
        ViewBackgroundHelper.of(binding.atFriends).solid(HSingApplication.getResColor(R.color.color_f4f4f4), DimenUtils.dpF(12.0F));

        binding.atPartnerTv.setOnClickListener(this);
        if ("action_store_chorus".equals(action)) {
            binding.songNameText.setText(chorusSong.getSongName());
            binding.orgSingerText.setText(String.format(Locale.US, HSingApplication.getResString(R.string.orgsinger_s), chorusSong.getSongName()));
            binding.circleEntry.setVisibility(View.GONE);
            binding.llAddToSongBill.setVisibility(View.GONE);
        } else {
            binding.songNameText.setText(song.SongName);
            binding.orgSingerText.setText(String.format(Locale.US, HSingApplication.getResString(R.string.orgsinger_s), song.Singer));
        }
        // For songMode 1, the partner is looked up by song.mChorusUid. A cached result is used at
        // once; otherwise onChorusSingerLoaded fills in the line later. MP3 works in this mode
        // cannot change their cover.
        if (songMode == 1) {
            UserInfo user = UserManager.getInstance().getUserInfo(song.mChorusUid, this::onChorusSingerLoaded, null);
            if (user != null) {
                binding.singerText.setText(String.format(Locale.US, HSingApplication.getResString(R.string.chorus_singer_s), selfInfo.nick + " " + user.nick));
                binding.atPartnerTv.setText(user.nick);
                binding.atPartnerLayout.setVisibility(View.VISIBLE);
            } else {
                binding.singerText.setText(String.format(Locale.US, HSingApplication.getResString(R.string.chorus_singer_s), selfInfo.nick));
            }

            if (mediaType == 0) {
                binding.changeCoverText.setVisibility(View.GONE);
                binding.uploadMvFileIcon.setOnClickListener(null);
            }
            binding.inviteLayout.setVisibility(View.GONE);
        }

        // songMode 2 shows the invite row; every mode other than 1 and 2 hides it.
        if (songMode == 2) {
            binding.singerText.setText(String.format(Locale.US, HSingApplication.getResString(R.string.singer_s), selfInfo.nick));
            binding.inviteLayout.setVisibility(View.VISIBLE);
        } else if (songMode != 1) {
            binding.singerText.setText(String.format(Locale.US, HSingApplication.getResString(R.string.singer_s), selfInfo.nick));
            binding.inviteLayout.setVisibility(View.GONE);
        }
        binding.chorusGiftLabel.setText(HSingApplication.getResString(R.string.chorus_gift));
        // The gift count stays hidden until onChorusGiftSent shows it.
        binding.chorusGiftCount.setVisibility(View.GONE);
        registerKeyboardListener();

        binding.confirmTv.setText(ResourceProvider.getInstance().getString(R.string.present));
        binding.confirmTv.setOnClickListener(this);
        ViewBackgroundHelper.of(binding.confirmTv)
                .gradient(
                        new int[]{
                                HSingApplication.getResColor(R.color.zhuti_jianbian_start),
                                HSingApplication.getResColor(R.color.zhuti_jianbian_end)},
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0,
                        DimenUtils.dpF(16.0F),
                        0,
                        0);
        setChorusGiftTip();
        checkChorusGiftAllowed(false);
    }

    /**
     * The count from countChars is halved for display against 400 and turns red above 800.
     * Example: 801 shows 400/400 in red, while 800 shows 400/400 in grey. The same 800 limit
     * blocks publishing in onClick.
     */
    private void updateTextCount(CharSequence s) {
        int count = 0;
        if (!TextUtils.isEmpty(s)) {
            String origin = s.toString();
            count = StringFormatter.countChars(origin);
        }

        binding.textCount.setText(count / 2 + "/400");
        if (count > 800) {
            binding.textCount.setTextColor(HSingApplication.getResColor(R.color.font_red));
        } else {
            binding.textCount.setTextColor(0xFFAAAAAA);
        }
    }

    private void onMentionResult(ActivityResult result) {
        if (result.getData() != null) {
            UserInfo mentionFriend = (UserInfo) result.getData().getSerializableExtra("mention_friend");
            Editable text;
            if (HtmlHelper.INSTANCE.extractMentions(binding.descEdit.getText()).contains(mentionFriend.uid)) {
                ToastHelper.show(HSingApplication.getInstance(), HSingApplication.getResString(R.string.already_mention_this_friend));
            } else {
                String html = "<html><mention uid=" + mentionFriend.uid
                        + ">@" + mentionFriend.nick
                        + " </mention></html>";
                int selectionStart = binding.descEdit.getSelectionStart();
                text = binding.descEdit.getEditableText();
                Spanned nameText = HtmlHelper.INSTANCE.parseMention(html, htmlParser);
                text.insert(selectionStart, nameText);
            }
        }
    }

    // 压缩用的背景
    private static void compressCover(String cover) {
        // Asks compressFile for a version within the limit 1024*1024. When it returns a different
        // File, that file is copied over the original path so the cover keeps its expected name.
        if (!TextUtils.isEmpty(cover)) {
            File originalCoverFile = new File(cover);
            File compressedCoverFile = BitmapUtil.compressFile(originalCoverFile, 1024 * 1024);
            if (originalCoverFile != compressedCoverFile) {
                FileUtil.copyFile(compressedCoverFile.getPath(), cover);
            }
        }
    }

    /**
     * Joins four resource lines with newlines to form the gift tip text.
     */
    private void setChorusGiftTip() {
        StringBuilder tip = new StringBuilder();
        tip.append(HSingApplication.getResString(R.string.once_a_day_for_normal_user_many_time_for_vip))
                .append("\n")
                .append(HSingApplication.getResString(R.string.publish_gift_chorus_tip20))
                .append("\n")
                .append(HSingApplication.getResString(R.string.publish_gift_chorus_tip3))
                .append("\n")
                .append(HSingApplication.getResString(R.string.publish_gift_chorus_tip4));
        binding.chorusGiftTip.setText(tip);
    }

    /**
     * Hides the keyboard, then toggles the expanded options area.
     */
    @SensorsDataInstrumented
    private void onToggleExpand(View view) {
        KeyboardUtils.hideKeyboard(view);
        if (binding.expandLayout.getVisibility() == View.VISIBLE) {
            binding.expandLayout.setVisibility(View.GONE);
        } else {
            binding.expandLayout.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Acts only when the topic is mapped: the view is removed and the topic is unselected in the
     * search dialog.
     */
    @Override
    public void onTopicRemoved(String topic) {
        if (topicViews.containsKey(topic)) {
            removeTopic(topicViews.get(topic));
            topicSearchDialog.unselectTopic(topic);
        }
    }

    /**
     * Shows the traffic toast when the state type is 2 and slot 2 of the shared flags is not set,
     * then sets that slot. onNetworkStateChanged uses slot 3, so each path shows the toast once
     * while its flag stays set.
     */
    public void checkNetTip() {
        NetworkState state = NetworkUtils.getNetworkState();
        if (state != null && state.type == 2) {
            if (!HSingApplication.getNetTipFlags()[2]) {
                showNetTrafficToast();
                HSingApplication.getNetTipFlags()[2] = true;
            }
        }
    }

    @Override
    public void onNetworkStateChanged(NetworkState state) {
        if (state != null && state.type == 2) {
            if (!HSingApplication.getNetTipFlags()[3]) {
                showNetTrafficToast();
                HSingApplication.getNetTipFlags()[3] = true;
            }
        }
    }

    /**
     * Unlike onTopicRemoved, this checks the search dialog for null, since it may not have been
     * created yet. getTopic after removal still returns the view's text.
     */
    @Override
    public void onTopicDelete(TopicView topicView) {
        KeyboardUtils.hideKeyboard(topicView);
        removeTopic(topicView);
        if (topicSearchDialog != null) {
            topicSearchDialog.unselectTopic(topicView.getTopic());
        }
    }

    /**
     * The dialog passes a JSONObject; a missing gift or people value reads as 0. Example: gift 5
     * and people 3 display x5 and store gp_gift_num 5 and gp_divide 3.
     */
    @Override
    public void onChorusGiftSent(Object arg) {
        JSONObject json = (JSONObject) arg;
        int gift = json.optInt("gift");
        int people = json.optInt("people");
        chorusGiftState = 1;
        song.gp_have = 1;
        song.gp_gift_num = gift;
        song.gp_divide = people;
        binding.chorusGiftCount.setText("x" + gift);
        binding.chorusGiftCount.setVisibility(View.VISIBLE);
        binding.tvAddGift.setText(HSingApplication.getResString(R.string.cancel_chorus_gift_setting));
    }

    @Override
    public void collectTopics() {
        topicList.clear();
        for (int i = 0; i < topicCount; i++) {
            TopicView tv = (TopicView) binding.topicContainer.getChildAt(i);
            String topic = tv.getTopic();
            if (!TextUtils.isEmpty(topic)) {
                topicList.add(topic);
            }
        }
    }

    /**
     * Request 100 shows the picked MV frame from its file path. Request 102 reads the song list
     * whenever data is present, whatever the result code. Request 101 replaces the invite avatars
     * and returns early, skipping super and ImagePicker. Every other path reaches ImagePicker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String filePath = data.getStringExtra("file");
            if (!TextUtils.isEmpty(filePath)) {
                ImageLoader.getInstance().display(binding.uploadMvFileIcon, filePath, new ImageOptions.Builder()
                        .url(filePath)
                        .diskCache(true)
                        .memoryCache(true)
                        .build());
            }
        }
        if (requestCode == 102 && data != null) {
            selectedSongBill = (CustomSongsListItem) data.getSerializableExtra("extra_selected_song");
            if (selectedSongBill != null) {
                binding.songBillName.setText(selectedSongBill.getName());
            }
        }

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            binding.inviteAvatarContainer.removeAllViews();
            inviteFriends = (ArrayList<UserItem>) data.getSerializableExtra("invite_friend_list");
            RoundImageListLayout imageList = new RoundImageListLayout(this, inviteFriends, null, true, false, RoundImageListLayout.Alignment.RIGHT,
                    DimenUtils.dpOf(this, 5.33f), DimenUtils.dpOf(this, 5.33f), 0, 0);

            binding.inviteAvatarContainer.addView(imageList);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker.onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * The chorus store path leaves at once. Otherwise the back press is tracked and the leave
     * dialog decides what happens.
     */
    @Override
    public void onBackPressed() {
        if ("action_store_chorus".equals(action)) {
            super.onBackPressed();
            return;
        }
        trackBackEvent();
        showUnpublishConfirm();
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int buttonId = buttonView.getId();
        // Turning privacy on: a restricted activity reverts the switch, while a bound circle only
        // triggers a warning. For songMode 2 the gift is hidden here only if isPrivate is already
        // set, which happens when no gift count was visible. Turning it off restores the gift area
        // for songMode 2. Reverting with setChecked(false) calls this method again with false.
        if (buttonId == R.id.public_chorus_set_private_switch) {
            HashMap<String, Object> paraM = new HashMap<String, Object>();
            paraM.put("switch_result", isChecked ? "开启" : "关闭");
            Analytics.trackEvent("click_normalReleasePage_privacy", paraM);
            if (isChecked) {
                if (ActivityRestrictionHelper.getInstance().isRestricted()) {
                    ToastHelper.show(this, HSingApplication.getResString(R.string.private_work_cant_join_activity));
                    binding.privateSwitch.setChecked(false);
                    isPrivate = false;
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    return;
                }
                if (isCircleBound) {
                    ToastHelper.show(this, HSingApplication.getResString(R.string.private_works_cannot_be_posted_to_circles));
                }
                showPrivateChorusTip();
                if (songMode == 2) {
                    if (isPrivate) {
                        hideChorusGift();
                    }
                }
            } else {
                isPrivate = false;
                if (songMode == 2) {
                    binding.chorusGiftLayout.setVisibility(View.VISIBLE);
                    binding.chorusGiftTip.setVisibility(View.VISIBLE);
                    song.gp_have = 1;
                }
            }
        } else if (buttonId == R.id.public_show_score_switch) {
            // The score switch rebuilds the hint; with the score hidden, the hint without a score
            // is always used.
            HashMap<String, Object> paraM = new HashMap<String, Object>();
            paraM.put("switch_result", isChecked ? "开启" : "关闭");
            Analytics.trackEvent("click_normalReleasePage_rate", paraM);
            if (isChecked) {
                showScoreFlag = 1;
                if (!TextUtils.isEmpty(song.mScore) && (Integer.parseInt(song.mScore) >= 0)) {
                    String scoreText = getScoreText();
                    hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.public_solo_hint2), song.SongName, scoreText);
                } else {
                    hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.public_solo_hint3), song.SongName);
                }
            } else {
                showScoreFlag = 0;
                hintText = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.public_solo_hint3), song.SongName);
            }
            binding.descEdit.setHint(hintText);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch reports the click exactly once through trackViewOnClick, either just before
        // an early return or at the end of the method.
        if (v.getId() == R.id.ll_add_to_song_bill) {
            openAddToSongBill();
        } else if (v.getId() == R.id.tv_add_gift) {
            if (ClickThrottle.INSTANCE.isRapidRepeat()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // A tap with no gift set asks the server first; with a gift set, the cancel dialog
            // opens.
            if (chorusGiftState == 0) {
                checkChorusGiftAllowed(true);
            } else {
                showCancelGiftDialog();
            }
        } else if (v.getId() == R.id.at_partner_tv) {
            // Appends the partner's nickname and a space to the description.
            binding.descEdit.getText().append(String.valueOf(((TextView) v).getText())).append(" ");
        } else if (v.getId() == R.id.topic_add) {
            Analytics.trackClick(v, "发布作品-添加话题");
            if (topicSearchDialog == null) {
                topicSearchDialog = new SearchTopicDialog();
            }
            if (song != null && fromTopicAccompany) {
                topicSearchDialog.setSourceType(song.mMusicId);
            }
            // Marks the current topics in the search dialog before showing it.
            for (String topic : topicViews.keySet()) {
                topicSearchDialog.addTopic(topic);
            }
            topicSearchDialog.setListener(this);
            topicSearchDialog.show(getSupportFragmentManager()
                    .beginTransaction(), "SearchTopicDialog");
            Analytics.trackEvent("click_normalReleasePage_addTopic", null);
        } else if (v.getId() == R.id.public_chorus_inner_layout) {

            Intent intent = new Intent(this, InviteFriendChorusActivity.class);

            if (inviteFriends != null && inviteFriends.size() > 0) {
                intent.putExtra("invite_friend_list", inviteFriends);
            }
            intent.setAction("action_invite_friend_list");
            startActivityForResult(intent, 101);
        } else if (v.getId() == R.id.upload_mv_file_icon) {//点击更换封面
            Analytics.trackEvent("click_normalReleasePage_cover", null);
            Analytics.trackClick(v, "发布作品-点击更换封面");
            if ("action_store_chorus".equals(action)) {
                ImagePicker.pick(this, chorusSong.timestamp + ".jpg", 480);
            } else {
                // MV works in songMode 1 or 2 pick a frame from the .mv file, which returns as
                // request 100. Other works use ImagePicker, sized 540x960 for that size type and
                // 480 otherwise.
                if (mediaType == 1 && (songMode == 1 || songMode == 2)) {
                    Intent intent = new Intent(this, ChooseCustomMVPicActivity.class);
                    File mvFile = new File(ApiConfig.mvDir, song.timeSpan + ".mv");
                    intent.putExtra("uri", mvFile.getPath());
                    intent.putExtra("time", song.timeSpan);
                    startActivityForResult(intent, 100);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if ("540x960".equals(song.mSizeType)) { //540x960
                    ImagePicker.pickSized(this, song.timeSpan + ".jpg", 540, 960);
                } else {
                    ImagePicker.pick(this, song.timeSpan + ".jpg", 480);
                }
            }
        } else if (v.getId() == R.id.publish || v.getId() == R.id.confirm_tv) {
            trackReleaseEvent();
            Editable editable = binding.descEdit.getText();
            // The same 800 limit that turns the counter red.
            if (StringFormatter.countChars(editable.toString()) > 800) {
                ToastHelper.showTip(this, null, null, ResourceProvider.getInstance().getString(R.string.share_too_long));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Another work or moment that is still publishing blocks this one; both ids are held
            // on HSingApplication.
            if (HSingApplication.sPublishingId != 0) {
                showWorkPublishingWait();
            } else if (HSingApplication.publishingMomentId != 0) {
                showPublishingWait();
            } else if (!NetworkUtils.isNetworkAvailable()) {
                ToastHelper.show(getApplicationContext(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
            } else {
                if ("action_store_chorus".equals(action)) {
                    LoadingDialogHelper.show(this, ResourceProvider.getInstance().getString(R.string.doing), true).setCanceledOnTouchOutside(false);
                    int songId = chorusSong.SongId;
                    // No request is sent for song id 0. The loading dialog is dismissed in the 230
                    // case of onEvent.
                    if (songId != 0) {
                        if (isPrivate) {
                            new ChorusStoreRequest(songId, HtmlHelper.INSTANCE.toHtml(editable), 1).send();
                        } else {
                            new ChorusStoreRequest(songId, HtmlHelper.INSTANCE.toHtml(editable), 0).send();
                        }
                    }
                } else {
                    if (!isPublishing) {
                        isPublishing = true;
                        submitWork();
                        Analytics.trackEventId(100116);
                        Logger.log("發佈作品失敗率", "開始發佈作品");

                        GiftTrackingHelper.instance.trackPublish(String.valueOf(song.mMusicId), String.valueOf(song.tid));
                        Analytics.trackClick(v, "发布作品-点击发布");
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: binding and toolbar first, then the event subscriptions, then the
        // intent fields, and only then initView, because initView reads them.
        super.onCreate(savedInstanceState);
        binding = ActivityUploadWorksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityHelper.init(this);
        ToolbarHelper.setup(getToolbar(), this, ResourceProvider.getInstance().getString(R.string.share_music), backClickListener);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.transparent));
        initStatusBar();
        // Subscribes to the cover file (108), chorus store result (230) and circle choice (10622)
        // events that onEvent handles.
        EventBus.getInstance().subscribe(this, 108, 230, 10622);
        selfInfo = UserManager.getInstance().getUserInfo();
        if (HSingApplication.needNotify) {
            EventBus.getInstance().post(new EventBus.EventMessage(6605));
        }
        final Intent intent = getIntent();
        action = intent.getAction();
        if ("action_store_chorus".equals(action)) {
            partnerNick = intent.getStringExtra("partner_nick");
            chorusSong = (Song) intent.getSerializableExtra("song");
            workAuthor = (UserInfo) intent.getSerializableExtra("work_author");
            ToolbarHelper.setup(getToolbar(), this, ResourceProvider.getInstance().getString(R.string.store_chorus_title), backClickListener);
        } else {
            // A non-chorus intent must carry a song, because its mode and type are read
            // immediately.
            song = (MySong) intent.getSerializableExtra("song");
            isSyncFamily = intent.getIntExtra("is_sync_family", 0);
            songMode = song.mode;
            mediaType = song.type;
            int circleId = song.circleId;
            String circleName = song.circleName;
            // A saved circle is rebuilt only for ids above 0.
            if (circleId > 0) {
                circleInfo = new CircleInfo();
                circleInfo.setCircleId(circleId);
                circleInfo.setName(circleName);
            }
        }
        initView();
        if (HSingApplication.getInstance().isLoggedIn()) {
            HSingService singService = HSingApplication.getInstance().getService();
            if (singService != null) {
                singService.addPushListener(this);
            }
            checkNetTip();
        }


        // The keyboard opens after 600 ms. Tracking and topic restore run after initView because
        // they need song and the topic container.
        HandlerManager.getInstance().getHandler().postDelayed(this::showKeyboard, 600);
        trackSubmitEvent();
        trackDisplayEvent();
        restoreTopicCache();
    }

    @Override
    protected void onDestroy() {
        // Undoes the subscription and the push listener registered in onCreate, and closes any
        // open dialogs.
        EventBus.getInstance().unsubscribe(this);
        dismissCancelDialog();
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
        if (HSingApplication.getInstance().isLoggedIn()) {
            HSingService singService = HSingApplication.getInstance().getService();
            if (singService != null) {
                singService.removeListeners(this);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(EventBus.EventMessage event) {
        // Events that arrive while the activity is finishing are ignored.
        if (isFinishing()) {
            return;
        }
        switch (event.what) {
            case 108:
                File bitmapFile = (File) event.data;
                if (bitmapFile != null) {
                    if (bitmapFile.exists()) {
                        Bitmap bitmap = BitmapUtil.decodeFile(bitmapFile);
                        setCoverBitmap(bitmap);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("$screen_name", "发布作品-更换封面成功");
                        Analytics.trackScreen(map);
                    }
                }
                break;
            case 10622:
                circleInfo = (CircleInfo) event.data;
                refreshCircleView();
                break;
            case 230:
                LoadingDialogHelper.dismiss();
                if (event.isCanceled()) {
                    return;
                }
                if (event.success) {
                    Object code = event.result;
                    if (code == null) {
                        return;
                    }
                    int retCode = (Integer) code;
                    // 0 broadcasts the chorus change, shows a toast and finishes. 20000 only
                    // finishes. 10023 shows the event message in a tip dialog when there is one.
                    // Any other code does nothing.
                    switch (retCode) {
                        case 0:
                            sendBroadcast(new Intent(PersonWithChorusActivity.ACTION_CHORUS_CHANGED));
                            ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.store_chorus_success));
                            finish();
                            break;
                        case 20000:
                            finish();
                            break;
                        case 10023:
                            String msg = (String) event.message;
                            if (msg != null) {
                                showTipDialog(msg);
                            }
                            break;
                    }
                } else {
                    ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.store_chorus_fail));
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(binding.descEdit);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results for request code 101 are forwarded to ImagePicker.
        if (requestCode == 101) {
            ImagePicker.onRequestPermissionsResult(grantResults, this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击屏幕任意位置隐藏输入
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any touch that no child consumes hides the soft keyboard.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTopicAdded(String topic) {
        // A topic whose text is already mapped is ignored.
        if (!topicViews.containsKey(topic)) {
            addTopicView(topic);
        }
    }


    @Override
    public void onTopicSelected(TopicView view, boolean focused) {
        // When a field loses focus with empty text, its view is removed, so an empty field does
        // not count toward the limit of 3.
        if (focused) {
            focusedTopic = view;
        } else {
            focusedTopic = null;
            if (TextUtils.isEmpty(view.getTopic())) {
                removeTopic(view);
            }
        }
    }

    /**
     * An inner class so it can call updateTextCount. It runs BaseTextWatcher's own handling first,
     * then refreshes the counter.
     */
    class TextCountWatcher extends BaseTextWatcher {
        public TextCountWatcher(EditText source) {
            super(source);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            updateTextCount(s);
        }
    }
}
