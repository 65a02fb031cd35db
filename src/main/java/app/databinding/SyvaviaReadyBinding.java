/*
 * Holds final references to six views, including an ImageView, a LyricView and two TextViews, plus
 * a nullable click-listener variable. The views arrive through the protected constructor, and the
 * listener through the abstract setter that the concrete binding implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.LyricView;

/**
 * The views and variables of syvavia_ready_view, which GrapsingReadyViewBinding binds.
 */
public abstract class SyvaviaReadyBinding extends ViewDataBinding {

    public final ImageView ivCover;

    public final LyricView lyricView;

    public final View progressView;

    public final View readyLine;

    public final TextView tvSinger;

    public final TextView tvSongName;

    @Nullable
    protected Object mClickListener;

    protected SyvaviaReadyBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivCover, LyricView lyricView, View progressView, View readyLine, TextView tvSinger, TextView tvSongName) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.lyricView = lyricView;
        this.progressView = progressView;
        this.readyLine = readyLine;
        this.tvSinger = tvSinger;
        this.tvSongName = tvSongName;
    }

    /**
     * Takes any object or null. Since the field is typed Object, the listener's type cannot be
     * checked at compile time.
     */
    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
