/*
 * Turns each lead model into the UI state that a lead card renders. Titles come from formatting a
 * localized template with the lead's nick, or with the name for games. Button labels come straight
 * from string resources. The Style2 mappers flatten the lead's user list into a list of avatar
 * URLs, kept in iteration order. A Style1 state is later handed to BusinessLeadViewStyle1.bind,
 * which starts the button countdown from the state's countDown value.
 */
package com.quavovo.hsing.function.business_lead.model;

import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.quavovo.hsing.function.business_lead.weidge.BusinessLeadViewStyle1;
import com.quavovo.hsing.function.business_lead.weidge.BusinessLeadViewStyle2;

import hh.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import app.util.StringFormatter;

/**
 * Each lead type maps to one card style. Works, chorus and challenger leads use Style1, which has
 * a cover and a song name. KTV, clan, game and syvavia leads use Style2, which has a row of
 * avatars. Every state passes a countdown of 10.
 */
public final class IBusinessLeadKt {

    /**
     * The head image becomes the avatar, and the song cover and name are copied as they are. Only
     * the title is formatted; the subtitle is a fixed resource string.
     */
    public static final BusinessLeadViewStyle1.UiState toUiState(WorksLead works) {
        // A null receiver fails here with an exception, before any field is read.
        Intrinsics.checkNotNullParameter(works, "<this>");
        String headImg = works.getHeadImg();
        String format = StringFormatter.format(ViewUtils.str(R.string.works_lead_title), works.getNick());
        Intrinsics.checkNotNullExpressionValue(format, "format(str(R.string.works_lead_title), nick)");
        return new BusinessLeadViewStyle1.UiState(headImg, format, works.getSong_cover(), ViewUtils.str(R.string.listen_now), works.getSong_name(),
                ViewUtils.str(R.string.works_lead_sub_title), 10);
    }

    /**
     * Same shape as the works mapper, but with the chorus title, button and subtitle strings.
     */
    public static final BusinessLeadViewStyle1.UiState toUiState(ChorusLead chorus) {
        Intrinsics.checkNotNullParameter(chorus, "<this>");
        String headImg = chorus.getHeadImg();
        String format = StringFormatter.format(ViewUtils.str(R.string.chorus_lead_title), chorus.getNick());
        Intrinsics.checkNotNullExpressionValue(format, "format(str(R.string.chorus_lead_title), nick)");
        return new BusinessLeadViewStyle1.UiState(headImg, format, chorus.getSong_cover(), ViewUtils.str(R.string.chorus_now), chorus.getSong_name(),
                ViewUtils.str(R.string.chorus_lead_sub_title), 10);
    }

    public static final BusinessLeadViewStyle2.UiState toUiState(KtvLead ktv) {
        Intrinsics.checkNotNullParameter(ktv, "<this>");
        String headImg = ktv.getHeadImg();
        // The list is presized to the users' size when they form a Collection, otherwise to 10.
        // This only sets the starting capacity and never limits the list. An empty user list gives
        // an empty avatar list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(ktv.getUsers(), 10));
        Iterator<KtvLead.User> it = ktv.getUsers().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getHeadImg());
        }
        String format = StringFormatter.format(ViewUtils.str(R.string.ktv_lead_title), ktv.getNick());
        Intrinsics.checkNotNullExpressionValue(format, "format(str(R.string.ktv_lead_title), nick)");
        return new BusinessLeadViewStyle2.UiState(headImg, arrayList, format, ViewUtils.str(R.string.join_kroom), 10);
    }

    public static final BusinessLeadViewStyle2.UiState toUiState(ClanLead clan) {
        Intrinsics.checkNotNullParameter(clan, "<this>");
        String headImg = clan.getHeadImg();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(clan.getUsers(), 10));
        Iterator<ClanLead.User> it = clan.getUsers().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getHeadImg());
        }
        String format = StringFormatter.format(ViewUtils.str(R.string.clan_lead_title), clan.getNick());
        Intrinsics.checkNotNullExpressionValue(format, "format(str(R.string.clan_lead_title), nick)");
        return new BusinessLeadViewStyle2.UiState(headImg, arrayList, format, ViewUtils.str(R.string.join_clan), 10);
    }

    /**
     * Unlike the KTV and clan mappers, the main image is the game's icon and the title is filled
     * with the game name rather than a nick.
     */
    public static final BusinessLeadViewStyle2.UiState toUiState(GameLead game) {
        Intrinsics.checkNotNullParameter(game, "<this>");
        String icon = game.getIcon();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(game.getUsers(), 10));
        Iterator<GameLead.User> it = game.getUsers().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getHeadImg());
        }
        String format = StringFormatter.format(ViewUtils.str(R.string.game_lead_title), game.getName());
        Intrinsics.checkNotNullExpressionValue(format, "format(str(R.string.game_lead_title), name)");
        return new BusinessLeadViewStyle2.UiState(icon, arrayList, format, ViewUtils.str(R.string.join_game), 10);
    }

    /**
     * The only Style1 mapper whose subtitle is also formatted; it uses the lead's score.
     */
    public static final BusinessLeadViewStyle1.UiState toUiState(HsingChallengerLead hsingChallenger) {
        Intrinsics.checkNotNullParameter(hsingChallenger, "<this>");
        String headImg = hsingChallenger.getHeadImg();
        String format = StringFormatter.format(ViewUtils.str(R.string.hsing_challenger_lead_title_s), hsingChallenger.getNick());
        Intrinsics.checkNotNullExpressionValue(format, "format(str(R.string.hsin\u2026nger_lead_title_s), nick)");
        String song_cover = hsingChallenger.getSong_cover();
        String btnText = ViewUtils.str(R.string.join_hsing_challenger);
        String song_name = hsingChallenger.getSong_name();
        // The score is the single template argument, so a score of 95 is inserted into the
        // sub-title template as 95.
        String subTitle = StringFormatter.format(ViewUtils.id2Str(R.string.hsing_challenger_lead_sub_title_d), hsingChallenger.getScore());
        Intrinsics.checkNotNullExpressionValue(subTitle, "format(R.string.hsing_ch\u2026ub_title_d.id2Str, score)");
        return new BusinessLeadViewStyle1.UiState(headImg, format, song_cover, btnText, song_name, subTitle, 10);
    }

    /**
     * Syvavia has no main avatar, so an empty string is passed. The avatar list is taken from the
     * lead as it is, and the title is a fixed string with no arguments.
     */
    public static final BusinessLeadViewStyle2.UiState toUiState(SyvaviaLead syvavia) {
        Intrinsics.checkNotNullParameter(syvavia, "<this>");
        return new BusinessLeadViewStyle2.UiState("", syvavia.getHeadImgs(), ViewUtils.id2Str(R.string.syvavia_lead_title),
                ViewUtils.str(R.string.join_syvavia), 10);
    }
}
