package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.model.CoinProduct;

import java.util.ArrayList;

/**
 * The coin packs on sale, one button each; a tap asks the hosting activity (a CoinListener) to
 * buy it.
 */
public class WalletCoinFragment extends Fragment {

    public interface CoinListener {
        void onProductClick(String productId);

        void onRestorePurchases();
    }

    private LinearLayout productLayout;
    private TextView emptyText;
    /** The packs last listed; they may come before the view, which shows them once made. */
    private ArrayList<CoinProduct> products;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        productLayout = new LinearLayout(requireContext());
        productLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(productLayout);
        emptyText = new TextView(requireContext());
        emptyText.setText(R.string.no_data);
        root.addView(emptyText);
        showProducts(products);
        return root;
    }

    public void showProducts(ArrayList<CoinProduct> products) {
        this.products = products;
        if (productLayout == null) {
            return;
        }
        productLayout.removeAllViews();
        emptyText.setVisibility(products == null || products.isEmpty() ? View.VISIBLE : View.GONE);
        if (products == null) {
            return;
        }
        for (CoinProduct product : products) {
            Button button = new Button(requireContext());
            button.setText(product.coins + "  " + product.price);
            button.setOnClickListener(v -> {
                if (getActivity() instanceof CoinListener) {
                    ((CoinListener) getActivity()).onProductClick(product.productId);
                }
            });
            productLayout.addView(button);
        }
    }

    /** The balances are refreshed by the activity; the packs on sale stay as they are. */
    public void onPurchaseComplete() {
    }
}
