package com.quavovo.hsing;

import app.quaralin.QuaraLinFragmentInjector;
import com.quavovo.hsing.dialog.SearchTopicDialog_GeneratedInjector;
import com.quavovo.hsing.fragment.KRoomFragment_GeneratedInjector;
import com.quavovo.hsing.fragment.LiveDataFragment_GeneratedInjector;
import com.quavovo.hsing.fragment.LiveFragment_GeneratedInjector;
import com.quavovo.hsing.fragment.NewRecomFragment_GeneratedInjector;
import com.quavovo.hsing.fragment.UserSpaceFragment_GeneratedInjector;
import com.quavovo.hsing.function.game_pendant.ui.SlotMachineFragment_GeneratedInjector;
import com.quavovo.hsing.function.gift.ui.GiftFragmentInjector;
import com.quavovo.hsing.function.guide.PreviewGuideFragment_GeneratedInjector;
import com.quavovo.hsing.function.login.QuickUserManualFragment_GeneratedInjector;
import com.quavovo.hsing.function.party.PartyCallFragmentInjector;
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.TotalMoreFunctionDialogFragment_GeneratedInjector;
import com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseDialogFragment_GeneratedInjector;
import com.quavovo.hsing.function.the_play_of_fragment.FragmentsComposeFragment_GeneratedInjector;
import com.quavovo.hsing.function.the_play_of_fragment.FragmentsOverviewFragment_GeneratedInjector;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.ComposedFragmentDialogFragment_GeneratedInjector;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeDialogFragment_GeneratedInjector;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeFailureDialogFragment_GeneratedInjector;
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeSuccessDialogFragment_GeneratedInjector;
import com.quavovo.hsing.function.worldboss.ui.KillBossDialogFragment_GeneratedInjector;
import com.quavovo.hsing.function.worldboss.ui.WorldBossBattleFragment_GeneratedInjector;
import com.quavovo.hsing.function.youtube.YoutubeFeaturedFragment_GeneratedInjector;
import com.quavovo.hsing.function.youtube.YoutubeListFragment_GeneratedInjector;
import com.quavovo.hsing.room.game.ui.GameFragment_GeneratedInjector;
import com.quavovo.hsing.room.game.ui.GameWebFragment_GeneratedInjector;
import com.quavovo.hsing.room.live.dialog.LiveMoreFuncDialog_GeneratedInjector;
import com.quavovo.hsing.room.shared.drawer.KtvDrawerDialog_GeneratedInjector;
import com.quavovo.hsing.room.shared.drawer.LiveDrawerDialog_GeneratedInjector;
import com.quavovo.hsing.room.shared.newuser.NewUserDialog_GeneratedInjector;
import com.quavovo.hsing.room.shared.roomtask.KtvRoomTaskDialog_GeneratedInjector;
import com.quavovo.hsing.room.shared.roomtask.LiveRoomTaskDialog_GeneratedInjector;
import com.quavovo.hsing.room.shared.roomtask.RoomTaskDialog_GeneratedInjector;
import com.quavovo.hsing.room.syvavia.gragment.SyvaviaFragmentInjector;
import com.quavovo.hsing.ui.search.KeywordFragment_GeneratedInjector;
import recentplay.RecommendGamesDialogBinder;
import com.quavovo.hsing.room.live.LiveRoomFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** A fragment's component: Hilt's entry points and the members injectors of the app's fragments. */
public abstract class HSingFragmentComponent implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        LiveRoomFragmentInjector,
        NewRecomFragment_GeneratedInjector,
        SyvaviaFragmentInjector,
        GameWebFragment_GeneratedInjector,
        WorldBossBattleFragment_GeneratedInjector,
        KeywordFragment_GeneratedInjector,
        QuickUserManualFragment_GeneratedInjector,
        NewUserDialog_GeneratedInjector,
        RoomCarouseDialogFragment_GeneratedInjector,
        GameFragment_GeneratedInjector,
        RoomTaskDialog_GeneratedInjector,
        SlotMachineFragment_GeneratedInjector,
        LiveRoomTaskDialog_GeneratedInjector,
        YoutubeFeaturedFragment_GeneratedInjector,
        PreviewGuideFragment_GeneratedInjector,
        UserSpaceFragment_GeneratedInjector,
        FragmentsComposeFragment_GeneratedInjector,
        LiveFragment_GeneratedInjector,
        PartyCallFragmentInjector,
        LiveDrawerDialog_GeneratedInjector,
        SearchTopicDialog_GeneratedInjector,
        ComposedFragmentDialogFragment_GeneratedInjector,
        LiveMoreFuncDialog_GeneratedInjector,
        FragmentComposeFailureDialogFragment_GeneratedInjector,
        YoutubeListFragment_GeneratedInjector,
        FragmentComposeDialogFragment_GeneratedInjector,
        KtvDrawerDialog_GeneratedInjector,
        TotalMoreFunctionDialogFragment_GeneratedInjector,
        FragmentsOverviewFragment_GeneratedInjector,
        KRoomFragment_GeneratedInjector,
        KtvRoomTaskDialog_GeneratedInjector,
        LiveDataFragment_GeneratedInjector,
        KillBossDialogFragment_GeneratedInjector,
        FragmentComposeSuccessDialogFragment_GeneratedInjector,
        GiftFragmentInjector,
        QuaraLinFragmentInjector,
        RecommendGamesDialogBinder {
}
