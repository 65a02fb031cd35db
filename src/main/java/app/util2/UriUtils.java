/*
 * Reads a content Uri's display name through a ContentResolver query.
 */
package app.util2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public final class UriUtils {

    /**
     * Returns null when the provider gives no cursor, no row or no display-name column.
     */
    public static final String getDisplayName(Uri uri, ContentResolver contentResolver) {
        Cursor query = contentResolver.query(uri, null, null, null, null);
        if (query == null) {
            return null;
        }
        // try-with-resources closes the cursor on every return, including the null ones.
        try (Cursor cursor = query) {
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // getColumnIndex gives -1 for a missing column, and only the first row is ever read.
            if (nameIndex < 0 || !cursor.moveToFirst()) {
                return null;
            }
            String displayName = cursor.getString(nameIndex);
            return displayName;
        }
    }
}
