package com.quavovo.hsing.function.guide;

import android.os.Bundle;

import app.databinding.PreviewGuideBinding;

/** The preview guide: shows a new user the rooms that the guide found for them. */
public class PreviewGuideActivity extends Hilt_PreviewGuideActivity {
    private PreviewGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreviewGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
