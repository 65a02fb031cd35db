/*
 * Opens the wishes screen through a static start. It packs a friend bean and a check bean into an
 * intent on HSingApplication.getContext() and launches it through ActivityLauncher.
 */
package com.quavovo.hsing.ui.birthday;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.ui.birthday.bean.BirthdayFriendInfo;
import com.quavovo.hsing.ui.birthday.bean.CheckBirthdayInfo;

import app.util.ActivityLauncher;

/** The page for sending a friend birthday wishes ("friendInfo", "checkInfo"). */
public class BirthdayWishesPageActivity extends AppCompatActivity {

    public static void start(BirthdayFriendInfo friendInfo, CheckBirthdayInfo checkInfo) {
        Intent intent = new Intent(HSingApplication.getContext(), BirthdayWishesPageActivity.class);
        // Both beans implement Serializable, so putExtra stores them as serializable extras. The
        // screen reads them back with getSerializableExtra under the keys friendInfo and
        // checkInfo.
        intent.putExtra("friendInfo", friendInfo);
        intent.putExtra("checkInfo", checkInfo);
        ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
    }
}
