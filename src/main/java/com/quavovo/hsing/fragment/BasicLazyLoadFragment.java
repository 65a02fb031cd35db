/*
 * Provides lazy loading on top of the fragment lifecycle: it fires onFirstVisible once, on the
 * first real visibility, and onVisibleChanged on each later change. Real visibility combines the
 * adapter's hint, the parent fragment's visibility and the view having been created. onStart
 * covers hints that arrive before the view exists, and setUserVisibleHint handles pager page
 * changes. The state is passed down through mViewPager to the current child page, recursively.
 * Registered VisibleCallbacks see each change, along with pause and resume. onDestroy resets the
 * flags so that a reused instance goes through first-visible again.
 */
package com.quavovo.hsing.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.utils.RTLSupportViewPager;

import callback.VisibleCallback;

import java.util.ArrayList;

import app.util.ChallengerPagerAdapter;
import app.util.Logger;

/**
 * 一个fragment如果要设置成懒加载模式，在
 * onFirstVisible和onVisibleChanged两个回调中加载数据
 */
public abstract class BasicLazyLoadFragment extends BasicFragment {

    /**
     * Set by onStopVisible and cleared by onStartVisible (and by onDestroy), so onRestart fires
     * only when a fragment that was stopped while visible starts again.
     */
    private boolean mIsStopped;

    /**
     * The lazy-load visibility that getUserVisibleHint returns. Only changedVisible writes it;
     * onDestroy clears it, so a reused instance is told of visibility again.
     */
    protected boolean mIsVisible;

    /**
     * Set before onFirstVisible runs, so a nested or repeated trigger does not load twice.
     * onDestroy clears it.
     */
    protected boolean mIsFirstVisibleCalled;

    /**
     * True only during the changedVisible call that comes from callFirstVisible, so
     * onVisibleChanged can tell the first showing from later ones. Every later change resets it to
     * false.
     */
    protected boolean mIsFirstVisible;

    /**
     * Assigned by a subclass that hosts pages. checkChildFragments uses it to reach the current
     * child page, and a null value stops the propagation.
     */
    protected RTLSupportViewPager mViewPager;

    /**
     * Becomes true in onActivityCreated. A parent skips this fragment during propagation until it
     * is true.
     */
    private boolean mIsCreated;

    private FragmentActivity mActivityAttached;

    /**
     * Created lazily by setVisibleCallback. onDestroy does not clear it, so callbacks stay
     * registered across a reuse.
     */
    private ArrayList<VisibleCallback> mCallbacks;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsCreated = true;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        mActivityAttached = (FragmentActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers a hint that arrived before the view existed, which setUserVisibleHint ignored. If
        // the adapter already marks this page visible and every parent is visible, the
        // first-visible load runs now.
        if (!mIsFirstVisibleCalled && getUserVisibleHintByAdapter() && getParentVisible()) {
            callFirstVisible();
        }
        // Reads the lazy state, so onStartVisible, and through it onRestart, runs only for a
        // fragment that is actually showing.
        if (getUserVisibleHint()) onStartVisible();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivityAttached = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 返回懒加载记录的可见状态，而不是adapter设置的hint
     */
    @Override
    public final boolean getUserVisibleHint() {
        return mIsVisible;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every callback is told false on pause whether or not the fragment was visible.
        // mIsVisible and onVisibleChanged are left unchanged.
        if (mCallbacks != null) {
            for (VisibleCallback callback : mCallbacks) {
                callback.onVisibilityChanged(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsVisible && mCallbacks != null) {
            for (VisibleCallback callback : mCallbacks) {
                callback.onVisibilityChanged(true);
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // The super call must come first, because getUserVisibleHintByAdapter and getParentVisible
        // read the hint stored there.
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view the call is dropped, and onStart catches up later.
        if (getView() == null) return;

        // A page cannot become visible inside a parent that is hidden. Hiding, on the other hand,
        // always goes through to the else branch.
        if (isVisibleToUser && !getParentVisible()) return;

        if (!mIsFirstVisibleCalled && isVisibleToUser) {
            callFirstVisible();
            checkChildFragments(mViewPager, isVisibleToUser);
        } else {
            // Hiding goes here even if onFirstVisible never ran. changedVisible returns early when
            // mIsVisible is already false.
            changedVisible(isVisibleToUser, false);
            checkChildFragments(mViewPager, isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsCreated = false;
        mIsFirstVisibleCalled = false;
        mIsVisible = false;
        mIsStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Like onStart, this uses the lazy state, so only a fragment that was visible records
        // mIsStopped for a later onRestart.
        if (getUserVisibleHint()) {
            onStopVisible();
        }
    }

    /**
     * Fragment第一次变为可见时的回调
     */
    protected void onFirstVisible() {
    }

    /**
     * Called when the visibility of this fragment changes.
     */
    protected void onVisibleChanged(boolean isVisible) {
    }

    public void setVisibleCallback(VisibleCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new ArrayList<>();
        }
        // The contains check uses equals, so registering the same callback twice leaves one entry
        // and it is notified only once per change.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /**
     * 当前Fragment在用户看到的时候回调
     */
    protected void onStartVisible() {
        if (mIsStopped) {
            mIsStopped = false;
            onRestart();
        }
    }

    protected void onRestart() {

    }

    /**
     * 当前Fragment在用户看不见的时候回调
     */
    protected void onStopVisible() {
        mIsStopped = true;
    }

    /**
     * @return the activity saved in onAttach, or null after onDetach
     */
    public FragmentActivity requireActivityAttached() {
        return mActivityAttached;
    }

    protected BasicActivity getBasicActivity() {
        // requireActivity throws when the fragment is not attached. An attached activity that is
        // not a BasicActivity gives null.
        return requireActivity() instanceof BasicActivity ? (BasicActivity) requireActivity() : null;
    }

    private void checkChildFragments(ViewPager viewPager, boolean isVisible) {
        if (viewPager == null) return;

        // The adapter has to be a FragmentPagerAdapter and the current page a
        // BasicLazyLoadFragment, because both are cast without a check.
        PagerAdapter pagerAdapter = (FragmentPagerAdapter) viewPager.getAdapter();
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) return;

        BasicLazyLoadFragment fragment;
        if (pagerAdapter instanceof ChallengerPagerAdapter) {
            fragment = (BasicLazyLoadFragment) ((ChallengerPagerAdapter) pagerAdapter).getFragment(viewPager.getCurrentItem());
        } else {
            fragment = (BasicLazyLoadFragment) ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        }
        // Only the current page is updated. Other pages pick up their state from their own
        // setUserVisibleHint calls.
        if (!fragment.mIsCreated) return;

        if (!fragment.mIsFirstVisibleCalled && isVisible) {
            fragment.callFirstVisible();
            fragment.checkChildFragments(fragment.mViewPager, isVisible);
        } else {
            fragment.changedVisible(isVisible, false);
            fragment.checkChildFragments(fragment.mViewPager, isVisible);
        }
    }

    private void callFirstVisible() {
        mIsFirstVisibleCalled = true;
        onFirstVisible();
        // Passing true makes mIsFirstVisible true while onVisibleChanged(true) runs for the first
        // time.
        changedVisible(true, true);
    }

    private void changedVisible(boolean isVisible, boolean isFirstVisibleCalled) {
        // Written before the equality check, so even a call that changes nothing resets
        // mIsFirstVisible.
        mIsFirstVisible = isFirstVisibleCalled;

        // Drops repeats. For example, a hide that arrives while mIsVisible is already false fires
        // neither onVisibleChanged nor any callback.
        if (isVisible == mIsVisible) return;

        Logger.debug("TEST", getClass().getCanonicalName() + "  onVisible " + isVisible);
        mIsVisible = isVisible;
        onVisibleChanged(isVisible);
        if (mCallbacks != null) {
            for (VisibleCallback callback : mCallbacks) {
                callback.onVisibilityChanged(isVisible);
            }
        }
    }


    /**
     * Walks up the parents. With no parent it uses this fragment's own adapter hint. With a lazy
     * parent whose adapter hint is false it returns false, and otherwise it asks that parent in
     * turn. With any other parent it uses that parent's getUserVisibleHint.
     */
    private boolean getParentVisible() {
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            return getUserVisibleHintByAdapter();
        } else if (fragment instanceof BasicLazyLoadFragment) {
            BasicLazyLoadFragment lazyLoadFragment = (BasicLazyLoadFragment) fragment;
            if (lazyLoadFragment.getUserVisibleHintByAdapter()) {
                return lazyLoadFragment.getParentVisible();
            } else {
                return false;
            }
        } else {
            return fragment.getUserVisibleHint();
        }
    }

    private boolean getUserVisibleHintByAdapter() {
        // The super call skips the final override that returns mIsVisible and reads the hint the
        // pager adapter set.
        return super.getUserVisibleHint();
    }
}
