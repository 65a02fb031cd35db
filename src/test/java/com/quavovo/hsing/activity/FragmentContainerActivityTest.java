/*
 * Builds FragmentContainerActivity naming the bare androidx Fragment in fragment_class, recreates
 * it, and checks that the frame_layout container still holds a fragment.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerActivityTest {
    @Test
    public void aRecreatedPageShowsItsFragmentAgain() {
        HSingApplication.launchState = 1;
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent().putExtra("fragment_class", Fragment.class.getName())).setup().recreate().get();
        assertNotNull(page.getSupportFragmentManager().findFragmentById(R.id.frame_layout));
    }
}
