package leadpopup;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.quavovo.hsing.function.business_lead.model.ChorusLead;
import com.quavovo.hsing.function.business_lead.model.ClanLead;
import com.quavovo.hsing.function.business_lead.model.GameLead;
import com.quavovo.hsing.function.business_lead.model.HsingChallengerLead;
import com.quavovo.hsing.function.business_lead.model.IBusinessLead;
import com.quavovo.hsing.function.business_lead.model.IBusinessLeadKt;
import com.quavovo.hsing.function.business_lead.model.KtvLead;
import com.quavovo.hsing.function.business_lead.model.SyvaviaLead;
import com.quavovo.hsing.function.business_lead.model.WorksLead;
import com.quavovo.hsing.function.business_lead.weidge.BusinessLeadViewStyle1;
import com.quavovo.hsing.function.business_lead.weidge.BusinessLeadViewStyle2;

import app.util.NavUIHelper;
import hh.ViewUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The business-lead pop-up of the main screen: one lead as a Style1 card (song, chorus, challenge)
 * or a Style2 card (room, family, game, voice game). The button opens the lead's target (the game
 * lead names none); the close view or the end of the countdown dismiss it.
 */
public final class LeadPopup extends PopupWindow {

    /** The friends' songs screen takes a song or chorus lead under this extra. */
    public static final String EXTRA_BUSINESS_LEAD = "businessLead";
    private static final String FRIENDS_SONG_ACTIVITY = "com.quavovo.hsing.ui.songfriends.FriendsSongActivity";

    private final Activity activity;
    private final IBusinessLead lead;

    public LeadPopup(Activity activity, LifecycleOwner owner, IBusinessLead lead) {
        super(activity);
        this.activity = activity;
        this.lead = lead;
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
        View card = createCard(scope, lead);
        FrameLayout content = new FrameLayout(activity);
        int margin = ViewUtils.dpInt(12);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        content.addView(card, params);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setOutsideTouchable(false);
    }

    public IBusinessLead getLead() {
        return lead;
    }

    private View createCard(CoroutineScope scope, IBusinessLead lead) {
        if (lead instanceof WorksLead || lead instanceof ChorusLead || lead instanceof HsingChallengerLead) {
            BusinessLeadViewStyle1<IBusinessLead> view = new BusinessLeadViewStyle1<>(activity);
            BusinessLeadViewStyle1.UiState state;
            if (lead instanceof WorksLead) {
                state = IBusinessLeadKt.toUiState((WorksLead) lead);
            } else if (lead instanceof ChorusLead) {
                state = IBusinessLeadKt.toUiState((ChorusLead) lead);
            } else {
                state = IBusinessLeadKt.toUiState((HsingChallengerLead) lead);
            }
            view.setOnDone(it -> onDone());
            view.setOnCancel(it -> onCancel());
            view.bind(scope, state, lead);
            return view;
        }
        BusinessLeadViewStyle2<IBusinessLead> view = new BusinessLeadViewStyle2<>(activity);
        BusinessLeadViewStyle2.UiState state;
        if (lead instanceof KtvLead) {
            state = IBusinessLeadKt.toUiState((KtvLead) lead);
        } else if (lead instanceof ClanLead) {
            state = IBusinessLeadKt.toUiState((ClanLead) lead);
        } else if (lead instanceof GameLead) {
            state = IBusinessLeadKt.toUiState((GameLead) lead);
        } else if (lead instanceof SyvaviaLead) {
            state = IBusinessLeadKt.toUiState((SyvaviaLead) lead);
        } else {
            // A live lead has its own bar on the live page, not a card here.
            throw new IllegalArgumentException("No card for lead " + lead);
        }
        view.setOnDone(it -> onDone());
        view.setOnCancel(it -> onCancel());
        view.bind(scope, state, lead);
        return view;
    }

    /**
     * Song and chorus leads open the friends' songs screen on the lead's song; the challenge lead
     * opens the song challenge; the K room, family and voice-game leads join their room or family.
     */
    private Unit onDone() {
        if (lead instanceof WorksLead || lead instanceof ChorusLead) {
            Intent intent = new Intent();
            intent.setClassName(activity, FRIENDS_SONG_ACTIVITY);
            intent.putExtra(EXTRA_BUSINESS_LEAD, (Parcelable) lead);
            activity.startActivity(intent);
        } else if (lead instanceof HsingChallengerLead) {
            NavUIHelper.gotoChallenger(0, null);
        } else if (lead instanceof KtvLead) {
            NavUIHelper.openKRoomNotify(((KtvLead) lead).getRid());
        } else if (lead instanceof ClanLead) {
            NavUIHelper.openClanSpace(((ClanLead) lead).getClanId());
        } else if (lead instanceof SyvaviaLead) {
            NavUIHelper.openSyvaviaRoom(((SyvaviaLead) lead).getRoomId());
        }
        dismiss();
        return Unit.INSTANCE;
    }

    private Unit onCancel() {
        dismiss();
        return Unit.INSTANCE;
    }
}
