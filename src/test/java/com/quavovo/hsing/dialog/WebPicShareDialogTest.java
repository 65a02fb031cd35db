/*
 * Builds a 4 × 4 red PNG and hands it to the host's ShareViewModel as a base64 data URL, along
 * with a caption, an extra line and a link. It then shows WebPicShareDialog and checks the decoded
 * picture, the QR code, and the text sent when LINE is picked. signIn first registers an account
 * and opens a session, so the share runs as a signed-in user. The channel lookup and the
 * shared-text read come from ShareFriendshipDialogTest.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.dialog.share.ShareFriendshipDialogTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import app.viewmodel.ShareViewModel;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The picture a web page shares: shown with its QR code, uploaded when picked for an app, and its link sent there. */
@RunWith(RobolectricTestRunner.class)
public class WebPicShareDialogTest {
    private AppCompatActivity host;

    @Before
    public void signIn() {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-922" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void theBase64PictureIsShownAndItsLinkGoesToLine() throws Exception {
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The dialog reads this same activity-scoped ShareViewModel, so these values have to be
        // set before it is shown.
        ShareViewModel page = new ViewModelProvider(host).get(ShareViewModel.class);
        // NO_WRAP keeps the base64 on one line, so no newlines end up inside the data URL.
        page.setImage("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        page.setCaption("Summer board");
        page.setExtra("Top singers");
        page.setLink("https://example.org/board");

        WebPicShareDialog dialog = new WebPicShareDialog();
        dialog.show(host.getSupportFragmentManager(), "web_pic");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        Bitmap shown = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.ivPicture)).getDrawable()).getBitmap();
        // A width of 4 and a red pixel show that the dialog decoded this very picture at its own
        // size.
        assertTrue(shown.getWidth() == 4 && shown.getPixel(1, 1) == Color.RED);
        assertNotNull(((ImageView) root.findViewById(R.id.ivQrCode)).getDrawable());

        ShareFriendshipDialogTest.channel(root, R.id.shareChannelView, "LINE").performClick();

        String text = ShareFriendshipDialogTest.sharedText(host);
        // The caption appears URL-encoded in the link, with its space written as %20.
        assertTrue(text, text.contains("share/image?id=") && text.contains("channel=line") && text.contains("from=web")
                && text.contains("title=Summer%20board"));
    }
}
