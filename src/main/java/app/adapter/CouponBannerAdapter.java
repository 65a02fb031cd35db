/*
 * Binds the coupon list to a carousel through the banner library's BannerAdapter. onCreateHolder
 * makes one centred TextView per page that fills the page. onBindView writes the coupon's id after
 * a "#", so coupon 42 reads "#42".
 */
package app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.util.CouponModel;

/**
 * The coupon dialog's banner: one page a coupon of the user's list.
 */
public class CouponBannerAdapter extends BannerAdapter<CouponModel.CouponItem, CouponBannerAdapter.CouponHolder> {

    public CouponBannerAdapter(List<CouponModel.CouponItem> datas) {
        super(datas);
    }

    @Override
    public CouponHolder onCreateHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        return new CouponHolder(view);
    }

    @Override
    public void onBindView(CouponHolder holder, CouponModel.CouponItem data, int position, int size) {
        holder.text.setText("#" + data.id);
    }

    /**
     * Keeps the page's TextView, so binding sets its text with no view lookup.
     */
    public static class CouponHolder extends RecyclerView.ViewHolder {
        final TextView text;

        CouponHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
