/*
 * Shows the saved-accounts login screen in Compose and, once a login reported through the view
 * model succeeds, opens the main screen and closes itself. onCreate hands the view model to the
 * composable content, observes the login result, and then lists the accounts with no login
 * pending.
 */
package com.quavovo.hsing.function.multilogin;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.activity.MainActivity;

import app.util.ActivityLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The multi-account login screen: the accounts kept on this device; logging in with one opens the main screen. */
public class MultiAccountActivity extends Hilt_MultiAccountActivity {
    private MultiAccountLoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MultiAccountLoginViewModel.class);
        ComponentActivityKt.setContent(this, null, (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                    MultiAccountLoginScreenKt.MultiAccountLoginScreen(viewModel, composer, 0);
                    return Unit.INSTANCE;
                }));
        viewModel.getLoginResult().observe(this, state -> onLoginResult(state));
        // A loading uid of 0 marks no login in progress, so every account line starts enabled and
        // none shows as loading.
        viewModel.loadAccounts(0);
    }

    private void onLoginResult(Integer state) {
        // Only state 1 navigates; any other value, such as 0, leaves the screen open.
        if (state == 1) {
            ActivityLauncher.start(this, new Intent(this, MainActivity.class));
            finish();
        }
    }
}
