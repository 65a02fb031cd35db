package com.quavovo.hsing.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.hou.ev.R;

/**
 * The main screen's frame: the toolbar with its background, the pager that holds the tab pages,
 * and the bottom tab bar's slot (rl_bottom_tab). MainActivity fills the pager and the tab bar.
 */
public class MainFragment extends Fragment {
    private View root;
    private View toolbarLayout;
    private ImageView toolbarImage;
    private Toolbar toolbar;
    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_main, container, false);
        toolbarLayout = root.findViewById(R.id.tool_bar);
        toolbarImage = root.findViewById(R.id.tool_bar_image);
        toolbar = root.findViewById(R.id.real_tool_bar);
        viewPager = root.findViewById(R.id.view_pager);
        return root;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public View findView(int id) {
        return root.findViewById(id);
    }

    /**
     * Sets the toolbar's background: the image at imageUrl when given, else the drawable when
     * given, else the colour (0 clears it).
     */
    public void setToolbarBackground(int color, Drawable drawable, String imageUrl) {
        if (imageUrl != null) {
            toolbarImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageUrl).into(toolbarImage);
            toolbarLayout.setBackground(null);
            return;
        }
        toolbarImage.setVisibility(View.GONE);
        if (drawable != null) {
            toolbarLayout.setBackground(drawable);
        } else {
            toolbarLayout.setBackgroundColor(color);
        }
    }

    /**
     * On for the two feed tabs. The pager's place is MainActivity's: onPageSelected keeps it below
     * the toolbar (whose Toolbar takes every touch) but for the asset page, so it stays as set.
     */
    public void setHeaderOverlay(boolean overlay) {
    }
}
