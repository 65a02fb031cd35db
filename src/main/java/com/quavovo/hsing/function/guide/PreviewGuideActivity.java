/*
 * Inflates the pager layout, asks PreviewGuideViewModel for guide type 1 from 0 and observes the
 * answer. Each answer replaces the pager's adapter with one page per room, and each page is a
 * PreviewGuideFragment for that room.
 */
package com.quavovo.hsing.function.guide;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavovo.hsing.model.KRoom;

import java.util.List;

import app.databinding.PreviewGuideBinding;

/** The preview guide: shows a new user the rooms that the guide found for them, a page a room. */
public class PreviewGuideActivity extends Hilt_PreviewGuideActivity {
    private PreviewGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreviewGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        PreviewGuideViewModel viewModel = new ViewModelProvider(this).get(PreviewGuideViewModel.class);
        // Observed with the activity as owner, so answers stop arriving once it is destroyed.
        viewModel.getPreviewRoom().observe(this, preview -> showRooms(preview.getList()));
        viewModel.requestPreview(1, 0);
    }

    private void showRooms(List<KRoom> rooms) {
        // A fresh adapter is made for each answer. getItemCount and createFragment read the same
        // captured list, so an empty list shows no pages.
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return PreviewGuideFragment.newInstance(rooms.get(position));
            }

            @Override
            public int getItemCount() {
                return rooms.size();
            }
        });
    }
}
