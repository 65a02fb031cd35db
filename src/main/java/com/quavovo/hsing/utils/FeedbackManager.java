package com.quavovo.hsing.utils;

import androidx.appcompat.app.AppCompatActivity;

import app.util.NavUIHelper;

/**
 * Opens the feedback screen that this build uses.
 */
public final class FeedbackManager {

    private static final FeedbackManager INSTANCE = new FeedbackManager();

    private FeedbackManager() {
    }

    public static FeedbackManager getInstance() {
        return INSTANCE;
    }

    /** Opens the feedback screen over activity; nothing happens once it is finishing. */
    public void show(AppCompatActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        NavUIHelper.openFeedback();
    }
}
