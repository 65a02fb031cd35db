/*
 * Each setter puts one value into a single Bundle and returns the builder, so calls chain; setting
 * a key twice keeps the last value. build and create return that same Bundle, not a copy, so later
 * setter calls still change a bundle already handed out.
 */
package web;

import android.os.Bundle;

/**
 * Builds the extras of a web page or web dialog: its title, layout and the business values that
 * the page is opened for. The keys are the ones the web screens read ("actionbar_title",
 * "extra_full_web", "base_webview_url").
 */
public final class BundleBuilder {

    /**
     * Created with the builder and never replaced, so every setter and both build methods work on
     * this one object.
     */
    private final Bundle bundle = new Bundle();

    public BundleBuilder setTitle(String title) {
        bundle.putString("actionbar_title", title);
        return this;
    }

    public BundleBuilder setFullWeb(boolean fullWeb) {
        bundle.putBoolean("extra_full_web", fullWeb);
        return this;
    }

    /** The page's address. */
    public BundleBuilder putString(String url) {
        // WebDialogLauncher.showWithFm writes its url under this same key after copying the passed
        // bundle, so there its url argument wins over this one.
        bundle.putString("base_webview_url", url);
        return this;
    }

    public BundleBuilder setName(String name) {
        bundle.putString("extra_name", name);
        return this;
    }

    public BundleBuilder setUid(int uid) {
        bundle.putInt("extra_uid", uid);
        return this;
    }

    public BundleBuilder setType(String type) {
        bundle.putString("extra_type", type);
        return this;
    }

    public BundleBuilder setFrom(int from) {
        bundle.putInt("extra_from", from);
        return this;
    }

    public BundleBuilder setFixed(boolean fixed) {
        bundle.putBoolean("extra_fixed", fixed);
        return this;
    }

    public BundleBuilder setWindowSizeType(int type) {
        bundle.putInt("extra_window_size_type", type);
        return this;
    }

    public BundleBuilder setPickType(int type) {
        bundle.putInt("extra_pick_type", type);
        return this;
    }

    public BundleBuilder setFullScreen(boolean fullScreen) {
        bundle.putBoolean("extra_full_screen", fullScreen);
        return this;
    }

    public BundleBuilder setTransparent(boolean transparent) {
        bundle.putBoolean("extra_transparent", transparent);
        return this;
    }

    public BundleBuilder setBizCode(String bizCode) {
        bundle.putString("extra_biz_code", bizCode);
        return this;
    }

    public BundleBuilder setBizType(int bizType) {
        bundle.putInt("extra_biz_type", bizType);
        return this;
    }

    /**
     * Stored as an int flag rather than a boolean; the value is passed through unchecked.
     */
    public BundleBuilder setIsLocalPk(int localPk) {
        bundle.putInt("extra_is_local_pk", localPk);
        return this;
    }

    public BundleBuilder setAnchorUid(int uid) {
        bundle.putInt("extra_anchor_uid", uid);
        return this;
    }

    public BundleBuilder setRoomUid(int uid) {
        bundle.putInt("extra_room_uid", uid);
        return this;
    }

    public BundleBuilder setTargetUid(int uid) {
        bundle.putInt("extra_target_uid", uid);
        return this;
    }

    /**
     * Also an int rather than a boolean, like extra_is_local_pk.
     */
    public BundleBuilder setIsAnchor(int isAnchor) {
        bundle.putInt("extra_is_anchor", isAnchor);
        return this;
    }

    public Bundle build() {
        return bundle;
    }

    public Bundle create() {
        return bundle;
    }
}
