package com.quavovo.hsing;

import com.quavovo.hsing.function.multilogin.MultiAccountActivityInjector;
import com.quavovo.hsing.function.party.PartyCallActivityInjector;
import com.quavovo.hsing.function.personal.ui.rank_record.RankRecordInjector;
import com.quavovo.hsing.function.youtube.YoutubeFeaturedActivity_GeneratedInjector;
import com.quavovo.hsing.room.game.ui.GameRoomWrapperActivity_GeneratedInjector;
import com.quavovo.hsing.room.live.LiveRoomWrapperInjector;
import com.quavovo.hsing.room.syvavia.act.SyvaviaActivityInjector;
import com.quavovo.hsing.room.syvavia.act.SyvaviaEndActivityInjector;
import com.quavovo.hsing.ui.community.UploadMomentActivity_GeneratedInjector;
import com.quavovo.hsing.ui.recorded.SearchActivity_GeneratedInjector;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity_GeneratedInjector;
import com.quavovo.hsing.activity.AccountLoginInjector;
import com.quavovo.hsing.activity.CreateRoomInjector;
import com.quavovo.hsing.activity.GuideInjector;
import com.quavovo.hsing.activity.KRoomInjector;
import com.quavovo.hsing.activity.KRoomWrapperInjector;
import com.quavovo.hsing.activity.MainInjector;
import com.quavovo.hsing.activity.MyPackInjector;
import com.quavovo.hsing.activity.QuickSingMainInjector;
import com.quavovo.hsing.activity.QuickSingMusicEditActivityInjector;
import com.quavovo.hsing.activity.QuickSingMvEditActivityInjector;
import com.quavovo.hsing.activity.StartInjector;
import com.quavovo.hsing.activity.UploadCustomMVActivityInjector;
import com.quavovo.hsing.activity.UploadWorksActivityInjector;
import com.quavovo.hsing.activity.UserSpaceActivityInjector;
import com.quavovo.hsing.function.guide.PreviewGuideActivity_GeneratedInjector;
import com.quavovo.hsing.haloapplication.test.TestNetworkActivityInjector;
import com.quavovo.hsing.ui.search.GlobalSearchActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** An activity's component: Hilt's entry points and the members injectors of the app's activities. */
public abstract class HSingActivityComponent implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        QuickSingMvEditActivityInjector,
        UploadCustomMVActivityInjector,
        UserSpaceActivityInjector,
        QuickSingMainInjector,
        UploadWorksActivityInjector,
        KRoomWrapperInjector,
        KRoomInjector,
        CreateRoomInjector,
        TestNetworkActivityInjector,
        QuickSingMusicEditActivityInjector,
        GuideInjector,
        MyPackInjector,
        AccountLoginInjector,
        MainInjector,
        PreviewGuideActivity_GeneratedInjector,
        GlobalSearchActivityInjector,
        StartInjector,
        GameRoomWrapperActivity_GeneratedInjector,
        SearchActivity_GeneratedInjector,
        UploadMomentActivity_GeneratedInjector,
        FriendsSongActivity_GeneratedInjector,
        YoutubeFeaturedActivity_GeneratedInjector,
        SyvaviaEndActivityInjector,
        MultiAccountActivityInjector,
        LiveRoomWrapperInjector,
        PartyCallActivityInjector,
        RankRecordInjector,
        SyvaviaActivityInjector {
}
