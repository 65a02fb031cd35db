/*
 * Abstract data-binding base that keeps its layout's single LyricView in a public final field,
 * assigned once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.LyricView;

/**
 * The views of syvavia_sing_lyric_layout, which GrapsingSingLyricLayoutBinding binds.
 */
public abstract class SyvaviaSingLyricBinding extends ViewDataBinding {

    public final LyricView lyricView;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the lyric view is stored exactly as
     * passed, with no null check.
     */
    protected SyvaviaSingLyricBinding(Object bindingComponent, View root, int localFieldCount, LyricView lyricView) {
        super(bindingComponent, root, localFieldCount);
        this.lyricView = lyricView;
    }
}
