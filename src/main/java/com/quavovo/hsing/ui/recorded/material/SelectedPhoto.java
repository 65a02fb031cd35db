/*
 * Holds one picked photo's metadata (type, timestamp, display name, several alternative locations,
 * size, tag and a display duration) and passes it between Android components as a Parcelable. Two
 * resolvers pick one location by fixed precedence, always trying the uri before the crop, plain
 * and original paths. Hashing keys on type plus original path or uri, while equality is left to
 * ShapeKit.isSamePhoto. writeToParcel and SelectedPhotoCreator must keep the same field order,
 * because the creator reads the parcel by position.
 */
package com.quavovo.hsing.ui.recorded.material;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavovo.hsing.HSingApplication;

import hh.ViewUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shape.ShapeKit;

public final class SelectedPhoto implements Parcelable {

    public static final int DEFAULT_SIZE = 8;

    /**
     * 图片类型
     */
    private final int type;

    private long mTimestamp;

    @Nullable
    private final String displayName;

    /**
     * 该图片的地址
     */
    @Nullable
    private String path;

    /**
     * 该图片裁剪后的地址
     */
    @Nullable
    private String cropPath;

    /**
     * Both resolvers check this before any path field, and hashCode uses it when originalPath is
     * null.
     */
    @Nullable
    private Uri uri;

    /**
     * 图片地址
     */
    @Nullable
    private String originalPath;
    private int height;
    private int width;
    private long duration;

    /**
     * 标签
     */
    @Nullable
    private String tag;

    /**
     * duration is not a constructor argument, so it starts at 0 until setDuration is called, as
     * the creator does after reading the parcel.
     */
    public SelectedPhoto(int type,
                         long timestamp,
                         @Nullable String displayName,
                         @Nullable String path,
                         @Nullable String cropPath,
                         @Nullable Uri uri,
                         @Nullable String originalPath,
                         int height, int width, @Nullable String tag) {
        this.type = type;
        mTimestamp = timestamp;
        this.displayName = displayName;
        this.path = path;
        this.cropPath = cropPath;
        this.uri = uri;
        this.originalPath = originalPath;
        this.height = height;
        this.width = width;
        this.tag = tag;
    }

    public final int getType() {
        return type;
    }

    public final long getTimestamp() {
        return mTimestamp;
    }

    @Nullable
    public final String getDisplayName() {
        return displayName;
    }

    @Nullable
    public final String getPath() {
        return path;
    }

    @Nullable
    public final String getOriginalPath() {
        return originalPath;
    }

    @Nullable
    public final String getCropPath() {
        return cropPath;
    }

    @Nullable
    public final Uri getUri() {
        return uri;
    }

    /**
     * 若Uri不为空：content类型的Uri直接返回其字符串，否则根据Uri获取其路径
     *
     * @return Uri为空时依次返回cropPath、path、originalPath中第一个不为空的
     */
    @Nullable
    public final String resolveFilePath() {
        if (uri != null) {
            if (uri.toString().startsWith("content")) {
                return uri.toString();
            }
            return ViewUtils.getPathFromUri(HSingApplication.getAppContext(), uri);
        }
        // Without a uri the first non-null of cropPath, path and originalPath wins: cropPath null,
        // path "a.jpg" and originalPath "b.jpg" give "a.jpg", and all three null give null.
        return cropPath != null ? cropPath : path != null ? path : originalPath;
    }

    /**
     * @return 图片的来源路径，其中，uri > cropPath > path > originPath
     */
    @Nullable
    public final String getSourcePath() {
        // Uses the same precedence as resolveFilePath, but any uri, content scheme included, goes
        // through ViewUtils.getPathFromUri with the application context.
        return uri != null ? ViewUtils.getPathFromUri(HSingApplication.getAppContext(), uri) :
                cropPath != null ? cropPath :
                        path != null ? path : originalPath;
    }

    public final void setOriginalPath(@Nullable String originalPath) {
        this.originalPath = originalPath;
    }

    public final void setCropPath(@Nullable String cropPath) {
        this.cropPath = cropPath;
    }

    /** How long the photo shows in the work, in ms; 0 shares the work's length with the others. */
    public final long getDuration() {
        return duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    @Nullable
    public final String getTag() {
        return tag;
    }

    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    public final void setUri(@Nullable Uri uri) {
        this.uri = uri;
    }

    public int hashCode() {
        // originalPath takes priority over uri: type 1 with originalPath "a.jpg" hashes the string
        // "1_a.jpg" whatever the uri is, and with neither set the hash is 0.
        if (originalPath != null) {
            return (type + "_" + originalPath).hashCode();
        }
        return uri != null ? (type + "_" + uri).hashCode() : 0;
    }

    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SelectedPhoto)) {
            return false;
        }
        SelectedPhoto photo = (SelectedPhoto) obj;
        // Anything that is not a SelectedPhoto, null included, is unequal; otherwise the
        // comparison is left entirely to ShapeKit.isSamePhoto.
        return ShapeKit.isSamePhoto(this, photo);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back by position, so adding,
     * removing or reordering a write without the matching read shifts every later field.
     */
    public void writeToParcel(@NotNull Parcel out, int flags) {
        out.writeInt(this.type);
        out.writeLong(this.mTimestamp);
        out.writeString(this.displayName);
        out.writeString(this.path);
        out.writeString(this.cropPath);
        out.writeParcelable(this.uri, flags);
        out.writeString(this.originalPath);
        out.writeInt(this.height);
        out.writeInt(this.width);
        out.writeString(this.tag);
        // duration goes last because the creator reads it after the constructor call.
        out.writeLong(this.duration);
    }

    public static final Parcelable.Creator<SelectedPhoto> CREATOR = new SelectedPhotoCreator();

    public static final class SelectedPhotoCreator implements Parcelable.Creator<SelectedPhoto> {

        @NotNull
        public SelectedPhoto createFromParcel(@NotNull Parcel parcel) {
            // Java evaluates arguments left to right, so this reads the parcel in the exact order
            // writeToParcel wrote it; the uri is read with this class's class loader.
            SelectedPhoto photo = new SelectedPhoto(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (Uri) parcel.readParcelable(SelectedPhoto.class.getClassLoader()),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()
            );
            photo.setDuration(parcel.readLong());
            return photo;
        }

        @NotNull
        public SelectedPhoto[] newArray(int size) {
            return new SelectedPhoto[size];
        }
    }

}
