package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.NickLayout;
import com.quavovo.hsing.views.NoDataView2;

/**
 * Binds dialog_my_challenger_rank.
 */
public class DialogMyChallengerRankBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allSeason, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.badge1, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.currSeason, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
        sViewsWithIds.put(R.id.fourthText, 7);
        sViewsWithIds.put(R.id.icon, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
        sViewsWithIds.put(R.id.nickLayout, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.shadow, 12);
        sViewsWithIds.put(R.id.sixthText, 13);
        sViewsWithIds.put(R.id.star1, 14);
        sViewsWithIds.put(R.id.star2, 15);
        sViewsWithIds.put(R.id.star3, 16);
        sViewsWithIds.put(R.id.starNum, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.thirdText, 19);
        sViewsWithIds.put(R.id.titleText, 20);
    }

    @NonNull
    public final TextView allSeason;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final View badge1;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final TextView currSeason;

    @NonNull
    public final NoDataView2 emptyView;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View loadingView;

    @NonNull
    public final NickLayout nickLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View shadow;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final View star1;

    @NonNull
    public final View star2;

    @NonNull
    public final View star3;

    @NonNull
    public final TextView starNum;

    @NonNull
    public final FrameLayout tabLayout;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView titleText;

    private long mDirtyFlags = -1L;

    public DialogMyChallengerRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DialogMyChallengerRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.allSeason = (TextView) bindings[1];
        this.avatar = (ImageView) bindings[2];
        this.badge1 = (View) bindings[3];
        this.bottomLayout = (FrameLayout) bindings[4];
        this.currSeason = (TextView) bindings[5];
        this.emptyView = (NoDataView2) bindings[6];
        this.fourthText = (TextView) bindings[7];
        this.icon = (ImageView) bindings[8];
        this.loadingView = (View) bindings[9];
        this.nickLayout = (NickLayout) bindings[10];
        this.recyclerView = (RecyclerView) bindings[11];
        this.shadow = (View) bindings[12];
        this.sixthText = (TextView) bindings[13];
        this.star1 = (View) bindings[14];
        this.star2 = (View) bindings[15];
        this.star3 = (View) bindings[16];
        this.starNum = (TextView) bindings[17];
        this.tabLayout = (FrameLayout) bindings[18];
        this.thirdText = (TextView) bindings[19];
        this.titleText = (TextView) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
