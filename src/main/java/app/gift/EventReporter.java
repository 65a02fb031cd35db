/*
 * Abstract base for gift panel tracking hooks: a caller invokes the hook that matches a panel
 * event, and a subclass overrides only the ones it wants to report. The hooks differ only in what
 * they receive: a map of Object values, a map of String values, or a map together with the clicked
 * View.
 */
package app.gift;

import android.view.View;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;

import java.util.HashMap;

/**
 * 礼物面板埋点事件上报类，各回调默认不做处理
 */
public abstract class EventReporter {
    public void onOpenParams(HashMap<String, Object> map) {
    }

    public void onCloseParams(HashMap<String, Object> map) {
    }

    public void onOpenStrParams(HashMap<String, String> map) {
    }

    public void onCloseStrParams(HashMap<String, String> map) {
    }

    public void onActionParams(HashMap<String, Object> map) {
    }

    /**
     * The int from value is passed through untouched; this class gives it no meaning.
     */
    public void onGiftSelected(FriendsSongMenuGiftItem giftItem, int from) {
    }

    public void onActionStrParams(HashMap<String, String> map) {
    }

    public void onReportParams(HashMap<String, Object> map) {
    }

    /**
     * The clicked View comes with the map, so an override can read the view alongside the
     * parameters.
     */
    public void onItemClicked(View clickedView, HashMap<String, Object> map) {
    }

    public void onItemLongClicked(View clickedView, HashMap<String, Object> map) {
    }

    public void onExtraStrParams(HashMap<String, String> map) {
    }

    public void onExtraParams(HashMap<String, Object> map) {
    }

    public void onFinalStrParams(HashMap<String, String> map) {
    }

    public void onPackClick(View clickedView, HashMap<String, Object> map) {
    }

    public void onSendClick(HashMap<String, Object> map) {
    }

    public void reportGiftSelected(HashMap<String, Object> map) {
    }

    public void reportGiftClick(View clickedView, HashMap<String, Object> map) {
    }

    public void reportTabType3(HashMap<String, String> map) {
    }

    public void reportTabType4(HashMap<String, String> map) {
    }

    public void reportTabType5(HashMap<String, String> map) {
    }
}
