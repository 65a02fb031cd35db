package com.quavovo.hsing.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/** The app's fragment base: a fragment that can also show as a dialog. */
public class BasicFragment extends DialogFragment {

    private DialogInterface.OnDismissListener onDismissListener;

    /** Hears this fragment's dialog close. */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /** Closes this fragment's dialog; one whose host has been destroyed (its manager gone) has nothing left to close. */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    /** Whether this fragment's dialog is on screen. */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /** The fragment's view; subclasses build it here instead of in onCreateView. */
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /** Starts timing the stay on this page. */
    public void onStayTime() {
    }

    /** Reports the stay on this page that onStayTime started. */
    public void onReportStayTime() {
    }

    /** The host's toolbar menu item view with this id, or null. */
    protected View getCustomMenuItem(int id) {
        Activity activity = getActivity();
        return activity == null ? null : activity.findViewById(id);
    }
}
