/*
 * Checks the SelectedPhoto value type: its equality, which file path it picks and its Parcel round
 * trip. Equality depends on type and original path when the original path is set, and on the Uri
 * when it is not.
 */
package com.quavovo.hsing.ui.recorded.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectedPhotoTest {

    /**
     * Timestamp 5, the name, the two ints and the tag are the same for every photo, so only the
     * arguments passed can make photos differ; the parcel test expects getWidth() to return 20,
     * the second int.
     */
    private static SelectedPhoto photo(int type, String path, String cropPath, Uri uri, String originalPath) {
        return new SelectedPhoto(type, 5L, "name", path, cropPath, uri, originalPath, 10, 20, "tag");
    }

    @Test
    public void photosWithTheSameTypeAndOriginalPathAreOneWhateverTheirUri() {
        SelectedPhoto a = photo(1, null, null, Uri.parse("content://media/1"), "/a.jpg");
        SelectedPhoto b = photo(1, null, null, Uri.parse("content://media/2"), "/a.jpg");

        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, photo(2, null, null, null, "/a.jpg"));
        // Without an original path the Uri decides.
        assertEquals(photo(1, null, null, Uri.parse("content://media/1"), null), photo(1, "/x", null, Uri.parse("content://media/1"), null));
        // Same type and Uri, but one has an original path and the other has none, so they are not
        // equal.
        assertNotEquals(photo(1, null, null, Uri.parse("content://media/1"), null), a);
    }

    @Test
    public void theFilePathComesFromTheUriElseTheCropThenThePathThenTheOriginal() {
        // A content Uri is returned as its whole string, while a file Uri gives only its path;
        // with no Uri the crop path wins, then the path, then the original.
        assertEquals("content://media/7", photo(1, "/p", "/c", Uri.parse("content://media/7"), "/o").resolveFilePath());
        assertEquals("/sdcard/f.jpg", photo(1, "/p", "/c", Uri.parse("file:///sdcard/f.jpg"), "/o").resolveFilePath());
        assertEquals("/c", photo(1, "/p", "/c", null, "/o").resolveFilePath());
        assertEquals("/p", photo(1, "/p", null, null, "/o").resolveFilePath());
        assertEquals("/o", photo(1, null, null, null, "/o").resolveFilePath());
    }

    @Test
    public void aPhotoComesBackWholeFromAParcel() {
        SelectedPhoto sent = photo(3, "/p", "/c", Uri.parse("content://media/9"), "/o");
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        SelectedPhoto got = SelectedPhoto.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(sent, got);
        // Equality does not look at crop path, timestamp, tag or width, so these are checked one
        // by one.
        assertEquals("/c", got.getCropPath());
        assertEquals(5L, got.getTimestamp());
        assertEquals("tag", got.getTag());
        assertEquals(20, got.getWidth());
    }
}
