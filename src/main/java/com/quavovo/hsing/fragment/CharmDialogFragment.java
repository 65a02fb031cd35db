/*
 * Shows a full-screen translucent charm panel. showCharmDialog registers for EventBus events,
 * keeps the arguments and shows the dialog. onActivityCreated then adds a CharmTopFragment built
 * from those arguments into a top-rounded frame. Tapping charm_view, or any event arriving,
 * dismisses the dialog, and onDismiss unregisters the listener.
 */
package com.quavovo.hsing.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;

import app.event.EventBus;

import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

public class CharmDialogFragment extends BasicFragment implements EventBus.EventListener {
    private CharmTopFragment charmTopFragment;
    /**
     * Must be set through showCharmDialog before onActivityCreated runs. Otherwise the child
     * fragment is given null arguments.
     */
    private Bundle charmArgs;

    public void showCharmDialog(FragmentManager fragmentManager, String popFragmentTag, Bundle args) {
        // Registering before show means an event that arrives while the dialog is opening already
        // dismisses it. The matching unregister happens in onDismiss.
        EventBus.getInstance().register(this, -102);
        charmArgs = args;
        super.show(fragmentManager, popFragmentTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentTransaction transation = getChildFragmentManager().beginTransaction();
        charmTopFragment = new CharmTopFragment();
        charmTopFragment.setArguments(charmArgs);
        transation.add(R.id.frame_layout, charmTopFragment, "CharmTopFragment");
        // Allowing state loss lets the child be added even after the host has saved its state, at
        // the cost of that transaction possibly not being restored.
        transation.commitAllowingStateLoss();

        getView().findViewById(R.id.charm_view).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        FrameLayout frame_layout = (FrameLayout) getView().findViewById(R.id.frame_layout);
        // Rounds only the two top corners, at 10dp each, and leaves the bottom corners square.
        ViewBackgroundHelper.of(frame_layout).solid(HSingApplication.getResColor(R.color.color_fafafa), DimenUtils.dp(0.0F))
                .corners(DimenUtils.dp(10.0F), DimenUtils.dp(10.0F), 0.0F, 0.0F);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Depends on getDialog returning a dialog at this point, which the style set in onCreate
        // prepares for.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popWindow_animation;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_charm_fragment, container, false);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onEvent(EventBus.EventMessage eventMessage) {
        // The message is not inspected, so every event delivered to this listener closes the
        // dialog.
        dismissAllowingStateLoss();
    }
}
