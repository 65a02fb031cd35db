/*
 * Fills every view field in its constructor by looking each id up in the root, instead of
 * receiving the views as parameters, after the superclass has stored the root. The header and tab
 * row are included layouts, so their container views are handed to the nested bindings' own bind
 * methods, which resolve the inner views. The class declares no variables or binding logic. Being
 * abstract, it leaves ViewDataBinding's binding methods to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.quavovo.hsing.views.ChorusTipView;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.FriendSongBottomTabLayout;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.MarqueeTextView;
import com.quavovo.hsing.views.NoDataView2;
import com.quavovo.hsing.views.bottomtab.MainBottomTabLayout;

/**
 * The views of a work page (friends_song), which FriendsSongBinding binds: the title bar, the
 * header (the friends_song_header include), the tab row (the friends_song_tab_layout include), the
 * comment, harmony and gift lists, the bottom bar and the chorus buttons.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    /**
     * A nested binding built from the view with id header; every other field holds a plain view.
     */
    public final HeaderLayoutBinding header;
    public final TabLayoutBinding tabLayout;
    public final TextView addSongGuideText;
    public final AppBarLayout appBarLayout;
    public final View bottomBar;
    public final View bottomPlaceholder;
    public final FriendSongBottomTabLayout bottomTabLayout;
    public final TextView bottomTip;
    public final View bubbleView;
    public final HSingTextXView chorusButton;
    public final View chorusButtonContainer;
    public final HSingTextXView chorusGiftButton;
    public final ChorusTipView chorusTipView;
    public final View chorusView;
    public final View commentBar;
    public final RecyclerView commentList;
    public final View emptyMask;
    public final NoDataView2 emptyView;
    public final View floatButton;
    public final RecyclerView giftList;
    public final RecyclerView harmonyList;
    public final View harmonyTabLayout;
    public final InterceptRelativeLayout interceptLayout;
    public final MainBottomTabLayout menuTabs;
    public final CustomMenuView menuView;
    public final View micButton;
    public final View moreRedDot;
    public final View noDataLayout;
    public final View rootLayout;
    public final View shareGuide;
    public final TextView songNameView;
    public final View tipView;
    public final View titleBar;
    public final MarqueeTextView titleView;

    /**
     * Takes only three parameters: unlike the sibling base classes, the views are not passed in,
     * so a subclass constructor cannot supply its own view instances.
     */
    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // The include must carry the id header, or null is what gets passed to
        // HeaderLayoutBinding.bind.
        header = HeaderLayoutBinding.bind(root.findViewById(R.id.header));
        tabLayout = TabLayoutBinding.bind(root.findViewById(R.id.tab_layout));
        // Each typed field takes findViewById's inferred generic type. An id found on a view of
        // another class throws ClassCastException during construction, and a missing id leaves the
        // field null.
        addSongGuideText = root.findViewById(R.id.add_song_guide_text);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        bottomBar = root.findViewById(R.id.bottom_bar);
        bottomPlaceholder = root.findViewById(R.id.bottom_placeholder);
        bottomTabLayout = root.findViewById(R.id.bottom_tab_layout);
        bottomTip = root.findViewById(R.id.bottom_tip);
        // bubbleView and moreRedDot use camelCase ids, unlike the snake_case ids around them, so
        // renaming either one in the layout means updating its R.id reference here.
        bubbleView = root.findViewById(R.id.bubbleView);
        chorusButton = root.findViewById(R.id.chorus_button);
        chorusButtonContainer = root.findViewById(R.id.chorus_button_container);
        chorusGiftButton = root.findViewById(R.id.chorus_gift_button);
        chorusTipView = root.findViewById(R.id.chorus_tip_view);
        chorusView = root.findViewById(R.id.chorus_view);
        commentBar = root.findViewById(R.id.comment_bar);
        // commentList, giftList and harmonyList are distinct RecyclerViews, each found by its own
        // id.
        commentList = root.findViewById(R.id.comment_list);
        emptyMask = root.findViewById(R.id.empty_mask);
        emptyView = root.findViewById(R.id.empty_view);
        floatButton = root.findViewById(R.id.float_button);
        giftList = root.findViewById(R.id.gift_list);
        harmonyList = root.findViewById(R.id.harmony_list);
        harmonyTabLayout = root.findViewById(R.id.harmony_tab_layout);
        interceptLayout = root.findViewById(R.id.intercept_layout);
        menuTabs = root.findViewById(R.id.menu_tabs);
        menuView = root.findViewById(R.id.menu_view);
        micButton = root.findViewById(R.id.mic_button);
        moreRedDot = root.findViewById(R.id.moreRedDot);
        noDataLayout = root.findViewById(R.id.no_data_layout);
        // Found by the id root_layout, so it is not necessarily the same view as the binding's
        // root.
        rootLayout = root.findViewById(R.id.root_layout);
        shareGuide = root.findViewById(R.id.share_guide);
        songNameView = root.findViewById(R.id.song_name_view);
        tipView = root.findViewById(R.id.tip_view);
        titleBar = root.findViewById(R.id.title_bar);
        titleView = root.findViewById(R.id.title_view);
    }
}
