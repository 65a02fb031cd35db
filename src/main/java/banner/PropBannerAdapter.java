/*
 * Each page is an ImageView made on demand and loaded with its prop's picture.
 */
package banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quavovo.hsing.model.MallProp;

import java.util.List;

import image.ImageLoader;

/** The pages of the mall's recommended-props banner: each prop's picture. */
public class PropBannerAdapter extends PagerAdapter {
    private final List<MallProp> props;

    public PropBannerAdapter(List<MallProp> props) {
        this.props = props;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager asks for none.
        return props == null ? 0 : props.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The position runs from 0 to getCount() - 1, so the list is non-null whenever a page is
        // made here.
        ImageLoader.getInstance().display(view, props.get(position).getResource_url());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the page view, so a page scrolled out of range is built again later.
        container.removeView((View) object);
    }
}
