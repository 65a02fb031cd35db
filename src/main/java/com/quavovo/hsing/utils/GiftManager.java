/*
 * Singleton that fetches gift catalogs, backpack items, effect resources and red-envelope packets
 * from the server, sends gifts, flowers and lucky boxes, and keeps the parsed results in in-memory
 * lists for lookup by id. Every request goes through HttpClient with handleResponse as the
 * callback, and an integer request type routes each reply while a per-request tag object rides
 * along. List replies are parsed on a worker thread under the instance monitor, which the
 * synchronized finders also hold, then saved to cache files and delivered to registered
 * GiftListeners on the main handler. Loaders can also replay the last cached reply through the
 * same parsers, flagged as cached so it is not written back. Send replies trigger animations, an
 * IM notice to the recipient, listener callbacks and an analytics event.
 */
package com.quavovo.hsing.utils;

import JNI.pack.IMInterface;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.ActivityGiftItem;
import com.quavovo.hsing.model.BatchSendBean;
import com.quavovo.hsing.model.ClanGiftItem;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.GiftBean;
import com.quavovo.hsing.model.GiftCategoryMenuSortItem;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LuckyBoxGiftItem;
import com.quavovo.hsing.model.LuckyEffect;
import com.quavovo.hsing.model.MessageItem;
import com.quavovo.hsing.model.PackGiftItem;
import com.quavovo.hsing.model.RareGiftItem;
import com.quavovo.hsing.model.SendHongbao;
import com.quavovo.hsing.model.TacitBoxGiftItem;
import com.quavovo.hsing.model.TagDesc;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.model.WorldTripEffect;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.songfriends.SongService;
import com.quavovo.hsing.views.ControlScreenView;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.utils.cache.CachedResource;

import bet.BetGiftProvider;

import di.DownloadManager;

import app.event.EventBus;

import handler.HandlerManager;

import net.HttpClient;

import app.adapter.GlobalTaskHolder;

import settings.SettingsManager;

import app.viewmodel.GiftSource;

import fi.DownloadRequest;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ApiConfig;
import app.util.AppConfig;
import app.util.GiftResManager;
import crypto.HashUtil;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceHelper;
import app.util.PreferenceStore;
import app.util.PreferenceStore2;
import app.util.ResourceProvider;
import app.util.Analytics;
import app.util.UserManager;

public class GiftManager {

    /**
     * Tag descriptions from the last reply handled by parseTagDescs; the whole list is replaced on
     * each parse and handed to every listener's onTagsLoaded.
     */
    private List<TagDesc> tagDescs;
    /**
     * Gift id the list parsers watch for, with 0 meaning no watch; whenever a parsed item carries
     * this id it is stored in pendingGift, so a later match in the same or a later parse
     * overwrites an earlier one.
     */
    private int pendingGiftId;
    private FriendsSongMenuGiftItem pendingGift;

    /**
     * Looks first in allGifts, which parseGiftListByType rebuilds for types other than 7 and 8,
     * then in notifyGiftsFull, the backpack list from knapsack replies with a non-zero type. The
     * first id match wins, so an id present in several categories resolves to its earliest
     * position; null when absent or before any load. Being synchronized on the instance, it cannot
     * read a list while a parser is clearing and refilling it.
     */
    public synchronized FriendsSongMenuGiftItem findGiftById(int giftId) {
        for (int i = 0; i < allGifts.size(); i++) {
            FriendsSongMenuGiftItem fsmg = allGifts.get(i);
            if (fsmg.mId == giftId) return fsmg;
        }
        for (int i = 0; i < notifyGiftsFull.size(); i++){
            FriendsSongMenuGiftItem fsmg = notifyGiftsFull.get(i);
            if (fsmg.mId == giftId) return fsmg;
        }


        return null;
    }


    /**
     * Returns an effect only when its file is already on disk, setting local_path first. If
     * effects were never loaded it starts loadLuckyEffects and returns null, so callers have to
     * ask again later. For a matching id whose file is missing, getLuckyEffectFile queues a
     * download and the loop stops at that first match, returning null.
     */
    public LuckyEffect findLuckyEffect(String effectId) {
        if (this.luckyEffects == null) {
            loadLuckyEffects();
            return null;
        }
        for (LuckyEffect effect : luckyEffects) {
            if (effect.effect_id.equals(effectId)) {
                File file = getLuckyEffectFile(effect, true);
                if (file != null && file.exists()) {
                    effect.local_path = file.getAbsolutePath();
                    return effect;
                }
                break;
            }
        }
        return null;
    }

    /**
     * Outcome of a balance check; isEnoughStatus treats only BOTH_ENOUGH as sendable.
     */
    public enum SendCheckResult {
        COIN_NOT_ENOUGH,
        BALANCE_NOT_ENOUGH,
        BOTH_ENOUGH,
    }

    /**
     * Backpack items are already owned, so they pass without any look at funds. Free gifts are
     * charged against coin and all others against balance, using the discounted total from
     * calcTotalPrice. Example: a paid gift priced 100 sent 3 times needs a balance of at least
     * 300, so a balance of 250 yields BALANCE_NOT_ENOUGH. The current user is dereferenced
     * directly, so getCurrentUser must return a user here.
     */
    public SendCheckResult checkBalance(FriendsSongMenuGiftItem gift, int count) {
        if (gift instanceof PackGiftItem) {
            return SendCheckResult.BOTH_ENOUGH;
        }
        UserInfo info = UserManager.getInstance().getCurrentUser();
        int total = calcTotalPrice(gift, count);
        if (gift.isFree()) {
            if (info.coin < total) {
                return SendCheckResult.COIN_NOT_ENOUGH;
            }
        } else {
            if (info.balance < total) {
                return SendCheckResult.BALANCE_NOT_ENOUGH;
            }
        }
        return SendCheckResult.BOTH_ENOUGH;
    }

    /**
     * The discount price applies only when it is positive and below the list price; otherwise the
     * list price is used. Example: price 100, discount 80, count 3 gives 240, while a discount of
     * 0 or 120 gives 300. The product is a plain int multiplication with no overflow guard.
     */
    public int calcTotalPrice(FriendsSongMenuGiftItem gift, int count) {
        int price;
        if (gift.mDiscountPrice > 0 && gift.mDiscountPrice < gift.mPrice) {
            price = gift.mDiscountPrice * count;
        } else {
            price = gift.mPrice * count;
        }
        return price;
    }

    /**
     * Created lazily by getInstance with double-checked locking on the class object.
     */
    private static GiftManager instance = null;

    /** The gift panel's settings: the screen it was last opened from. */
    public static final class Config {
        private GiftSource.From source;

        public void setSource(GiftSource.From source) {
            this.source = source;
        }

        public GiftSource.From getSource() {
            return source;
        }
    }

    /**
     * One Config per manager, so the source one screen sets is what every later reader sees until
     * it is set again.
     */
    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    /**
     * The outer check skips locking once the manager exists; the inner check stops two threads
     * that both saw null from building two managers.
     */
    public static GiftManager getInstance() {
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null until the first addListener. The notify helpers iterate it directly, so their callers
     * check it for null before posting them. Duplicates are allowed, and a listener added twice is
     * called twice.
     */
    private ArrayList<GiftListener> listeners;


    /**
     * The application instance, taken once in the constructor; used for the toast on the -166 send
     * error.
     */
    private final Context context;

    /**
     * Flat union of every category from the most recent full by-type list parse, in a fixed
     * category order; searched by findGiftById.
     */
    private final ArrayList<FriendsSongMenuGiftItem> allGifts;
    /**
     * Backpack items from a knapsack reply whose type tag was not 0; findGiftById searches it
     * after allGifts.
     */
    private final ArrayList<FriendsSongMenuGiftItem> notifyGiftsFull;
    /**
     * Null until the first lucky-effect reply is parsed; findLuckyEffect treats null as not loaded
     * and sends a request.
     */
    private List<LuckyEffect> luckyEffects;

    /**
     * Pay, activity, family and noble gifts from the last general list parse (request type 0);
     * findGiftInAllLists searches it first.
     */
    private final ArrayList<FriendsSongMenuGiftItem> sendableGifts;
    /**
     * Backpack items from a knapsack reply tagged with type 0; findGiftInAllLists searches it
     * after sendableGifts.
     */
    private final ArrayList<FriendsSongMenuGiftItem> packGiftsMain;
    /**
     * The extra array of the last general list parse, kept in server order and searched by
     * findRareGift.
     */
    private final ArrayList<FriendsSongMenuGiftItem> extraGifts;
    /**
     * Red-envelope packets and their gift definitions from by-type list replies; the Live pair
     * below is filled from the anchor packet list instead, and the lookups choose a pair by their
     * isLive flag.
     */
    private final ArrayList<SendHongbao> hongbaoGifts;
    private final ArrayList<FriendsSongMenuGiftItem> gpInfoGifts;

    private final ArrayList<FriendsSongMenuGiftItem> gpInfoGiftsLive;
    private final ArrayList<SendHongbao> hongbaoGiftsLive;


    /**
     * All lists are final and created empty here; parsers clear and refill them in place, so a
     * reference handed out by getHongbaoList stays the list the lookups read.
     */
    private GiftManager() {
        context = HSingApplication.getInstance();
        allGifts = new ArrayList<>();
        notifyGiftsFull = new ArrayList<>();

        sendableGifts = new ArrayList<>();
        packGiftsMain = new ArrayList<>();
        extraGifts = new ArrayList<>();
        gpInfoGifts = new ArrayList<>();
        hongbaoGifts = new ArrayList<>();

        gpInfoGiftsLive = new ArrayList<>();
        hongbaoGiftsLive = new ArrayList<>();
    }

    /**
     * Searches only extraGifts; the lucky-box reply uses it as a fallback when findGiftInAllLists
     * finds nothing.
     */
    public synchronized FriendsSongMenuGiftItem findRareGift(int giftId) {
        for (int i = 0; i < extraGifts.size(); i++) {
            if (extraGifts.get(i).mId == giftId) return extraGifts.get(i);
        }
        return null;
    }

    /**
     * Searches the general-list gifts first and the main backpack second, returning the first id
     * match or null.
     */
    public synchronized FriendsSongMenuGiftItem findGiftInAllLists(int giftId) {
        for (int i = 0; i < sendableGifts.size(); i++) {
            if (sendableGifts.get(i).mId == giftId) return sendableGifts.get(i);
        }
        for (int i = 0; i < packGiftsMain.size(); i++) {
            if (packGiftsMain.get(i).mId == giftId) return packGiftsMain.get(i);
        }
        return null;
    }

    /**
     * Asks for the latest song of user sid, sent in the uid field rather than the current user's
     * id. The message item is the request tag and returns as the event's obj in case 13.
     */
    public void requestLatestSong(int sid, MessageItem msg) {
        final String action = "song.getUserLatestSong";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", sid);
        params.put("token", HSingApplication.getInstance().getToken());


        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 13, msg);
    }

    /**
     * Does nothing before any listener was added; ArrayList.remove drops only the first occurrence
     * of a listener added twice.
     */
    public void removeListener(GiftListener listener) {
        if (listeners != null) listeners.remove(listener);
    }

    /**
     * Sent as ext on every GetNewGiftList request; knapsack and SendGift requests send their own
     * literal ext values.
     */
    private static final String extId = "852";

    /**
     * Null until setCostLimits is first called, so getCostLimits can return null.
     */
    private Map<String, Integer> costLimits;

    public Map<String, Integer> getCostLimits() {
        return this.costLimits;
    }

    /**
     * The request tag string comes back unchanged as arg1 of the event posted in case 7, letting
     * the caller match the reply to its request.
     */
    public void sendBarrage(int rid, String rtype, String requestTag) {
        final String action = "SendBarrage";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("rid", rid);
        params.put("rtype", rtype);

        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 7, requestTag);

    }

    public static int[] levelWeights5 = {5, 4, 3, 2, 1};
    public static int[] levelWeights10 = {10, 5, 3, 2, 1};
    public static int[] levelWeights100 = {100, 66, 10, 5, 1};
    public static int[] levelWeightsSeq = {1, 2, 3, 4, 1};

    /**
     * With the three results this is true only for BOTH_ENOUGH; a null status also passes, since
     * it equals neither failure value.
     */
    public boolean isEnoughStatus(SendCheckResult status) {

        return status != SendCheckResult.COIN_NOT_ENOUGH
                && status != SendCheckResult.BALANCE_NOT_ENOUGH;
    }

    /**
     * Only parses that run later compare against this id; gifts already parsed are not rescanned,
     * and pendingGift keeps its old value until a parse finds a match.
     */
    public void setPendingGiftId(int giftId) {
        this.pendingGiftId = giftId;
    }

    /**
     * Currency 1 is charged against coin and any other currency against balance, compared with the
     * packet's whole cost. Example: cost 500 with currency 1 and coin 400 gives COIN_NOT_ENOUGH.
     */
    public SendCheckResult checkHongbaoBalance(SendHongbao gpInfo) {

        UserInfo info = UserManager.getInstance().getCurrentUser();
        int consume = gpInfo.getCost();
        boolean freeCoin = gpInfo.getCurrency()==1;
        if (freeCoin) {
            if (info.coin < consume) {
                return SendCheckResult.COIN_NOT_ENOUGH;
            }
        } else {
            if (info.balance < consume) {
                return SendCheckResult.BALANCE_NOT_ENOUGH;
            }
        }
        return SendCheckResult.BOTH_ENOUGH;
    }


    /**
     * Stores the five values under fixed keys in one map created on first use; later calls
     * overwrite those keys, and the price argument is stored as openCost.
     */
    public void setCostLimits(int minCoin, int maxNum, int price, int raisecond, int pushcond) {
        if (costLimits == null) {
            costLimits = new HashMap<>();
        }
        costLimits.put("minCoin", minCoin);
        costLimits.put("maxNum", maxNum);
        costLimits.put("openCost", price);
        costLimits.put("raisecond", raisecond);
        costLimits.put("pushcond", pushcond);

    }

    /**
     * Static, so shared by every caller; parseBatchConf replaces its contents when a list reply
     * carries batch_send_conf and leaves the old entries when it does not.
     */
    public static ArrayList<BatchSendBean> batchSendConfs = new ArrayList<>();

    /**
     * Keyed by gift id, so saving a second gift with the same id replaces the first.
     */
    private final Map<Integer, com.quavovo.hsing.model.LGiftInfo> savedGifts = new HashMap<>();

    /** Keeps a gift the room sent that has no animation, by its id. */
    public void saveGift(com.quavovo.hsing.model.LGiftInfo gift) {
        savedGifts.put(gift.id, gift);
    }

    /**
     * Returns the first configured bean whose num does not exceed count, so the result depends on
     * the order the server listed them in. Example: with nums 99, 66, 10 in that order and count
     * 70, 99 is skipped and 66 is returned; count 5 returns null.
     */
    public BatchSendBean getBatchSendBean(int count) {
        for (BatchSendBean bean : batchSendConfs) {
            if (bean.getNum() <= count) {
                return bean;
            }
        }
        return null;
    }

    /**
     * isLive selects the list filled by parseLiveHongbaoList, otherwise the list filled by by-type
     * parses; returns the first id match or null.
     */
    public synchronized FriendsSongMenuGiftItem findGpInfoGift(int giftId, boolean isLive) {
        if (isLive) {
            for (int i = 0; i < gpInfoGiftsLive.size(); i++) {
                FriendsSongMenuGiftItem gp = gpInfoGiftsLive.get(i);
                if (gp.mId == giftId) {
                    return gp;
                }
            }
            return null;
        } else {
            for (int i = 0; i < gpInfoGifts.size(); i++) {
                FriendsSongMenuGiftItem gp = gpInfoGifts.get(i);
                if (gp.mId == giftId) {
                    return gp;
                }
            }
            return null;
        }
    }

    /**
     * Matches on packet type rather than id and returns the first packet of that type from the
     * chosen list, or null.
     */
    public synchronized SendHongbao findHongbaoByType(int type, boolean isLive) {
        if (isLive) {
            for (int i = 0; i < hongbaoGiftsLive.size(); i++) {
                SendHongbao gp = hongbaoGiftsLive.get(i);
                if (gp.getGpType() == type) {
                    return gp;
                }
            }
        } else {
            for (int i = 0; i < hongbaoGifts.size(); i++) {
                SendHongbao gp = hongbaoGifts.get(i);
                if (gp.getGpType() == type) {
                    return gp;
                }
            }
        }
        return null;
    }

    /**
     * Returns the internal list itself, which later parses clear and refill in place, so a holder
     * sees updates and any change made through it alters what the lookups find.
     */
    public synchronized ArrayList<SendHongbao> getHongbaoList(boolean isLive) {

        return isLive ? hongbaoGiftsLive : hongbaoGifts;
    }

    /**
     * Receives parsed results on the main handler. onGiftsLoaded and onTagsLoaded must be
     * implemented; the send-result and live-list callbacks have defaults that hand off to helper
     * classes.
     */
    public interface GiftListener {

        /**
         * isCache is true when the lists came from replaying a cache file rather than a fresh
         * reply; type is the tag the request carried through handleResponse.
         */
        void onGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> gifts_pay, ArrayList<FriendsSongMenuGiftItem> gifts_noble, ArrayList<FriendsSongMenuGiftItem> gifts_week, ArrayList<FriendsSongMenuGiftItem> gifts_family, ArrayList<FriendsSongMenuGiftItem> gifts_treasure, ArrayList<FriendsSongMenuGiftItem> gifts_country, ArrayList<FriendsSongMenuGiftItem> gifts_Rare, ArrayList<FriendsSongMenuGiftItem> gifts_extra, ArrayList<GiftCategoryMenuSortItem> categoryList, ArrayList<GiftCategoryMenuSortItem> categories, ArrayList<LuckyBoxGiftItem> luckyBoxGiftItems, int type, boolean isCache);

        /**
         * Called with the server's non-zero code and null data on a failed send, or with code 0
         * and the reply data, with the target uid added, on success.
         */
        default void onSendGiftResult(int errorCode, JSONObject data, int gid, int qty, int siia_price, int qty_free) {
            util.GiftEventHelper.handleGiftEvent(this, errorCode, data, gid, qty, siia_price, qty_free);
        }

        default void onLiveGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> gifts_pay, ArrayList<FriendsSongMenuGiftItem> gifts_noble, ArrayList<FriendsSongMenuGiftItem> gifts_weekStar, ArrayList<FriendsSongMenuGiftItem> gifts_family, ArrayList<FriendsSongMenuGiftItem> gifts_country, ArrayList<GiftCategoryMenuSortItem> categories, ArrayList<GiftCategoryMenuSortItem> lucky_box_gift_cats, int type) {
            common.GiftListenerHelper.onLiveGiftsLoaded(this, gifts_pay, gifts_noble, gifts_weekStar, gifts_family, gifts_country, categories, lucky_box_gift_cats, type);
        }

        void onTagsLoaded(List<TagDesc> tagDescs);
    }


    /**
     * Creates the list on first use; no duplicate check.
     */
    public void addListener(GiftListener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }


    /**
     * Maps the scene to a second value and a show-pack flag, then forwards the scene as
     * requestKnapsack's type and the mapped value as its fragment scene. Example: scene 4 sends
     * type 4, display_fragment 1 and fragment_scene 2; scene 0 sends type 0 with fragment_scene 6,
     * and its reply refills packGiftsMain; scene 9 sends type 9 with neither extra field; scene 3
     * sends type 3 with display_fragment only.
     */
    public void loadGiftsByScene(int giftScene) {
        int type = 1;
        boolean showPack;
        if (giftScene == 4) {
            showPack = true;
            type = 2;
        } else if (giftScene == 1) {
            showPack = true;
        } else if (giftScene == 0) {
            showPack = true;
            type = 6;
        } else {
            showPack = giftScene != 9;
            type = -1;
        }
        loadKnapsackGiftsDefault(giftScene, type, showPack);
    }

    /**
     * Currency is empty, so no currency field is sent.
     */
    private void loadKnapsackGiftsDefault(int type, int giftScene, boolean isShowPack) {
        requestKnapsack(type, "", isShowPack, giftScene);
    }

    /**
     * No pack fragment, no scene and no currency; the type alone decides which backpack list the
     * reply fills.
     */
    public void loadKnapsackGifts(int type) {
        requestKnapsack(type, "", false, -1);
    }

    public void loadCoinGifts(int type) {//金币礼物
        // Same request as loadKnapsackGifts with currency set to coin.
        requestKnapsack(type, "coin", false, -1);
    }

    /**
     * Optional fields are added only when set: display_fragment when isShowPack, fragment_scene
     * unless -1, currency unless empty. The type is the tag for case 8, which refills
     * packGiftsMain for 0 and notifyGiftsFull otherwise, and is echoed as the event's arg1.
     */
    public void requestKnapsack(int type, String currency, boolean isShowPack, int giftScene) {
        final String action = "knapsack.getKnapsackGift";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("type", type);
        params.put("ext", 850);
        if (isShowPack) {
            params.put("display_fragment", 1);
        }
        if (giftScene != -1) {
            params.put("fragment_scene", giftScene);
        }
        if (!TextUtils.isEmpty(currency)) {
            params.put("currency", currency);
        }
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 8, type);

    }

    /**
     * The reply reaches case 12 with no tag and refills the live red-envelope lists. It also
     * replays the cached live gift list as type 4 through parseGiftListByType, so listeners get
     * onGiftsLoaded with isCache true.
     */
    public void loadGiftPackets(int rid) {
        final String action = "AnchorGiftPacket.GetGiftPacketList";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());

        params.put("rid", rid);
        params.put("rtype", 1);
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 12, null);
        postCachedGifts(4, "cache_livegift_list");
    }

    /**
     * Throttles the network fetch to once an hour; the stored time is written only after a fresh
     * reply is parsed and cached. Example: a last fetch 40 minutes ago gives 2,400,000 ms, below
     * 3,600,000, so only the cache file is replayed. With no stored time the default 0 makes the
     * first call fetch.
     */
    public void loadHotGifts() {
        long time = PreferenceStore.getInstance().getLong("key_load_hot_gift", 0L);
        if (System.currentTimeMillis() - time > 3600000L) {
            final String action = "HotGiftList";
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("action", action);
            params.put("uid", HSingApplication.getInstance().getUid());
            params.put("token", HSingApplication.getInstance().getToken());

            HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 14, 6);

        } else {
            postCachedGifts(6, "cache_hotgift_list");
        }

    }

    /**
     * Tag 4 routes the reply through case 3 to parseGiftListByType, which adds the red-envelope
     * placeholder and saves it as cache_livegift_list, the file replayed right away. A rid of 0
     * leaves the room out.
     */
    public void loadLiveGifts(int rid) {
        final String action = "GetNewGiftList";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("new", 1);
        params.put("gtype", 4);
        params.put("dstflag", "1");
        params.put("ext", extId);
        if (rid != 0) {
            params.put("rid", rid);
        }
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 3, 4);
        postCachedGifts(4, "cache_livegift_list");
    }

    /**
     * Request type 0 sends the reply to parseGiftList rather than the by-type parser, and the
     * optional replay reads cache_gift_list, which only that parser writes.
     */
    public void loadGiftList(boolean isPostCached) {
        final String action = "GetNewGiftList";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("new", 1);
        params.put("dstflag", "1");
        params.put("ext", extId);
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 0, 0);
        if (isPostCached) {
            postCachedGifts(0, "cache_gift_list");
        }
    }

    /**
     * Tag 9 reaches parseGiftListByType, which saves the reply under cache_gamegift_list, while
     * the optional replay reads cache_ktvgift_list as type 1, so replayed lists reach listeners
     * tagged 1.
     */
    public void loadGiftListType5(boolean isPostCached) {
        final String action = "GetNewGiftList";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("new", 1);
        params.put("gtype", 5);
        params.put("proper", "pk");
        params.put("dstflag", "1");
        params.put("ext", extId);

        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 3, 9);
        if (isPostCached) {
            postCachedGifts(1, "cache_ktvgift_list");
        }
    }


    /**
     * The three KTV loaders differ only in sceneFlag (2, 1 or absent) and tag (8, 7, 1). Tags 7
     * and 8 make parseGiftListByType keep only pay gifts and leave categories, red envelopes and
     * allGifts untouched; all three replies are saved to cache_ktvgift_list, and each optional
     * replay reads it as type 1.
     */
    public void loadKtvGiftsNew(boolean isPostCached) {
        final String action = "GetNewGiftList";

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("new", 1);
        params.put("gtype", 1);
        params.put("proper", "pk");
        params.put("dstflag", "1");
        params.put("sceneFlag", 2);
        params.put("ext", extId);
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 3, 8);

        if (isPostCached) {
            postCachedGifts(1, "cache_ktvgift_list");
        }

    }

    /**
     * sceneFlag 1 with tag 7: only pay gifts are kept from the reply.
     */
    public void loadKtvGiftsNewAlt(boolean isPostCached) {
        final String action = "GetNewGiftList";

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("new", 1);
        params.put("gtype", 1);
        params.put("proper", "pk");
        params.put("dstflag", "1");
        params.put("sceneFlag", 1);
        params.put("ext", extId);
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 3, 7);

        if (isPostCached) {
            postCachedGifts(1, "cache_ktvgift_list");
        }

    }

    /**
     * No sceneFlag and tag 1, the full KTV parse that also adds the bet tool and red-envelope
     * entries.
     */
    public void loadKtvGiftsNewThird(boolean isPostCached) {
        final String action = "GetNewGiftList";

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("new", 1);
        params.put("gtype", 1);
        params.put("proper", "pk");
        params.put("dstflag", "1");
        params.put("ext", extId);
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 3, 1);

        if (isPostCached) {
            postCachedGifts(1, "cache_ktvgift_list");
        }

    }

    /**
     * The room user is the request tag and reaches handleDiscountGift, which passes it on to the
     * discount dialog.
     */
    public void checkDiscountGift(int objType, int did, KRoomUserInfo ktvUserInfo) {
        final String action = "CheckDiscountGift";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("kind", objType);
        params.put("rid", did);

        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 6, ktvUserInfo);
    }

    /**
     * gtype is also the tag, so handleGiftTimestamp compares against the stored timestamps of that
     * same type.
     */
    public void checkNewGift(int gtype) {
        final String action = "msg.checkNewGift";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("gtype", gtype);

        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 10, gtype);
    }

    /**
     * The reply replaces luckyEffects and starts downloads for every effect file not yet on disk.
     */
    public void loadLuckyEffects() {
        final String action = "Gift.getLuckyGiftEffects";
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());

        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 16, 0);
    }

    /**
     * The local name is a hash of the URL plus the URL's extension from its last dot, stored in
     * the common SVGA folder. Returns the file if present; otherwise, when isDown is set and no
     * download of that name is running, queues one at priority 2 and still returns null. The URL
     * must contain a dot, since lastIndexOf would give -1 and substring(-1) throws.
     */
    private File getLuckyEffectFile(LuckyEffect effect, boolean isDown) {
        int index = effect.effect_url.lastIndexOf(".");
        String ext = effect.effect_url.substring(index);
        String fileName = HashUtil.hash(effect.effect_url) + ext;

        File file = new File(FileUtil.commonSvgaPath(), fileName);
        if (file.exists()) {
            return file;
        } else if (isDown && !DownloadManager.isDownloading(fileName)) {
            DownloadManager.request(fileName, new DownloadRequest<>(effect.effect_url), FileUtil.commonSvgaPath(), fileName,
                    effect.effect_url).priority(2).save().start();
        }
        return null;
    }

    /**
     * A null or empty list does nothing; each file that already exists is skipped inside
     * getLuckyEffectFile.
     */
    public void downloadLuckyEffects(List<LuckyEffect> items) {
        if (items != null && !items.isEmpty()) {
            for (LuckyEffect luckyEffect : items) {
                getLuckyEffectFile(luckyEffect, true);
            }
        }
    }

    /**
     * Reply type 17 parses the effects on the worker and then looks each up in the resource cache.
     */
    public void loadWorldTripEffects() {
        final String action = "Rotrip.getResources";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());

        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 17, 0);

    }


    /**
     * Looks the resource URL up in ResourceCacheManager; a null URL returns null without a lookup.
     */
    private CachedResource getWorldTripResource(WorldTripEffect item, boolean isDown) {
        String resUrl = item.getResourceUrl();
        if (resUrl == null) {
            return null;
        }

        CachedResource cachedResource = ResourceCacheManager.getInstance().getResource(resUrl);
        return cachedResource;


    }

    /**
     * Matching uses WorldTripEffect.equals. A match is returned with its local path set only when
     * the cache holds a path for it; otherwise null. Before the first load this sends the request
     * and returns null.
     */
    public WorldTripEffect getWorldTripEffect(final WorldTripEffect effect) {
        if (worldTripEffects == null) {
            loadWorldTripEffects();
            return null;
        }
        for (WorldTripEffect item : worldTripEffects) {
            if (item.equals(effect)) {
                final CachedResource cachedResource = getWorldTripResource(item, true);
                String local_path = null;
                if (cachedResource != null) {
                    local_path = cachedResource.path;
                }
                if (local_path != null) {
                    item.setLocalPath(local_path);
                    return item;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Null until the first world-trip reply is parsed; getWorldTripEffect treats null as not
     * loaded.
     */
    private List<WorldTripEffect> worldTripEffects;

    public void downloadWorldTripEffects(List<WorldTripEffect> items) {
        if (items != null && !items.isEmpty()) {
            for (WorldTripEffect worldTripEffect : items) {
                getWorldTripResource(worldTripEffect, true);
            }
        }
    }

    /**
     * Single callback for every request here; requestType picks the branch and obj is that
     * request's tag. Types 0, 3, 14, 15, 16 and 17 hand parsing to the worker, 12 parses on the
     * calling thread, and 6 and 10 are handled inline. On a non-200 code most branches do nothing,
     * but 7, 8, 9 and 13 still post their event with success false, and the send branch still logs
     * analytics.
     */
    public void handleResponse(int code, String content, int requestType, Object obj) {
        switch (requestType) {
            case 0://礼物列表
                if (code == HttpURLConnection.HTTP_OK) {
                    parseGiftListAsync(content, (int) obj, false);
                }
                break;

            case 1://赠送礼物
            case 2://送花
            case 11://幸运盲盒
            {
                // Shared by SendGift (1), SendFlower (2) and lucky box opening (11); obj is the
                // Bundle the sender filled with display fields and start_time. success and
                // failstatus feed the analytics event at the end: success is 1 for any HTTP 200,
                // even one that carries a server error, and failstatus then becomes that server
                // code.
                int success = 0;
                String failstatus = "";
                Bundle data = (Bundle) obj;
                long requestTime = data.getLong("start_time", 0L);
                // Elapsed milliseconds since the send; every send method writes start_time just
                // before its request.
                long datetime = System.currentTimeMillis() - requestTime;
                if (code == HttpURLConnection.HTTP_OK) {
                    success = 1;
                    failstatus = "0";
                } else {
                    failstatus = String.valueOf(code);
                }

                if (code == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject json = new JSONObject(content);
                        JSONObject status = json.optJSONObject("response_status");
                        JSONObject resdata = json.optJSONObject("response_data");

                        // A code in response_status marks a failed send. The server's message is
                        // toasted at once except for -166, which is toasted only after the
                        // listeners have been told; either way listeners receive the code with
                        // null data.
                        if (status.has("code")) {
                            int errcode = status.getInt("code");
                            String error = status.optString("error");
                            if (errcode != -166) {
                                ToastHelper.show(HSingApplication.getInstance(), error);
                            }
                            if (listeners != null) {
                                for (GiftListener listener : listeners) {
                                    listener.onSendGiftResult(errcode, null, 0, 0, 0, 0);
                                }
                            }

                            if (errcode == -166) {
                                ToastHelper.show(context, error);
                            }
                            failstatus = String.valueOf(errcode);
                        } else {
                            // The send_gift_success flag defaults to true, so the analytics event
                            // is logged on the first success only and the flag is then cleared.
                            if (PreferenceStore2.getInstance().getBoolean("send_gift_success", true)) {
                                PreferenceStore2.getInstance().putBoolean("send_gift_success", false);
                                Analytics.logEvent("send_gift_success");
                            }
                            // Display fields come from the sender's Bundle, not the reply;
                            // Bundle.getInt yields 0 and getString null for a key the sender never
                            // put, as with offset for SendFlower.
                            int qty = data.getInt("sendGiftCount");
                            String songName = data.getString("songName");
                            int sid = data.getInt("songId");
                            int cp_songstatus = data.getInt("cpStatus");
                            int targetUid = data.getInt("uid");
                            int price = data.getInt("price");
                            int isVip = data.getInt("isVip");
                            // VIP gifts get the localized VIP prefix before the name.
                            String giftName = (isVip == 1 ? ResourceProvider.getInstance().getString(R.string.vip_gift) : "") + data.getString("name");
                            int giftId = data.getInt("gid");
                            int offset = data.getInt("offset");
                            int charmMultiple = resdata.optInt("charmMultiple");

                            UserInfo info = UserManager.getInstance().getCurrentUser();
                            // A wallet balance that differs from the locally held one stamps the
                            // time of last consumption.
                            if (resdata.has("walletBalance")) {
                                if (resdata.optInt("walletBalance") != info.balance) {
                                    PreferenceStore.getInstance().putLong("key_consumption_task_last_consumption_time", System.currentTimeMillis());
                                }
                            }

                            // The gift actually won comes from the reply and replaces the Bundle's
                            // gid and name. If it is found in the general or backpack lists, or
                            // else in the extra list, a bundled SVGA asset is played with the
                            // gift's image put under the key gift.
                            if (requestType == 11) {
                                PreferenceHelper.getInstance().putLong("key_works_lucky_box_send", System.currentTimeMillis());
                                giftId = resdata.optInt("gid");
                                giftName = resdata.optString("gift_name");

                                FriendsSongMenuGiftItem giftItem = GiftManager.getInstance().findGiftInAllLists(giftId);
                                if (giftItem == null) {
                                    giftItem = GiftManager.getInstance().findRareGift(giftId);
                                }
                                if (giftItem != null) {
                                    CachedResource cachedResource = new CachedResource();
                                    cachedResource.path = "fuyunlihe.svga";
                                    cachedResource.type = "svga";
                                    cachedResource.isAsset = true;
                                    cachedResource.putImage("gift", giftItem.mImage);
                                    GiftAnimationManager.Companion.getInstance().play(cachedResource);
                                }
                            }

                            // Passes the song id, gift id, quantity, playback offset, charm
                            // multiple and cp status on to the animation manager.
                            GiftAnimationManager.Companion.getInstance().onGiftSent(sid, giftId, qty, offset, charmMultiple, cp_songstatus);

                            UserInfo info_other = UserManager.getInstance().getUserInfo(targetUid);

                            // The recipient's language, or an empty string when their info is not
                            // loaded; the texts below are formatted in that language.
                            String lang = info_other != null ? info_other.lang : "";
                            GiftAnimationManager.Companion.getInstance().reportGiftSent(info, info_other, sid, giftId, qty);

                            JSONObject param = new JSONObject();
                            int total;
                            int free;
                            // Flowers count as free quantity with no spend, while gifts and lucky
                            // boxes report spend as quantity times price. Example: qty 3 at price
                            // 50 gives total 150 and free 0; 3 flowers give total 0 and free 3.
                            // These become the last two arguments of onSendGiftResult.
                            if (requestType != 1 && requestType != 11) {
                                total = 0;
                                free = qty;
                            } else {
                                total = qty * price;
                                free = 0;
                            }

                            // A formatting failure only drops fields from the payload; the chat
                            // message below is still sent.
                            try {
                                if (requestType != 1 && requestType != 11) {
                                    param.put("gift", String.format(Locale.US, ResourceProvider.getInstance().getStringByLang(R.string.send_you_flower, lang), qty, giftName));
                                } else {
                                    param.put("gift", String.format(Locale.US, ResourceProvider.getInstance().getStringByLang(R.string.send_you_gift, lang), qty, giftName));
                                }
                                param.put("song", songName);
                                param.put("song_id", sid);
                                param.put("name", UserManager.getInstance().getCurrentUser().nick);
                                param.put("body", String.format(Locale.US, ResourceProvider.getInstance().getStringByLang(R.string.gift_you, lang), giftName, qty));
                            } catch (Exception e) {

                            }

                            // is_return comes from the Bundle and is 0 when the sender did not
                            // store it; a value of 1 also posts event 10118.
                            int isReturn = data.getInt("is_return");
                            param.put("is_return", isReturn);
                            int src_id = resdata.optInt("recordId");
                            param.put("src_record_id", src_id);

                            // IM message of type 102 to the recipient, with the sender's nick plus
                            // the gift line as text and param as JSON extras.
                            IMInterface.sendChatMessage(targetUid, 102, UserManager.getInstance().getCurrentUser().nick + " " + String.format(Locale.US, ResourceProvider.getInstance().getStringByLang(R.string.gift_you, lang), giftName, qty), param.toString());

                            if (isReturn == 1) {
                                EventBus.getInstance().post(new EventBus.EventMessage(10118));
                            }

                            // The target uid is added to resdata before it reaches the listeners
                            // and the song controller, so both see who received the gift.
                            resdata.put("uid", targetUid);
                            if (listeners != null) {
                                for (GiftListener listener : listeners) {
                                    listener.onSendGiftResult(0, resdata, giftId, qty, total, free);
                                }
                            }
                            SongService.Companion.getInstance().getController().handleGiftSent(GiftSource.GiftSourceType.FRIEND_SONG_ACTIVITY, resdata);
                        }
                    } catch (Exception e) {
                    }
                }

                // 打点记录
                Analytics.logEventKeyValues("send_gift_all_scene", "state", success, "datetime", datetime, "fs", failstatus);
                break;
            }
            // obj is the list type tag from the loader, passed on to parseGiftListByType.
            case 3://礼物列表
                if (code == HttpURLConnection.HTTP_OK) {
                    parseGiftListByTypeAsync(content, (int) obj, false);
                }
                break;
            // obj is the room user given to checkDiscountGift.
            case 6://折扣礼物弹窗
                if (code == HttpURLConnection.HTTP_OK) {
                    handleDiscountGift(content, (KRoomUserInfo) obj);
                }
                break;

            // Event 6611 is always posted. Only a success fills arg1 with the caller's request tag
            // and arg2 with the session id, and lowers KRoomHandler.sSecondaryIndex by one; server
            // code 10022 resets the stored barrage count to 0.
            case 7: {
                EventBus.EventMessage msg1 = new EventBus.EventMessage(6611);
                if (code == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject resp = new JSONObject(content);
                        int errCode = JsonUtils.getCode(resp);
                        if (JsonUtils.isSuccess(resp)) {
                            JSONObject data = JsonUtils.getData(resp);
                            msg1.success = true;
                            msg1.arg1 = (String) obj;
                            msg1.arg2 = data.optString("sessionId");
                            KRoomHandler.sSecondaryIndex = KRoomHandler.sSecondaryIndex - 1;
                        } else if (errCode == 10022) {
                            SettingsManager.getInstance().setBarrageCount(0);
                        }
                    } catch (Exception ignored) {
                    }
                }
                EventBus.getInstance().post(msg1);

                break;
            }
            // Event 6202 carries the request type in arg1 even on failure. Each data entry becomes
            // a PackGiftItem, resources are prefetched, and the list replaces packGiftsMain for
            // type 0 or notifyGiftsFull otherwise. A parse failure before that point leaves both
            // lists as they were and posts with success false.
            case 8: {

                EventBus.EventMessage msg = new EventBus.EventMessage(6202);
                int action = (int) obj;
                msg.arg1 = action;
                if (code == HttpURLConnection.HTTP_OK) {

                    try {
                        JSONObject resp = new JSONObject(content);
                        if (JsonUtils.isSuccess(resp)) {
                            JSONArray data = JsonUtils.getDataArray(resp);
                            ArrayList<PackGiftItem> packs = new ArrayList<>();

                            if (data != null) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject j = data.getJSONObject(i);
                                    PackGiftItem pack = PackGiftItem.parseFromJson(j);
                                    packs.add(pack);
                                }
                            }
                            prefetchResources(packs);
                            msg.success = true;
                            msg.obj = packs;
                            if (action == 0) {
                                packGiftsMain.clear();
                                packGiftsMain.addAll(packs);
                            } else {
                                notifyGiftsFull.clear();
                                notifyGiftsFull.addAll(packs);
                            }

                        }
                    } catch (Exception ignored) {
                    }
                }
                EventBus.getInstance().post(msg);
                break;
            }
            // Event 6203 is always posted; on success its obj is true only when the reply's flag
            // equals 1.
            case 9: {
                EventBus.EventMessage msgSender = new EventBus.EventMessage(6203);
                if (code == HttpURLConnection.HTTP_OK) {

                    try {
                        JSONObject resp = new JSONObject(content);
                        if (JsonUtils.isSuccess(resp)) {
                            JSONObject data = JsonUtils.getData(resp);
                            boolean enable = data.optInt("flag") == 1;

                            msgSender.success = true;
                            msgSender.obj = enable;
                        }
                    } catch (Exception ignored) {
                    }
                }
                EventBus.getInstance().post(msgSender);

                break;
            }
            // obj is the gtype given to checkNewGift.
            case 10:
                if (code == HttpURLConnection.HTTP_OK) {
                    handleGiftTimestamp(content, (Integer) obj);
                }
                break;
            // Parsed on the callback thread rather than the worker, still under the instance lock.
            case 12:
                if (code == HttpURLConnection.HTTP_OK) {

                    parseLiveHongbaoList(content);

                }

                break;
            // An error text in response_status ends the branch after posting the event with
            // errorMsg set, code 10007 being replaced by a local string; the early return keeps
            // the event from being posted twice. On success arg1 and arg2 take the id and name,
            // and obj the MessageItem tag.
            case 13: {
                EventBus.EventMessage msgReturn = new EventBus.EventMessage(10117);
                msgReturn.success = false;
                if (code == HttpURLConnection.HTTP_OK) {

                    try {
                        JSONObject responseJson = new JSONObject(content);
                        if (responseJson.has("response_status")) {
                            JSONObject statusJson = responseJson.getJSONObject("response_status");
                            String error = statusJson.optString("error");
                            int errCode = statusJson.optInt("code");
                            if (!TextUtils.isEmpty(error)) {
                                if (errCode == 10007) {

                                    msgReturn.errorMsg = HSingApplication.getResString(R.string.cant_return_gift_tip);

                                } else {
                                    msgReturn.errorMsg = error;
                                }

                                EventBus.getInstance().post(msgReturn);

                                return;
                            }
                        }

                        if (responseJson.has("response_data")) {
                            responseJson = responseJson.getJSONObject("response_data");
                            msgReturn.success = true;
                            msgReturn.arg1 = responseJson.opt("id");
                            msgReturn.arg2 = responseJson.opt("name");
                            msgReturn.obj = obj;
                        }

                    } catch (JSONException e) {
                    }
                }
                EventBus.getInstance().post(msgReturn);

                break;
            }
            // Fresh reply, so the parser also saves it and stamps the one-hour throttle.
            case 14:
                if (code == HttpURLConnection.HTTP_OK) {

                    parseHotGiftListAsync(content, false);

                }
                break;
            case 15:
                if (code == HttpURLConnection.HTTP_OK) {

                    parseTagDescsAsync(content);

                }
                break;
            case 16:
                if (code == HttpURLConnection.HTTP_OK) {

                    parseLuckyEffectsAsync(content);

                }
                break;
            case 17:
                if (code == HttpURLConnection.HTTP_OK) {

                    loadWorldTripEffectsAsync(content);

                }
                break;

            default:
                break;
        }
    }

    private void loadWorldTripEffectsAsync(String content) {
        HandlerManager.getInstance().runOnWorker(() -> parseWorldTripEffects(content));
    }

    /**
     * Gson builds the list from response_data under the instance lock, then each entry is looked
     * up in the resource cache; a reply without the array keeps the previous list.
     */
    private void parseWorldTripEffects(String content) {
        synchronized (this) {
            try {
                JSONObject resp = new JSONObject(content);
                JSONArray data = resp.optJSONArray("response_data");
                if (data != null) {
                    worldTripEffects = new Gson().fromJson(data.toString(), new TypeToken<List<WorldTripEffect>>() {
                    }.getType());
                    downloadWorldTripEffects(worldTripEffects);
                }
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Merges item1 into item2 and rewrites item2 in place; item1 is left unchanged. Pinned gifts
     * (mTop non-zero) from both lists go first, ascending by mTop, the stable sort keeping item1
     * before item2 on ties. Each item1 gift is then inserted before the first unpinned item2 gift,
     * at or after the last insert, whose mSeq is not smaller, or at the end if none is. Example:
     * item1 [F seq 2], item2 [P1 seq 1, P2 seq 3, T top 1] yields [T, P1, F, P2].
     */
    private void mergeTopGifts(ArrayList<FriendsSongMenuGiftItem> item1, ArrayList<FriendsSongMenuGiftItem> item2) {
        ArrayList<FriendsSongMenuGiftItem> alls = new ArrayList<>();
        for (FriendsSongMenuGiftItem g : item1) {
            if (g.mTop != 0) {
                alls.add(g);
            }
        }

        for (FriendsSongMenuGiftItem g : item2) {
            if (g.mTop != 0) {
                alls.add(g);
            }
        }

        Collections.sort(alls, (o1, o2) -> {
            if (o1.mTop > o2.mTop) {
                return 1;
            } else if (o1.mTop < o2.mTop) {
                return -1;
            }
            return 0;
        });


        //合入到非置顶列表
        int previousIndex = 0;
        // Because the scan resumes after the last insert, item1's own order is kept. A pinned
        // item1 gift never meets the test and is appended, then left out by the final pass since
        // alls already holds it.
        for (FriendsSongMenuGiftItem x : item1) {
            int currentIndex = item2.size();
            for (int j = previousIndex; j < item2.size(); j++) {
                FriendsSongMenuGiftItem y = item2.get(j);
                if (x.mTop == 0 && y.mTop == 0 && x.mSeq <= y.mSeq) {
                    currentIndex = j;
                    break;
                }
            }
            item2.add(currentIndex, x);
            previousIndex = currentIndex + 1;
        }

        //非置顶礼物追加到置顶列表之后，再替换原列表
        for (FriendsSongMenuGiftItem z : item2) {
            if (z.mTop == 0) {
                alls.add(z);
            }
        }
        item2.clear();
        item2.addAll(alls);


    }


    /**
     * Iterates listeners without a null check; parseTagDescs posts it only after checking that
     * listeners exists.
     */
    private void notifyTagDescs() {
        for (GiftListener listener : listeners) {
            listener.onTagsLoaded(tagDescs);
        }
    }


    /**
     * Runs on the main handler; each parse builds fresh local lists, so the lists listeners
     * receive are not touched by later parses.
     */
    private void notifyListenersFull(ArrayList<FriendsSongMenuGiftItem> gifts_pay, ArrayList<FriendsSongMenuGiftItem> gifts_noble, ArrayList<FriendsSongMenuGiftItem> gifts_week, ArrayList<FriendsSongMenuGiftItem> gifts_family, ArrayList<FriendsSongMenuGiftItem> gifts_treasure, ArrayList<FriendsSongMenuGiftItem> gifts_country, ArrayList<FriendsSongMenuGiftItem> gifts_Rare, ArrayList<FriendsSongMenuGiftItem> gifts_extra, ArrayList<GiftCategoryMenuSortItem> categoryList, ArrayList<GiftCategoryMenuSortItem> categories, ArrayList<LuckyBoxGiftItem> luckyBoxGiftItems, int type, boolean isCache) {
        for (GiftListener listener : listeners) {
            listener.onGiftsLoaded(gifts_pay, gifts_noble, gifts_week, gifts_family, gifts_treasure, gifts_country, gifts_Rare, gifts_extra, categoryList, categories, luckyBoxGiftItems, type, isCache);
        }
    }

    /**
     * Posted only by parseGiftList, after its null check on listeners; the default callback
     * forwards to a helper class.
     */
    private void notifyLiveGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> gifts_pay, ArrayList<FriendsSongMenuGiftItem> gifts_noble, ArrayList<FriendsSongMenuGiftItem> gifts_weekStar, ArrayList<FriendsSongMenuGiftItem> gifts_family, ArrayList<FriendsSongMenuGiftItem> gifts_country, ArrayList<GiftCategoryMenuSortItem> categories, ArrayList<GiftCategoryMenuSortItem> lucky_box_gift_cats, int type) {
        for (GiftListener listener : listeners) {
            listener.onLiveGiftsLoaded(gifts_pay, gifts_noble, gifts_weekStar, gifts_family, gifts_country, categories, lucky_box_gift_cats, type);
        }
    }


    /**
     * The file read happens on the worker; the parse is then queued again through the same async
     * helpers as the network path, with isPostCached true so the file is not rewritten and by-type
     * listeners see isCache true.
     */
    private void postCachedGifts(final int type, final String cacheFileName) {
        HandlerManager.getInstance().runOnWorker(() -> loadCachedGifts(cacheFileName, type));
    }

    /**
     * A missing or empty file ends quietly. type picks the parser: 0 the general list, 6 the hot
     * list, 1, 2, 4 and 9 the by-type parser; any other value is ignored.
     */
    private void loadCachedGifts(String cachedFileName, int type) {
        String hot_gifts = FileUtil.readFile(new File(FileUtil.downloadPath(), cachedFileName), false);
        if (TextUtils.isEmpty(hot_gifts)) {
            return;
        }
        switch (type) {
            case 0:
                parseGiftListAsync(hot_gifts, type, true);

                break;
            case 6:
                parseHotGiftListAsync(hot_gifts, true);

                break;
            case 1:
            case 2:
            case 4:
            case 9:
                parseGiftListByTypeAsync(hot_gifts, type, true);
                break;
            default:
                break;
        }
    }


    /**
     * For each gift, a resource_url whose index GiftResManager does not yet hold is downloaded;
     * otherwise, including when that index is already held, a non-empty resource_new is preloaded
     * under the gift id. The bounded wildcard lets PackGiftItem lists be passed as well.
     */
    public void prefetchResources(ArrayList<? extends FriendsSongMenuGiftItem> gifts) {


        for (FriendsSongMenuGiftItem gift : gifts) {
            Logger.debug("updateUrl", "gift id:" + gift.mId);

            if (!TextUtils.isEmpty(gift.resource_url) && !GiftResManager.getInstance().hasResource(gift.resource_idx)) {
                GiftResManager.getInstance().download(gift.resource_url, gift.resource_idx);

            } else if (!TextUtils.isEmpty(gift.resource_new)) {
                ResourceCacheManager.getInstance().preload(gift.mId, gift.resource_new);
            }
        }

    }

    /**
     * A null array gives null rather than an empty list, which the callers check before
     * prefetching and which reaches listeners as is. optJSONObject yields null for a non-object
     * entry, and that null is what the item parser receives.
     */
    private ArrayList<GiftCategoryMenuSortItem> parseCategories(JSONArray pay) {
        ArrayList<GiftCategoryMenuSortItem> categoryList = null;

        if (pay != null) {
            categoryList = new ArrayList<>();
            for (int i = 0; i < pay.length(); i++) {
                categoryList.add(GiftCategoryMenuSortItem.parseGiftCategoryMenuSortItem(pay.optJSONObject(i)));
            }
        }
        return categoryList;
    }

    /**
     * The shared list is replaced only after the whole array is read, and entries that are not
     * objects are skipped.
     */
    private void parseBatchConf(JSONObject responseData) {
        JSONArray confArray = responseData.optJSONArray("batch_send_conf");
        if (confArray != null) {
            ArrayList<BatchSendBean> beans = new ArrayList<>();
            for (int i = 0; i < confArray.length(); i++) {
                JSONObject confJson = confArray.optJSONObject(i);
                if (confJson != null) {
                    beans.add(BatchSendBean.Companion.parseBean(confJson));
                }
            }
            batchSendConfs.clear();
            batchSendConfs.addAll(beans);
        }
    }

    /**
     * Gifts whose id GlobalTaskHolder already holds are skipped, so repeated parses of the same
     * list queue each preview once.
     */
    private void prefetchPreviewUrls(ArrayList<FriendsSongMenuGiftItem> gifts) {
        for (FriendsSongMenuGiftItem gift : gifts) {
            String preview_url = gift.preview_url;
            if (!TextUtils.isEmpty(preview_url) && !GlobalTaskHolder.getInstance().contains(gift.mId)) {
                GlobalTaskHolder.getInstance().preload(gift.preview_url, gift.mId);
            }
        }
    }

    /**
     * Keeps per-type high-water marks for the common and noble gift times, optLong giving 0 for a
     * missing one; a newer time is stored and its new flag set. Example: stored 1000 and reply
     * 1200 for type 1 store 1200 and set common_gift_new_song1. Event 6506 with arg1 type is
     * posted whenever gift_timestamp exists, even when nothing was newer.
     */
    private void updateGiftTimestamp(JSONObject responseData, int type) {
        JSONObject nobleTimestamp = responseData.optJSONObject("gift_timestamp");
        if (nobleTimestamp == null) {
            return;
        }
        long fresh_time = nobleTimestamp.optLong("common_gift");
        long fresh_time_noble = nobleTimestamp.optLong("noble_gift");
        long last_time_gift = PreferenceStore.getInstance().getLong("common_gift_timestamp_song" + type, 0L);
        long last_time_noble = PreferenceStore.getInstance().getLong("noble_gift_timestamp_song" + type, 0L);
        if (fresh_time > last_time_gift) {
            PreferenceStore.getInstance().putLong("common_gift_timestamp_song" + type, fresh_time);

            PreferenceStore.getInstance().putBoolean("common_gift_new_song" + type, true);

        }
        if (fresh_time_noble > last_time_noble) {
            PreferenceStore.getInstance().putLong("noble_gift_timestamp_song" + type, fresh_time_noble);
            PreferenceStore.getInstance().putBoolean("noble_gift_new_song" + type, true);

        }

        EventBus.EventMessage eventMessage = new EventBus.EventMessage(6506);
        eventMessage.arg1 = type;

        EventBus.getInstance().post(eventMessage);
    }


    /**
     * A non-empty error ends quietly. With pop 1, give_coin sets the room mic order and, with gid,
     * salt and sign, opens the discount dialog for the room user; a missing field throws and is
     * swallowed.
     */
    private void handleDiscountGift(String content, KRoomUserInfo ktvUserInfo) {
        try {
            JSONObject responseJson = new JSONObject(content);
            JSONObject statusJson = responseJson.getJSONObject("response_status");
            if (statusJson.has("error")) {
                String error = statusJson.getString("error");
                if (!"".equals(error)) {
                    return;
                }
            }

            String data = responseJson.getString("response_data");

            JSONObject data_json = new JSONObject(data);
            int pop = data_json.getInt("pop");
            if (pop == 1) {
                int salt = data_json.getInt("salt");
                String sign = data_json.getString("sign");
                int gid = data_json.getInt("gid");
                int give_coin = data_json.getInt("give_coin");
                KRoomHandler.getInstance().setMicOrder(give_coin);
                SettingsManager.getInstance().showDiscountGiftDialog(gid, give_coin, salt, sign, ktvUserInfo);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Only compares and never writes the stored timestamps. Event 6506 is posted whenever ret is
     * 0, with obj TRUE only when create_time is newer than both the stored common and noble times,
     * and null otherwise. Example: stored 500 and 800 with server 700 gives null.
     */
    private void handleGiftTimestamp(String content, int type) {
        try {
            JSONObject resp = new JSONObject(content);
            if (JsonUtils.isSuccess(resp)) {
                JSONObject data = JsonUtils.getData(resp);
                int ret = data.getInt("ret");
                if (ret == 0) {
                    long server_time = data.getLong("create_time");
                    long last_time_gift = PreferenceStore.getInstance().getLong("common_gift_timestamp_song" + type, 0L);
                    long last_time_noble = PreferenceStore.getInstance().getLong("noble_gift_timestamp_song" + type, 0L);
                    EventBus.EventMessage eventMessage = new EventBus.EventMessage(6506);
                    eventMessage.arg1 = type;
                    if (server_time > last_time_gift && server_time > last_time_noble) {
                        eventMessage.obj = Boolean.TRUE;
                    }
                    EventBus.getInstance().post(eventMessage);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * After an absent or empty error it clears and refills both live lists, and a missing gplist
     * or gpinfo leaves that list empty. Each gpinfo value that is a JSON object becomes a gift;
     * the keys themselves are not kept. The live packet parse passes true where by-type parses
     * pass false.
     */
    private void parseLiveHongbaoList(String content) {
        synchronized (this) {
            try {
                JSONObject responseJson = new JSONObject(content);

                JSONObject statusJson = responseJson.getJSONObject("response_status");
                if (statusJson.has("error")) {
                    String error = statusJson.getString("error");
                    if (!"".equals(error)) {
                        return;
                    }
                }

                JSONObject object = responseJson.getJSONObject("response_data");

                hongbaoGiftsLive.clear();
                JSONArray gpListArray = object.optJSONArray("gplist");
                if (gpListArray != null) {
                    int len = gpListArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject json = gpListArray.getJSONObject(i);
                        SendHongbao hongbao = SendHongbao.Companion.parseFromJson(json, true);
                        hongbaoGiftsLive.add(hongbao);
                    }
                }
                gpInfoGiftsLive.clear();
                JSONObject gpInfo = object.optJSONObject("gpinfo");
                if (gpInfo != null) {
                    Iterator<String> it = gpInfo.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        JSONObject packItemJson = gpInfo.optJSONObject(key);
                        if (packItemJson == null) continue;
                        FriendsSongMenuGiftItem packItem = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(packItemJson);

                        gpInfoGiftsLive.add(packItem);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hot gifts go into no lookup list; parsing only updates the shared global gift, the pending
     * gift, the two room menu gifts (the first switched-on gift with challenge 1 and with
     * challenge 2) and prefetching. A fresh reply is saved to cache_hotgift_list and stamps
     * key_load_hot_gift, which loadHotGifts reads for its one-hour throttle.
     */
    private void parseHotGiftList(String content, boolean isPostCached) {
        synchronized (this) {
            try {
                JSONObject responseJson = new JSONObject(content);

                JSONObject statusJson = responseJson.getJSONObject("response_status");
                if (statusJson.has("error")) {
                    String error = statusJson.getString("error");
                    if (!"".equals(error)) {
                        return;
                    }
                }
                ArrayList<FriendsSongMenuGiftItem> hotGifts = new ArrayList<>();
                JSONArray data = responseJson.optJSONArray("response_data");
                boolean altLoaded = false;
                boolean menuLoaded = false;
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject j = data.getJSONObject(i);
                        FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                        hotGifts.add(item);
                        if (item.isGlobalGift()) {
                            ControlScreenView.sGlobalGift = item;
                        }
                        if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                            pendingGift = item;
                        }


                        if (item.mChallengeSwift == 1) {
                            if (item.mChallenge == 1 && !menuLoaded) {
                                menuLoaded = true;
                                KRoomHandler.getInstance().setMenuGiftItem(item);
                            } else if (item.mChallenge == 2 && !altLoaded) {
                                altLoaded = true;
                                KRoomHandler.getInstance().setMenuGiftItemAlt(item);
                            }
                        }

                    }
                }
                prefetchResources(hotGifts);
                prefetchPreviewUrls(hotGifts);

                if (!isPostCached) {
                    File send_gift_list = new File(FileUtil.downloadPath(), "cache_hotgift_list");
                    FileUtil.saveStringToFile(send_gift_list, content, false);
                    PreferenceStore.getInstance().putLong("key_load_hot_gift", System.currentTimeMillis());

                }
            } catch (Exception e) {
            }

        }

    }

    /**
     * Each async wrapper queues its parse on the worker, so the callback returns at once, and the
     * parser's synchronized block keeps two parses from filling the shared lists at the same time.
     */
    private void parseLuckyEffectsAsync(String content) {
        HandlerManager.getInstance().runOnWorker(() -> parseLuckyEffects(content));
    }

    private void parseTagDescsAsync(String content) {
        HandlerManager.getInstance().runOnWorker(() -> parseTagDescs(content));
    }

    private void parseGiftListAsync(String content, int type, boolean isPostCached) {
        HandlerManager.getInstance().runOnWorker(() -> parseGiftList(content, type, isPostCached));
    }

    private void parseHotGiftListAsync(String content, boolean isPostCached) {
        HandlerManager.getInstance().runOnWorker(() -> parseHotGiftList(content, isPostCached));
    }

    private void parseGiftListByTypeAsync(String content, int type, boolean isPostCached) {
        HandlerManager.getInstance().runOnWorker(() -> parseGiftListByType(content, type, isPostCached));
    }

    /**
     * Parses the general list for type 0. A non-empty error, or a missing free or pay array read
     * with getJSONArray, aborts before any shared gift list changes. Free and pay gifts are merged
     * by mergeTopGifts, a free flower with id 0 goes first for non-visitors, and the first-pay
     * discount gifts go in front of everything. The sendable and extra lists are then refilled,
     * and listeners get the lists through the live-list callback on the main handler.
     */
    private void parseGiftList(String content, int type, boolean isPostCached) {
        synchronized (this) {
            try {

                JSONObject responseJson = new JSONObject(content);

                JSONObject statusJson = responseJson.getJSONObject("response_status");
                if (statusJson.has("error")) {
                    String error = statusJson.optString("error");
                    if (!"".equals(error)) {
                        return;
                    }
                }

                ArrayList<FriendsSongMenuGiftItem> gifts_free = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_pay_donot_top_order = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_pay = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_noble = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_family = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_activity = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_luckyBox = new ArrayList<>();

                ArrayList<FriendsSongMenuGiftItem> gifts_lower_privilege = new ArrayList<>();

                // Filled and inserted only for non-visitors, so visitors see no flower entry.
                FriendsSongMenuGiftItem flower = new FriendsSongMenuGiftItem();
                JSONObject responseData = responseJson.getJSONObject("response_data");
                // Runs before the other arrays are read, so the batch config is replaced even when
                // a later step throws.
                parseBatchConf(responseData);
                ArrayList<GiftCategoryMenuSortItem> categoryList = parseCategories(responseData.optJSONArray("origin_category_infos"));
                ArrayList<GiftCategoryMenuSortItem> categories = parseCategories(responseData.optJSONArray("gifts_by_new_category"));
                if (categories != null) {
                    for (int i = 0; i < categories.size(); i++) {

                        GiftCategoryMenuSortItem categoryMenuSortItem = categories.get(i);
                        ArrayList<FriendsSongMenuGiftItem> item = categoryMenuSortItem.getGifts();
                        prefetchPreviewUrls(item);
                        prefetchResources(item);

                    }
                }


                JSONArray payArray_top = responseData.optJSONArray("extra");
                JSONArray freeArray = responseData.getJSONArray("free");
                JSONArray payArray = responseData.getJSONArray("pay");

                JSONArray nobleArray = responseData.optJSONArray("noble");

                JSONArray first_pay_discount_gift = responseData.optJSONArray("first_pay_discount_gift");
                if (first_pay_discount_gift != null) {
                    for (int i = 0; i < first_pay_discount_gift.length(); i++) {
                        JSONObject j = first_pay_discount_gift.getJSONObject(i);
                        FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                        gifts_lower_privilege.add(item);
                    }
                }

                if (payArray_top != null) {
                    for (int i = 0; i < payArray_top.length(); i++) {
                        JSONObject j = payArray_top.getJSONObject(i);
                        FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                        gifts_pay_donot_top_order.add(item);
                    }
                }
                prefetchResources(gifts_pay_donot_top_order);


                if (freeArray != null) {
                    for (int i = 0; i < freeArray.length(); i++) {
                        JSONObject j = freeArray.getJSONObject(i);
                        FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                        gifts_free.add(item);
                    }
                }


                if (payArray != null) {
                    for (int i = 0; i < payArray.length(); i++) {
                        JSONObject j = payArray.getJSONObject(i);
                        FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                        gifts_pay.add(item);
                    }
                }

                // Free gifts end up inside gifts_pay; gifts_free itself stays as parsed.
                mergeTopGifts(gifts_free, gifts_pay);

                boolean isVisitor = AppConfig.isVisitor();

                if (!isVisitor) {

                    flower.mId = 0;
                    flower.mName = ResourceProvider.getInstance().getString(R.string.free_flower);
                    flower.mPrice = 0;
                    flower.mImage = "image_flower";
                    flower.mSeq = 0;
                    gifts_pay.add(0, flower);
                }

                // Example: discount gifts [D1, D2] for a non-visitor give [D1, D2, flower, merged
                // gifts].
                gifts_pay.addAll(0, gifts_lower_privilege);


                prefetchResources(gifts_pay);


                if (nobleArray != null) {
                    for (int i = 0; i < nobleArray.length(); i++) {
                        JSONObject j = nobleArray.getJSONObject(i);
                        FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                        gifts_noble.add(item);
                    }
                }

                prefetchResources(gifts_noble);
                // Uses the tag type, 0 for this parser, as the suffix of the timestamp keys.
                updateGiftTimestamp(responseData, type);
                JSONArray luckyBoxList = responseData.optJSONArray("luckyBoxList");
                if (luckyBoxList != null) {
                    for (int i = 0; i < luckyBoxList.length(); i++) {
                        LuckyBoxGiftItem luckyBoxGiftItem = LuckyBoxGiftItem.parseFromJson(luckyBoxList.getJSONObject(i));
                        gifts_luckyBox.add(luckyBoxGiftItem);
                    }
                }
                // Lucky boxes come ahead of the activity gifts added below.
                gifts_activity.addAll(0, gifts_luckyBox);
                JSONArray activityList = responseData.optJSONArray("activity");
                if (activityList != null) {
                    for (int i = 0; i < activityList.length(); i++) {
                        FriendsSongMenuGiftItem item = ActivityGiftItem.parseFromJson(activityList.getJSONObject(i));

                        gifts_activity.add(item);
                        if (item.isGlobalGift()) {
                            ControlScreenView.sGlobalGift = item;
                        }

                        if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                            pendingGift = item;
                        }

                    }
                }
                prefetchPreviewUrls(gifts_activity);
                prefetchResources(gifts_activity);

                ArrayList<FriendsSongMenuGiftItem> gifts_Rare = new ArrayList<>();
                if (responseData.has("rare")) {
                    JSONArray array = responseData.getJSONArray("rare");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject j = array.getJSONObject(i);
                        FriendsSongMenuGiftItem item = RareGiftItem.parseFromJson(j);
                        gifts_Rare.add(item);
                        if (item.isGlobalGift()) {
                            ControlScreenView.sGlobalGift = item;
                        }

                        if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                            pendingGift = item;
                        }

                    }
                }
                prefetchPreviewUrls(gifts_Rare);
                prefetchResources(gifts_Rare);

                JSONArray familyArray = responseData.optJSONArray("family");
                if (familyArray != null) {
                    for (int i = 0; i < familyArray.length(); i++) {
                        JSONObject j = familyArray.getJSONObject(i);
                        FriendsSongMenuGiftItem item = ClanGiftItem.parseFromJson(j);
                        gifts_family.add(item);
                    }
                }
                prefetchResources(gifts_family);


                // Refilled together under the lock so findGiftInAllLists never sees a half-built
                // list; extraGifts keeps the extra array apart for findRareGift.
                sendableGifts.clear();
                sendableGifts.addAll(gifts_pay);
                sendableGifts.addAll(gifts_activity);
                sendableGifts.addAll(gifts_family);
                sendableGifts.addAll(gifts_noble);

                extraGifts.clear();
                extraGifts.addAll(gifts_pay_donot_top_order);

                if (listeners != null) {
                    HandlerManager.getInstance().getMainHandler().post(() -> notifyLiveGiftsLoaded(gifts_pay, gifts_noble, gifts_activity, gifts_family, gifts_Rare, categoryList, categories, type));
                }

                // Only fresh replies are saved; replays from the cache carry isPostCached true.
                if (!isPostCached) {
                    File send_gift_list = new File(FileUtil.downloadPath(), "cache_gift_list");
                    FileUtil.saveStringToFile(send_gift_list, content, false);
                }


            } catch (Exception e) {
            }
        }

    }

    /**
     * Parses the scene lists tagged 1, 2, 4, 7, 8 or 9. Types 7 and 8 keep only pay gifts, with
     * categories null and allGifts, red envelopes and gp info left untouched. Other types build
     * every category, add placeholder entries, then rebuild allGifts and the non-live red-envelope
     * lists. Listeners get the lists on the main handler, and fresh replies are cached by type.
     */
    private void parseGiftListByType(String content, int type, boolean isPostCached) {
        synchronized (this) {
            try {

                JSONObject responseJson = new JSONObject(content);

                JSONObject statusJson = responseJson.getJSONObject("response_status");
                if (statusJson.has("error")) {
                    String error = statusJson.getString("error");
                    if (!"".equals(error)) {
                        return;
                    }
                }
                ArrayList<FriendsSongMenuGiftItem> gifts_pay_donot_top_order = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_pay = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_free = new ArrayList<>();
                ArrayList<LuckyBoxGiftItem> gifts_luckyBox = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_noble = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_week = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_country = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_treasure = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_activity = new ArrayList<>();

                ArrayList<FriendsSongMenuGiftItem> gifts_family = new ArrayList<>();
                ArrayList<FriendsSongMenuGiftItem> gifts_lower_privilege = new ArrayList<>();

                ArrayList<FriendsSongMenuGiftItem> gifts_rare = new ArrayList<>();

                JSONObject responseData = responseJson.getJSONObject("response_data");
                parseBatchConf(responseData);
                ArrayList<GiftCategoryMenuSortItem> categories;
                ArrayList<GiftCategoryMenuSortItem> categoryList;

                // 类型 7、8 只解析付费礼物
                if (type != 7 && type != 8) {
                    // Here origin_category_infos fills categories and gifts_by_new_category fills
                    // categoryList; only the gifts inside categoryList are prefetched.
                    categories = parseCategories(responseData.optJSONArray("origin_category_infos"));
                    categoryList = parseCategories(responseData.optJSONArray("gifts_by_new_category"));
                    if (categoryList != null) {
                        for (int i = 0; i < categoryList.size(); i++) {

                            GiftCategoryMenuSortItem categoryMenuSortItem = categoryList.get(i);
                            ArrayList<FriendsSongMenuGiftItem> item = categoryMenuSortItem.getGifts();
                            prefetchPreviewUrls(item);
                            prefetchResources(item);
                        }
                    }
                } else {
                    categories = null;
                    categoryList = null;
                }

                // With country gifts enabled, a country tab is inserted right after the first
                // weekstar category, with an order number one higher. Example: weekstar at index 2
                // with order 5 gives country at index 3 with order 6; the categories after it keep
                // their order numbers.
                if (AppConfig.isCountryGiftEnabled() && categories != null) {
                    for (int i = 0; i < categories.size(); i++) {
                        GiftCategoryMenuSortItem category = categories.get(i);
                        if (category.getKey_id().equals("weekstar")) {
                            GiftCategoryMenuSortItem categoryCountry = new GiftCategoryMenuSortItem();
                            categoryCountry.setOrder_num(category.getOrder_num() + 1);
                            categoryCountry.setKey_id("country");
                            categoryCountry.setCategory_name(HSingApplication.getResString(R.string.country));
                            categoryCountry.setShow_title(true);
                            categories.add(i + 1, categoryCountry);
                            break;
                        }
                    }
                }

                JSONArray first_pay_discount_gift = responseData.optJSONArray("first_pay_discount_gift");
                if (first_pay_discount_gift != null) {
                    for (int i = 0; i < first_pay_discount_gift.length(); i++) {
                        JSONObject j = first_pay_discount_gift.getJSONObject(i);
                        FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                        gifts_lower_privilege.add(item);
                    }
                }

                JSONArray payArray_top = responseData.optJSONArray("extra");
                if (payArray_top != null) {
                    for (int i = 0; i < payArray_top.length(); i++) {
                        JSONObject j = payArray_top.getJSONObject(i);
                        FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                        gifts_pay_donot_top_order.add(item);
                    }
                }
                prefetchResources(gifts_pay_donot_top_order);


                // Only the last free-ticket item in pay is kept, left out of the pay list and
                // placed near the front later. configCount and challengeCount make the first
                // challenge-1 and challenge-2 gifts win across pay, then free, then rare, in that
                // order.
                FriendsSongMenuGiftItem favor_free_gift = null;
                int configCount = 0;
                int challengeCount = 0;
                if (responseData.has("pay")) {
                    JSONArray array = responseData.getJSONArray("pay");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject j = array.getJSONObject(i);
                        FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                        if (item.isFreeTicket()) {
                            favor_free_gift = item;
                        } else {
                            gifts_pay.add(item);
                        }
                        if (item.isGlobalGift()) {
                            ControlScreenView.sGlobalGift = item;
                        }
                        if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                            pendingGift = item;
                        }

                        if (item.mChallengeSwift == 1) {
                            if (item.mChallenge == 1 && configCount == 0) {
                                configCount = 1;
                                KRoomHandler.getInstance().setMenuGiftItem(item);
                            } else if (item.mChallenge == 2 && challengeCount == 0) {
                                challengeCount = 1;
                                KRoomHandler.getInstance().setMenuGiftItemAlt(item);
                            }
                        }

                    }
                }


                if (type != 7 && type != 8) {
                    if (responseData.has("free")) {
                        JSONArray array = responseData.getJSONArray("free");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject j = array.getJSONObject(i);
                            FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                            gifts_free.add(item);
                            if (item.isGlobalGift()) {
                                ControlScreenView.sGlobalGift = item;
                            }
                            if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                                pendingGift = item;
                            }

                            if (item.mChallengeSwift == 1) {
                                if (item.mChallenge == 1 && configCount == 0) {
                                    configCount = 1;
                                    KRoomHandler.getInstance().setMenuGiftItem(item);
                                } else if (item.mChallenge == 2 && challengeCount == 0) {
                                    challengeCount = 1;
                                    KRoomHandler.getInstance().setMenuGiftItemAlt(item);
                                }
                            }

                        }
                    }

                    mergeTopGifts(gifts_free, gifts_pay);


                    // Types 1 and 4 get a red-envelope entry with id -1 at the front; the
                    // free-ticket gift goes right after it, or first when there is no such entry.
                    // That test reads gifts_pay.get(0), so the list must hold at least one gift
                    // when a free ticket exists.
                    if (type == 1 || type == 4) {
                        FriendsSongMenuGiftItem hongbao = new FriendsSongMenuGiftItem();
                        hongbao.mId = -1;
                        hongbao.mName = ResourceProvider.getInstance().getString(R.string.red_envelope);
                        hongbao.mPrice = 0;
                        gifts_pay.add(0, hongbao);
                    }
                    if (favor_free_gift != null) {
                        if (gifts_pay.get(0).mId == -1) {
                            gifts_pay.add(1, favor_free_gift);
                        } else {
                            gifts_pay.add(0, favor_free_gift);
                        }
                    }


                    // For type 1 the final front order is first-pay discount gifts, bet tool, red
                    // envelope, free ticket, then the merged gifts. Example: one discount gift D
                    // and a ticket T give [D, bet tool, envelope, T, ...].
                    if (type == 1) {
                        FriendsSongMenuGiftItem betTool = BetGiftProvider.getInstance().getGiftItem();
                        gifts_pay.add(0, betTool);
                    }

                    gifts_pay.addAll(0, gifts_lower_privilege);
                    prefetchResources(gifts_pay);


                    if (responseData.has("noble")) {
                        JSONArray array = responseData.getJSONArray("noble");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject j = array.getJSONObject(i);
                            FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                            gifts_noble.add(item);
                            if (item.isGlobalGift()) {
                                ControlScreenView.sGlobalGift = item;
                            }
                            if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                                pendingGift = item;
                            }
                        }
                    }
                    prefetchPreviewUrls(gifts_noble);
                    prefetchResources(gifts_noble);


                    if (responseData.has("weekstar")) {
                        JSONArray array = responseData.getJSONArray("weekstar");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject j = array.getJSONObject(i);
                            FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                            gifts_week.add(item);
                            if (item.isGlobalGift()) {
                                ControlScreenView.sGlobalGift = item;
                            }
                            if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                                pendingGift = item;
                            }
                        }
                    }
                    prefetchPreviewUrls(gifts_week);
                    prefetchResources(gifts_week);

                    if (responseData.has("country_gifts")) {
                        JSONArray array = responseData.getJSONArray("country_gifts");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject j = array.getJSONObject(i);
                            FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                            gifts_country.add(item);
                            if (item.isGlobalGift()) {
                                ControlScreenView.sGlobalGift = item;
                            }
                            if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                                pendingGift = item;
                            }
                        }
                    }
                    prefetchPreviewUrls(gifts_country);
                    prefetchResources(gifts_country);


                    if (responseData.has("rare")) {
                        JSONArray array = responseData.getJSONArray("rare");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject j = array.getJSONObject(i);
                            FriendsSongMenuGiftItem item = RareGiftItem.parseFromJson(j);
                            gifts_rare.add(item);
                            if (item.isGlobalGift()) {
                                ControlScreenView.sGlobalGift = item;
                            }
                            if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                                pendingGift = item;
                            }

                            if (item.mChallengeSwift == 1) {
                                if (item.mChallenge == 1 && configCount == 0) {
                                    configCount = 1;
                                    KRoomHandler.getInstance().setMenuGiftItem(item);
                                } else if (item.mChallenge == 2 && challengeCount == 0) {
                                    challengeCount = 1;
                                    KRoomHandler.getInstance().setMenuGiftItemAlt(item);
                                }
                            }
                        }
                    }
                    prefetchPreviewUrls(gifts_rare);
                    prefetchResources(gifts_rare);


                    if (responseData.has("treasure")) {
                        JSONArray array = responseData.getJSONArray("treasure");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject j = array.getJSONObject(i);
                            FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(j);
                            gifts_treasure.add(item);
                            if (item.isGlobalGift()) {
                                ControlScreenView.sGlobalGift = item;
                            }
                            if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                                pendingGift = item;
                            }
                        }

                    }
                    prefetchPreviewUrls(gifts_treasure);
                    prefetchResources(gifts_treasure);

                    JSONArray luckyBoxList = responseData.optJSONArray("luckyBoxList");
                    if (luckyBoxList != null) {
                        for (int i = 0; i < luckyBoxList.length(); i++) {
                            LuckyBoxGiftItem luckyBoxGiftItem = LuckyBoxGiftItem.parseFromJson(luckyBoxList.getJSONObject(i));
                            gifts_luckyBox.add(luckyBoxGiftItem);
                        }
                    }
                    // Lucky boxes come first among the activity gifts, with tacit boxes and
                    // activity items after them.
                    gifts_activity.addAll(0, gifts_luckyBox);

                    ArrayList<FriendsSongMenuGiftItem> gifts_tacit = new ArrayList<>();

                    JSONArray tacitGiftBoxArr = responseData.optJSONArray("tacitGiftBox");
                    if (tacitGiftBoxArr != null) {
                        for (int i = 0; i < tacitGiftBoxArr.length(); i++) {
                            JSONObject jsonObject = tacitGiftBoxArr.getJSONObject(i);
                            FriendsSongMenuGiftItem tacitGiftBoxItem = TacitBoxGiftItem.Companion.parseFromJson(jsonObject);
                            // Every tacit box is given the same fixed id, a zero price and the
                            // localized name, so with several of them a lookup by that id in
                            // allGifts returns the first.
                            tacitGiftBoxItem.mId = 9999999;
                            tacitGiftBoxItem.mName = ResourceProvider.getInstance().getString(R.string.tacit_gift_box);
                            tacitGiftBoxItem.mPrice = 0;
                            gifts_tacit.add(tacitGiftBoxItem);
                        }
                    }
                    gifts_activity.addAll(gifts_tacit);

                    JSONArray activityList = responseData.optJSONArray("activity");
                    if (activityList != null) {
                        for (int i = 0; i < activityList.length(); i++) {
                            FriendsSongMenuGiftItem item = ActivityGiftItem.parseFromJson(activityList.getJSONObject(i));
                            gifts_activity.add(item);
                            if (item.isGlobalGift()) {
                                ControlScreenView.sGlobalGift = item;
                            }

                            if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                                pendingGift = item;
                            }
                        }


                    }
                    prefetchPreviewUrls(gifts_activity);
                    prefetchResources(gifts_activity);


                    JSONArray familyArray = responseData.optJSONArray("family");
                    if (familyArray != null) {
                        for (int i = 0; i < familyArray.length(); i++) {
                            FriendsSongMenuGiftItem item = ClanGiftItem.parseFromJson(familyArray.getJSONObject(i));
                            gifts_family.add(item);
                            if (item.isGlobalGift()) {
                                ControlScreenView.sGlobalGift = item;
                            }
                            if (pendingGiftId != 0 && item.mId == pendingGiftId) {
                                pendingGift = item;
                            }
                        }
                    }
                    prefetchPreviewUrls(gifts_family);
                    prefetchResources(gifts_family);

                    // Rebuilt in a fixed order so findGiftById resolves an id found in several
                    // categories to the earliest: extra, free, pay, noble, weekstar, country,
                    // treasure, activity, family, rare, then discount gifts. Because mergeTopGifts
                    // copied free gifts into pay, those ids appear twice and match first as free.
                    allGifts.clear();
                    allGifts.addAll(gifts_pay_donot_top_order);
                    allGifts.addAll(gifts_free);
                    allGifts.addAll(gifts_pay);
                    allGifts.addAll(gifts_noble);
                    allGifts.addAll(gifts_week);
                    allGifts.addAll(gifts_country);
                    allGifts.addAll(gifts_treasure);
                    allGifts.addAll(gifts_activity);

                    allGifts.addAll(gifts_family);
                    allGifts.addAll(gifts_rare);
                    allGifts.addAll(gifts_lower_privilege);

                    // Non-live packets are parsed with false; the live ones in
                    // parseLiveHongbaoList use true.
                    hongbaoGifts.clear();

                    JSONArray gpListArray = responseData.optJSONArray("gplist");
                    if (gpListArray != null) {
                        int len = gpListArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject json = gpListArray.getJSONObject(i);
                            SendHongbao hongbao = SendHongbao.Companion.parseFromJson(json, false);
                            hongbaoGifts.add(hongbao);
                        }
                    }
                    gpInfoGifts.clear();
                    JSONObject gpInfo = responseData.optJSONObject("gpinfo");
                    if (gpInfo != null) {
                        Iterator<String> it = gpInfo.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            JSONObject packItemJson = gpInfo.optJSONObject(key);
                            if (packItemJson == null) continue;
                            FriendsSongMenuGiftItem packItem = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(packItemJson);

                            gpInfoGifts.add(packItem);
                        }
                    }


                }


                // Runs for every type, including 7 and 8.
                updateGiftTimestamp(responseData, type);
                if (listeners != null) {
                    // isPostCached is passed on as isCache, so listeners can tell a replay from a
                    // fresh reply.
                    HandlerManager.getInstance().getMainHandler().post(() -> notifyListenersFull(gifts_pay, gifts_noble, gifts_activity, gifts_family, gifts_treasure, gifts_week, gifts_country, gifts_rare, categories, categoryList, gifts_luckyBox, type, isPostCached));
                }

                if (!isPostCached) {
                    File send_gift_list;
                    // Types 1, 7 and 8 share cache_ktvgift_list, 4 uses the live file, 2 the radio
                    // file, and any other tag, including 9, cache_gamegift_list.
                    if (type == 1 || type == 7 || type == 8) {
                        send_gift_list = new File(FileUtil.downloadPath(), "cache_ktvgift_list");
                    } else if (type == 4) {
                        send_gift_list = new File(FileUtil.downloadPath(), "cache_livegift_list");
                    } else if (type == 2) {
                        send_gift_list = new File(FileUtil.downloadPath(), "cache_radiogift_list");
                    } else {
                        send_gift_list = new File(FileUtil.downloadPath(), "cache_gamegift_list");
                    }
                    FileUtil.saveStringToFile(send_gift_list, content, false);
                }


            } catch (Exception e) {
            }
        }
    }

    /**
     * Each reply with an array replaces tagDescs; listeners are notified on the main handler only
     * when listeners exist and Gson produced a list.
     */
    private void parseTagDescs(String content) {
        synchronized (this) {
            try {
                JSONObject responseJson = new JSONObject(content);
                JSONArray responseArray = responseJson.optJSONArray("response_data");
                if (responseArray != null) {
                    tagDescs = new Gson().fromJson(responseArray.toString(), new TypeToken<List<TagDesc>>() {
                    }.getType());
                    if (listeners != null && tagDescs != null) {
                        HandlerManager.getInstance().getMainHandler().post(this::notifyTagDescs);
                    }
                }

            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Each reply with an array replaces luckyEffects under the lock and queues downloads for files
     * not yet on disk.
     */
    private void parseLuckyEffects(String content) {
        synchronized (this) {
            try {
                JSONObject responseJson = new JSONObject(content);
                JSONArray responseArray = responseJson.optJSONArray("response_data");
                if (responseArray != null) {
                    luckyEffects = new Gson().fromJson(responseArray.toString(), new TypeToken<List<LuckyEffect>>() {
                    }.getType());
                    downloadLuckyEffects(luckyEffects);
                }

            } catch (Exception ignored) {
            }

        }
    }

    /**
     * The Bundle goes to the shared send branch as type 2; this request records no playback
     * offset, so that branch reads offset 0.
     */
    public void sendFlower(int siid, int qty, Bundle data) {
        final String action = "SendFlower";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("sid", siid);
        params.put("qty", qty);

        data.putLong("start_time", System.currentTimeMillis());
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 2, data);

    }


    /**
     * quantity is sent as lucky_box_type. The offset is the playback position in whole seconds,
     * e.g. 83,500 ms gives 83, and is also stored in the Bundle for the animation call. Unlike the
     * other requests here it uses POST.
     */
    public void openLuckyBox(int siid, int quantity, Bundle data) {
        final String action = "luckyBox.openSongLuckyBox";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("sid", siid);
        params.put("lucky_box_type", quantity);
        MediaService service = HSingApplication.getInstance().getMediaService();
        if (service != null) {
            int offset = service.getCurrentPosition() / 1000;
            params.put("offset", offset);
            data.putInt("offset", offset);
        }

        data.putLong("start_time", System.currentTimeMillis());
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.POST, params, this::handleResponse, 11, data);

    }


    /**
     * A plain send, never a return gift.
     */
    public void sendGift(int siid, int qty, int gid, Bundle data, int type) {
        sendGiftRequest(siid, qty, gid, data, type, 0);
    }


    /**
     * data supplies the discount fields and src_record_id and is handed to the send branch as type
     * 1. Bundle.getInt gives 0 for a missing discount key, and src_record_id is sent only when
     * positive; type goes out as bid.
     */
    public void sendGiftRequest(int siid, int qty, int gid, Bundle data, int type, int isReturn) {
        final String action = "SendGift";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", action);
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("sid", siid);
        params.put("gid", gid);
        params.put("qty", qty);

        params.put("ext", 724);

        params.put("discount", data.getInt("discount"));
        params.put("discount_price", data.getInt("discount_price"));

        params.put("is_return", isReturn);
        int srcRecordId = data.getInt("src_record_id");
        if (srcRecordId > 0) {
            params.put("src_record_id", srcRecordId);
        }

        params.put("bid", type);
        // offset and is_return are written into the Bundle only when a media service exists;
        // otherwise the send branch reads 0 for both.
        MediaService service = HSingApplication.getInstance().getMediaService();
        if (service != null) {
            int offset = service.getCurrentPosition() / 1000;
            params.put("offset", offset);
            data.putInt("offset", offset);
            data.putInt("is_return", isReturn);
        }


        // easy_gift_giving defaults to "0"; easy_gift_from is sent as whatever the Bundle holds,
        // null when absent.
        params.put("easy_gift_giving", data.getString("easy_gift_giving", "0"));
        params.put("easy_gift_from", data.getString("easy_gift_from"));

        data.putLong("start_time", System.currentTimeMillis());
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this::handleResponse, 1, data);

    }

    /**
     * Reads the cached radio or KTV list file on the calling thread and copies resource_new from
     * the first gift with the bean's id, so a gift present in free and pay takes its free entry.
     * Nothing changes when the file is missing, carries an error, or lacks the id.
     */
    public void updateGiftResource(GiftBean bean, boolean isRadio) {
        File file = isRadio ? new File(FileUtil.downloadPath(), "cache_radiogift_list")
                : new File(FileUtil.downloadPath(), "cache_ktvgift_list");
        String content = FileUtil.readFile(file, false);
        if (content != null) {
            try {
                JSONObject responseJson = new JSONObject(content);
                JSONObject statusJson = responseJson.getJSONObject("response_status");
                if (statusJson.has("error")) {
                    String error = statusJson.getString("error");
                    if (!"".equals(error)) {
                        return;
                    }
                }
                JSONObject responseData = responseJson.getJSONObject("response_data");
                // 依次在免费、付费、贵族礼物中查找
                for (String key : new String[]{"free", "pay", "noble"}) {
                    if (responseData.has(key)) {
                        JSONArray array = responseData.getJSONArray(key);
                        for (int i = 0; i < array.length(); i++) {
                            FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(array.getJSONObject(i));
                            if (item.mId == bean.getGiftId()) {
                                bean.setResource_new(item.resource_new);
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same search over the cached live list, copying resource_new onto the live gift info when its
     * id matches; nothing changes when the file is missing, carries an error, or lacks the id.
     */
    public void updateLiveGiftResource(LGiftInfo info) {
        File file = new File(FileUtil.downloadPath(), "cache_livegift_list");
        String content = FileUtil.readFile(file, false);
        if (content != null) {
            try {
                JSONObject responseJson = new JSONObject(content);
                JSONObject statusJson = responseJson.getJSONObject("response_status");
                if (statusJson.has("error")) {
                    String error = statusJson.getString("error");
                    if (!"".equals(error)) {
                        return;
                    }
                }
                JSONObject responseData = responseJson.getJSONObject("response_data");
                // 依次在免费、付费、贵族礼物中查找
                for (String key : new String[]{"free", "pay", "noble"}) {
                    if (responseData.has(key)) {
                        JSONArray array = responseData.getJSONArray(key);
                        for (int i = 0; i < array.length(); i++) {
                            FriendsSongMenuGiftItem item = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(array.getJSONObject(i));
                            if (item.mId == info.getId()) {
                                info.setResource_new(item.resource_new);
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }


}
