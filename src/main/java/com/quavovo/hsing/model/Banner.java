package com.quavovo.hsing.model;

import java.io.Serializable;

import router.AppRouter;

/** A banner of a page: its image, the web page (mLink) or app page (mAppUrl) it opens, and where it showed. */
public class Banner implements Serializable {
    public int mId;
    public String mName = "";
    public String mImage = "";
    public String mPayImage = "";
    public String mLink = "";
    public String mAppUrl = "";
    /** Where the banner was clicked, for the report of the page it opens. */
    public String mReportFrom = "";

    /** Opens the app page the url (an "app://" link) names; false when it names none. */
    public static boolean goToAppUrl(String url, boolean fromDialog) {
        return AppRouter.route(url);
    }

    /** Opens the banner's app page; false when it has none. */
    public boolean goToAppUrl() {
        return goToAppUrl(mAppUrl, false);
    }
}
