/*
 * Builds and connects the app's Dagger Hilt object graph as a chain of nested components:
 * application, activity-retained, activity, fragment, view, view-with-fragment and view-model.
 * Each component is made by a builder that its parent hands out, and each keeps references to its
 * ancestors so it can reach their providers. Objects are created by a per-component
 * SwitchingProvider that maps an integer id to one constructor or module call. Application-wide
 * bindings are cached through DoubleCheck and shared, while each view-model get() builds a new
 * instance. The call order is builder().applicationModule(...).build2(), then
 * retainedComponentBuilder(), activityComponentBuilder() and the fragment or view builders.
 */
package com.quavovo.hsing;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.activity.AccountLoginActivity;
import com.quavovo.hsing.activity.AccountLoginViewModel;
import com.quavovo.hsing.activity.CreateRoomActivity;
import com.quavovo.hsing.activity.CreateRoomViewModel;
import com.quavovo.hsing.activity.GuideActivity;
import com.quavovo.hsing.activity.GuideViewModel;
import com.quavovo.hsing.activity.KRoomActivity;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.MainViewModel;
import com.quavovo.hsing.activity.MyPackActivity;
import com.quavovo.hsing.activity.MyPackViewModel;
import com.quavovo.hsing.activity.QuickSingMainActivity;
import com.quavovo.hsing.activity.QuickSingMusicEditActivity;
import com.quavovo.hsing.activity.QuickSingMvEditActivity;
import com.quavovo.hsing.activity.StartActivity;
import com.quavovo.hsing.activity.StartViewModel;
import com.quavovo.hsing.activity.UploadCustomMVActivity;
import com.quavovo.hsing.activity.UploadWorksActivity;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.CreateRoomViewModelNameProvider;
import com.quavovo.hsing.activity.GuideViewModelNameProvider;
import com.quavovo.hsing.activity.StartViewModelNameProvider;
import com.quavovo.hsing.activity.MyPackViewModelKey;
import com.quavovo.hsing.activity.MainViewModelKey;
import com.quavovo.hsing.datacenter.widget.room.HappySingDB;
import com.quavovo.hsing.datacenter.widget.room.HappySingInMemoryDB;
import com.quavovo.hsing.dialog.SearchTopicDialog;
import com.quavovo.hsing.fragment.KRoomFragment;
import com.quavovo.hsing.fragment.KRoomFragmentViewModel;
import com.quavovo.hsing.fragment.LiveDataFragment;
import com.quavovo.hsing.fragment.LiveFragment;
import com.quavovo.hsing.fragment.LiveRoomBossViewModel;
import com.quavovo.hsing.fragment.NewRecomFragment;
import com.quavovo.hsing.fragment.NewRecomViewModel;
import com.quavovo.hsing.fragment.UserSpaceFragment;
import com.quavovo.hsing.fragment.LiveRoomBossViewModelKey;
import com.quavovo.hsing.fragment.KRoomFragmentViewModelKey;
import com.quavovo.hsing.fragment.NewRecomViewModelKey;
import com.quavovo.hsing.function.business_lead.BusinessLeadViewModel;
import com.quavovo.hsing.function.game_pendant.ui.SlotMachineFragment;
import com.quavovo.hsing.function.gift.ui.ReceiveGiftDialogFragment;
import com.quavovo.hsing.function.gift.ui.ReceiveGiftViewModel;
import com.quavovo.hsing.function.global_search.GlobalSearchViewModel;
import com.quavovo.hsing.function.guide.PreviewGuideActivity;
import com.quavovo.hsing.function.guide.PreviewGuideFragment;
import com.quavovo.hsing.function.guide.PreviewGuideViewModel;
import com.quavovo.hsing.function.guide.PreviewGuideApi;
import com.quavovo.hsing.function.guide.PreviewGuideViewModelKey;
import com.quavovo.hsing.function.guide.PreviewGuideRepository;
import com.quavovo.hsing.function.guide.PreviewGuideApiModule;
import com.quavovo.hsing.function.login.QuickUserManualFragment;
import com.quavovo.hsing.function.multilogin.MultiAccountActivity;
import com.quavovo.hsing.function.multilogin.MultiAccountLoginViewModel;
import com.quavovo.hsing.function.party.PartyCallActivity;
import com.quavovo.hsing.function.party.PartyCallFragment;
import com.quavovo.hsing.function.party.PartyViewModel;
import com.quavovo.hsing.function.party.PartyTitle;
import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment;
import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinViewModel;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.TotalMoreFunctionDialogFragment;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.viewModel.TotalMoreFunctionViewModel;
import com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesDialogFragment;
import com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesViewModel;
import com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseDialogFragment;
import com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseViewModel;
import com.quavovo.hsing.function.personal.ui.rank_record.RankRecordActivity;
import com.quavovo.hsing.function.personal.ui.rank_record.RankRecordViewModel;
import com.quavovo.hsing.function.the_play_of_fragment.FragmentsComposeFragment;
import com.quavovo.hsing.function.the_play_of_fragment.FragmentsOverviewFragment;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.ComposedFragmentDialogFragment;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeDialogFragment;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeFailureDialogFragment;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeSuccessDialogFragment;
import com.quavovo.hsing.function.the_play_of_fragment.viewmodel.FragmentsComposeViewModel;
import com.quavovo.hsing.function.worldboss.ui.KillBossDialogFragment;
import com.quavovo.hsing.function.worldboss.ui.KillBossViewModel;
import com.quavovo.hsing.function.worldboss.ui.WorldBossBattleFragment;
import com.quavovo.hsing.function.worldboss.ui.WorldBossBattleViewModel;
import com.quavovo.hsing.function.youtube.YoutubeFeaturedActivity;
import com.quavovo.hsing.function.youtube.YoutubeFeaturedFragment;
import com.quavovo.hsing.function.youtube.YoutubeListFragment;
import com.quavovo.hsing.haloapplication.test.TestNetworkActivity;
import com.quavovo.hsing.haloapplication.test.TestNetworkViewModel;
import com.quavovo.hsing.mvvm.viewmodels.SearchHotTopicViewModel;
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel;
import com.quavovo.hsing.room.game.ui.GameFragment;
import com.quavovo.hsing.room.game.ui.GameRoomWrapperActivity;
import com.quavovo.hsing.room.game.ui.GameWebFragment;
import com.quavovo.hsing.room.game.ui.holder.GameDialogHolder;
import com.quavovo.hsing.room.game.ui.views.GameMessageView;
import com.quavovo.hsing.room.syvavia.act.SyvaviaActivity;
import com.quavovo.hsing.room.syvavia.act.SyvaviaEndActivity;
import com.quavovo.hsing.room.syvavia.gragment.SyvaviaFragment;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaAudioViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaBottomViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaDialogViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaSeatViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaStateViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;
import com.quavovo.hsing.room.live.LiveRoomFragment;
import com.quavovo.hsing.room.live.LiveRoomViewModel;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;
import com.quavovo.hsing.room.live.dialog.LiveMoreFuncDialog;
import com.quavovo.hsing.room.live.viewmodel.LiveRoomFragmentViewModel;
import com.quavovo.hsing.room.live.viewmodel.LiveRoomWrapperViewModel;
import com.quavovo.hsing.room.shared.drawer.KtvDrawerDialog;
import com.quavovo.hsing.room.shared.drawer.KtvDrawerViewModel;
import com.quavovo.hsing.room.shared.drawer.LiveDrawerDialog;
import com.quavovo.hsing.room.shared.drawer.LiveDrawerViewModel;
import com.quavovo.hsing.room.shared.newuser.NewUserDialog;
import com.quavovo.hsing.room.shared.newuser.NewUserViewModel;
import com.quavovo.hsing.room.shared.roomtask.KtvRoomTaskDialog;
import com.quavovo.hsing.room.shared.roomtask.LiveRoomTaskDialog;
import com.quavovo.hsing.room.shared.roomtask.RoomTaskDialog;
import com.quavovo.hsing.room.shared.roomtask.RoomTaskViewModel;
import com.quavovo.hsing.ui.community.UploadMomentActivity;
import com.quavovo.hsing.ui.recorded.SearchActivity;
import com.quavovo.hsing.ui.search.GlobalSearchActivity;
import com.quavovo.hsing.ui.search.KeywordFragment;
import com.quavovo.hsing.ui.songfriends.FriendSongViewModel;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.viewmodel.SearchHotTopicClassLookup;
import app.viewmodel.UserSpaceClassLookup;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;


import live.viewmodel.LiveRoomFragmentViewModelKeyProvider;
import live.viewmodel.RoomKeyProvider;

import rm.LiveDrawerViewModelKey;

import app.quaralin.QuaraLinViewModelKey;

import app.util.ResourceDownloader;


/**
 * Entry point to the graph. Its only public surface is builder(); all component implementations
 * below are private nested classes reachable only through that builder and the builders each
 * component returns.
 */
public final class DaggerHSingComponent {
  /**
   * Returns a new Builder on every call and keeps nothing statically. Two separate builds
   * therefore produce two independent graphs, each with its own cached database, Retrofit and
   * repositories.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called; build2() refuses to proceed while it is
     * still null.
     */
    private ApplicationContextModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationContextModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException at once, so a null module fails
      // here rather than later in build2(). Calling the setter twice keeps only the last module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Call applicationModule(...) first. That ApplicationContextModule becomes ApplicationComponentImpl.factory,
     * and every Context and Application handed out below is read from it.
     */
    public HSingComponent build2() {
      // checkBuilderRequirement throws IllegalStateException when the module was never set. Each
      // build2() call makes a new ApplicationComponentImpl, so calling it twice on one Builder
      // yields two graphs that share the module but none of their cached singletons.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }
  }

  /**
   * Needs no input of its own. Every build() returns a new ActivityRetainedCImpl, and with it a
   * new cached ActivityRetainedLifecycle, bound to the one application component this builder was
   * created with.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final ApplicationComponentImpl componentImpl;

    private ActivityRetainedCBuilder(ApplicationComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public HSingActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(componentImpl);
    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder(). The activity must be supplied
   * through activity(...) before build(), which throws IllegalStateException if it is still null.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private Activity activity;

    private ActivityCBuilder(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HSingActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(componentImpl, activityRetainedImpl, activity);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder() and carries the application, retained and
   * activity components down to the fragment component. The fragment must be set before build(); a
   * null argument is rejected by checkNotNull in fragment(...).
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ActivityCImpl activityImpl;

    private Fragment fragment;

    private FragmentCBuilder(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityImpl = activityImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HSingFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(componentImpl, activityRetainedImpl, activityImpl, fragment);
    }
  }

  /**
   * Carries all four ancestor components so a view created inside a fragment can reach fragment-,
   * activity- and application-level providers. build() throws IllegalStateException until
   * view(...) has been called with a non-null view.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ActivityCImpl activityImpl;

    private final FragmentCImpl fragmentImpl;

    private View view;

    private ViewWithFragmentCBuilder(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityImpl,
        FragmentCImpl fragmentImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityImpl = activityImpl;
      this.fragmentImpl = fragmentImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HSingViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(componentImpl, activityRetainedImpl, activityImpl, fragmentImpl, view);
    }
  }

  /**
   * Counterpart of ViewWithFragmentCBuilder for views attached directly to an activity; it has no
   * fragment component to pass on. A view must be set before build().
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ActivityCImpl activityImpl;

    private View view;

    private ViewCBuilder(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityImpl = activityImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HSingViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(componentImpl, activityRetainedImpl, activityImpl, view);
    }
  }

  /**
   * A new builder comes from each ActivityCImpl.getHiltInternalFactoryFactory() call. The SavedStateHandle it
   * receives is the only per-view-model input. It reaches FragmentsComposeViewModel,
   * ReceiveGiftViewModel and UserSpaceViewModel through ViewModelCImpl.handle.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    /**
     * Null until savedStateHandle(...) runs. build() throws IllegalStateException in that case, so
     * no ViewModelCImpl can exist without a handle.
     */
    private SavedStateHandle handle;

    private ViewModelCBuilder(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.handle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public HSingViewModelComponent build() {
      Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
      return new ViewModelCImpl(componentImpl, activityRetainedImpl, handle);
    }
  }

  /**
   * Component for one SavedStateHandle. The view-model providers here are not passed through
   * DoubleCheck.provider, and each get() constructs a new view model. Only
   * drawerRepositoryProvider is wrapped, and that wrapper belongs to this instance, not to the
   * application.
   */
  private static final class ViewModelCImpl extends HSingViewModelComponent {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when initialize() passes it to each SwitchingProvider. The providers use it to read handle
     * and drawerRepositoryProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SavedStateHandle handle;

    private Provider<AccountLoginViewModel> accountLoginViewModelProvider;

    private Provider<BusinessLeadViewModel> businessLeadViewModelProvider;

    private Provider<CreateRoomViewModel> createRoomViewModelProvider;

    private Provider<FragmentsComposeViewModel> fragmentsComposeViewModelProvider;

    private Provider<FriendSongViewModel> friendSongViewModelProvider;

    private Provider<GlobalSearchViewModel> globalSearchViewModelProvider;

    private Provider<SyvaviaAudioViewModel> syvaviaAudioViewModelProvider;

    private Provider<SyvaviaBottomViewModel> syvaviaBottomViewModelProvider;

    private Provider<SyvaviaDialogViewModel> syvaviaDialogViewModelProvider;

    private Provider<SyvaviaSeatViewModel> syvaviaSeatViewModelProvider;

    private Provider<SyvaviaStateViewModel> syvaviaStateViewModelProvider;

    private Provider<SyvaviaViewModel> syvaviaViewModelProvider;

    private Provider<GuideViewModel> guideViewModelProvider;

    private Provider<KRoomFragmentViewModel> kRoomFragmentViewModelProvider;

    private Provider<KillBossViewModel> killBossViewModelProvider;

    /**
     * Not a view model and not in getHiltViewModelMap(). It exists so that both drawer view models of
     * this component get their DrawerRepository through one wrapped provider.
     */
    private Provider<tm.DrawerRepository> drawerRepositoryProvider;

    private Provider<KtvDrawerViewModel> ktvDrawerViewModelProvider;

    private Provider<LiveDrawerViewModel> liveDrawerViewModelProvider;

    private Provider<LiveRoomBossViewModel> liveRoomBossViewModelProvider;

    private Provider<LiveRoomFragmentViewModel> liveRoomFragmentViewModelProvider;

    private Provider<LiveRoomViewModel> liveRoomViewModelProvider;

    private Provider<LiveRoomWrapperViewModel> liveRoomWrapperViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MultiAccountLoginViewModel> multiAccountLoginViewModelProvider;

    private Provider<MyPackViewModel> myPackViewModelProvider;

    private Provider<NewRecomViewModel> newRecomViewModelProvider;

    private Provider<NewUserViewModel> newUserViewModelProvider;

    private Provider<PartyViewModel> partyViewModelProvider;

    private Provider<QuaraLinViewModel> quaraLinViewModelProvider;

    private Provider<PreviewGuideViewModel> previewGuideViewModelProvider;

    private Provider<RankRecordViewModel> rankRecordViewModelProvider;

    private Provider<ReceiveGiftViewModel> receiveGiftViewModelProvider;

    private Provider<RecommendGamesViewModel> recommendGamesViewModelProvider;

    private Provider<RoomCarouseViewModel> roomCarouseViewModelProvider;

    private Provider<RoomTaskViewModel> roomTaskViewModelProvider;

    private Provider<SearchHotTopicViewModel> searchHotTopicViewModelProvider;

    private Provider<StartViewModel> startViewModelProvider;

    private Provider<TestNetworkViewModel> testNetworkViewModelProvider;

    private Provider<TotalMoreFunctionViewModel> totalMoreFunctionViewModelProvider;

    private Provider<UserSpaceViewModel> userSpaceViewModelProvider;

    private Provider<WorldBossBattleViewModel> worldBossBattleViewModelProvider;

    /**
     * Fields are assigned before initialize(handle) runs. The SwitchingProviders only capture
     * references and build nothing until get(), so any order of assignment inside initialize()
     * works, as long as it completes before the first get().
     */
    private ViewModelCImpl(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl, SavedStateHandle handle) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.handle = handle;

      initialize(handle);

    }

    /**
     * Creates a new local data source bound to the application Context on each call. Its only
     * caller is buildPartyRepository(), so every PartyViewModel ends up with its own instance.
     */
    private jj.PartyLocalDataSource partyLocalDataSource() {
      return new jj.PartyLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));
    }

    /**
     * Builds a fresh repository every time a PartyViewModel is created. Only the Retrofit inside
     * partyApi() and the background scope come from application-wide providers.
     */
    private kj.PartyRepository buildPartyRepository() {
      return new kj.PartyRepository(partyLocalDataSource(), componentImpl.partyApi(), componentImpl.backgroundScopeProvider.get());
    }

    /**
     * Returns a new PreviewGuideLocalDataSource over the application Context on every call;
     * buildGuideHelper() is its only caller.
     */
    private com.quavovo.hsing.function.guide.PreviewGuideLocalDataSource buildGuideRepository() {
      return new com.quavovo.hsing.function.guide.PreviewGuideLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));
    }

    /**
     * Builds a new PreviewGuideRepository for each PreviewGuideViewModel (case 29). The local
     * source and the API object are new each time, and the coroutine scope is the one
     * application-wide background scope.
     */
    private PreviewGuideRepository buildGuideHelper() {
      return new PreviewGuideRepository(buildGuideRepository(), componentImpl.previewGuideApi(), componentImpl.backgroundScopeProvider.get());
    }

    /**
     * Each id must equal the case in SwitchingProvider.get() that builds the field's type. For
     * example, mainViewModelProvider carries id 22, and its get() runs new
     * MainViewModel(mainRepository, giftRepository). An id with no case fails only when get() is
     * first called, with AssertionError.
     */
    private void initialize(final SavedStateHandle handle) {
      this.accountLoginViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 0);
      this.businessLeadViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 1);
      this.createRoomViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 2);
      this.fragmentsComposeViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 3);
      this.friendSongViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 4);
      this.globalSearchViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 5);
      this.syvaviaAudioViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 6);
      this.syvaviaBottomViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 7);
      this.syvaviaDialogViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 8);
      this.syvaviaSeatViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 9);
      this.syvaviaStateViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 10);
      this.syvaviaViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 11);
      this.guideViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 12);
      this.kRoomFragmentViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 13);
      this.killBossViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 14);
      // DoubleCheck caches the first DrawerRepository that case 16 builds. Cases 15 and 17 both
      // call this provider, so a KtvDrawerViewModel and a LiveDrawerViewModel made by one
      // ViewModelCImpl receive the same repository. A component built for another SavedStateHandle
      // gets its own.
      this.drawerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<tm.DrawerRepository>(componentImpl, activityRetainedImpl, viewModelCImpl, 16));
      this.ktvDrawerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 15);
      this.liveDrawerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 17);
      this.liveRoomBossViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 18);
      this.liveRoomFragmentViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 19);
      this.liveRoomViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 20);
      this.liveRoomWrapperViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 21);
      this.mainViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 22);
      this.multiAccountLoginViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 23);
      this.myPackViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 24);
      this.newRecomViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 25);
      this.newUserViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 26);
      this.partyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 27);
      this.quaraLinViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 28);
      this.previewGuideViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 29);
      this.rankRecordViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 30);
      this.receiveGiftViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 31);
      this.recommendGamesViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 32);
      this.roomCarouseViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 33);
      this.roomTaskViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 34);
      this.searchHotTopicViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 35);
      this.startViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 36);
      this.testNetworkViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 37);
      this.totalMoreFunctionViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 38);
      this.userSpaceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 39);
      this.worldBossBattleViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedImpl, viewModelCImpl, 40);
    }

    /**
     * Builds a new map on each call, but its values are this component's provider fields, so
     * building the map constructs no view model. Hilt looks a view model up by its class name and
     * calls get() on the matching entry, which then runs that id's case.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The size 40 counts view models only: ids 0 to 40 give 41 providers, minus
      // drawerRepositoryProvider. Each entry is cast to the raw Provider because Java generics
      // are invariant, so a Provider<AccountLoginViewModel> is not a Provider<ViewModel>.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(40)
          .put("com.quavovo.hsing.activity.AccountLoginViewModel", (Provider) accountLoginViewModelProvider)
          .put("com.quavovo.hsing.function.business_lead.BusinessLeadViewModel", (Provider) businessLeadViewModelProvider)
          .put("com.quavovo.hsing.activity.CreateRoomViewModel", (Provider) createRoomViewModelProvider)
          .put("com.quavovo.hsing.function.the_play_of_fragment.viewmodel.FragmentsComposeViewModel", (Provider) fragmentsComposeViewModelProvider)
          .put("com.quavovo.hsing.ui.songfriends.FriendSongViewModel", (Provider) friendSongViewModelProvider)
          .put("com.quavovo.hsing.function.global_search.GlobalSearchViewModel", (Provider) globalSearchViewModelProvider)
          .put("com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaAudioViewModel", (Provider) syvaviaAudioViewModelProvider)
          .put("com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaBottomViewModel", (Provider) syvaviaBottomViewModelProvider)
          .put("com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaDialogViewModel", (Provider) syvaviaDialogViewModelProvider)
          .put("com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaSeatViewModel", (Provider) syvaviaSeatViewModelProvider)
          .put("com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaStateViewModel", (Provider) syvaviaStateViewModelProvider)
          .put("com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel", (Provider) syvaviaViewModelProvider)
          .put("com.quavovo.hsing.activity.GuideViewModel", (Provider) guideViewModelProvider)
          .put("com.quavovo.hsing.fragment.KRoomFragmentViewModel", (Provider) kRoomFragmentViewModelProvider)
          .put("com.quavovo.hsing.function.worldboss.ui.KillBossViewModel", (Provider) killBossViewModelProvider)
          .put("com.quavovo.hsing.room.shared.drawer.KtvDrawerViewModel", (Provider) ktvDrawerViewModelProvider)
          .put("com.quavovo.hsing.room.shared.drawer.LiveDrawerViewModel", (Provider) liveDrawerViewModelProvider)
          .put("com.quavovo.hsing.fragment.LiveRoomBossViewModel", (Provider) liveRoomBossViewModelProvider)
          .put("com.quavovo.hsing.room.live.viewmodel.LiveRoomFragmentViewModel", (Provider) liveRoomFragmentViewModelProvider)
          .put("com.quavovo.hsing.room.live.LiveRoomViewModel", (Provider) liveRoomViewModelProvider)
          .put("com.quavovo.hsing.room.live.viewmodel.LiveRoomWrapperViewModel", (Provider) liveRoomWrapperViewModelProvider)
          .put("com.quavovo.hsing.activity.MainViewModel", (Provider) mainViewModelProvider)
          .put("com.quavovo.hsing.function.multilogin.MultiAccountLoginViewModel", (Provider) multiAccountLoginViewModelProvider)
          .put("com.quavovo.hsing.activity.MyPackViewModel", (Provider) myPackViewModelProvider)
          .put("com.quavovo.hsing.fragment.NewRecomViewModel", (Provider) newRecomViewModelProvider)
          .put("com.quavovo.hsing.room.shared.newuser.NewUserViewModel", (Provider) newUserViewModelProvider)
          .put("com.quavovo.hsing.function.party.PartyViewModel", (Provider) partyViewModelProvider)
          .put("com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinViewModel", (Provider) quaraLinViewModelProvider)
          .put("com.quavovo.hsing.function.guide.PreviewGuideViewModel", (Provider) previewGuideViewModelProvider)
          .put("com.quavovo.hsing.function.personal.ui.rank_record.RankRecordViewModel", (Provider) rankRecordViewModelProvider)
          .put("com.quavovo.hsing.function.gift.ui.ReceiveGiftViewModel", (Provider) receiveGiftViewModelProvider)
          .put("com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesViewModel", (Provider) recommendGamesViewModelProvider)
          .put("com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseViewModel", (Provider) roomCarouseViewModelProvider)
          .put("com.quavovo.hsing.room.shared.roomtask.RoomTaskViewModel", (Provider) roomTaskViewModelProvider)
          .put("com.quavovo.hsing.mvvm.viewmodels.SearchHotTopicViewModel", (Provider) searchHotTopicViewModelProvider)
          .put("com.quavovo.hsing.activity.StartViewModel", (Provider) startViewModelProvider)
          .put("com.quavovo.hsing.haloapplication.test.TestNetworkViewModel", (Provider) testNetworkViewModelProvider)
          .put("com.quavovo.hsing.function.personal.ui.personal_asset.more_function.viewModel.TotalMoreFunctionViewModel", (Provider) totalMoreFunctionViewModelProvider)
          .put("com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel", (Provider) userSpaceViewModelProvider)
          .put("com.quavovo.hsing.function.worldboss.ui.WorldBossBattleViewModel", (Provider) worldBossBattleViewModelProvider)
          .build();
    }

    /**
     * A single provider class covers every binding of this component. id picks the case in get(),
     * and the unchecked cast relies on each field being paired with the id whose case builds its
     * declared type.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl componentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case constructs a fresh object on every call. Dependencies read through
        // componentImpl come from cached application providers and are shared. For example, two
        // MainViewModel instances from different view-model components both hold the one
        // MainRepository from mainRepositoryProvider.
        switch (id) {
          case 0: // com.quavovo.hsing.activity.AccountLoginViewModel
          return (T) new AccountLoginViewModel(componentImpl.loginRepositoryProvider.get());

          case 1: // com.quavovo.hsing.function.business_lead.BusinessLeadViewModel
          return (T) new BusinessLeadViewModel(componentImpl.leadRepositoryProvider.get());

          case 2: // com.quavovo.hsing.activity.CreateRoomViewModel
          return (T) new CreateRoomViewModel();

          case 3: // com.quavovo.hsing.function.the_play_of_fragment.viewmodel.FragmentsComposeViewModel
          // viewModelCImpl.handle is the SavedStateHandle given to this component's builder, so
          // the view model sees the saved state of its own owner.
          return (T) new FragmentsComposeViewModel(viewModelCImpl.handle, componentImpl.backpackRepositoryProvider.get());

          case 4: // com.quavovo.hsing.ui.songfriends.FriendSongViewModel
          return (T) new FriendSongViewModel(componentImpl.giftRepositoryProvider.get());

          case 5: // com.quavovo.hsing.function.global_search.GlobalSearchViewModel
          // searchApi() builds a new GlobalSearchService over the shared Retrofit each time, so
          // this view model and SearchHotTopicViewModel (case 35) never share a service object.
          return (T) new GlobalSearchViewModel(componentImpl.searchApi());

          case 6: // com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaAudioViewModel
          return (T) new SyvaviaAudioViewModel();

          case 7: // com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaBottomViewModel
          return (T) new SyvaviaBottomViewModel();

          case 8: // com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaDialogViewModel
          return (T) new SyvaviaDialogViewModel();

          case 9: // com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaSeatViewModel
          return (T) new SyvaviaSeatViewModel();

          case 10: // com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaStateViewModel
          return (T) new SyvaviaStateViewModel();

          case 11: // com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel
          return (T) new SyvaviaViewModel();

          case 12: // com.quavovo.hsing.activity.GuideViewModel
          return (T) new GuideViewModel(componentImpl.loginRepositoryProvider.get(), componentImpl.giftRepositoryProvider.get());

          case 13: // com.quavovo.hsing.fragment.KRoomFragmentViewModel
          return (T) new KRoomFragmentViewModel(componentImpl.giftRepositoryProvider.get(), componentImpl.backpackRepositoryProvider.get(), componentImpl.worldBossRepositoryProvider.get());

          case 14: // com.quavovo.hsing.function.worldboss.ui.KillBossViewModel
          return (T) new KillBossViewModel(componentImpl.worldBossApi());

          case 15: // com.quavovo.hsing.room.shared.drawer.KtvDrawerViewModel
          // The DrawerRepository is shared through the cached provider, but each drawer view model
          // gets its own new zm.RoomTaskDataSource. Case 17 creates another one.
          return (T) new KtvDrawerViewModel(viewModelCImpl.drawerRepositoryProvider.get(), new zm.RoomTaskDataSource());

          case 16: // tm.DrawerRepository
          // Reached only through drawerRepositoryProvider's DoubleCheck, so within one
          // ViewModelCImpl this constructor runs at most once.
          return (T) new tm.DrawerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));

          case 17: // com.quavovo.hsing.room.shared.drawer.LiveDrawerViewModel
          return (T) new LiveDrawerViewModel(viewModelCImpl.drawerRepositoryProvider.get(), new zm.RoomTaskDataSource());

          case 18: // com.quavovo.hsing.fragment.LiveRoomBossViewModel
          return (T) new LiveRoomBossViewModel(componentImpl.worldBossRepositoryProvider.get());

          case 19: // com.quavovo.hsing.room.live.viewmodel.LiveRoomFragmentViewModel
          return (T) new LiveRoomFragmentViewModel(componentImpl.giftRepositoryProvider.get(), componentImpl.backpackRepositoryProvider.get());

          case 20: // com.quavovo.hsing.room.live.LiveRoomViewModel
          return (T) new LiveRoomViewModel();

          case 21: // com.quavovo.hsing.room.live.viewmodel.LiveRoomWrapperViewModel
          return (T) new LiveRoomWrapperViewModel(componentImpl.backpackRepositoryProvider.get());

          case 22: // com.quavovo.hsing.activity.MainViewModel
          return (T) new MainViewModel(componentImpl.mainRepositoryProvider.get(), componentImpl.giftRepositoryProvider.get());

          case 23: // com.quavovo.hsing.function.multilogin.MultiAccountLoginViewModel
          // Both arguments are application-wide singletons. dataSourceProvider is the same
          // UserDataSource that QuaraLinRepository (application case 23) and QuaraLinViewModel
          // (case 28) receive.
          return (T) new MultiAccountLoginViewModel(componentImpl.multiAccountLoginHelperProvider.get(), componentImpl.dataSourceProvider.get());

          case 24: // com.quavovo.hsing.activity.MyPackViewModel
          return (T) new MyPackViewModel(componentImpl.backpackRepositoryProvider.get());

          case 25: // com.quavovo.hsing.fragment.NewRecomViewModel
          return (T) new NewRecomViewModel(componentImpl.giftRepositoryProvider.get());

          case 26: // com.quavovo.hsing.room.shared.newuser.NewUserViewModel
          // The repository is created directly with no arguments and is not cached, so each
          // NewUserViewModel holds its own.
          return (T) new NewUserViewModel(new app.newuser.NewUserRepository());

          case 27: // com.quavovo.hsing.function.party.PartyViewModel
          // buildPartyRepository() runs again on every get(), so no two PartyViewModel instances
          // share a repository or a local data source.
          return (T) new PartyViewModel(viewModelCImpl.buildPartyRepository());

          case 28: // com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinViewModel
          // The UserDataSource passed here is the same object that assetRepoProvider's
          // QuaraLinRepository was built with. The view model and its repository therefore read
          // from one source.
          return (T) new QuaraLinViewModel(componentImpl.assetRepoProvider.get(), componentImpl.backpackRepositoryProvider.get(), componentImpl.dataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));

          case 29: // com.quavovo.hsing.function.guide.PreviewGuideViewModel
          return (T) new PreviewGuideViewModel(viewModelCImpl.buildGuideHelper());

          case 30: // com.quavovo.hsing.function.personal.ui.rank_record.RankRecordViewModel
          // personalApi() returns a new PersonalApi on each call. The RankRecordLocalDataSource is
          // cached and shared by every RankRecordViewModel.
          return (T) new RankRecordViewModel(componentImpl.personalApi(), componentImpl.rankRecordLocalDataSourceProvider.get());

          case 31: // com.quavovo.hsing.function.gift.ui.ReceiveGiftViewModel
          // giftApi() makes a new GiftService here, separate from the one held inside the cached
          // GiftRepository. The argument order is API first, then the SavedStateHandle.
          return (T) new ReceiveGiftViewModel(componentImpl.giftApi(), viewModelCImpl.handle);

          case 32: // com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesViewModel
          return (T) new RecommendGamesViewModel(componentImpl.personalApi());

          case 33: // com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseViewModel
          return (T) new RoomCarouseViewModel(componentImpl.assetRepoProvider.get());

          case 34: // com.quavovo.hsing.room.shared.roomtask.RoomTaskViewModel
          // Like the drawer view models, this takes a new zm.RoomTaskDataSource and no shared
          // repository.
          return (T) new RoomTaskViewModel(new zm.RoomTaskDataSource());

          case 35: // com.quavovo.hsing.mvvm.viewmodels.SearchHotTopicViewModel
          return (T) new SearchHotTopicViewModel(componentImpl.searchApi());

          case 36: // com.quavovo.hsing.activity.StartViewModel
          return (T) new StartViewModel(componentImpl.loginRepositoryProvider.get());

          case 37: // com.quavovo.hsing.haloapplication.test.TestNetworkViewModel
          // Receives the Application object itself through provideApplication rather than a
          // Context, together with the cached KuMaiService built over the shared Retrofit.
          return (T) new TestNetworkViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.factory), componentImpl.testNetworkApiProvider.get());

          case 38: // com.quavovo.hsing.function.personal.ui.personal_asset.more_function.viewModel.TotalMoreFunctionViewModel
          return (T) new TotalMoreFunctionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));

          case 39: // com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
          // Argument order is BackpackRepository, UserSpaceRepository and then the
          // SavedStateHandle. Both repositories are application-wide singletons.
          return (T) new UserSpaceViewModel(componentImpl.backpackRepositoryProvider.get(), componentImpl.userSpaceRepositoryProvider.get(), viewModelCImpl.handle);

          case 40: // com.quavovo.hsing.function.worldboss.ui.WorldBossBattleViewModel
          return (T) new WorldBossBattleViewModel(componentImpl.worldBossRepositoryProvider.get());

          // Reached only when a provider was created with an id that has no case above. The
          // AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityCImpl extends HSingActivityComponent {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    /**
     * Already set when initialize() runs, because field initializers run before the constructor
     * body. It lets the nested SwitchingProvider read the activity field.
     */
    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    /**
     * Cached per ActivityCImpl through DoubleCheck. Every GameFragment injected under one activity
     * component shares a single GameDialogHolder, and another activity gets its own.
     */
    private Provider<GameDialogHolder> gameDialogHolderProvider;

    private ActivityCImpl(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl, Activity activityParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activity = activityParam;

      initialize(activityParam);

    }

    private void initialize(final Activity activityParam) {
      // Id 0 is the only case in this component's SwitchingProvider. The holder is built on the
      // first get(), from the Activity stored in this component.
      this.gameDialogHolderProvider = DoubleCheck.provider(new SwitchingProvider<GameDialogHolder>(componentImpl, activityRetainedImpl, activityCImpl, 0));
    }

    /**
     * Builds a new ViewModelCBuilder on every call, so each caller gets a view-model component
     * bound to its own SavedStateHandle. The Application comes from the same ApplicationContextModule as every
     * other binding.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.factory), getInjectedSet(), new ViewModelCBuilder(componentImpl, activityRetainedImpl));
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Returns a new builder on every call. Each builder carries this activity component, so
      // views built from it reach the same activity and the same cached GameDialogHolder.
      return new ViewCBuilder(componentImpl, activityRetainedImpl, activityCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment component built from this builder shares this activity component, so its
      // injections read the same Activity and the same cached GameDialogHolder.
      return new FragmentCBuilder(componentImpl, activityRetainedImpl, activityCImpl);
    }

    /**
     * Activities with an empty inject method have no members to fill from this graph; the call is
     * accepted and does nothing. Their view models come from getHiltViewModelMap() instead.
     */
    @Override
    public void injectSyvaviaEnd(SyvaviaEndActivity arg0) {
    }

    @Override
    public void injectGameRoomWrapper(GameRoomWrapperActivity arg0) {
    }

    @Override
    public void injectQuickSingMvEdit(QuickSingMvEditActivity arg0) {
    }

    @Override
    public void injectUploadCustomMV(UploadCustomMVActivity arg0) {
    }

    @Override
    public void injectUserSpace(UserSpaceActivity arg0) {
    }

    @Override
    public void injectSearch(SearchActivity arg0) {
    }

    @Override
    public void injectQuickSingMain(QuickSingMainActivity arg0) {
    }

    @Override
    public void injectMultiAccount(MultiAccountActivity arg0) {
    }

    @Override
    public void injectUploadWorks(UploadWorksActivity arg0) {
    }

    @Override
    public void injectLiveRoomWrapperActivity(LiveRoomWrapperActivity arg0) {
    }

    @Override
    public void injectMain(MainActivity arg0) {
    }

    @Override
    public void injectKRoomWrapper(KRoomWrapperActivity arg0) {
    }

    @Override
    public void injectPartyCallActivity(PartyCallActivity arg0) {
    }

    @Override
    public void injectCreateRoom(CreateRoomActivity arg0) {
    }

    @Override
    public void injectTestNetwork(TestNetworkActivity arg0) {
    }

    @Override
    public void injectQuickSingMusicEdit(QuickSingMusicEditActivity arg0) {
    }

    @Override
    public void injectGuide(GuideActivity arg0) {
    }

    @Override
    public void injectUploadMoment(UploadMomentActivity arg0) {
    }

    @Override
    public void injectPreviewGuideActivity(PreviewGuideActivity arg0) {
    }

    @Override
    public void injectGlobalSearch(GlobalSearchActivity arg0) {
    }

    @Override
    public void injectFriendsSong(FriendsSongActivity arg0) {
    }

    @Override
    public void injectKRoom(KRoomActivity arg0) {
    }

    @Override
    public void inject(RankRecordActivity arg0) {
    }

    @Override
    public void injectSyvavia(SyvaviaActivity arg0) {
    }

    @Override
    public void injectMyPack(MyPackActivity arg0) {
    }

    @Override
    public void injectAccountLogin(AccountLoginActivity arg0) {
    }

    @Override
    public void injectYoutubeFeatured(YoutubeFeaturedActivity arg0) {
    }

    @Override
    public void injectStart(StartActivity arg0) {
    }

    /**
     * Forty keys, one per view model in ViewModelCImpl.getHiltViewModelMap(). The keys come from
     * provide() methods on separate classes, so the set stays in step with the map only if both
     * are edited together.
     */
    public Set<String> getInjectedSet() {
      // Builds a new set on each call. The 40 is only a capacity hint. SetBuilder rejects a null
      // key with an exception, and since build() copies into a set, two providers returning the
      // same string leave fewer than 40 keys.
      return SetBuilder.<String>newSetBuilder(40)
          .add(com.quavovo.hsing.activity.AccountLoginViewModelKey.provide())
          .add(pi.BusinessLeadViewModelKey.provide())
          .add(CreateRoomViewModelNameProvider.provide())
          .add(ik.FragmentsComposeViewModelKey.provide())
          .add(com.quavovo.hsing.ui.songfriends.FriendSongViewModelKey.provide())
          .add(wi.GlobalSearchViewModelKey.provide())
          .add(app.syvavia.viewmodel.SyvaviaAudioViewModelKey.provide())
          .add(app.syvavia.viewmodel.SyvaviaBottomViewModelKey.provide())
          .add(app.syvavia.viewmodel.SyvaviaDialogViewModelKey.provide())
          .add(app.syvavia.viewmodel.SyvaviaSeatViewModelKey.provide())
          .add(app.syvavia.viewmodel.SyvaviaStateViewModelKey.provide())
          .add(app.syvavia.viewmodel.SyvaviaViewModelKey.provide())
          .add(GuideViewModelNameProvider.provide())
          .add(KRoomFragmentViewModelKey.provide())
          .add(com.quavovo.hsing.function.worldboss.ui.KillBossViewModelKey.provide())
          .add(rm.KtvDrawerViewModelKey.provide())
          .add(LiveDrawerViewModelKey.provide())
          .add(LiveRoomBossViewModelKey.provide())
          .add(LiveRoomFragmentViewModelKeyProvider.provide())
          .add(com.quavovo.hsing.room.live.LiveRoomViewModelKeyProvider.provide())
          .add(RoomKeyProvider.provide())
          .add(MainViewModelKey.provide())
          .add(com.quavovo.hsing.function.multilogin.MultiAccountTitle.provide())
          .add(MyPackViewModelKey.provide())
          .add(NewRecomViewModelKey.provide())
          .add(app.newuser.NewUserViewModelKey.provide())
          .add(PartyTitle.provide())
          .add(QuaraLinViewModelKey.viewModelKey())
          .add(PreviewGuideViewModelKey.provide())
          .add(com.quavovo.hsing.function.personal.ui.rank_record.RankRecordViewModelKey.provide())
          .add(com.quavovo.hsing.function.gift.ui.ReceiveGiftViewModelKey.provide())
          .add(recentplay.RecommendGamesViewModelKey.viewModelKey())
          .add(com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseViewModelKey.provide())
          .add(xm.RoomTaskViewModelKey.provide())
          .add(SearchHotTopicClassLookup.getClassName())
          .add(StartViewModelNameProvider.provide())
          .add(com.quavovo.hsing.haloapplication.test.TestNetworkViewModelKey.provide())
          .add(app.viewmodel.more.TotalMoreFunctionViewModelKey.provide())
          .add(UserSpaceClassLookup.getClassName())
          .add(com.quavovo.hsing.function.worldboss.ui.WorldBossBattleViewModelKey.provide())
          .build();
    }

    /**
     * Serves only id 0. Any other id throws AssertionError from get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl componentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.quavovo.hsing.room.game.ui.holder.GameDialogHolder
          // Uses the Activity this component was built with, so the holder is tied to one activity
          // instance and not to the application.
          return (T) new GameDialogHolder(activityCImpl.activity);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class FragmentCImpl extends HSingFragmentComponent {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory path. Each call still returns a new factory with a
      // new ViewModelCBuilder, the same application object and the same forty-key set.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along with its ancestors, so a view built in a fragment can
      // reach every provider above it.
      return new ViewWithFragmentCBuilder(componentImpl, activityRetainedImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void bindDialog(RecommendGamesDialogFragment arg0) {
    }

    @Override
    public void inject(ReceiveGiftDialogFragment arg0) {
    }

    @Override
    public void injectNewRecom(NewRecomFragment arg0) {
    }

    @Override
    public void injectSyvaviaFragment(SyvaviaFragment arg0) {
    }

    @Override
    public void injectGameWeb(GameWebFragment arg0) {
    }

    @Override
    public void injectWorldBossBattle(WorldBossBattleFragment arg0) {
    }

    @Override
    public void injectKeyword(KeywordFragment arg0) {
    }

    @Override
    public void injectQuickUserManual(QuickUserManualFragment arg0) {
    }

    @Override
    public void injectNewUserDialog(NewUserDialog arg0) {
    }

    @Override
    public void inject(RoomCarouseDialogFragment arg0) {
    }

    @Override
    public void injectGameFragment(GameFragment arg0) {
      // Delegates to injectGameFragment2, which sets the two activity delegates and the dialog
      // holder; the other fragment inject methods that delegate work the same way.
      injectGameFragment2(arg0);
    }

    @Override
    public void injectRoomTaskDialog(RoomTaskDialog arg0) {
    }

    @Override
    public void injectSlotMachine(SlotMachineFragment arg0) {
    }

    @Override
    public void injectLiveRoomTaskDialog(LiveRoomTaskDialog arg0) {
      injectLiveRoomTaskDialog2(arg0);
    }

    @Override
    public void injectYoutubeFeaturedFragment(YoutubeFeaturedFragment arg0) {
    }

    @Override
    public void injectPreviewGuideFragment(PreviewGuideFragment arg0) {
    }

    @Override
    public void injectUserSpaceFragment(UserSpaceFragment arg0) {
    }

    @Override
    public void injectFragmentsCompose(FragmentsComposeFragment arg0) {
    }

    @Override
    public void injectLiveFragment(LiveFragment arg0) {
    }

    @Override
    public void injectPartyCallFragment(PartyCallFragment arg0) {
    }

    @Override
    public void injectLiveDrawerDialog(LiveDrawerDialog arg0) {
      injectLiveDrawerDialog2(arg0);
    }

    @Override
    public void injectSearchTopicDialog(SearchTopicDialog arg0) {
    }

    @Override
    public void injectComposedFragment(ComposedFragmentDialogFragment arg0) {
    }

    @Override
    public void injectLiveMoreFunc(LiveMoreFuncDialog arg0) {
    }

    @Override
    public void injectComposeFailure(FragmentComposeFailureDialogFragment arg0) {
    }

    @Override
    public void injectYoutubeList(YoutubeListFragment arg0) {
    }

    @Override
    public void injectFragment(QuaraLinFragment arg0) {
    }

    @Override
    public void injectLiveRoomFragment(LiveRoomFragment arg0) {
    }

    @Override
    public void injectComposeDialogFragment(FragmentComposeDialogFragment arg0) {
      injectFragmentComposeDialogFragment(arg0);
    }

    @Override
    public void injectKtvDrawerDialog(KtvDrawerDialog arg0) {
      injectKtvDrawerDialog2(arg0);
    }

    @Override
    public void injectTotalMoreFunction(TotalMoreFunctionDialogFragment arg0) {
    }

    @Override
    public void injectFragmentsOverview(FragmentsOverviewFragment arg0) {
    }

    @Override
    public void injectKRoomFragment(KRoomFragment arg0) {
    }

    @Override
    public void injectKtvRoomTask(KtvRoomTaskDialog arg0) {
      injectKtvRoomTaskDialog2(arg0);
    }

    @Override
    public void injectLiveDataFragment(LiveDataFragment arg0) {
    }

    @Override
    public void injectKillBossDialog(KillBossDialogFragment arg0) {
    }

    @Override
    public void injectComposeSuccess(FragmentComposeSuccessDialogFragment arg0) {
    }

    private FragmentComposeDialogFragment injectFragmentComposeDialogFragment(
        FragmentComposeDialogFragment instance) {
      // Gives the dialog the application-wide BackpackRepository, the same instance that
      // MyPackViewModel and FragmentsComposeViewModel receive.
      com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeDialogInjector.inject(instance, componentImpl.backpackRepositoryProvider.get());
      return instance;
    }

    private GameFragment injectGameFragment2(GameFragment instance) {
      // buildActivityDelegate() runs once per injection call here and once more on the next line.
      // The primary and secondary delegates are therefore two distinct objects wrapping the same
      // Activity.
      com.quavovo.hsing.room.game.ui.GameFragmentInjector.injectPrimaryDelegate(instance, buildActivityDelegate());
      com.quavovo.hsing.room.game.ui.GameFragmentInjector.injectSecondaryDelegate(instance, buildActivityDelegate());
      // Unlike the delegates, the holder comes from the activity's cached provider, so repeated
      // GameFragment injections in one activity all get one holder.
      com.quavovo.hsing.room.game.ui.GameFragmentInjector.injectDialogHolder(instance, activityCImpl.gameDialogHolderProvider.get());
      return instance;
    }

    private KtvDrawerDialog injectKtvDrawerDialog2(KtvDrawerDialog instance) {
      // Each injection creates a new KtvRoomTaskConfig. A KtvDrawerDialog and a KtvRoomTaskDialog
      // never share one config object.
      rm.KtvDrawerDialogInjector.inject(instance, new xm.KtvRoomTaskConfig());
      return instance;
    }

    private KtvRoomTaskDialog injectKtvRoomTaskDialog2(KtvRoomTaskDialog instance) {
      xm.KtvRoomTaskDialogInjector.inject(instance, new xm.KtvRoomTaskConfig());
      return instance;
    }

    private LiveDrawerDialog injectLiveDrawerDialog2(LiveDrawerDialog instance) {
      // A new LiveRoomTaskConfig is made per injection, just as LiveRoomTaskDialog gets its own in
      // injectLiveRoomTaskDialog2.
      rm.LiveDrawerDialogInjector.inject(instance, new xm.LiveRoomTaskConfig());
      return instance;
    }

    private LiveRoomTaskDialog injectLiveRoomTaskDialog2(LiveRoomTaskDialog instance) {
      xm.LiveRoomTaskDialogInjector.inject(instance, new xm.LiveRoomTaskConfig());
      return instance;
    }

    private pl.ActivityDelegate buildActivityDelegate() {
      // Wraps the Activity of the enclosing activity component. Nothing is cached, so every call
      // yields a new delegate.
      return new pl.ActivityDelegate(activityCImpl.activity);
    }
  }

  private static final class ViewCImpl extends HSingViewComponent {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * GameMessageView is the only view with an inject method. Its body is empty, so the view
     * receives nothing from this graph.
     */
    @Override
    public void injectGameMessageView(GameMessageView arg0) {
    }
  }

  private static final class ViewWithFragmentCImpl extends HSingViewWithFragmentComponent {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(ApplicationComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  private static final class ActivityRetainedCImpl extends HSingActivityRetainedComponent {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Raw type. The value is only treated as ActivityRetainedLifecycle through the cast in
     * getActivityRetainedLifecycle().
     */
    private Provider savedStateProvider;

    private ActivityRetainedCImpl(ApplicationComponentImpl componentImpl) {
      this.componentImpl = componentImpl;

      initialize();

    }

    private void initialize() {
      // DoubleCheck keeps the first lifecycle object, so every getActivityRetainedLifecycle() call
      // on this component returns the same instance. A new retained component starts with a new
      // one.
      this.savedStateProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component and its lifecycle
      // object.
      return new ActivityCBuilder(componentImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call builds the lifecycle through case 0 below. Later calls return the cached
      // object, cast from the raw provider type.
      return (ActivityRetainedLifecycle) savedStateProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl componentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The lifecycle comes from Hilt's own factory rather than from the app's modules. The
          // DoubleCheck in initialize() ensures it is created only once per retained component.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Application-wide component. Every provider in initialize() is wrapped by
   * DoubleCheck.provider, unlike the view-model providers. The API objects from the private
   * *Api() methods are not wrapped and are created again on each call over the shared
   * apiClientProvider.
   */
  private static final class ApplicationComponentImpl extends HSingComponent {
    /**
     * The ApplicationContextModule passed to build2(). Each provideContext and provideApplication
     * call below reads from it, so every Context in the graph comes from this one module.
     */
    private final ApplicationContextModule factory;

    /**
     * Self-reference passed to each SwitchingProvider so its cases can call back into the cached
     * fields and the private *Api() helpers.
     */
    private final ApplicationComponentImpl componentImpl = this;

    private Provider<error.message.AppInitializer> appInitializerProvider;

    private Provider<error.message.AppObserver> appObserverProvider;

    /**
     * Read by UserDataSource, BusinessLeadRepository, MultiAccountLoginHelper and
     * QuaraLinRepository. BackpackRepository uses inMemoryDbProvider instead.
     */
    private Provider<HappySingDB> happySingDbProvider;

    /**
     * Two bindings share the type CoroutineScope: scopeProvider (id 4, from ch.ScopeModule) and
     * backgroundScopeProvider (id 28, from ch.BackgroundScopeModule). They differ only by field,
     * so a repository wired to the wrong field still compiles and runs with the other scope.
     */
    private Provider<CoroutineScope> scopeProvider;

    private Provider<zh.UserDataSource> dataSourceProvider;

    private Provider<business.lead.repo.BusinessLeadRepository> leadRepositoryProvider;

    /**
     * Cached as a boxed Long after its first read from al.NetworkTimeouts. Later changes to that
     * source do not reach an OkHttpClient that has already been built.
     */
    private Provider<Long> timeoutProvider;

    /**
     * headerInterceptorProvider, defaultInterceptorProvider and extraInterceptorProvider share the
     * type Interceptor and differ only by field and id (10, 11, 12). HttpClientModule.provide
     * takes them in that order, after the timeout.
     */
    private Provider<Interceptor> headerInterceptorProvider;

    private Provider<Interceptor> defaultInterceptorProvider;

    private Provider<Interceptor> extraInterceptorProvider;

    private Provider<OkHttpClient> httpClientProvider;

    private Provider<nk.NetworkEnvironment> networkEnvironmentProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    private Provider<CallAdapter.Factory> callWrapperFactoryProvider;

    private Provider<String> baseUrlProvider;

    /**
     * The single Retrofit for the whole component. Every *Api() helper and every API provider (ids
     * 27, 33, 36) builds its service over this instance, so they all share one OkHttpClient,
     * converter, call adapter and base URL.
     */
    private Provider<Retrofit> apiClientProvider;

    private Provider<ti.GiftLocalDataSource> giftLocalDataSourceProvider;

    private Provider<ek.AppLocalCache> appLocalCacheProvider;

    private Provider<ui.GiftRepository> giftRepositoryProvider;

    private Provider<aj.LoginRepository> loginRepositoryProvider;

    private Provider<fj.MainLocalDataSource> mainLocalDataSourceProvider;

    private Provider<dj.MainRepository> mainRepositoryProvider;

    private Provider<com.quavovo.hsing.function.multilogin.MultiAccountLoginHelper> multiAccountLoginHelperProvider;

    private Provider<pj.QuaraLinLocalDataSource> quaraLinLocalDataSourceProvider;

    private Provider<nj.QuaraLinRepository> assetRepoProvider;

    /**
     * A separate in-memory database, read only by BackpackRepository (case 25). It is cached, so
     * it lives as long as this component.
     */
    private Provider<HappySingInMemoryDB> inMemoryDbProvider;

    private Provider<gk.BackpackApi> backpackApiProvider;

    /**
     * Used by BackpackRepository, SyvaviaRepository and, through ViewModelCImpl, by each
     * PartyRepository and PreviewGuideRepository. The other repositories use scopeProvider.
     */
    private Provider<CoroutineScope> backgroundScopeProvider;

    private Provider<fk.BackpackRepository> backpackRepositoryProvider;

    private Provider<kk.WorldBossLocalDataSource> worldBossLocalDataSourceProvider;

    private Provider<lk.WorldBossRepository> worldBossRepositoryProvider;

    /**
     * Holds a syvavia.repo.SyvaviaRepository despite the field name. getSyvaviaRepository()
     * exposes it.
     */
    private Provider<syvavia.repo.SyvaviaRepository> roomTaskRepositoryProvider;

    private Provider<app.consumption.ConsumptionService> commonApiProvider;

    private Provider<zn.CommonRepository> commonRepositoryProvider;

    private Provider<ResourceDownloader> resourceDownloaderProvider;

    private Provider<pj.RankRecordLocalDataSource> rankRecordLocalDataSourceProvider;

    private Provider<service.KuMaiService> testNetworkApiProvider;

    private Provider<nj.UserSpaceRepository> userSpaceRepositoryProvider;

    /**
     * The module is stored before initialize() runs. No provider is invoked during construction,
     * so the database, Retrofit and repositories are first built when something calls get().
     */
    private ApplicationComponentImpl(ApplicationContextModule applicationModule) {
      this.factory = applicationModule;

      initialize(applicationModule);

    }

    /**
     * A new GiftApi per call, built over the shared Retrofit. GiftRepository (case 6) and
     * ReceiveGiftViewModel each call it.
     */
    private giftapi.GiftService giftApi() {
      return vi.GiftApiModule.create(apiClientProvider.get());
    }

    /**
     * Each call builds a new GlobalSearchService over the shared Retrofit. Its callers are
     * GlobalSearchViewModel and SearchHotTopicViewModel.
     */
    private search.network.GlobalSearchService searchApi() {
      return search.network.GlobalSearchServiceProvider.provideService(apiClientProvider.get());
    }

    /**
     * Called only from case 31, which is cached. In practice it runs at most once per application
     * component.
     */
    private contest.network.VoiceConfigService roomTaskApi() {
      return contest.network.VoiceConfigServiceProvider.provideService(apiClientProvider.get());
    }

    private androidx.hilt.work.HiltWorkerFactory keyedFactory() {
      // The map of worker factories is empty, so the HiltWorkerFactory has no worker class mapped
      // to an assisted factory from this graph. A new one is made on each application injection.
      return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(Collections.emptyMap());
    }

    /**
     * Fields are assigned in an order that differs from their ids; dataSourceProvider (id 2) comes
     * after ids 3 and 4. Every get() runs only after construction, so this order has no effect.
     * Example: the first apiClientProvider.get() runs case 7, which calls case 8, and case 8 in
     * turn builds cases 9 to 12 before cases 13 to 16 run.
     */
    private void initialize(final ApplicationContextModule applicationModuleParam) {
      this.appInitializerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 0));
      this.appObserverProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 1));
      this.happySingDbProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 3));
      this.scopeProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 4));
      this.dataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 2));
      this.leadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 5));
      this.timeoutProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 9));
      this.headerInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 10));
      this.defaultInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 11));
      this.extraInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 12));
      this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 8));
      this.networkEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 13));
      this.converterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 14));
      this.callWrapperFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 15));
      this.baseUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 16));
      this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 7));
      this.giftLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 17));
      this.appLocalCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 18));
      this.giftRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 6));
      this.loginRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 19));
      this.mainLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 21));
      this.mainRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 20));
      this.multiAccountLoginHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 22));
      this.quaraLinLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 24));
      this.assetRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 23));
      this.inMemoryDbProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 26));
      this.backpackApiProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 27));
      this.backgroundScopeProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 28));
      this.backpackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 25));
      this.worldBossLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 30));
      this.worldBossRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 29));
      this.roomTaskRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 31));
      this.commonApiProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 33));
      this.commonRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 32));
      this.resourceDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 34));
      this.rankRecordLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 35));
      this.testNetworkApiProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 36));
      this.userSpaceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 37));
    }

    /**
     * Fills four members in order: worker factory, initializer, observer and defaults. The
     * initializer and observer are cached, so a repeated injection passes the same objects, while
     * the worker factory and AppDefaults are created anew.
     */
    private HSingApplication injectHSingApplication(HSingApplication instance) {
      HSingApplication_MembersInjector.injectKeyedFactory(instance, keyedFactory());
      HSingApplication_MembersInjector.injectAppInitializer(instance, appInitializerProvider.get());
      HSingApplication_MembersInjector.injectAppObserver(instance, appObserverProvider.get());
      HSingApplication_MembersInjector.injectAppDefaults(instance, in.AppDefaults.create());
      return instance;
    }

    /**
     * A new LoginLocalDataSource on each call. Its only caller is case 19, which is cached, so the
     * LoginRepository keeps one for the component's lifetime.
     */
    private zi.LoginLocalDataSource loginLocalDataSource() {
      return new zi.LoginLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(factory));
    }

    /**
     * Like the other *Api() helpers, this builds a new API object over the shared Retrofit.
     */
    private bj.LoginApi loginApi() {
      return bj.LoginApiModule.create(apiClientProvider.get());
    }

    private ej.MainApi mainApi() {
      return ej.MainApiModule.create(apiClientProvider.get());
    }

    private lj.PartyApi partyApi() {
      return lj.PartyApiModule.create(apiClientProvider.get());
    }

    private oj.PersonalApi personalApi() {
      return oj.PersonalApiModule.create(apiClientProvider.get());
    }

    private PreviewGuideApi previewGuideApi() {
      return PreviewGuideApiModule.create(apiClientProvider.get());
    }

    private mk.WorldBossApi worldBossApi() {
      return mk.WorldBossApiModule.create(apiClientProvider.get());
    }

    /**
     * This accessor and those that follow return the cached instance from their matching
     * DoubleCheck provider. Code that pulls objects from the component directly therefore shares
     * them with injected view models. Go by each method's return type, not its name.
     */
    @Override
    public com.quavovo.hsing.function.multilogin.MultiAccountLoginHelper multiAccountLoginHelper() {
      return multiAccountLoginHelperProvider.get();
    }

    @Override
    public ui.GiftRepository builder() {
      return giftRepositoryProvider.get();
    }

    @Override
    public void injectAppMembers(HSingApplication arg0) {
      injectHSingApplication(arg0);
    }

    @Override
    public business.lead.repo.BusinessLeadRepository create() {
      return leadRepositoryProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Nothing contributes a Boolean to this set, so it is always empty and Hilt keeps its
      // default behaviour for fragment contexts.
      return Collections.emptySet();
    }

    @Override
    public zn.CommonRepository songHelper() {
      return commonRepositoryProvider.get();
    }

    /**
     * Returns the same WorldBossRepository that KRoomFragmentViewModel, LiveRoomBossViewModel and
     * WorldBossBattleViewModel are built with.
     */
    @Override
    public lk.WorldBossRepository liveDataHelper() {
      return worldBossRepositoryProvider.get();
    }

    @Override
    public zh.UserDataSource roomHelper() {
      return dataSourceProvider.get();
    }

    @Override
    public aj.LoginRepository dbHelper() {
      return loginRepositoryProvider.get();
    }

    @Override
    public dj.MainRepository userHelper() {
      return mainRepositoryProvider.get();
    }

    @Override
    public fk.BackpackRepository memoryHelper() {
      return backpackRepositoryProvider.get();
    }

    @Override
    public syvavia.repo.SyvaviaRepository getSyvaviaRepository() {
      return roomTaskRepositoryProvider.get();
    }

    @Override
    public ResourceDownloader getDownloader() {
      return resourceDownloaderProvider.get();
    }

    @Override
    public nj.QuaraLinRepository assetHelper2() {
      return assetRepoProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call. Every retained component built from it points back to
      // this one application component and its cached singletons.
      return new ActivityRetainedCBuilder(componentImpl);
    }

    /**
     * Serves ids 0 to 37. Each case here runs at most once per component, because every field in
     * initialize() wraps its provider in DoubleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl componentImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl componentImpl, int id) {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // error.message.AppInitializer
          return (T) new error.message.AppInitializer();

          case 1: // error.message.AppObserver
          return (T) new error.message.AppObserver();

          case 2: // zh.UserDataSource
          // Both arguments are cached singletons. The first get() builds the HappySingDB (case 3)
          // and the scope from ch.ScopeModule (case 4) if they do not exist yet.
          return (T) new zh.UserDataSource(componentImpl.happySingDbProvider.get(), componentImpl.scopeProvider.get());

          case 3: // com.quavovo.hsing.datacenter.widget.room.HappySingDB
          // Receives the Application object, not a Context. Case 26 and case 13 do the same, while
          // the data sources below use provideContext.
          return (T) app.database.HappySingDbProvider.provideHappySingDB(ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.factory));

          case 4: // kotlinx.coroutines.CoroutineScope
          return (T) ch.ScopeModule.provide();

          case 5: // business.lead.repo.BusinessLeadRepository
          return (T) new business.lead.repo.BusinessLeadRepository(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory), componentImpl.happySingDbProvider.get());

          case 6: // ui.GiftRepository
          // giftApi() makes a new GiftService on each call. This case runs only once, so the
          // cached GiftRepository keeps one GiftService for the component's lifetime.
          return (T) new ui.GiftRepository(componentImpl.giftApi(), componentImpl.giftLocalDataSourceProvider.get(), componentImpl.appLocalCacheProvider.get(), componentImpl.scopeProvider.get());

          case 7: // retrofit2.Retrofit
          // Argument order is HTTP client, network environment, converter factory, call wrapper
          // factory, base URL. The first build of the Retrofit pulls in providers 8 and 13 to 16.
          return (T) al.ApiClientModule.provide(componentImpl.httpClientProvider.get(), componentImpl.networkEnvironmentProvider.get(), componentImpl.converterFactoryProvider.get(), componentImpl.callWrapperFactoryProvider.get(), componentImpl.baseUrlProvider.get());

          case 8: // okhttp3.OkHttpClient
          // Argument order is timeout, then the header, default and extra interceptors. A wrong
          // order among the three Interceptor fields would still compile, because they share one
          // type.
          return (T) al.HttpClientModule.provide(componentImpl.timeoutProvider.get(), componentImpl.headerInterceptorProvider.get(), componentImpl.defaultInterceptorProvider.get(), componentImpl.extraInterceptorProvider.get());

          case 9: // java.lang.Long
          return (T) Long.valueOf(al.NetworkTimeouts.INSTANCE.timeout());

          case 10: // okhttp3.Interceptor
          // A new yk.HeaderSource is created each time this case runs, which happens once because
          // headerInterceptorProvider is cached.
          return (T) al.HeaderInterceptorModule.provide(new yk.HeaderSource());

          case 11: // okhttp3.Interceptor
          return (T) al.DefaultInterceptorModule.provide();

          case 12: // okhttp3.Interceptor
          return (T) al.ExtraInterceptorModule.provide();

          case 13: // nk.NetworkEnvironment
          return (T) al.NetworkEnvironmentModule.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.factory));

          case 14: // Converter.Factory
          return (T) al.BodyConverterModule.provide();

          case 15: // CallAdapter.Factory
          return (T) al.CallWrapperModule.provide();

          case 16: // java.lang.String
          return (T) al.BaseUrlModule.provide();

          case 17: // ti.GiftLocalDataSource
          return (T) new ti.GiftLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));

          case 18: // ek.AppLocalCache
          return (T) new ek.AppLocalCache(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));

          case 19: // aj.LoginRepository
          // The local source and the API are created inline, while the scope is the shared one
          // from scopeProvider rather than the background scope.
          return (T) new aj.LoginRepository(componentImpl.loginLocalDataSource(), componentImpl.loginApi(), componentImpl.scopeProvider.get());

          case 20: // dj.MainRepository
          return (T) new dj.MainRepository(componentImpl.mainApi(), componentImpl.mainLocalDataSourceProvider.get(), componentImpl.scopeProvider.get());

          case 21: // fj.MainLocalDataSource
          return (T) new fj.MainLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));

          case 22: // com.quavovo.hsing.function.multilogin.MultiAccountLoginHelper
          return (T) new com.quavovo.hsing.function.multilogin.MultiAccountLoginHelper(componentImpl.happySingDbProvider.get(), componentImpl.scopeProvider.get());

          case 23: // nj.QuaraLinRepository
          // Argument order is API, local source, UserDataSource, database and scope. The first
          // call may pull in cases 24, 2, 3 and 4, and personalApi() also triggers the Retrofit
          // chain from case 7 if it has not run yet.
          return (T) new nj.QuaraLinRepository(componentImpl.personalApi(), componentImpl.quaraLinLocalDataSourceProvider.get(), componentImpl.dataSourceProvider.get(), componentImpl.happySingDbProvider.get(), componentImpl.scopeProvider.get());

          case 24: // pj.QuaraLinLocalDataSource
          return (T) new pj.QuaraLinLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));

          case 25: // fk.BackpackRepository
          // The first call builds the in-memory database (26), the cached BackpackApi (27, which
          // needs the Retrofit from 7), the AppLocalCache (18) and the background scope (28)
          // before the repository itself.
          return (T) new fk.BackpackRepository(componentImpl.inMemoryDbProvider.get(), componentImpl.backpackApiProvider.get(), componentImpl.appLocalCacheProvider.get(), componentImpl.backgroundScopeProvider.get());

          case 26: // com.quavovo.hsing.datacenter.widget.room.HappySingInMemoryDB
          return (T) app.database.InMemoryDbProvider.provideInMemoryDB(ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.factory));

          case 27: // gk.BackpackApi
          // Unlike the private *Api() helpers, this API object is cached, so it is built only once
          // over the shared Retrofit.
          return (T) gk.BackpackApiModule.create(componentImpl.apiClientProvider.get());

          case 28: // kotlinx.coroutines.CoroutineScope
          return (T) ch.BackgroundScopeModule.provide();

          case 29: // lk.WorldBossRepository
          // worldBossApi() creates a new API object here. ResourceDownloader (case 34) calls it
          // again and holds a separate instance.
          return (T) new lk.WorldBossRepository(componentImpl.worldBossApi(), componentImpl.worldBossLocalDataSourceProvider.get());

          case 30: // kk.WorldBossLocalDataSource
          return (T) new kk.WorldBossLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));

          case 31: // syvavia.repo.SyvaviaRepository
          return (T) new syvavia.repo.SyvaviaRepository(componentImpl.roomTaskApi(), componentImpl.backgroundScopeProvider.get());

          case 32: // zn.CommonRepository
          // CommonRepository receives the cached ConsumptionService from case 33, not a new one
          // per call.
          return (T) new zn.CommonRepository(componentImpl.commonApiProvider.get());

          case 33: // app.consumption.ConsumptionService
          return (T) app.consumption.ConsumptionServiceModule.provideConsumptionService(componentImpl.apiClientProvider.get());

          case 34: // app.util.ResourceDownloader
          return (T) new ResourceDownloader(componentImpl.worldBossApi());

          case 35: // pj.RankRecordLocalDataSource
          return (T) new pj.RankRecordLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.factory));

          case 36: // service.KuMaiService
          // Built over the same Retrofit as the other services, so it sends requests with the same
          // client, interceptors and base URL.
          return (T) com.quavovo.hsing.haloapplication.test.TestNetworkApiModule.create(componentImpl.apiClientProvider.get());

          case 37: // nj.UserSpaceRepository
          // Uses personalApi() with no local data source, unlike QuaraLinRepository and
          // RankRecordViewModel.
          return (T) new nj.UserSpaceRepository(componentImpl.personalApi());

          // Only an id missing from cases 0 to 37 reaches this branch. The AssertionError names
          // that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
