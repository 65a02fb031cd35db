/*
 * Supplies a ViewPager with one ImageView page per banner: instantiateItem builds the page and
 * adds it to the container, and destroyItem removes it. The page view is also the key object the
 * pager keeps, which is why isViewFromObject compares by identity. getItemPosition answers
 * POSITION_NONE, so each notifyDataSetChanged, such as the one in setCornerRadius, has the pager
 * drop and rebuild its pages, and the new radius reaches pages already on screen.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quavovo.hsing.model.Banner;

import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

/** The pages of a banner pager: each banner's image, with the corners rounded by cornerRadius. */
public class BannerAdapter extends PagerAdapter {

    private final List<Banner> banners;
    private final boolean payImage;
    /**
     * Read only while a page is being built, and 0 until setCornerRadius is called.
     */
    private int cornerRadius;

    /** payImage shows each banner's pay image in place of its image. */
    public BannerAdapter(List<Banner> banners, boolean payImage) {
        this.banners = banners;
        this.payImage = payImage;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Banner banner = banners.get(position);
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageOptions options = new ImageOptions.Builder().cornerRadius(cornerRadius).build();
        // payImage is fixed per adapter, so every page uses mPayImage, or every page uses mImage.
        ImageLoader.getInstance().display(view, payImage ? banner.mPayImage : banner.mImage, options);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
