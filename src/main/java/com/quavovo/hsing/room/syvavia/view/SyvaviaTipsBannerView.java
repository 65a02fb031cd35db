/*
 * A carousel of tips. It inflates its binding in the constructor, builds three title/content tips
 * from string resources, and attaches a TipsAdapter and a page-change listener to the banner. The
 * adapter starts empty; showRandomTip loads the tips into it and jumps to a random page. Clicks on
 * a page with data go to the click callback if one is set. The page-select callback is only stored
 * here and exposed through getOnPageSelect.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaTips;
import com.youth.banner.adapter.BannerAdapter;

import app.databinding.SyvaviaTipsBannerBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import hh.ViewUtils;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.util.ViewBackgroundHelper;

import kotlin.jvm.functions.Function1;

public final class SyvaviaTipsBannerView extends ConstraintLayout {

    /**
     * The binding is created in the constructor rather than in onFinishInflate, which lets it be
     * final and usable right after construction.
     */
    private final SyvaviaTipsBannerBinding binding;
    private final TipsAdapter adapter;
    private final Random random = new Random();

    /**
     * Always holds exactly three tips here, so the random index in showRandomTip has a non-empty
     * range.
     */
    private List<SyvaviaTips> tips;

    private Function1<? super SyvaviaTips, Unit> onClickCallback;
    private Function1<? super SyvaviaTips, Unit> onPageSelectCallback;


    public SyvaviaTipsBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaTipsBannerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = SyvaviaTipsBannerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Strings are resolved once, at construction, so a later locale change is not reflected
        // until the view is rebuilt.
        tips = CollectionsKt.mutableListOf(new SyvaviaTips[]{
                new SyvaviaTips(ViewUtils.getString(R.string.syvavia_tips_title_1), ViewUtils.getString(R.string.syvavia_tips_content_1)),
                new SyvaviaTips(ViewUtils.getString(R.string.syvavia_tips_title_2), ViewUtils.getString(R.string.syvavia_tips_content_2)),
                new SyvaviaTips(ViewUtils.getString(R.string.syvavia_tips_title_3), ViewUtils.getString(R.string.syvavia_tips_content_3))
        });
        adapter = new TipsAdapter();
        // The callback field is read when a click happens, not when this listener is registered,
        // so a callback set later through setOnClick is still used. Clicks are dropped if either
        // the data or the callback is null.
        adapter.setOnBannerListener((data, position) -> {
            if (data != null) {
                final Function1<? super SyvaviaTips, Unit> onClickCallback = this.onClickCallback;
                if (onClickCallback != null) {
                    onClickCallback.invoke((SyvaviaTips) data);
                }
            }
        });
        binding.banner.addOnPageChangeListener(new TipsPageChangeListener(this));
        binding.banner.setAdapter(adapter);
    }

    /**
     * A static accessor for the private adapter.
     */
    public static TipsAdapter getAdapter(SyvaviaTipsBannerView view) {
        return view.adapter;
    }

    public final Function1<SyvaviaTips, Unit> getOnClick() {
        // Unchecked cast: the field is stored with a wildcard type and returned with a concrete
        // one.
        return (Function1<SyvaviaTips, Unit>) onClickCallback;
    }

    public final Function1<SyvaviaTips, Unit> getOnPageSelect() {
        return (Function1<SyvaviaTips, Unit>) onPageSelectCallback;
    }

    public final Random getRandom() {
        return random;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
        // A three-stop left-to-right line whose first and last stops use the same color resource,
        // with zero for all four numeric arguments.
        builder.from(binding.tipsLine)
                .setGradient(new int[]{ViewUtils.getColor(R.color.color_0081A2E8),
                        ViewUtils.getColor(R.color.color_81A2E8), ViewUtils.getColor(R.color.color_0081A2E8)},
                        GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 0, 0);
    }

    /**
     * Reloads the adapter's data on each call, then picks an index from zero up to, but not
     * including, the size. With three tips, nextInt(3) gives 0, 1 or 2. An empty list would make
     * nextInt throw IllegalArgumentException.
     */
    public void showRandomTip() {
        adapter.setTips(tips);
        final int index = random.nextInt(tips.size());
        binding.banner.setCurrentItem(index);
    }

    public void setOnClick(Function1<? super SyvaviaTips, Unit> onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /**
     * Only stored; this class reads the value back solely through getOnPageSelect.
     */
    public void setOnPageSelect(Function1<? super SyvaviaTips, Unit> onPageSelectCallback) {
        this.onPageSelectCallback = onPageSelectCallback;
    }

    /**
     * Holds its own data list, which starts empty, and builds one page per tip.
     */
    public static final class TipsAdapter extends BannerAdapter<SyvaviaTips, TipsAdapter.TipsViewHolder> {
        public TipsAdapter() {
            super(new ArrayList<SyvaviaTips>());
        }

        @Override
        public void onBindView(TipsViewHolder holder, SyvaviaTips bean, int position, int size) {
            // A null item leaves the recycled page showing whatever it was last bound to.
            if (bean != null) {
                holder.getTipsView().bindTip(bean);
            }
        }

        @Override
        public TipsViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.syvavia_item_tips_view, parent, false);
            // These parameters replace the ones produced by inflating with attachToRoot false, so
            // every page fills the banner.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            return new TipsViewHolder(view);
        }

        /**
         * Clears and refills the adapter's own list instead of keeping the caller's list, then
         * triggers a full rebind of every page.
         */
        public final void setTips(List<SyvaviaTips> tips) {
            mDatas.clear();
            mDatas.addAll(tips);
            notifyDataSetChanged();
        }

        public static final class TipsViewHolder extends RecyclerView.ViewHolder {
            //控件
            private final SyvaviaTipsView tipsView;

            public TipsViewHolder(View view) {
                super(view);
                // The tips view is looked up once per holder and reused on every bind.
                this.tipsView = view.findViewById(R.id.syvaviaTipsView);
            }

            public final SyvaviaTipsView getTipsView() {
                return tipsView;
            }

        }
    }
}
