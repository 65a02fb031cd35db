/*
 * Picks one campaign card from the server's popup list and shows it as a full-width image dialog,
 * recording per user which cards were shown. fetchCards requests the list, and onCardsLoaded sorts
 * it and stores the first card that is not excluded in the static campaignCard. show later builds
 * the dialog from that shared field, so a successful load must come first. Show type 1 cards go
 * into a once-only id list and type 3 cards into an everyday id list, both stored per uid in
 * PreferenceStore, and the everyday list is emptied after a day. Tapping the card opens its target
 * in the app or in a web page and reports analytics.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ActivityWebActivity;
import com.quavovo.hsing.model.Banner;
import com.quavovo.hsing.model.DeeplinkCard;
import com.quavovo.hsing.views.BaseDialog;

import net.HttpClient;

import app.databinding.DialogDeeplinkCardBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ActivityLauncher;
import app.util.ApiConfig;
import app.util.Analytics;
import app.util.EventTracker;
import app.util.JsonUtils;
import app.util.PreferenceHelper;
import app.util.PreferenceStore;

public class DeeplinkCardDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The card chosen by onCardsLoaded and read by the constructor, show and onClick. clearCard
     * sets it back to null.
     */
    private static DeeplinkCard campaignCard;

    private static Boolean showFlag = true;

    private final  DialogDeeplinkCardBinding binding;

    /**
     * Back press and outside touches cannot cancel it, so it closes only through ivClose or
     * ivCard, and both dismiss in onClick. The constructor reads campaignCard, so that field must
     * be non-null here, which show checks.
     */
    public DeeplinkCardDialog(Context context) {
        super(context, R.style.dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding = DialogDeeplinkCardBinding.inflate(LayoutInflater.from(context));
        binding.ivClose.setOnClickListener(this);
        binding.ivCard.setOnClickListener(this);

        binding.ivCard.loadImage(campaignCard.getImage(), 0);
    }

    /**
     * True from the moment onCardsLoaded stores a card until clearCard runs.
     */
    public static boolean hasCard() {
        return campaignCard != null;
    }

    /**
     * Shows the card only when one is loaded and PreferenceHelper's open count is at least 2.
     * Otherwise the callback gets onDismiss(null) at once, so callers get an onDismiss in both
     * branches.
     */
    public static void show(Context context, DismissCallback callback) {
        if (campaignCard != null && PreferenceHelper.getInstance().getOpenCount() >= 2) {
            DeeplinkCardDialog dialog = new DeeplinkCardDialog(context);
            // Forwards the dialog's dismissal to the caller's callback.
            dialog.setOnDismissListener(callback::onDismiss);
            dialog.show();
            showFlag = true;
            // The id lists are stored in List.toString() form, e.g. "[1, 2]"
            String showedCardForCurrentAccount = PreferenceStore.getInstance().getString("key_deep_link_card_type_once_only_" + HSingApplication.getInstance().getUid(), "");
            List<String> showedCardList = new ArrayList<>();
            if (!TextUtils.isEmpty(showedCardForCurrentAccount)) {
                // Strips the brackets and spaces before splitting, so "[1, 2]" becomes "1,2" and
                // then the list ["1", "2"].
                showedCardForCurrentAccount = showedCardForCurrentAccount.replace("[", "").replace("]", "").replaceAll(" ", "");
                showedCardList = new ArrayList<String>(Arrays.asList(showedCardForCurrentAccount.split(",")));
            }

            String showEveryDayCardForCurrentAccount = PreferenceStore.getInstance().getString("key_deep_link_card_type_everyday_" + HSingApplication.getInstance().getUid(), "");
            List<String> showEveryDayCardList = new ArrayList<>();
            if (!TextUtils.isEmpty(showEveryDayCardForCurrentAccount)) {
                showEveryDayCardForCurrentAccount = showEveryDayCardForCurrentAccount.replace("[", "").replace("]", "").replaceAll(" ", "");
                showEveryDayCardList = new ArrayList<String>(Arrays.asList(showEveryDayCardForCurrentAccount.split(",")));
            }

            // Type 1 adds the id to the once-only list if it is absent and saves the list. Type 3
            // appends the id to the everyday list. Any other type records nothing.
            int showType = campaignCard.getShowType();
            if (showType == 1) {
                if (!showedCardList.contains(campaignCard.getId())) {
                    showedCardList.add(campaignCard.getId());
                    PreferenceStore.getInstance().putString("key_deep_link_card_type_once_only_" + HSingApplication.getInstance().getUid(), showedCardList.toString());
                }
            } else if (showType == 3) {
                // The everyday timestamp is set to now once 86,400,000 ms (24 h) have passed since
                // the stored value. With nothing stored, the default 0 makes the first type 3 show
                // set it.
                String keyEverydayFirstShowTime = "key_deep_link_card_key_everyday_first_time_" + HSingApplication.getInstance().getUid();
                long everyDayFirstLoginTime = PreferenceStore.getInstance().getLong(keyEverydayFirstShowTime, 0L);
                long dayTime = 24 * 60 * 60 * 1000;
                if (System.currentTimeMillis() - everyDayFirstLoginTime >= dayTime) {
                    PreferenceStore.getInstance().putLong(keyEverydayFirstShowTime, System.currentTimeMillis());
                }
                // The id is appended on every type 3 show, even if it is already present, and the
                // list is saved back in toString form.
                showEveryDayCardList.add(campaignCard.getId());
                PreferenceStore.getInstance().putString("key_deep_link_card_type_everyday_" + HSingApplication.getInstance().getUid(), showEveryDayCardList.toString());
            }

            HashMap<String, Object> params = new HashMap<>();
            // Card ids must be numeric strings. Integer.valueOf and parseInt throw
            // NumberFormatException otherwise, and nothing here catches it.
            params.put("campaign_card_ID", Integer.valueOf(campaignCard.getId()));
            Analytics.trackEvent("display_campaign_card", params);

            // Logs the display twice: once under the fixed code 9 and once under the card's
            // numeric id.
            EventTracker.logAdsDisplay(9);
            EventTracker.logAdDisplayOnce(Integer.parseInt(campaignCard.getId()));
        } else {
            // With no card, or fewer than 2 opens, nothing is shown and the dismissal is reported
            // immediately.
            callback.onDismiss(null);
        }
    }

    /**
     * Forgets the loaded card, so hasCard returns false and show takes the immediate-callback
     * branch until the next successful load.
     */
    public static void clearCard() {
        campaignCard = null;
        showFlag = false;
    }

    // Ascending by sort value, then by last show time
    private static int compareByPriority(final DeeplinkCard card1, final DeeplinkCard card2) {
        if (card1.getSort() > card2.getSort()) {
            return 1;
        } else if (card1.getSort() < card2.getSort()) {
            return -1;
        } else {
            // For sort values 2 and 1, the sort-1 card comes first. With equal sort values, a
            // lastShowTime of 100 comes before 200.
            if (card1.getLastShowTime() < card2.getLastShowTime()) return -1;
            if (card1.getLastShowTime() > card2.getLastShowTime()) return 1;
            else return 0;
        }
    }

    /**
     * Handles the Ad.popups response. A non-200 status, an unsuccessful envelope, missing data or
     * a null list each return early and leave campaignCard as it was. The cusStatus and Context
     * parameters are not read.
     */
    private static void onCardsLoaded(int status, String data, int cusStatus, Object Context) {
        if (status != 200) {
            return;
        }

        // Any exception from parsing or from the stores ends in the empty catch, which leaves
        // campaignCard unchanged.
        try {
            JSONObject json = new JSONObject(data);
            if (!JsonUtils.isSuccess(json)) {
                return;
            }
            json = JsonUtils.getData(json);
            if (json == null) {
                return;
            }
            JSONArray array = json.getJSONArray("list");
            Gson gson = new Gson();
            // Gson maps the "list" array to cards using the type captured by CardListType.
            List<DeeplinkCard> cardList = gson.fromJson(array.toString(), new CardListType().getType());
            if (cardList == null) {
                return;
            }

            // After sorting, the card with the lowest sort value and the oldest last show time is
            // checked first.
            Collections.sort(cardList, (card1, card2) -> compareByPriority(card1, card2));

            // Re-reads the same per-uid id lists that show writes, so cards recorded since the
            // last fetch are excluded.
            String showedCardForCurrentAccount = PreferenceStore.getInstance().getString("key_deep_link_card_type_once_only_" + HSingApplication.getInstance().getUid(), "");
            List<String> showedCardList = new ArrayList<>();
            if (!TextUtils.isEmpty(showedCardForCurrentAccount)) {
                showedCardForCurrentAccount = showedCardForCurrentAccount.replace("[", "").replace("]", "").replaceAll(" ", "");
                showedCardList = new ArrayList<String>(Arrays.asList(showedCardForCurrentAccount.split(",")));
            }

            String showEveryDayCardForCurrentAccount = PreferenceStore.getInstance().getString("key_deep_link_card_type_everyday_" + HSingApplication.getInstance().getUid(), "");
            List<String> showEveryDayCardList = new ArrayList<>();
            if (!TextUtils.isEmpty(showEveryDayCardForCurrentAccount)) {
                showEveryDayCardForCurrentAccount = showEveryDayCardForCurrentAccount.replace("[", "").replace("]", "").replaceAll(" ", "");
                showEveryDayCardList = new ArrayList<String>(Arrays.asList(showEveryDayCardForCurrentAccount.split(",")));
            }

            // Pick the first card not already shown (once-only) or shown today (everyday)
            for (DeeplinkCard candidate : cardList) {
                // Only types 1 and 3 are filtered, so a card of any other type is always eligible.
                // If every card is excluded, campaignCard keeps its previous value.
                if ((candidate.getShowType() == 1 && showedCardList.contains(candidate.getId())) ||
                        (candidate.getShowType() == 3 && showEveryDayCardList.contains(candidate.getId()))) {
                    continue;
                }
                campaignCard = candidate;
                return;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the card request. The response is applied by onCardsLoaded inside the HttpClient
     * callback, so hasCard reflects it only after that callback runs.
     */
    public static void fetchCards() {
        // Once a day has passed, the everyday cards may be shown again
        String keyEverydayFirstShowTime = "key_deep_link_card_key_everyday_first_time_" + HSingApplication.getInstance().getUid();
        long everyDayFirstLoginTime = PreferenceStore.getInstance().getLong(keyEverydayFirstShowTime, 0L);
        long dayTime = 24 * 60 * 60 * 1000;
        // Only the everyday list is emptied here and the timestamp is left as it is. show updates
        // the timestamp when it next displays a type 3 card.
        if (System.currentTimeMillis() - everyDayFirstLoginTime >= dayTime) {
            PreferenceStore.getInstance().putString("key_deep_link_card_type_everyday_" + HSingApplication.getInstance().getUid(), "");
        }

        HashMap<String, Object> params = new HashMap<>();
        // Sends the action as a request parameter as well as the request's action argument,
        // together with the user's uid and token.
        params.put("action", "Ad.popups");
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        // The callback passes all four response values straight to onCardsLoaded.
        HttpClient.request(ApiConfig.baseUrl, "Ad.popups", HttpClient.HttpMethod.GET, params, (status, data, cusStatus, context) -> {
            onCardsLoaded(status, data, cusStatus, context);
        }, 0, null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Either tap dismisses the dialog before anything else, which triggers the DismissCallback
        // set in show.
        dismiss();
        if (v == binding.ivCard) {
            // Copies the shared field into a local. A null card skips both navigation and
            // analytics.
            final DeeplinkCard card = campaignCard;
            if (card != null) {
                // Jump type "1" routes the URL through Banner.goToAppUrl. Any other value,
                // including null, opens ActivityWebActivity with the card name as the title and
                // the URL as the page.
                if ("1".equals(card.getJumpType())) {
                    Banner.goToAppUrl(card.getJumpUrl(), false);
                } else {
                    Intent intent = new Intent(getContext(), ActivityWebActivity.class);
                    intent.putExtra("actionbar_title", card.getName());
                    intent.putExtra("base_webview_url", card.getJumpUrl());
                    ActivityLauncher.startActivity(getContext(), intent);
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("campaign_card_ID", Integer.valueOf(card.getId()));
                Analytics.trackEvent("click_campaign_card", params);
                // Records the click source with a fixed label string.
                Analytics.trackClickSource(0, "卡片推送窗口");

                // Same pairing as on display: the fixed code 9, then the card's numeric id.
                EventTracker.logAdsClick(9);
                EventTracker.logAdClick(Integer.parseInt(card.getId()));
            }
        }
        // Reached on every click path, including ivClose.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The content is the binding created in the constructor. The window is then stretched to
        // full width, wrapped in height, centered and dimmed to 40%.
        window.setContentView(binding.getRoot());

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        // Clears FLAG_ALT_FOCUSABLE_IM, the flag that inverts how a window interacts with the
        // input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Receives the dismissed dialog, or null when show found nothing to display.
     */
    public interface DismissCallback {
        void onDismiss(DialogInterface dialog);
    }
}
