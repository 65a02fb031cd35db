/*
 * Switches one container between two fragments through a FragmentManager by adding, showing and
 * hiding them. A subclass must set the fragments through the protected setters before the show
 * methods can do anything. The first show of a fragment adds it to the container. Once it is
 * added, the other fragment is hidden in its own committed transaction, and then this one is shown
 * in a second transaction. Tags are only stored and returned here; the add calls pass no tag.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentSwitcher {

    private final FragmentManager fragmentManager;
    private Fragment firstFragment;
    private String firstTag;
    private Fragment secondFragment;
    private String secondTag;

    public FragmentSwitcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    protected final Fragment getFirstFragment() {
        return this.firstFragment;
    }

    public final String getFirstTagName() {
        return this.firstTag;
    }

    protected final String getFirstTag() {
        return this.firstTag;
    }

    protected final Fragment getSecondFragment() {
        return this.secondFragment;
    }

    public final String getSecondTag() {
        return this.secondTag;
    }

    public final void hideFirstFragment() {
        Fragment first = this.firstFragment;
        // Commits only when the first fragment exists and is already added; otherwise no
        // transaction is committed at all.
        if ((first != null && first.isAdded())) {
            FragmentTransaction transition = this.fragmentManager.beginTransaction();
            Fragment fragment = this.firstFragment;
            if (fragment != null) {
                transition.hide(fragment);
            }
            transition.commit();
        }
    }

    public final void hideSecondFragment() {
        // Unlike hideFirstFragment, this always commits, even when the second fragment is null or
        // not yet added, in which case the transaction is empty.
        FragmentTransaction transition = this.fragmentManager.beginTransaction();
        Fragment fragment = this.secondFragment;
        if (fragment != null) {
            transition.hide(fragment);
        }
        transition.commit();
    }

    protected final void setFirstFragment(Fragment fragment) {
        this.firstFragment = fragment;
    }

    protected final void setFirstTag(String tag) {
        this.firstTag = tag;
    }

    protected final void setSecondFragment(Fragment fragment) {
        this.secondFragment = fragment;
    }

    protected final void setSecondTag(String tag) {
        this.secondTag = tag;
    }

    public final void showFirstFragment(int container) {
        FragmentTransaction transition = this.fragmentManager.beginTransaction();
        Fragment first = this.firstFragment;
        // First display: the fragment is added to the container without hiding the second
        // fragment.
        if (first != null && !first.isAdded()) {
            Fragment fragment2 = this.firstFragment;
            if (fragment2 != null) {
                transition.add(container, fragment2);
            }
        } else {
            // hideSecondFragment commits its own transaction before this one, so the hide and the
            // show are two separate commits.
            hideSecondFragment();
            Fragment fragment3 = this.firstFragment;
            if (fragment3 != null) {
                transition.show(fragment3);
            }
        }
        transition.commit();
    }

    public final void showSecondFragment(int container) {
        FragmentTransaction transition = this.fragmentManager.beginTransaction();
        Fragment second = this.secondFragment;
        // A null second fragment also takes this branch: the first fragment is hidden and an empty
        // transaction is committed.
        if (second == null || second.isAdded()) {
            hideFirstFragment();
            Fragment fragment = this.secondFragment;
            if (fragment != null) {
                transition.show(fragment);
            }
        } else {
            Fragment fragment2 = this.secondFragment;
            if (fragment2 != null) {
                transition.add(container, fragment2);
            }
        }
        transition.commit();
    }

}
