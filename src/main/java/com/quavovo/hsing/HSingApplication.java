package com.quavovo.hsing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.quavovo.hsing.service.HSingService;
import com.quavovo.hsing.service.MediaService;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import gm.RoomManager;

/**
 * The application: the app-wide context, its resource look-ups, the session of the logged-in
 * user and the flags that the screens share.
 */
public class HSingApplication extends Application implements ViewModelStoreOwner, GeneratedComponentManager<Object> {

    private static HSingApplication instance;

    /** 0 until the launcher has run in this process; BasicActivity restarts from it while 0. */
    public static int launchState;
    public static boolean allowLogin = true;
    public static boolean loginFlag;
    public static boolean loginSuccess;
    public static boolean loginStateChanged;
    public static boolean needNotify;
    /** Ids of the works and moments being published, 0 when none. */
    public static long publishingMomentId;
    public static long sPublishingId;
    public static long uploadStartTime;
    /** Which network tips (by index) were shown in this process. */
    private static final boolean[] netTipFlags = new boolean[8];

    /** The session of the logged-in user. */
    public int uid;
    public String token;
    public int userId;
    public int loginType;
    public int loginMode;
    public int loginState;
    public long loginTime;
    public long lastLoginTime;
    public double latitude;
    public double longitude;

    private boolean logined;
    private boolean imConnected;
    private int startedActivities;
    private String pendingActivityName;
    private Intent pendingIntent;
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private final MediaService mediaService = new MediaService();
    private final HSingService hSingService = new HSingService();
    /** The app's Hilt component, which the Hilt bases of the screens reach through the application. */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() ->
            DaggerHSingComponent.builder().applicationModule(new ApplicationContextModule(this)).build2());
    /** Set by the component's injectAppMembers (HSingApplication_MembersInjector). */
    androidx.hilt.work.HiltWorkerFactory workerFactory;
    error.message.AppInitializer appInitializer;
    error.message.AppObserver appObserver;
    in.AppDefaults appDefaults;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ((HSingComponent) generatedComponent()).injectAppMembers(this);
        // The room's state (its seats, ...) hears the room service from the start: a room may be entered before its page opens.
        RoomManager.getInstance();
        // The player opens its play page when the main screen's song button asks (MainActivity).
        ContextCompat.registerReceiver(this, new MediaService.MusicReceiver(),
                new IntentFilter(MediaService.MusicReceiver.ACTION_OPEN_PLAYER), ContextCompat.RECEIVER_NOT_EXPORTED);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public static HSingApplication getInstance() {
        return instance;
    }

    public static HSingApplication getContext() {
        return instance;
    }

    public static HSingApplication getSession() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static String getResString(int id) {
        return instance.getString(id);
    }

    public static String getStringById(int id) {
        return getResString(id);
    }

    public static String getAppString(int id) {
        return getResString(id);
    }

    public static String getStringRes(int id) {
        return getResString(id);
    }

    public static int getResColor(int id) {
        return ContextCompat.getColor(instance, id);
    }

    public static int getColorById(int id) {
        return getResColor(id);
    }

    public static int getAppColor(int id) {
        return getResColor(id);
    }

    public static boolean[] getNetTipFlags() {
        return netTipFlags;
    }

    public int getUid() {
        return uid;
    }

    public int getMyUid() {
        return uid;
    }

    public int getCurrentUid() {
        return uid;
    }

    /** The live room this user hosts: a live room's id is its anchor's uid. */
    public int getLiveRoomId() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return uid;
    }

    public boolean isLoggedIn() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public boolean isImConnected() {
        return imConnected;
    }

    public void setImConnected(boolean imConnected) {
        this.imConnected = imConnected;
    }

    /** True while one of the app's activities is started. */
    public boolean isForeground() {
        return startedActivities > 0;
    }

    /** No ad is shown in this build. */
    public boolean hasShownAd() {
        return false;
    }

    public String getPendingActivityName() {
        return pendingActivityName;
    }

    public void setPendingActivityName(String pendingActivityName) {
        this.pendingActivityName = pendingActivityName;
    }

    public Intent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(Intent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /** The background music player. */
    public MediaService getMediaService() {
        return mediaService;
    }

    /** The long-lived service that screens register their login and connection listeners with. */
    public HSingService getHSingService() {
        return hSingService;
    }

    public HSingService getService() {
        return hSingService;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
