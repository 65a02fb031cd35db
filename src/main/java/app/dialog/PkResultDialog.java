/*
 * Shows the result of a two-user PK round: names, avatars, ticket counts, win, fail or draw
 * badges, a title image and follow buttons. The constructor inflates the layout and keeps the
 * views. showResult shows the dialog and fills the views from the first two KMicItem results,
 * while onCreate only sizes the window. Follow taps call RoomManager with codes 6103 or 6104, and
 * onEvent, registered on EventBus for those codes, redraws both follow buttons from RoomManager's
 * state. Registration lasts until unregisterEventBus is called.
 */
package app.dialog;

import JNI.pack.KRoomDataHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.views.BaseDialog;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.DrawableCenterTextView;
import com.quavovo.hsing.views.RoundImageView1;
import com.quavovo.hsing.views.ToastHelper;

import fq.NetworkUtils;

import app.event.EventBus;

import image.ImageOptions;

import image.ImageLoader;

import java.util.ArrayList;

import app.util.DimenUtils;
import app.util.ResourceProvider;
import app.util.RoomManager;

public class PkResultDialog extends BaseDialog implements View.OnClickListener, EventBus.EventListener {
    /**
     * Views are looked up here instead of in onCreate, so showResult can fill them. Index 0 of
     * each array belongs to the first user and index 1 to the second.
     */
    public PkResultDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        contentView = View.inflate(context, R.layout.dialog_kroom_pk_result, null);
        resultTitle = (ImageView) contentView.findViewById(R.id.pk_result_title);
        portraitViews[0] = (RoundImageView1) contentView.findViewById(R.id.pk_result_portrait1);
        portraitViews[1] = (RoundImageView1) contentView.findViewById(R.id.pk_result_portrait2);
        nameViews[0] = (TextView) contentView.findViewById(R.id.pk_result_name1);
        nameViews[1] = (TextView) contentView.findViewById(R.id.pk_result_name2);
        iconViews[0] = (ImageView) contentView.findViewById(R.id.pk_result_ic1);
        iconViews[1] = (ImageView) contentView.findViewById(R.id.pk_result_ic2);
        focusButtons[0] = (DrawableCenterTextView) contentView.findViewById(R.id.pk_result_focus1);
        focusButtons[1] = (DrawableCenterTextView) contentView.findViewById(R.id.pk_result_focus2);
        ticketViews[0] = (TextView) contentView.findViewById(R.id.pk_result_num1);
        ticketViews[1] = (TextView) contentView.findViewById(R.id.pk_result_num2);
        
        // Every portrait gets a white border, and both follow buttons send their taps to onClick.
        for (int i = 0; i < 2; i++) {
            portraitViews[i].setBorder(1.0F, HSingApplication.getResColor(R.color.pure_white));
            focusButtons[i].setOnClickListener(this);
        }
    }
    
    private ImageView resultTitle;
    private RoundImageView1[] portraitViews = new RoundImageView1[2];
    private TextView[] nameViews = new TextView[2];
    private ImageView[] iconViews = new ImageView[2];
    private DrawableCenterTextView[] focusButtons = new DrawableCenterTextView[2];
    private TextView[] ticketViews = new TextView[2];
    private Context context;
    private View contentView;
    /**
     * User ids from the last showResult call, in result order. onEvent uses them to redraw the
     * follow buttons.
     */
    private int[] userIds = new int[2];
    /**
     * Built once and reused; only its positive action is set again for each user.
     */
    protected ConfirmDialog cancelFocusDialog;
    
    private ConfirmDialog getCancelFocusDialog(final int myFocuseId) {
        if (cancelFocusDialog == null) {
            cancelFocusDialog = new ConfirmDialog(context);
            cancelFocusDialog.setContentGravity(Gravity.CENTER);
            cancelFocusDialog.setMessage(ResourceProvider.getInstance().getString(R.string.cancel_focus_tip1));
            cancelFocusDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.continue_focus), (dialog, which) -> dialog.cancel());
        }
        // Set again on every call, so the action unfollows the user passed in now and not the one
        // from when the dialog was built.
        cancelFocusDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.cancel_focus), (dialog, which) -> {
            dialog.cancel();
            if (NetworkUtils.isConnected()) {
                // The code 6104 matches one of the codes registered in showResult.
                RoomManager.getInstance().unfollow(myFocuseId, 6104);
            } else {
                ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
            }
        });
        return cancelFocusDialog;
    }
    
    /**
     * The owner must call this to stop onEvent, because showResult registers again each time it
     * runs.
     */
    public void unregisterEventBus() {EventBus.getInstance().unregister(this);}
    
    public void showResult(int pkType, ArrayList<KMicItem> results) {
        // Shows the dialog first, which runs onCreate on the first call and attaches contentView,
        // then fills the views.
        super.show();
        // The earlier registration is dropped before registering again for 6103 and 6104.
        EventBus.getInstance().unregister(this);
        EventBus.getInstance().register(this, 6103, 6104);
        int ticket1 = 0, ticket2 = 0;
        // Holds the index of the entry whose uid equals KRoomDataHelper.getMyUid(), or -1 when the
        // local user is not one of the two.
        int winUserIndex = -1;
        for (int i = 0; i < 2; i++) {
            // results must hold at least two items; only indexes 0 and 1 are read.
            KMicItem micItem = results.get(i);
            KRoomUserInfo userInfo = KRoomDataHelper.getUserInfo(micItem.getUid());
            userIds[i] = micItem.getUid();
            
            if (i == 0) {
                ticket1 = micItem.getPropers().getTicket();
            } else {
                ticket2 = micItem.getPropers().getTicket();
            }
            // Badges start out visible only for pkType 2. For other types they stay hidden
            // whatever the ticket counts are.
            if (pkType == 2) {
                iconViews[i].setVisibility(View.VISIBLE);
            } else {
                iconViews[i].setVisibility(View.GONE);
            }
            // Adding the count to an empty string turns it into text.
            ticketViews[i].setText("" + micItem.getPropers().getTicket());
            if (userInfo != null) {
                nameViews[i].setText(userInfo.getName());
                ImageLoader.getInstance().displayImage(portraitViews[i], userInfo.getMiddleHeadImg(), ImageOptions.AVATAR);
            }
            // The button shows the focuesed or focues icon at 18dp with a matching background,
            // depending on whether the user is already followed. onEvent repeats the same styling.
            if (RoomManager.getInstance().isFollowing(micItem.getUid())) {
                
                Drawable drawable = HSingApplication.getInstance().getResources().getDrawable(R.drawable.focuesed);
                drawable.setBounds(0, 0, DimenUtils.dpToPxInt(18), DimenUtils.dpToPxInt(18));
                focusButtons[i].setCompoundDrawablesRelative(drawable, null, null, null);
                focusButtons[i].setText("");
                focusButtons[i].setTextColor(context.getResources().getColor(R.color.pure_white));
                focusButtons[i].setBackgroundResource(R.drawable.shape_pk_focused);
            } else {
                Drawable drawable = HSingApplication.getInstance().getResources().getDrawable(R.drawable.focues);
                drawable.setBounds(0, 0, DimenUtils.dpToPxInt(18), DimenUtils.dpToPxInt(18));
                focusButtons[i].setCompoundDrawablesRelative(drawable, null, null, null);
                focusButtons[i].setText("");
                focusButtons[i].setTextColor(context.getResources().getColor(R.color.pure_white));
                focusButtons[i].setBackgroundResource(R.drawable.shape_pk_focus);
            }
            // The uid is stored on the button and read back in onClick.
            focusButtons[i].setTag(micItem.getUid());
            if (micItem.getUid() == KRoomDataHelper.getMyUid()) {
                winUserIndex = i;
                // The local user's own button is hidden but keeps its space in the layout.
                focusButtons[i].setVisibility(View.INVISIBLE);
            } else {
                focusButtons[i].setVisibility(View.VISIBLE);
            }
        }
        // Badges come from comparing the two ticket counts. For example, 30 vs 20 marks index 0 as
        // win and index 1 as fail, and equal counts mark both as draw.
        if (ticket1 > ticket2) {
            iconViews[0].setBackgroundResource(R.drawable.badge_win);
            iconViews[1].setBackgroundResource(R.drawable.badge_fail);
        } else if (ticket1 < ticket2) {
            iconViews[0].setBackgroundResource(R.drawable.badge_fail);
            iconViews[1].setBackgroundResource(R.drawable.badge_win);
        } else {
            iconViews[0].setBackgroundResource(R.drawable.badge_draw);
            iconViews[1].setBackgroundResource(R.drawable.badge_draw);
        }
        
        // When the local user is one of the two, only their own badge stays; the other user's
        // badge is hidden.
        if (winUserIndex != -1) {
            for (int i = 0; i < 2; i++) {
                if (i != winUserIndex) {
                    iconViews[i].setVisibility(View.GONE);
                }
            }
        }
        
        // For pkType 2 with the local user present, the title shows victory, fail or draw from
        // their side. For pkType 2 without them it shows pk_result_1, and any other type shows
        // pk_result_2. For example, tickets 30 and 20 with the local user at index 1 give
        // result_fail.
        if (pkType == 2) {
            if (winUserIndex == -1) {
                resultTitle.setBackgroundResource(R.drawable.pk_result_1);
            } else {
                if (ticket1 > ticket2) {
                    if (winUserIndex == 0) {
                        resultTitle.setBackgroundResource(R.drawable.result_victory);
                    } else {
                        resultTitle.setBackgroundResource(R.drawable.result_fail);
                    }
                } else if (ticket1 < ticket2) {
                    if (winUserIndex == 1) {
                        resultTitle.setBackgroundResource(R.drawable.result_victory);
                    } else {
                        resultTitle.setBackgroundResource(R.drawable.result_fail);
                    }
                } else {
                    resultTitle.setBackgroundResource(R.drawable.result_draw);
                }
            }
        } else {
            resultTitle.setBackgroundResource(R.drawable.pk_result_2);
        }
    }
    /**
     * Stores the dialog set up for this user and shows it only if it is not already showing.
     */
    public void showCancelFocusDialog(int userId) {
        cancelFocusDialog = getCancelFocusDialog(userId);
        if (!cancelFocusDialog.isShowing()) {
            cancelFocusDialog.show();
        }
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pk_result_focus1:
                // The tag holds the Integer set in showResult, and the cast unboxes it.
                int myFocuseId1 = (int) v.getTag();
                // If the user is already followed, a confirmation is shown before unfollowing.
                // Otherwise the user is followed at once with code 6103, or a toast is shown when
                // offline.
                if (RoomManager.getInstance().isFollowing(myFocuseId1)) {
                    showCancelFocusDialog(myFocuseId1);
                } else {
                    if (NetworkUtils.isConnected()) {
                        RoomManager.getInstance().follow(myFocuseId1, 6103);
                    } else {
                        ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
                    }
                }
                break;
            // The second button is handled the same way as the first.
            case R.id.pk_result_focus2:
                int myFocuseId2 = (int) v.getTag();
                if (RoomManager.getInstance().isFollowing(myFocuseId2)) {
                    showCancelFocusDialog(myFocuseId2);
                } else {
                    if (NetworkUtils.isConnected()) {
                        RoomManager.getInstance().follow(myFocuseId2, 6103);
                    } else {
                        ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
                    }
                }
                break;
        }
        // Every clicked view is passed on to analytics tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // contentView was inflated in the constructor, so it is only attached here.
        window.setContentView(contentView);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is a fixed 288 by 370dp, centered, with the screen behind dimmed to 60%.
        layoutParams.width = DimenUtils.dpToPx(288);
        layoutParams.height = DimenUtils.dpToPx(370);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.6F;
        window.setAttributes(layoutParams);
        // Clearing FLAG_ALT_FOCUSABLE_IM keeps this focusable window able to work with the input
        // method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
    
    @Override
    public void onEvent(EventBus.EventMessage eventMessage) {
        // Ignores what the message carries and redraws both buttons from RoomManager's current
        // follow state for the stored user ids.
        for (int i = 0; i < 2; i++) {
            if (RoomManager.getInstance().isFollowing((userIds[i]))) {
                Drawable drawable = HSingApplication.getInstance().getResources().getDrawable(R.drawable.focuesed);
                drawable.setBounds(0, 0, DimenUtils.dpToPxInt(18), DimenUtils.dpToPxInt(18));
                focusButtons[i].setCompoundDrawablesRelative(drawable, null, null, null);
                focusButtons[i].setText("");
                focusButtons[i].setTextColor(context.getResources().getColor(R.color.pure_white));
                focusButtons[i].setBackgroundResource(R.drawable.shape_pk_focused);
                // requestLayout lets the button measure itself again with its new icon and
                // background.
                focusButtons[i].requestLayout();
            } else {
                Drawable drawable = HSingApplication.getInstance().getResources().getDrawable(R.drawable.focues);
                drawable.setBounds(0, 0, DimenUtils.dpToPxInt(18), DimenUtils.dpToPxInt(18));
                focusButtons[i].setCompoundDrawablesRelative(drawable, null, null, null);
                focusButtons[i].setText("");
                focusButtons[i].setTextColor(context.getResources().getColor(R.color.pure_white));
                focusButtons[i].setBackgroundResource(R.drawable.shape_pk_focus);
                focusButtons[i].requestLayout();
            }
        }
    }
}
