/*
 * Reports Firebase events about a user's first two days. The first login time is stored, and later
 * activity counts only while that day is today or yesterday according to DateUtils. Room stays are
 * timed with static in-memory enter timestamps: onRoomEntered sets one, and onRoomExited turns it
 * into elapsed milliseconds added to a total kept in PreferenceStore. addPlayTime adds song play
 * time to its own stored total, and an event is logged once a total reaches its threshold.
 */
package app.stats;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavovo.hsing.HSingApplication;

import app.util.DateUtils;
import app.util.PreferenceStore;

/**
 * 首次登录后前2天用户行为数据埋点上报工具类
 */
public final class FirstTwoDaysTracker {

    public static final FirstTwoDaysEvents eventLogger = new FirstTwoDaysEvents();
    /**
     * Resolved once in the static initializer from the application context, so that context must
     * be available when this class is first used.
     */
    private static final FirebaseAnalytics firebaseAnalytics;
    /**
     * Zero means no karaoke stay is being timed; otherwise it holds the epoch milliseconds at
     * which timing began.
     */
    private static long kRoomEnterTime;
    private static long liveRoomEnterTime;

    public static final long getKRoomEnterTime() {
        return kRoomEnterTime;
    }

    public static final long getLiveRoomEnterTime() {
        return liveRoomEnterTime;
    }

    public static final FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public static final void setKRoomEnterTime(long j) {
        kRoomEnterTime = j;
    }

    public static final void setLiveRoomEnterTime(long j) {
        liveRoomEnterTime = j;
    }

    /** No stay is being timed any more. */
    public static void reset() {
        kRoomEnterTime = 0;
        liveRoomEnterTime = 0;
    }

    static {
        FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(HSingApplication.getContext());
        firebaseAnalytics = firebaseAnalytics2;
    }

    public static final class FirstTwoDaysEvents {
        private FirstTwoDaysEvents() {}

        /**
         * 进入房间时上报，前两天内开始记录房间停留时长
         */
        public final void onRoomEntered(String op) {
            // Logged on every call, before the first-two-days check, so it fires whatever the
            // login day or op.
            logEvent("Enter_any_room");
            long firstLoginDay = PreferenceStore.getInstance().getLong("key_first_login_day", 0L);
            if (!DateUtils.isYesterday(firstLoginDay) && !DateUtils.isToday(firstLoginDay)) {
                return;
            }
            // op must be non-null. Timing starts only while the stored total is below 1,800,000 ms
            // (30 minutes). Example: 25 stored minutes plus a 6-minute stay give 31 on exit, which
            // logs the event, and the next entry sees 31 and does not start timing.
            if (op.equals("Stay_in_a_karaoke_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days")) {
                long stayTime = PreferenceStore.getInstance().getLong("key_stay_kroom_timelong", 0L);
                if (stayTime < 30 * 60 * 1000L) {
                    setKRoomEnterTime(System.currentTimeMillis());
                }
            }
            if (op.equals("Stay_in_a_live_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days")) {
                long stayTime = PreferenceStore.getInstance().getLong("key_stay_lroom_timelong", 0L);
                if (stayTime < 30 * 60 * 1000L) {
                    setLiveRoomEnterTime(System.currentTimeMillis());
                }
            }
        }


        /**
         * Sends the event without parameters and also writes it to logcat under the TEST tag.
         */
        public final void logEvent(String event) {
            FirebaseAnalytics analytics = FirstTwoDaysTracker.getFirebaseAnalytics();
            analytics.logEvent(event, null);
            Log.i("TEST", "logEvent " + event);
        }

        public final void onRoomExited(String op) {
            if (op.equals("Stay_in_a_karaoke_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days")) {
                long stay = 0L;
                // Without a recorded entry time nothing is added, so an exit with no matching
                // entry does nothing.
                if (FirstTwoDaysTracker.getKRoomEnterTime() > 0L) {
                    long enterKRoomTime = System.currentTimeMillis() - FirstTwoDaysTracker.getKRoomEnterTime();
                    stay += enterKRoomTime;
                    long stayTime = PreferenceStore.getInstance().getLong("key_stay_kroom_timelong", 0L) + stay;
                    PreferenceStore.getInstance().putLong("key_stay_kroom_timelong", stayTime);
                    if (stayTime >= 30 * 60 * 1000L) {
                        logEvent("Stay_in_a_karaoke_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days");
                    }
                    // Cleared so that a repeated exit does not add the same stay twice.
                    FirstTwoDaysTracker.setKRoomEnterTime(0L);
                }
            }

            if (op.equals("Stay_in_a_live_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days")) {
                long liveRoomTime = 0L;
                if (FirstTwoDaysTracker.getLiveRoomEnterTime() > 0L) {
                    long enterLiveTime = System.currentTimeMillis() - FirstTwoDaysTracker.getLiveRoomEnterTime();
                    liveRoomTime += enterLiveTime;
                    long stayTime = PreferenceStore.getInstance().getLong("key_stay_lroom_timelong", 0L) + liveRoomTime;
                    PreferenceStore.getInstance().putLong("key_stay_lroom_timelong", stayTime);
                    if (stayTime >= 30 * 60 * 1000L) {
                        logEvent("Stay_in_a_live_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days");
                    }
                    FirstTwoDaysTracker.setLiveRoomEnterTime(0L);
                }
            }
        }

        /**
         * 播放超过 20 分钟
         */
        public final void addPlayTime(long j) {
            long firstLoginDay = PreferenceStore.getInstance().getLong("key_first_login_day", 0L);
            if (!DateUtils.isYesterday(firstLoginDay) && !DateUtils.isToday(firstLoginDay)) {
                return;
            }
            // j is added in milliseconds to match the 1,200,000 ms (20-minute) threshold. Unlike
            // room stays, adding never stops, so every call after the total reaches 20 minutes
            // logs again: 19 stored minutes plus 2 log at 21, and a further 1 logs again at 22.
            long stayTime = PreferenceStore.getInstance().getLong("key_play_song_timelong", 0L);
            PreferenceStore.getInstance().putLong("key_play_song_timelong", stayTime + j);
            if ((stayTime + j) >= 20 * 60 * 1000L) {
                logEvent("Listen_to_songs_more_than_20mins_in_the_first_two_days");
            }
        }

        /**
         * 次日启动时触发这个事件
         */
        public final void logNextDayOpen() {
            long firstLoginDay = PreferenceStore.getInstance().getLong("key_first_login_day", 0L);
            // Logs on every call made on the day after first login.
            if (DateUtils.isYesterday(firstLoginDay)) {
                logEvent("Open_the_app_the_next_day");
            }
        }

        /**
         * 记录首次登录时间
         */
        public final void recordFirstLogin() {
            // Each call overwrites the stored time and so moves the two-day window; the stored
            // totals are not reset.
            PreferenceStore.getInstance().putLong("key_first_login_day", System.currentTimeMillis());
        }
    }
}
