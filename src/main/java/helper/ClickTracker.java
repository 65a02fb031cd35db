/*
 * Each static method sends one fixed event name to Analytics.trackClick, so callers need no
 * instance or state; only the community tab's method also passes on which tab was picked.
 */
package helper;

import app.util.Analytics;

/** The click events of the main screen's tabs and menu. */
public class ClickTracker {
    public static void trackMessageTab() {
        Analytics.trackClick("message_tab");
    }

    public static void trackCommunityTab(String tab) {
        Analytics.trackClick("community_tab", tab);
    }

    public static void trackRankClick() {
        Analytics.trackClick("rank");
    }

    public static void trackLiveRankClick() {
        Analytics.trackClick("live_rank");
    }

    public static void trackFriendsClick() {
        Analytics.trackClick("friends");
    }

    public static void trackAddFriendsClick() {
        Analytics.trackClick("add_friends");
    }
}
