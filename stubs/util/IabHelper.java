// Stand-in for the in-app billing helper (Google Play Billing, which can't be had here). The store
// holds a small catalogue of coin packs (type 0, in-app products); the product query lists those of
// the type asked for, and every purchase comes back unpaid, so nothing is charged or credited. Only a test's own call to setPurchaseForTest() marks one
// product as paid, for the next purchase of it.
package util;

import android.app.Activity;
import android.content.Intent;

import com.quavovo.hsing.model.CoinProduct;
import com.quavovo.hsing.views.HSingWebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    public interface Listener {
        void onBalanceChanged();

        void onWebResult(HSingWebView webView, int descriptor, String action, JSONObject jsonParam);

        void onProductsLoaded(ArrayList<CoinProduct> products);

        void onPurchaseComplete();
    }

    public static final class Holder {
        private static final IabHelper INSTANCE = new IabHelper();

        public static IabHelper getInstance() {
            return INSTANCE;
        }
    }

    private static String paidProductId;

    /** The store's catalogue: {type, product id, coins, price}. */
    private static final String[][] CATALOGUE = {
            {"0", "coins_60", "60", "US$0.99"},
            {"0", "coins_300", "300", "US$4.99"},
            {"0", "coins_980", "980", "US$14.99"},
    };

    private final List<Listener> listeners = new ArrayList<>();

    /** Test hook: the next purchase of this product comes back paid. */
    public static void setPurchaseForTest(String productId) {
        paidProductId = productId;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void dispose() {
        listeners.clear();
    }

    public void queryProducts(boolean restore, int type) {
        ArrayList<CoinProduct> products = new ArrayList<>();
        for (String[] entry : CATALOGUE) {
            if (Integer.parseInt(entry[0]) == type) {
                CoinProduct product = new CoinProduct();
                product.productId = entry[1];
                product.coins = Integer.parseInt(entry[2]);
                product.price = entry[3];
                products.add(product);
            }
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onProductsLoaded(products);
        }
    }

    /** Returns false when the payment is not completed (the usual answer here). */
    public boolean purchase(HSingWebView webView, Activity activity, JSONObject params) {
        String productId = params == null ? null : params.optString("id", null);
        if (productId == null || !productId.equals(paidProductId)) {
            return false;
        }
        paidProductId = null;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPurchaseComplete();
            listener.onBalanceChanged();
        }
        return true;
    }

    public void restorePurchases() {
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        return false;
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
    }
}
