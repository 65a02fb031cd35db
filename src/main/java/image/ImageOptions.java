package image;

/** How ImageLoader shows one image: its source, placeholder and shape. */
public final class ImageOptions {

    public final String url;
    public final int placeholder;
    public final boolean circleCrop;
    public final int borderWidth;
    public final int borderColor;
    public final int cornerRadius;
    public final android.widget.ImageView.ScaleType scaleType;
    /** Whether the image fades in over the placeholder. */
    public final boolean crossFade;
    /** The caller's mark of the request (a list's cover url), kept with the options. */
    public final Object tag;
    /** How the bitmap is decoded (null: Glide's default). */
    public final com.bumptech.glide.load.DecodeFormat format;
    /** The size the image is decoded at (0: the view's). */
    public final int overrideWidth;
    public final int overrideHeight;

    /** A user's avatar: cropped to a circle. */
    public static final ImageOptions AVATAR = new Builder().circleCrop().build();

    /** The avatar of a user on a mic seat: cropped to a circle. */
    public static final ImageOptions MIC = new Builder().circleCrop().build();

    /** A picture as it comes, with no crop or placeholder. */
    public static final ImageOptions DEFAULT = new Builder().build();

    /** A gift's picture: whole, centred in the view. */
    public static final ImageOptions GIFT = new Builder().scaleType(android.widget.ImageView.ScaleType.FIT_CENTER).build();

    private ImageOptions(Builder builder) {
        this.url = builder.url;
        this.placeholder = builder.placeholder;
        this.circleCrop = builder.circleCrop;
        this.borderWidth = builder.borderWidth;
        this.borderColor = builder.borderColor;
        this.cornerRadius = builder.cornerRadius;
        this.scaleType = builder.scaleType;
        this.crossFade = builder.crossFade;
        this.tag = builder.tag;
        this.format = builder.format;
        this.overrideWidth = builder.overrideWidth;
        this.overrideHeight = builder.overrideHeight;
    }

    /** These options with another source. */
    public ImageOptions withUrl(String url) {
        Builder builder = new Builder().url(url).placeholder(placeholder).cornerRadius(cornerRadius);
        builder.circleCrop = circleCrop;
        builder.borderWidth = borderWidth;
        builder.borderColor = borderColor;
        builder.scaleType = scaleType;
        builder.crossFade = crossFade;
        builder.tag = tag;
        builder.format = format;
        builder.overrideWidth = overrideWidth;
        builder.overrideHeight = overrideHeight;
        return builder.build();
    }

    public static final class Builder {
        private com.bumptech.glide.load.DecodeFormat format;
        private int overrideWidth;
        private int overrideHeight;
        private String url;
        private int placeholder;
        private boolean circleCrop;
        private int borderWidth;
        private int borderColor;
        private int cornerRadius;
        private android.widget.ImageView.ScaleType scaleType;
        private boolean crossFade;
        private Object tag;

        public Builder uri(android.net.Uri uri) {
            this.url = uri == null ? null : uri.toString();
            return this;
        }

        /** Back to the default options: no placeholder, crop, border, corners, scale type or fade. */
        public Builder defaults() {
            placeholder = 0;
            circleCrop = false;
            borderWidth = 0;
            borderColor = 0;
            cornerRadius = 0;
            scaleType = null;
            crossFade = false;
            return this;
        }

        /** The loader keeps no cache of its own, so the cache choices change nothing. */
        public Builder memoryCache(boolean cache) {
            return this;
        }

        /** Loads the picture again instead of taking it from the caches (its file was rewritten). */
        public Builder skipCache(boolean skip) {
            memoryCache(!skip);
            return diskCache(!skip);
        }

        public Builder diskCache(boolean cache) {
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** A drawable of the app, as an android.resource address. */
        public Builder resId(int resId) {
            this.url = "android.resource://" + com.quavovo.hsing.HSingApplication.getInstance().getPackageName() + "/" + resId;
            return this;
        }

        public Builder file(java.io.File file) {
            this.url = android.net.Uri.fromFile(file).toString();
            return this;
        }

        /** ImageLoader.loadBitmap always loads on the calling thread, so this changes nothing. */
        public Builder syncLoad(boolean sync) {
            return this;
        }

        public Builder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public Builder circleCrop() {
            this.circleCrop = true;
            return this;
        }

        /** A round border of the given width and colour; the image is cropped to a circle. */
        public Builder border(int width, int color) {
            this.circleCrop = true;
            this.borderWidth = width;
            this.borderColor = color;
            return this;
        }

        public Builder cornerRadius(int radius) {
            this.cornerRadius = radius;
            return this;
        }

        /** How the image fills the view (null leaves the view's own). */
        public Builder scaleType(android.widget.ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder crossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder format(com.bumptech.glide.load.DecodeFormat format) {
            this.format = format;
            return this;
        }

        public Builder override(int width, int height) {
            this.overrideWidth = width;
            this.overrideHeight = height;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
