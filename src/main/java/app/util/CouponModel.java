package app.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.HSingApplication;

import net.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The signed-in user's coupons: the one about to expire, which the main screen offers in a dialog
 * ("Coupon.getExpiring"), and the list of coupons that the dialog's banner shows ("Coupon.getList").
 */
public class CouponModel extends ViewModel {

    /** The coupon about to expire: gold coins or a discount, and when it expires. */
    public static class CouponData {
        public int goldCoins;
        public double discount;
        public int expiryCount;
        /** When it expires, in milliseconds. */
        public long expireTime;
        /** 4 for a coupon earned by progress towards a target. */
        public int type;
        public int progress;
        public int target;
    }

    public static class CouponItem {
        public int id;
    }

    private final MutableLiveData<CouponData> coupon = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<CouponItem>> couponItems = new MutableLiveData<>();
    private final MutableLiveData<CouponItem> selectedCoupon = new MutableLiveData<>();

    public LiveData<CouponData> couponLiveData() {
        return coupon;
    }

    public LiveData<ArrayList<CouponItem>> getCouponItems() {
        return couponItems;
    }

    public LiveData<CouponItem> getSelectedCoupon() {
        return selectedCoupon;
    }

    /** True once a coupon about to expire came back. */
    public boolean hasCoupon() {
        return coupon.getValue() != null;
    }

    /** Asks for the coupon about to expire; the answer (null for none or a failure) is posted, and the coupon is the one selected for use. */
    public void requestCoupon() {
        HttpClient.request(ApiConfig.BASE_URL, "Coupon.getExpiring", HttpClient.HttpMethod.GET, userParams(),
                (status, result, requestId, extra) -> {
                    CouponData data = null;
                    JSONObject json = responseData(status, result);
                    if (json != null && json.length() > 0) {
                        data = new CouponData();
                        data.goldCoins = json.optInt("gold_coins");
                        data.discount = json.optDouble("discount", 0);
                        data.expiryCount = json.optInt("expiry_count");
                        data.expireTime = json.optLong("expire_time") * 1000L;
                        data.type = json.optInt("type");
                        data.progress = json.optInt("progress");
                        data.target = json.optInt("target");
                        CouponItem item = new CouponItem();
                        item.id = json.optInt("id");
                        selectedCoupon.setValue(item);
                    }
                    coupon.setValue(data);
                }, 0, null);
    }

    /** Loads the coupon list; a failure leaves the list as it was. */
    public void refresh() {
        HttpClient.request(ApiConfig.BASE_URL, "Coupon.getList", HttpClient.HttpMethod.GET, userParams(),
                (status, result, requestId, extra) -> {
                    JSONObject json = responseData(status, result);
                    if (json == null) {
                        return;
                    }
                    JSONArray list = json.optJSONArray("list");
                    ArrayList<CouponItem> items = new ArrayList<>();
                    for (int i = 0; list != null && i < list.length(); i++) {
                        CouponItem item = new CouponItem();
                        item.id = list.optJSONObject(i).optInt("id");
                        items.add(item);
                    }
                    couponItems.setValue(items);
                }, 0, null);
    }

    /** The signed-in user's uid and session token, which both calls carry. */
    private static HashMap<String, Object> userParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().uid);
        params.put("token", HSingApplication.getInstance().token);
        return params;
    }

    private static JSONObject responseData(int status, String result) {
        if (status != 200 || result == null) {
            return null;
        }
        try {
            return new JSONObject(result).optJSONObject("response_data");
        } catch (Exception e) {
            return null;
        }
    }
}
