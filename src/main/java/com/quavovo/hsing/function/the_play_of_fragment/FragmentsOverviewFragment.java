/*
 * Hosts a two-tab screen. onCreateView inflates the binding and stores it in the field, then wires
 * a SpaceTabLayout2 to a ViewPager2 whose two pages are FragmentsComposeFragment instances built
 * with 0 and 1. Tab clicks move the pager with smooth scrolling, and page changes move the
 * selected tab back, so the two stay in step in both directions. The setup code, the click handler
 * and the page callback all share the binding field, and each throws if it is still unset.
 */
package com.quavovo.hsing.function.the_play_of_fragment;

import adapter.TabAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.hou.ev.R;
import com.quavovo.hsing.views.SpaceTabLayout2;

import databinding.FragmentsOverviewBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.ResourceProvider;

import hh.ViewUtils;

public final class FragmentsOverviewFragment extends Hilt_FragmentsOverviewFragment {
    /**
     * Entry point for creating this fragment through Factory.newInstance.
     */
    public static final Factory FACTORY = new Factory(null);
    public static final int PAGE_LIMIT;
    private FragmentsOverviewBinding binding;

    static {
        PAGE_LIMIT = 8;
    }

    /**
     * Static accessor that the page-change callback uses to read the binding field.
     */
    public static final FragmentsOverviewBinding getBinding(FragmentsOverviewFragment fragment) {
        return fragment.binding;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private final void setupTabsAndPager(FragmentsOverviewBinding overviewBinding) {
        SpaceTabLayout2 tabLayout = overviewBinding.tabLayout;
        tabLayout.setStyle(1);
        tabLayout.setTabOutPadding(0);
        tabLayout.setTabTextSize(ViewUtils.dpToPx(13));
        tabLayout.setTabInPadding(ViewUtils.dpToPx(5));
        // Two labels, both from string resources, in the same order as pager pages 0 and 1.
        tabLayout.setAdapter(new TabAdapter(new String[]{ResourceProvider.getInstance().getString(R.string.fragments), ResourceProvider.getInstance().getString(R.string.synthesized)}, R.dimen.line_172px));
        tabLayout.setOnTabClickListener(index -> onTabClicked(this, overviewBinding, index));
        // Reads the field rather than the parameter, so onCreateView must assign binding before
        // calling this method.
        FragmentsOverviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ViewPager2 viewPager = binding.viewPager;
        // FragmentStateAdapter built on this fragment hosts its pages as child fragments of this
        // one.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public Fragment createFragment(int position) {
                // Each page index goes straight to newInstance, so page 0 gets 0 and page 1 gets
                // 1.
                if (position == 0) {
                    return FragmentsComposeFragment.factory.newInstance(0);
                }
                if (position == 1) {
                    return FragmentsComposeFragment.factory.newInstance(1);
                }
                // Any other position throws IllegalAccessException, which sneakyThrow lets escape
                // without a throws clause.
                throw sneakyThrow(new IllegalAccessException("找不到碎片!"));
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                FragmentsOverviewBinding currentBinding = FragmentsOverviewFragment.getBinding(FragmentsOverviewFragment.this);
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                currentBinding.tabLayout.setCurrentItem(position);
            }
        });
    }

    private static final void onTabClicked(FragmentsOverviewFragment fragment, FragmentsOverviewBinding overviewBinding, int index) {
        Intrinsics.checkNotNullParameter(overviewBinding, "$this_init");
        FragmentsOverviewBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Smooth-scrolls the pager to the clicked tab, then marks that tab selected.
        binding.viewPager.setCurrentItem(index, true);
        overviewBinding.tabLayout.setCurrentItem(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentsOverviewBinding inflated = FragmentsOverviewBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "it");
        // Stored before setup, since setupTabsAndPager reads this field and would throw if it were
        // unset.
        this.binding = inflated;
        setupTabsAndPager(inflated);
        View root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026 it.init()\n        }.root");
        return root;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment with no arguments set.
         */
        public final FragmentsOverviewFragment newInstance() {
            return new FragmentsOverviewFragment();
        }
    }
}
