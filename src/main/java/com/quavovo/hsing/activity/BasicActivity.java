/*
 * Base for the app's activities, holding setup and teardown they share. onCreate applies locale
 * and layout direction and prepares the window; if the app is not launched yet, it schedules a
 * relaunch and kills the process. Otherwise it opens the database, creates a message handler,
 * registers with ActivityLauncher and listens for logout, kick and quit broadcasts, each mapped to
 * a handler message that finishes the screen. setContentView makes the toolbar the action bar and
 * resizes it for the status bar. Subclasses also get a reusable loading dialog, a delayed keyboard
 * show and a toolbar back button that routes through scheduleBack.
 */
package com.quavovo.hsing.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import badge.BadgeManager;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.LoadingDialog;
import com.quavovo.hsing.views.LoadingHelper;

import app.session.DatabaseHelper;

import app.event.EventBus;
import app.event.MainThreadTaskQueue;

import java.io.IOException;
import java.lang.ref.WeakReference;

import listener.LoadMoreListener;
import listener.VisibilityListener;

import app.util.ActivityLauncher;
import app.util.ApiConfig;
import app.util.KeyboardUtils;
import app.util.LanguageManager;
import app.util.Logger;
import util.ObserverRegistry;
import app.util.ResourceProvider;
import util.SessionCleaner;
import app.util.StatusBarUtils;
import util.Tracker;
import app.util.ToolbarHelper;

public abstract class BasicActivity extends AppCompatActivity {

    /**
     * When false, scheduleBack does nothing, so toolbar back clicks are ignored; the system back
     * key still reaches onBackPressed.
     */
    public boolean backEnabled = true;
    private final String tag = "BasicActivity";
    private View contentView;
    private LogoutReceiver logoutReceiver;
    private LoadingDialog loadingDialog;

    /**
     * Stays null until onCreate passes the launch check, and remains null when the relaunch branch
     * returns early.
     */
    private BasicActivity.ActivityHandler handler = null;
    private VisibilityListener lifecycleListener;
    private View toolBarLine;
    private Toolbar toolbar;
    /**
     * Set by subclasses; the next time the window gains focus the keyboard is shown for it once,
     * then the field is cleared.
     */
    private EditText focusedEditText = null;
    public BasicActivity.BackClickListener backClickListener;


    /**
     * Holds the activity weakly so delayed messages cannot keep a destroyed activity alive;
     * onDestroy clears the reference so late messages are dropped.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<BasicActivity> activityRef;

        ActivityHandler(BasicActivity bActivity) {
            this.activityRef = new WeakReference(bActivity);
        }

        public void handleMessage(Message msg) {
            BasicActivity bActivity = (BasicActivity) this.activityRef.get();
            if (bActivity != null) {
                switch (msg.what) {
                    // Codes 1 to 4 finish the screen unless it is a child activity or already
                    // finishing.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (!bActivity.isActivityValid()) {
                            return;
                        }

                        bActivity.finish();
                        break;
                    // Code 5 behaves like the others except that the account login screen stays
                    // open.
                    case 5:
                        if (!bActivity.shouldFinishOnKick()) {
                            return;
                        }

                        bActivity.finish();
                        break;
                    // Code 20 dismisses the shared LoadingHelper dialog, not this activity's own
                    // loadingDialog.
                    case 20:
                        LoadingHelper.dismiss();
                        break;
                    // Code 21 shows the keyboard for the saved field and clears it so the request
                    // is not repeated.
                    case 21:
                        KeyboardUtils.showKeyboard(bActivity.focusedEditText);
                        bActivity.focusedEditText = null;
                        break;
                }
            }

        }
    }

    private boolean shouldFinishOnKick() {
        return this instanceof AccountLoginActivity ? false : (!this.isChild() && !this.isFinishing());
    }

    private class LogoutReceiver extends BroadcastReceiver {
        private LogoutReceiver() {
        }

        /**
         * Maps actions to handler codes: LOGOUT to 1, LOGOUT2 to 5, KICKED to 2, QUIT to 3; any
         * other action leaves 0 and is ignored.
         */
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            int msg = 0;
            boolean delay = false;
            if ("com.quavovo.hsing.android.action.LOGOUT".equals(action)) {
                msg = 1;
            } else if ("com.quavovo.hsing.android.action.LOGOUT2".equals(action)) {
                msg = 5;
            } else if ("com.quavovo.hsing.android.action.KICKED".equals(action)) {
                msg = 2;
            } else if ("com.quavovo.hsing.android.action.QUIT".equals(action)) {
                msg = 3;
                // Only QUIT can be delayed: with close_delay true the finish waits 2000 ms,
                // otherwise it is sent with no delay.
                if (intent.hasExtra("close_delay")) {
                    delay = intent.getBooleanExtra("close_delay", false);
                }
            }

            if (msg != 0 && BasicActivity.this.handler != null) {
                BasicActivity.this.handler.sendEmptyMessageDelayed(msg, delay ? 2000 : 0);
            }

        }
    }

    public void setLifecycleListener(VisibilityListener listener) {
        this.lifecycleListener = listener;
    }

    private boolean isActivityValid() {
        return !this.isChild() && !this.isFinishing();
    }

    protected void showLoadingDialog() {
        // Shows the dialog with no message and blocks cancelling by back or outside touch.
        this.showDialog(null, false);
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quavovo.hsing.android.action.LOGOUT");
        intentFilter.addAction("com.quavovo.hsing.android.action.LOGOUT2");
        intentFilter.addAction("com.quavovo.hsing.android.action.KICKED");
        intentFilter.addAction("com.quavovo.hsing.android.action.QUIT");
        this.logoutReceiver = new LogoutReceiver();
        this.registerReceiver(this.logoutReceiver, intentFilter);
    }

    /**
     * Can run from both onPause and onDestroy; the field is nulled after the first success so the
     * second call does nothing, and any exception is logged and swallowed.
     */
    private void unregisterLogoutReceiver() {
        Logger.d("BasicActivity", "準備解除註冊closeRCReceiver");

        try {
            if (this.logoutReceiver != null) {
                this.unregisterReceiver(this.logoutReceiver);
                this.logoutReceiver = null;
                Logger.d("BasicActivity", "成功解除註冊closeRCReceiver");
            }
        } catch (Exception e) {
            Logger.d("BasicActivity", "解除註冊closeRCReceiver時異常");
        }

    }

    public BasicActivity() {
        this.handler = null;
    }

    protected void setFocusedEditText(EditText editText) {
        this.focusedEditText = editText;
    }

    private void clearPendingState() {
        // Resets the badge count to 0; reached only from setContentView(View) when the layout has
        // a tool_bar view.
        BadgeManager.getInstance().setCount(0);
    }

    protected void showWaitDialog() {
        this.showWaitDialog(false);
    }

    /**
     * One dialog is kept and reused; a visible one is dismissed first so the new message and
     * cancel settings apply on the fresh show.
     */
    protected void showDialog(String message, boolean cancelable) {
        if (this.isFinishing()) {
            return;
        }

        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }

        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        this.loadingDialog.setMessage(message);
        this.loadingDialog.setCancelable(cancelable);
        this.loadingDialog.setCanceledOnTouchOutside(cancelable);
        this.loadingDialog.show();
    }

    protected void showWaitDialog(boolean cancelable) {
        this.showDialog(ResourceProvider.getInstance().getString(R.string.wait_a_moment), cancelable);
    }

    public void setToolbarVisible(boolean vis) {
        if (vis) {
            // Hiding sets the height to 0 rather than removing the view; requestLayout is needed
            // because the params are changed in place.
            this.getToolbar().getLayoutParams().height = (int) this.getResources().getDimension(R.dimen.action_bar_height);
        } else {
            this.getToolbar().getLayoutParams().height = 0;
        }

        this.getToolbar().requestLayout();
    }

    protected void dismissLoadingDialog() {
        // Skipped while finishing; onDestroy dismisses and drops the dialog in that case.
        if (this.isFinishing()) {
            return;
        }

        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    /** The screen draws under a clear status bar, with dark status icons over its light top. */
    protected void initStatusBar() {
        StatusBarUtils.setTranslucent(this.getWindow(), true, android.graphics.Color.TRANSPARENT);
        StatusBarUtils.setLightMode(this.getWindow(), true);
    }

    /**
     * The lookup is cached once found; a layout without real_tool_bar yields null and is searched
     * again on each call.
     */
    public Toolbar getToolbar() {
        if (null == this.toolbar) {
            this.toolbar = findViewById(R.id.real_tool_bar);
        }
        return this.toolbar;
    }

    public void finish() {
        super.finish();
    }

    /**
     * Cached like the toolbar; the layout must contain tool_bar_line.
     */
    public void hideToolBarLine() {
        if (null == this.toolBarLine) {
            this.toolBarLine = findViewById(R.id.tool_bar_line);
        }
        this.toolBarLine.setVisibility(View.GONE);
    }

    //Toolbar上返回按鈕事件
    public class BackClickListener implements View.OnClickListener {
        /**
         * Toolbar back goes through scheduleBack so subclasses that override it, such as the web
         * screen, take over the click.
         */
        @SensorsDataInstrumented
        public void onClick(View view) {
            BasicActivity.this.scheduleBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Default true makes onBackPressed simply finish; subclasses return false to keep the
     * framework's normal back handling.
     */
    protected boolean shouldFinishOnBack() {
        return true;
    }

    public void onBackPressed() {
        if (this.shouldFinishOnBack()) {
            this.finish();
        } else {
            super.onBackPressed();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, then the window direction follows ApiConfig: RTL or LTR.
        LanguageManager.applyLocale(this, LanguageManager.getCurrentLocale());
        if (ApiConfig.isRtl()) {
            this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        ToolbarHelper.setupWindow(getWindow());
        StatusBarUtils.setTranslucent(this.getWindow(), true);

        Logger.i("RESTART", "--------------onCreate------------------" + HSingApplication.launchState);
        // 尚未正常啟動時排程重新啟動並結束目前進程
        if (HSingApplication.launchState == 0) {
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // The launch intent is wrapped in a one-shot, immutable PendingIntent; the tracking
            // hooks receive the same arguments.
            PushAutoTrackHelper.hookIntentGetActivity(BasicActivity.this, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent restartIntent = PendingIntent.getActivity(BasicActivity.this, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetActivity(restartIntent, BasicActivity.this, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            // An RTC alarm at the current time fires right away, restarting the app once the
            // process below is killed.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
            try {
                Runtime.getRuntime().exec("kill -9 " + android.os.Process.myPid());
            } catch (IOException e) {
            }
            // finish and return skip every later setup step, so handler and receiver are never
            // created on this path.
            finish();
            return;
        }
        this.backClickListener = new BackClickListener();
        DatabaseHelper.getInstance(getApplicationContext()).open();
        this.handler = new BasicActivity.ActivityHandler(this);
        ActivityLauncher.register(this, this.getClass().getCanonicalName());
        this.registerLogoutReceiver();

        // If registration did not take, event 5005 is posted on the bus.
        if (!ActivityLauncher.isRegistered(this)) {
            EventBus.getInstance().post(new EventBus.EventMessage(5005));
        }

    }


    /**
     * Both setContentView overloads end here, so toolbar setup runs whichever one a subclass
     * calls.
     */
    public void setContentView(View contentViw) {
        super.setContentView(contentViw);
        this.contentView = contentViw;
        // The toolbar is the action bar, so the options menu is built in it and its home item reaches
        // onOptionsItemSelected. Each screen sets its own title on the toolbar, not the window's.
        if (this.getToolbar() != null) {
            this.setSupportActionBar(this.getToolbar());
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // offset = action_bar_padding_top minus status bar height; e.g. 72 px minus 63 px gives 9,
        // and tool_bar loses 9 px of height, while a negative offset makes it taller.
        float offset = this.getResources().getDimension(R.dimen.action_bar_padding_top) - (float) StatusBarUtils.getStatusBarHeight(this.getApplicationContext());
        View toolBar = this.findViewById(R.id.tool_bar);
        if (toolBar == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = toolBar.getLayoutParams();
        layoutParams.height -= (int) offset;
        toolBar.setLayoutParams(layoutParams);
        // The toolbar's top padding equals the status bar height so its content sits below the
        // status bar.
        this.getToolbar().setPaddingRelative(0, StatusBarUtils.getStatusBarHeight(this.getApplicationContext()), 0, 0);
        this.clearPendingState();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Clears shared session helpers and cancels main-thread tasks tied to this activity before
        // releasing its own resources.
        SessionCleaner.INSTANCE.clear();
        MainThreadTaskQueue.Companion.getInstance().cancelAll(this);
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }

        this.unregisterLogoutReceiver();
        ActivityLauncher.unregister(this);
        // Clearing the weak reference makes any still-queued message find no activity and do
        // nothing.
        if (this.handler != null && this.handler.activityRef != null) {
            this.handler.activityRef.clear();
        }
        // Subclasses that listen for load-more callbacks are removed from the registry here.
        if (this instanceof LoadMoreListener) {
            ObserverRegistry.getInstance().unregister((LoadMoreListener) this);
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("BasicActivity", "----------" + this + "------onNewIntent---------");
    }

    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts as back; other items return false so further handlers can
        // process them.
        if (item.getItemId() == android.R.id.home) {    //返回鍵
            this.onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        } else {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return false;
        }
    }

    protected void onPause() {
        super.onPause();
        // When finishing, unregistering starts here rather than waiting for onDestroy, so
        // broadcasts stop reaching a closing screen.
        if (this.isFinishing()) {
            Logger.d("BasicActivity", "----------" + this + "----Finishing--onPause---------");
            ActivityLauncher.unregister(this);
            this.unregisterLogoutReceiver();
        }

        if (this.lifecycleListener != null) {
            this.lifecycleListener.setVisible(false);
        }
        // Pending tracking data is flushed every time the screen leaves the foreground.
        Tracker.INSTANCE.get().flush();
    }

    protected void onRestart() {
        super.onRestart();
        Logger.d("BasicActivity", "----------" + this + "------onRestart---------");
    }

    protected void onResume() {
        super.onResume();
        if (this.lifecycleListener != null) {
            this.lifecycleListener.setVisible(true);
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Everything super saved, including view and fragment state, is discarded, so a recreated
        // activity starts from scratch.
        outState.clear();
    }

    protected void onStop() {
        super.onStop();
        // The task queue is notified with this activity on every stop, whether or not it is
        // finishing.
        MainThreadTaskQueue.Companion.getInstance().onActivityResumed(this);
        if (this.isFinishing()) {
            Logger.d("BasicActivity", "----------" + this + "----Finishing--onStop---------");
            ActivityLauncher.unregister(this);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.d("BasicActivity", "----------" + this + "------ Focus=" + hasFocus + " ---------");
        if (hasFocus && this.focusedEditText != null && this.handler != null) {
            // Sends code 21 after 50 ms, once the window has focus, so the keyboard request has a
            // focused window.
            this.handler.sendEmptyMessageDelayed(21, 50L);
        }
    }

    protected void moveTaskToBackground() {
        Logger.d("BasicActivity", "----------" + this + "------moveRcToBack---------");
        this.moveTaskToBack(true);
    }

    public void setContentView(int layoutResID) {
        // Inflates with no parent and delegates to the View overload, so the view's own layout
        // params are not applied from a parent.
        this.contentView = this.getLayoutInflater().inflate(layoutResID, (ViewGroup) null);
        this.setContentView(this.contentView);

    }

    protected void scheduleBack() {
        if (this.backEnabled) {
            if (this.contentView != null) {
                KeyboardUtils.hideKeyboard(this.contentView);
            }
            // The keyboard is hidden first and back runs 200 ms later; handler must already exist,
            // which onCreate ensures.
            this.handler.postDelayed(() -> onBackPressed(), 200L);
        }

    }

    public void setToolBarLineColor(int colorId) {
        if (null == this.toolBarLine) {
            this.toolBarLine = findViewById(R.id.tool_bar_line);
        }
        // The argument is used directly as a color value, not looked up as a resource.
        this.toolBarLine.setBackgroundColor(colorId);
    }
}
