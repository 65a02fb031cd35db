/*
 * HSingApplication builds this component from DaggerHSingComponent, with an
 * ApplicationContextModule over itself, and reaches it through generatedComponent(). Hilt's bases
 * of the screens get it from there. Through ViewUtils, create() hands out the
 * BusinessLeadRepository.
 */
package com.quavovo.hsing;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.util.ResourceDownloader;
import business.lead.repo.ViewUtils;
import syvavia.repo.SyvaviaRepository;

/**
 * The application-wide component that DaggerHSingComponent implements: Hilt's singleton
 * component, its entry points, and the application's own entry points.
 */
public abstract class HSingComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ViewUtils, ResourceDownloader.Provider, SyvaviaRepository.SyvaviaRepositoryProvider {
    /**
     * Called once from HSingApplication.onCreate, before RoomManager starts. It fills
     * workerFactory, appInitializer, appObserver and appDefaults through
     * HSingApplication_MembersInjector, so those fields are null until it runs.
     */
    public abstract void injectAppMembers(HSingApplication application);

    /** The application's one instance of each repository and helper. */
    public abstract com.quavovo.hsing.function.multilogin.MultiAccountLoginHelper multiAccountLoginHelper();

    public abstract ui.GiftRepository builder();

    public abstract zn.CommonRepository songHelper();

    public abstract lk.WorldBossRepository liveDataHelper();

    public abstract zh.UserDataSource roomHelper();

    public abstract aj.LoginRepository dbHelper();

    public abstract dj.MainRepository userHelper();

    public abstract fk.BackpackRepository memoryHelper();

    public abstract nj.QuaraLinRepository assetHelper2();
}
