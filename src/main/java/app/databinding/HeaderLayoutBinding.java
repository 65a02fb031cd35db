/*
 * Looks up the header's views with findViewById in the constructor instead of going through
 * mapBindings, and stores them in public final fields. The singer area gets its own binding built
 * over the chorus_layout view. No values are bound: executeBindings does nothing, invalidateAll
 * schedules nothing and hasPendingBindings is always false, so callers update the views
 * themselves.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.ui.gift.quicklygivegift.KRoomQuicklyButtonView;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * The header of a work page (friends_song_header): the cover, the singers (chorusLayout, the
 * friends_song_singer_layout_all include), the gift senders, the K-room and live entries, the
 * quick gift and the action row.
 */
public class HeaderLayoutBinding extends ViewDataBinding {
    public final ChorusLayoutBinding chorusLayout;
    public final View coverLayout;
    public final View actionView;
    public final View audioStateView;
    public final TextView coinsCountView;
    public final LinearLayout giftContainer;
    public final TextView giftCount;
    public final View giftPanel;
    public final View ktvEnterButton;
    public final View ktvStatusLayout;
    public final WrapSVGAImageView ktvStatusSvga;
    public final TextView ktvStatusText;
    public final View liveEntry;
    public final WrapSVGAImageView liveSvga;
    public final TextView liveTitle;
    public final ViewGroup loadingContainer;
    public final View quickGiftGuide;
    public final View quickGiftLayout;
    public final KRoomQuicklyButtonView quickGiftView;
    public final HorizontalScrollView tagScrollView;

    protected HeaderLayoutBinding(View root) {
        // Passes no component and zero observable fields, so no observable ever triggers
        // onFieldChange.
        super((Object) null, root, 0);
        // The nested binding takes the chorus_layout view as its root; findViewById returns null
        // for any id absent from the layout, and every field here keeps such a null.
        chorusLayout = new ClanSingerItemBinding(null, root.findViewById(R.id.chorus_layout));
        coverLayout = root.findViewById(R.id.cover_layout);
        actionView = root.findViewById(R.id.action_view);
        audioStateView = root.findViewById(R.id.audio_state_view);
        coinsCountView = root.findViewById(R.id.coins_count_view);
        // Some field names differ from their ids: giftContainer is found by R.id.gift_layout and
        // ktvEnterButton by R.id.kroom_layout.
        giftContainer = root.findViewById(R.id.gift_layout);
        giftCount = root.findViewById(R.id.gift_count);
        giftPanel = root.findViewById(R.id.gift_panel);
        ktvEnterButton = root.findViewById(R.id.kroom_layout);
        ktvStatusLayout = root.findViewById(R.id.ktv_status_layout);
        ktvStatusSvga = root.findViewById(R.id.ktv_status_svga);
        ktvStatusText = root.findViewById(R.id.ktv_status_text);
        liveEntry = root.findViewById(R.id.live_entry);
        liveSvga = root.findViewById(R.id.live_svga);
        liveTitle = root.findViewById(R.id.live_title);
        loadingContainer = root.findViewById(R.id.loading_container);
        quickGiftGuide = root.findViewById(R.id.quick_gift_guide);
        quickGiftLayout = root.findViewById(R.id.quick_gift_layout);
        quickGiftView = root.findViewById(R.id.quick_gift_view);
        tagScrollView = root.findViewById(R.id.tag_scroll_view);
    }

    public static HeaderLayoutBinding bind(View root) {
        // Each call builds a new binding and repeats every lookup. The root is never tagged with
        // setRootTag, so an earlier binding of the same view is not reused.
        return new HeaderLayoutBinding(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * No expression is bound, so the pass has no work.
     */
    @Override
    protected void executeBindings() {
    }

    /**
     * Empty, so invalidating never schedules a pass; together with hasPendingBindings returning
     * false, executePendingBindings has nothing to run.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
