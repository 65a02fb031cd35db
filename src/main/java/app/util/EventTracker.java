/*
 * Turns user actions and screen displays into named analytics events. Each static method builds a
 * small property map from its arguments and hands it, with a fixed event name, to Analytics. Most
 * methods log on every call. A few drop some properties or the whole event depending on their
 * input, such as a non-positive circle id, an empty string or an unmatched type code. Static lists
 * of already-reported ad ids and banner keys are shared across the process, so logAdDisplayOnce
 * and logBannerDisplayOnce send each display only once; clearShownAdIds empties the ad list.
 */
package app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    /**
     * Ad ids already sent as display_ad_new. Each lookup is a linear scan, and the list keeps
     * growing until clearShownAdIds is called.
     */
    private static ArrayList<Integer> shownAdIds = new ArrayList<>();
    private static ArrayList<Integer> shownIds = new ArrayList<>();

    /**
     * Keys of the form bannerType_id already sent as display_banner. Nothing in this class removes
     * entries, so each key is reported at most once while the class stays loaded.
     */
    private static ArrayList<String> shownBannerKeys = new ArrayList<>();

    /**
     * Sends a bare event name with no property map, through a different Analytics overload from
     * the map-taking calls below.
     */
    public static void logEvent(String event) {
        Analytics.logEvent(event);
    }

    /**
     * announcement_type goes in as a boxed Integer, under the same key that logAnnouncementClick
     * uses.
     */
    public static void logAnnouncementDisplay(int announcementType) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("announcement_type", announcementType);
        Analytics.logEvent("announcement_display", eventMap);
    }

    public static void logAnnouncementClick(int announcementType) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("announcement_type", announcementType);
        Analytics.logEvent("click_announcement",eventMap);
    }

    public static void logMessageNotificationClick(String messageNotificationType) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("message_notification_type", messageNotificationType);
        Analytics.logEvent("message_notification_click",eventMap);
    }

    /**
     * is_new_register is read from UserManager at the moment of logging, so it reflects the user's
     * state when this call runs.
     */
    public static void logMessagePageDisplay() {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("is_new_register", UserManager.getInstance().isNewRegister());
        Analytics.logEvent("display_message_page",eventMap);
    }

    /** A tap on "more" of a profile's game list. */
    public static void trackGameMoreClick() {
        // Sends an empty map rather than null, unlike the bind-phone events further down.
        Analytics.logEvent("user_space_game_more_click", new HashMap<>(0));
    }

    /** A tap on a game of a profile's game list, at its 1-based position. */
    public static void trackGameClick(int gameId, int position) {
        Map<String, Object> eventMap = new HashMap<>(2);
        eventMap.put("game_id", gameId);
        eventMap.put("position", position);
        Analytics.logEvent("user_space_game_click", eventMap);
    }

    /**
     * The message-tab click events from here down carry no properties, and each passes a fresh
     * empty map.
     */
    public static void logFriendsClick() {
        Analytics.logEvent("message_friends_click",new HashMap<>(0));
    }

    public static void logLatestActivityClick() {
        Analytics.logEvent("message_latest_activity_click",new HashMap<>(0));
    }

    public static void logNearbyClick() {
        Analytics.logEvent("message_nearby_click",new HashMap<>(0));
    }

    public static void logOfficialNoticeClick() {
        Analytics.logEvent("message_official_notice_click",new HashMap<>(0));
    }

    public static void logFindFriendsClick() {
        Analytics.logEvent("message_find_friends_click",new HashMap<>(0));
    }

    public static void logCircleLatestClick() {
        Analytics.logEvent("circle_latest_click",new HashMap<>(0));
    }

    /**
     * Circle details are added only for a positive circleId. For example, ("A", 0, "home", "game")
     * logs just {access_circle_from=home}, while access_circle_from is always present.
     */
    public static void logCircleDisplay(String circleName,int circleId,String accessCircleFrom,String circleCategory){
        Map<String,Object> eventMap = new HashMap<>(3);
        if (circleId > 0) {
            eventMap.put("circle_id", circleId);
            eventMap.put("circle_name", circleName);
            eventMap.put("circle_category", circleCategory);
        }
        eventMap.put("access_circle_from",accessCircleFrom);

        Analytics.logEvent("display_circle",eventMap);
    }

    /**
     * Join, quit and create follow the same rule. The three circle fields are added only when
     * circleId is positive; otherwise the event goes out with an empty map.
     */
    public static void logJoinCircle(String circleName,int circleId,String circleCategory){
        Map<String,Object> eventMap = new HashMap<>(2);
        if (circleId > 0) {
            eventMap.put("circle_id", circleId);
            eventMap.put("circle_name", circleName);
            eventMap.put("circle_category", circleCategory);
        }
        Analytics.logEvent("join_circle",eventMap);
    }

    public static void logQuitCircle(String circleName,int circleId,String circleCategory){
        Map<String,Object> eventMap = new HashMap<>(2);
        if (circleId > 0) {
            eventMap.put("circle_id", circleId);
            eventMap.put("circle_name", circleName);
            eventMap.put("circle_category", circleCategory);
        }
        Analytics.logEvent("quit_circle",eventMap);
    }

    public static void logCreateCircle(String circleName,int circleId,String circleCategory){
        Map<String,Object> eventMap = new HashMap<>(2);
        if (circleId > 0) {
            eventMap.put("circle_id", circleId);
            eventMap.put("circle_name", circleName);
            eventMap.put("circle_category", circleCategory);
        }
        Analytics.logEvent("create_circle",eventMap);
    }

    /**
     * state and datetime always go in. fs is added only when TextUtils.isEmpty is false, so both
     * null and "" leave it out.
     */
    public static void logSendPostWarning(int state, long datetime,String fs){
        Map<String,Object> eventMap = new HashMap<>(1);
        eventMap.put("state",state);
        eventMap.put("datetime",datetime);
        if(!TextUtils.isEmpty(fs)) {
            eventMap.put("fs", fs);
        }
        Analytics.logEvent("send_post_warning",eventMap);
    }

    /**
     * Like logMessagePageDisplay, this reads is_new_register from UserManager at logging time and
     * sends it alongside the subpage name.
     */
    public static void logCommunityDisplay(String communitySubpage) {
        Map<String, Object> eventMap = new HashMap<>(2);
        eventMap.put("community_subpage", communitySubpage);
        eventMap.put("is_new_register", UserManager.getInstance().isNewRegister());
        Analytics.logEvent("display_community", eventMap);
    }

    /**
     * Sends the title as text and the number as an int, together under click_community_config.
     */
    public static void logCommunityConfigClick(String configTitle,int configNumber){
        Map<String,Object> eventMap = new HashMap<>(1);
        eventMap.put("config_title",configTitle);
        eventMap.put("config_number",configNumber);
        Analytics.logEvent("click_community_config",eventMap);
    }

    public static void logCommunityTopicClick(){
        Analytics.logEvent("click_community_topic",new HashMap<>(0));
    }

    public static void logHotTopicClick(){
        Analytics.logEvent("click_hot_topic",new HashMap<>(0));

    }

    /**
     * is_birthday goes in as a boxed Boolean; the same key appears in logSendBirthdayGift.
     */
    public static void logSendBirthdayBlessing(boolean isBirthday) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("is_birthday", isBirthday);
        Analytics.logEvent("send_birthday_blessing", eventMap);
    }

    /**
     * The birthday click and display events from here to logBirthdayBlessingDisplay send empty
     * maps. Only logSendBirthdayBlessing and logSendBirthdayGift carry the is_birthday flag.
     */
    public static void logBirthdayGiftClick() {
        Analytics.logEvent("click_birthday_gift", new HashMap<String, Object>(0));
    }

    public static void logBirthdayMemoClick() {
        Analytics.logEvent("click_birthday_memo", new HashMap<String, Object>(0));
    }

    /**
     * The parameters are renamed on the way out: famemsg becomes birthday_coin_amount, totalCost
     * becomes birthday_gift_amount and toUid becomes sendToUid.
     */
    public static void logSendBirthdayGift(int famemsg,int totalCost,int toUid,boolean isBirthday){
        Map<String,Object> eventMap = new HashMap<>(4);
        eventMap.put("birthday_coin_amount",famemsg);
        eventMap.put("birthday_gift_amount",totalCost);
        eventMap.put("sendToUid",toUid);
        eventMap.put("is_birthday",isBirthday);
        Analytics.logEvent("send_birthday_gift",eventMap);
    }

    public static void logConfirmBirthday() {
        Analytics.logEvent("confirm_birthday",new HashMap<String, Object>(0));
    }

    public static void logConfirmBirthdayLater() {
        Analytics.logEvent("confirm_birthday_later",new HashMap<String, Object>(0));
    }

    public static void logModifyBirthdayClick() {
        Analytics.logEvent("modify_birthday",new HashMap<String, Object>(0));
    }

    public static void logMyBirthdayBlessingDisplay() {
        Analytics.logEvent("display_my_birthday_blessing",new HashMap<String, Object>(0));
    }

    public static void logBirthdayPrivilegeDisplay() {
        Analytics.logEvent("display_birthday_privilage",new HashMap<String, Object>(0));
    }
    public static void logBirthdayBlessingDisplay() {
        Analytics.logEvent("display_birthday_blessing",new HashMap<String, Object>(0));
    }
    public static void logCommunityTopicMoreClick(){
        Analytics.logEvent("click_community_topic_more",new HashMap<String, Object>(0));
    }

    public static void logFollowRecommendClick(){
        Analytics.logEvent("click_follow_recommend_user",new HashMap<String, Object>(0));
    }

    /**
     * Only liveType "1" and "2" produce an event, with different names and the same empty map. Any
     * other value logs nothing, and a null liveType throws NullPointerException from the String
     * switch.
     */
    public static void logMoreMsgClick(String liveType) {
        HashMap<String, Object> eventMap = new HashMap<>(1);
        switch (liveType) {
            case "1":
                Analytics.logEvent("ktv_more_msg_click", eventMap);
                break;
            case "2":
                Analytics.logEvent("live_more_msg_click",eventMap);
        }
    }

    /**
     * toUid is sent as text via String.valueOf, while circle_id stays an int. Both circle fields
     * are skipped when circleId is 0 or below.
     */
    public static void logBlockUser(int uid,int circleId,String circleName){
        Map<String, Object> eventMap = new HashMap<>(4);
        eventMap.put("toUid", String.valueOf(uid));
        if (circleId > 0) {
            eventMap.put("circle_id", circleId);
            eventMap.put("circle_name", circleName);
        }
        Analytics.logEvent("block_user",eventMap);
    }

    /**
     * feedId is a boxed Long, so String.valueOf picks the Object overload. A null id is therefore
     * sent as the text "null" instead of throwing.
     */
    public static void logBlockPost(Long feedId,int uid, int circleId, String circleName){
        Map<String, Object> eventMap = new HashMap<>(4);
        eventMap.put("feed_id", String.valueOf(feedId));
        eventMap.put("toUid", String.valueOf(uid));
        if (circleId > 0) {
            eventMap.put("circle_id", circleId);
            eventMap.put("circle_name", circleName);
        }        Analytics.logEvent("block_post",eventMap);
    }

    /**
     * Uses the same property layout as logBlockPost, under the event name stick_post.
     */
    public static void logStickPost(Long feedId, int uid,int circleId,String circleName) {
        Map<String, Object> eventMap = new HashMap<>(4);
        eventMap.put("feed_id", String.valueOf(feedId));
        eventMap.put("toUid", String.valueOf(uid));
        if (circleId > 0) {
            eventMap.put("circle_id", circleId);
            eventMap.put("circle_name", circleName);
        }
        Analytics.logEvent("stick_post",eventMap);
    }

    public static void logChoose7Click() {
        Analytics.logEvent("choose_7",new HashMap<String, Object>(0));
    }
    
    /**
     * Empties the ad list, so the next logAdDisplayOnce for any id is reported again.
     */
    public static void clearShownAdIds(){
        shownAdIds.clear();
    }

    /**
     * Reports an ad display only the first time its id is seen since the last clearShownAdIds. For
     * example, id 7 shown twice gives one display_ad_new, and a third show after clearing gives a
     * second.
     */
    public static void logAdDisplayOnce(int adId) {
        if (!shownAdIds.contains(adId)) {
            shownAdIds.add(adId);
            Map<String, Object> eventMap = new HashMap<>(1);
            eventMap.put("ads_id", adId);
            Analytics.logEvent("display_ad_new", eventMap);
        }
    }

    /**
     * Unlike logAdDisplayOnce, this scene-level display is sent on every call.
     */
    public static void logAdsDisplay(int adsScene) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("ads_scene", adsScene);
        Analytics.logEvent("display_ads_new", eventMap);
    }

    /**
     * Sends every click, with no repeat check, under the same ads_id key as the once-only display.
     */
    public static void logAdClick(int adId) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("ads_id", adId);
        Analytics.logEvent("click_ad",eventMap);
    }

    /**
     * Scene-level counterpart of logAdClick, keyed by ads_scene.
     */
    public static void logAdsClick(int adsScene){
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("ads_scene", adsScene);
        Analytics.logEvent("click_ads",eventMap);
    }

    public static void logBindPhoneResult(String result){
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("result", result);
        Analytics.logEvent("bindphone_result",eventMap);
    }

    /**
     * This event and logBindPhonePopupsDisplay pass null rather than an empty map for their
     * properties.
     */
    public static void logGoBindPhoneClick(){
        Analytics.logEvent("click_gobindphone",null);
    }

    public static void logBindPhonePopupsDisplay(){
        Analytics.logEvent("display_bindphone_popups",null);
    }

    /**
     * Maps the entry-point code to a fixed text label for click_gift_from. Only codes 0, 4, 5 and
     * 7 are known; any other code returns before a map is built, so enterFrom 3 logs nothing.
     */
    public static void logSendGift(int enterFrom){
        String from;
        switch (enterFrom) {
            case 0:
                from = "作品";
                break;
            case 4:
                from = "直播";
                break;
            case 5:
                from = "k房";
                break;
            case 7:
                from = "情侶中心";
                break;
            default:
                return;
        }

        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("click_gift_from", from);
        Analytics.logEvent("click_send_gift",eventMap);
    }

    /**
     * The diversion id and button are sent as ints. The same pair of keys is used by the
     * popup-game and recently-playing diversion clicks.
     */
    public static void logPlayTogetherDiversionClick(int diversionId,int diversionButton) {
        Map<String, Object> eventMap = new HashMap<>(2);
        eventMap.put("diversion_id", diversionId);
        eventMap.put("diversion_button", diversionButton);

        Analytics.logEvent("Click_assetpage_playtogether", eventMap);
    }

    public static void logPlayTogetherMoreClick() {
        Analytics.logEvent("Click_assetpage_playtogether_morebt", new HashMap<String, Object>(0));
    }

    public static void logPlayTogetherGameDiversionClick(int diversionId,int diversionButton) {
        Map<String, Object> eventMap = new HashMap<>(2);
        eventMap.put("diversion_id", diversionId);
        eventMap.put("diversion_button", diversionButton);
        Analytics.logEvent("Click_assetpage_playtogether_popup_game", eventMap);
    }

    public static void logAssetPagePlayTogetherPopupDisplay() {
        Analytics.logEvent("display_assetpage_playtogether_popup", new HashMap<String, Object>(0));
    }

    public static void logPlayTogetherSlideDisplay() {
        Analytics.logEvent("slide_assetpage_playtogether", new HashMap<String, Object>(0));

    }
    public static void logFamilyCardModuleClick(){
        Analytics.logEvent("FamilyCardModule_Click", new HashMap<String, Object>(0));
    }



    /**
     * The robot id is sent as text under the key scene through string concatenation, so robotId 12
     * becomes "12". The other WorldBoss events below convert it the same way.
     */
    public static void logWorldBossKillPopUpDisplay(int robotId) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("scene", robotId + "");
        Analytics.logEvent("WorldBOSS_killPopUp_Display", eventMap);

    }
    public static void logWorldBossCloseButtonClick(int robotId) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("scene", robotId + "");
        Analytics.logEvent("WorldBoss_closeBotton", eventMap);

    }
    public static void logWorldBossClosePendantClick(int robotId) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("scene", robotId + "");
        Analytics.logEvent("WorldBOSS_closePendant_click", eventMap);

    }
    public static void logWorldBossKillPopUpOpenChest(int robotId) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("scene", robotId + "");
        Analytics.logEvent("WorldBOSS_killPopUp_clickOpenTreasureChest", eventMap);

    }
    public static void logTreasureChestRewardDisplay(int robotId) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("scene", robotId + "");
        Analytics.logEvent("WorldBoss_treasureChestRewardPopUp_Display", eventMap);

    }
    /**
     * scene is text, as in the other WorldBoss events, while giftAmount and giftID stay ints.
     */
    public static void logWorldBossQuickSendGift(int robotId,int selectGiftAmount ,int id) {
        Map<String, Object> eventMap = new HashMap<>(3);
        eventMap.put("scene", robotId + "");
        eventMap.put("giftAmount", selectGiftAmount);
        eventMap.put("giftID", id);
        Analytics.logEvent("WorldBOSS_quickSendGift_click", eventMap);

    }
    /**
     * The family list, create and board events down to logFamilyCardQuickCheckInClick carry no
     * properties.
     */
    public static void logNewFamilyListDisplay(){
        Analytics.logEvent("newFamilyListPage_display", new HashMap<String, Object>(0));
    }
    public static void logNewFamilyCreateButtonClick(){
        Analytics.logEvent("newFamilyListPage_createFamilyBottonClick", new HashMap<String, Object>(0));
    }
    public static void logNewFamilyListBoardCardClick(){
        Analytics.logEvent("NewFamilyListPage_FamilyBoardInformationCard_Click", new HashMap<String, Object>(0));
    }
    public static void logNewFamilyListQuickCheckInClick(){
        Analytics.logEvent("NewFamilyListPage_FamilyCardQuickCheckIn_click", new HashMap<String, Object>(0));
    }


    public static void logFamilyCreatePopUpDisplay(){
        Analytics.logEvent("FamilyCreatPopUp_display", new HashMap<String, Object>(0));
    }
    public static void logFamilyCreateFreeButtonClick(){
        Analytics.logEvent("FamilyrCeatPopUpWindow_freeCreationButton_click", new HashMap<String, Object>(0));
    }
    /**
     * 家族页面首页相关
     **/
    public static void logFamilyBoardPageDisplay(){
        Analytics.logEvent("FamilyBoardPage_display", new HashMap<String, Object>(0));
    }

    public static void logFamilyDetailsBoardButtonClick(){
        Analytics.logEvent("FamilyDetailsPage_BoardButton_Click", new HashMap<String, Object>(0));
    }
    public static void logFamilyBoardInfoCardClick(){
        Analytics.logEvent("FamilyBoardPage_BoardFamilyInformationCard_Click", new HashMap<String, Object>(0));
    }
    public static void logFamilyStoreVoucherDisplay(){
        Analytics.logEvent("FamilyStoreVoucherTextChain_display", new HashMap<String, Object>(0));
    }
    public static void logFamilyCardQuickCheckInClick(){
        Analytics.logEvent("FamilyBoardPage_FamilyCardQuickCheckIn_click", new HashMap<String, Object>(0));
    }


    /**
     * Builds the key from type and id, so ("top", 12) gives "top_12" and the same id under another
     * type counts separately. The first sighting is sent through logEventKeyValues as alternating
     * keys and values.
     */
    public static void logBannerDisplayOnce(String bannerType, int id) {
        String key = bannerType + "_" + id;
        if (!shownBannerKeys.contains(key)) {
            shownBannerKeys.add(key);
            Analytics.logEventKeyValues("display_banner", "banner_type", bannerType, "act_id", id);
        }
    }

    public static void logKtvBulletScreenClick(){
        Analytics.logEvent("ktv_chat_bullet_screen_click",new HashMap<String, Object>(0));
    }

    public static void logKtvSelectClick(){
        Analytics.logEvent("ktv_select_click",new HashMap<String, Object>(0));
    }

    /**
     * The content is put in only for the two known live types, so any other liveType sends
     * nothing. A null liveType throws NullPointerException from the String switch.
     */
    public static void logQuickChatClick(String liveType,String content) {
        HashMap<String, Object> eventMap = new HashMap<>(1);
        switch (liveType) {
            case "1":
                eventMap.put("quick_chat_content",content);
                Analytics.logEvent("ktv_quick_chat_click", eventMap);
                break;
            case "2":
                eventMap.put("quick_chat_content",content);
                Analytics.logEvent("live_quick_chat_click",eventMap);
        }
    }

    /**
     * The two flags are boxed Booleans put in as given, so a null argument becomes a null value in
     * the HashMap.
     */
    public static void logRankListDisplay(Boolean sencliSelfScan, Boolean isLiver,int onRankListTime) {
        Map<String, Object> eventMap = new HashMap<>(3);
        eventMap.put("sencli_selfScan",sencliSelfScan);
        eventMap.put("isLiver",isLiver);
        eventMap.put("OnRankListTime",onRankListTime);
        Analytics.logEvent("rankListPage_display",eventMap);
    }

    /**
     * isSelfClick is boxed and may arrive as null; rankListType is sent as an int.
     */
    public static void logSongRankLabelClick(Boolean selfClick, int rankListType) {
        Map<String, Object> eventMap = new HashMap<>(2);
        eventMap.put("isSelfClick",selfClick);
        eventMap.put("rankListType",rankListType);
        Analytics.logEvent("Song_RankLabel_click",eventMap);
    }

    /**
     * haveRankLabel is a boxed Boolean put in as given, next to the rank list type.
     */
    public static void logSongDisplay(Boolean haveRankLabel, int rankListType){
        Map<String, Object> eventMap = new HashMap<>(2);
        eventMap.put("haveRankLabel",haveRankLabel);
        eventMap.put("rankListType",rankListType);
        Analytics.logEvent("display_song",eventMap);
    }

    public static void logHotSongsSearchDisplay() {
        Analytics.logEvent("srarch_page_hot_songs_display", new HashMap<String, Object>(0));
    }

    /**
     * isManualConfiguration is an int rather than a boolean and is sent as passed.
     */
    public static void logHotSongsClick(int musicid,String singerName,int isManualConfiguration){
        Map<String, Object> eventMap = new HashMap<>(3);
        eventMap.put("musicid",musicid);
        eventMap.put("singer_name",singerName);
        eventMap.put("is_manual_configuration",isManualConfiguration);
        Analytics.logEvent("hot_songs_click",eventMap);
    }

    public static void logSongRankingsClick(){
        Analytics.logEvent("song_rankings_click",new HashMap<String, Object>(0));
    }

    public static void logHomepageRankListClick(){
        Analytics.logEvent("homepageObject_rankList_click",new HashMap<String, Object>(0));
    }

    public static void logHomepageSubjectRankListClick(){
        Analytics.logEvent("homepageSubject_rankList_click",new HashMap<String, Object>(0));
    }

    public static void logRecentlyPlayingSlide(){
        Analytics.logEvent("slide_personalpage_recentlyplaying",new HashMap<String, Object>(0));
    }

    public static void logRecentlyPlayingSettingOpen(){
        Analytics.logEvent("Click_setting_recentlyplaying_open",new HashMap<String, Object>(0));
    }

    public static void logRecentlyPlayingSettingClose(){
        Analytics.logEvent("Click_setting_recentlyplaying_close",new HashMap<String, Object>(0));
    }

    /**
     * Uses the same diversion_id and diversion_button keys as the play-together clicks, under the
     * recently-playing event name.
     */
    public static void logRecentlyPlayingDiversionClick(int diversionId,int diversionButton){
        Map<String, Object> eventMap = new HashMap<>(2);
        eventMap.put("diversion_id",diversionId);
        eventMap.put("diversion_button",diversionButton);
        Analytics.logEvent("Click_personalpage_recentlyplaying",eventMap);
    }

    public static void logPartyRankingsClick(){
        Analytics.logEvent("party_rankings_click",new HashMap<String, Object>(0));
    }

    public static void logPropertyRankListClick(){
        Analytics.logEvent("PropertyPage_RankList_click",new HashMap<String, Object>(0));

    }

    /**
     * The confirm-birthday flag arrives as an int and is sent as passed under
     * is_display_confirmbirthday_textbt.
     */
    public static void logEditProfileDisplay(int isDisplayConfirmBirthdayTextBt){
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("is_display_confirmbirthday_textbt",isDisplayConfirmBirthdayTextBt);
        Analytics.logEvent("display_editprofile_page",eventMap);
    }

    public static void logQuickOpenVipDisplay(){
        Analytics.logEvent("quickOpenVIP_display",new HashMap<String, Object>(0));
    }

    /**
     * Both flags are sent as booleans, under keys spelled like their parameter names.
     */
    public static void logNewUserWidgetDisplay(boolean is_clip_doll,boolean is_auto_popup){
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("is_clip_doll",is_clip_doll);
        eventMap.put("is_auto_popup",is_auto_popup);
        Analytics.logEvent("newuser_widget_display",eventMap);
    }

    public static void logNewUserWidgetClick(int rewardNum){
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("reward_num",rewardNum);
        Analytics.logEvent("newuser_widget_click",eventMap);
    }

    public static void logPostDetailDisplay(String accessPostFrom) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("access_post_from", accessPostFrom);
        Analytics.logEvent("display_post_detail", eventMap);
    }

    /**
     * The three quick-gift events share the send_quick_gift_scene key, so the icon click, window
     * display and send click for one scene carry the same value.
     */
    public static void logQuickGiftIconClick(String sendQuickGiftScene){
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("send_quick_gift_scene",sendQuickGiftScene);
        Analytics.logEvent("quick_gift_icon_click",eventMap);
    }

    public static void logQuickGiftWindowDisplay(String sendQuickGiftScene){
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("send_quick_gift_scene",sendQuickGiftScene);
        Analytics.logEvent("quick_gift_window_display",eventMap);
    }

    public static void logQuickGiftWindowSendClick(String sendQuickGiftScene){
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("send_quick_gift_scene",sendQuickGiftScene);
        Analytics.logEvent("quick_gift_window_send_click",eventMap);
    }

    public static void logCpPageDisplay(String cpPageType){
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("cp_page_type",cpPageType);
        Analytics.logEvent("display_cp_page",eventMap);
    }

    /** The ad text link last shown: which it was and where it came from. */
    private static Object advTextLinkId;
    private static int advTextLinkSource;

    /**
     * Replaces the stored id. Because the field is static, the value is shared by every caller and
     * stays until the next call.
     */
    public static void setAdvTextLinkId(Object id) {
        advTextLinkId = id;
    }

    public static void setAdvTextLinkSource(int source) {
        advTextLinkSource = source;
    }

    /**
     * The rank and mode-filter taps from here to trackModeFilterClick send empty maps.
     */
    public static void trackRankClick() {
        Analytics.logEvent("user_space_rank_click", new HashMap<>(0));
    }

    public static void trackRankViewClick() {
        Analytics.logEvent("user_space_rank_view_click", new HashMap<>(0));
    }

    public static void trackModeFilterClick() {
        Analytics.logEvent("live_mode_filter_click", new HashMap<>(0));
    }

    public static void trackRankingLabel(boolean hasLabel, int jumpType) {
        Map<String, Object> eventMap = new HashMap<>(2);
        eventMap.put("has_label", hasLabel);
        eventMap.put("jump_type", jumpType);
        Analytics.logEvent("song_ranking_label_click", eventMap);
    }

    /**
     * from is an int code here, unlike the text labels built in logSendGift.
     */
    public static void onBossBattleClose(int from) {
        Map<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("from", from);
        Analytics.logEvent("boss_battle_close", eventMap);
    }

    /**
     * price and giftId are typed as Object and put in as given, with whatever runtime type the
     * caller passes.
     */
    public static void onBossGiftClick(int from, Object price, Object giftId) {
        Map<String, Object> eventMap = new HashMap<>(3);
        eventMap.put("from", from);
        eventMap.put("price", price);
        eventMap.put("gift_id", giftId);
        Analytics.logEvent("boss_gift_click", eventMap);
    }

    /** An event with its properties given as key, value, key, value... */
    public static void track(String event, Object... keyValues) {
        Analytics.trackPairs(event, keyValues);
    }

    /**
     * Hands the caller's map to Analytics as given, without adding any keys.
     */
    public static void trackMap(String event, Map<String, ?> properties) {
        Analytics.logEvent(event, properties);
    }
}
