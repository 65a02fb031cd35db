package image;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Loads images into views through Glide, as ImageOptions describe. */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the picture of the options (a content, file or web address) on a worker thread and
     * hands it to the callback on the main thread.
     */
    public void load(ImageOptions options, ImageLoadCallback.Callback callback) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        String path = options.url;
        callback.onStart(path);
        new Thread(() -> {
            android.graphics.Bitmap bitmap = null;
            try (java.io.InputStream in = path == null ? null : open(path)) {
                bitmap = in == null ? null : android.graphics.BitmapFactory.decodeStream(in);
            } catch (java.io.IOException | RuntimeException e) {
                bitmap = null;
            }
            android.graphics.Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) {
                    callback.onLoaded(loaded, path);
                } else {
                    callback.onError(path);
                }
            });
        }, "ImageLoader").start();
    }

    /** Fetches the picture at the address into Glide's cache, so a later load shows it at once. */
    public void preload(String url) {
        Glide.with(com.quavovo.hsing.HSingApplication.getInstance()).load(url).preload();
    }

    /** Decodes a drawable of the app on a worker thread and hands it to the callback on the main thread. */
    public void loadResource(int resId, bq.ImageLoadTask.Callback callback) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        String path = String.valueOf(resId);
        new Thread(() -> {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(
                    com.quavovo.hsing.HSingApplication.getInstance().getResources(), resId);
            main.post(() -> {
                if (bitmap != null) {
                    callback.onLoaded(bitmap, path);
                } else {
                    callback.onFailed(path);
                }
            });
        }, "ImageLoader").start();
    }

    /** The picture at url, decoded on the calling thread; null when it can't be read. */
    public android.graphics.Bitmap loadBitmap(String url) {
        return loadBitmap(new ImageOptions.Builder().url(url).build());
    }

    /** Decodes the picture of the options on the calling thread; null when it can't be read. */
    public android.graphics.Bitmap loadBitmap(ImageOptions options) {
        try (java.io.InputStream in = options.url == null ? null : open(options.url)) {
            return in == null ? null : android.graphics.BitmapFactory.decodeStream(in);
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    private static java.io.InputStream open(String path) throws java.io.IOException {
        android.net.Uri uri = android.net.Uri.parse(path);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return new java.net.URL(path).openStream();
        }
        return com.quavovo.hsing.HSingApplication.getInstance().getContentResolver().openInputStream(uri);
    }

    /** Shows the image at url in the view, shaped as the options say. */
    public void displayImage(ImageView view, String url, ImageOptions options) {
        display(view, options.withUrl(url));
    }

    /** Shows the image at url in the view as it is. */
    /** Shows url in view, with the placeholder image until it loads (and for no url). */
    public void displayImage(ImageView view, String url, int placeholderRes) {
        display(view, new ImageOptions.Builder().placeholder(placeholderRes).build().withUrl(url));
    }

    public void displayImage(ImageView view, String url) {
        load(view, url);
    }

    /** Shows the drawable resource in the view. */
    public void displayRes(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public void loadResource(ImageView view, int resId) {
        displayRes(view, resId);
    }

    /** Shows the image at url in the view, shaped as the options say. */
    public void loadImage(ImageView view, String url, ImageOptions options) {
        display(view, options.withUrl(url));
    }

    /** Shows the drawable resource in the view, shaped as the options say. */
    public void loadResource(ImageView view, int resId, ImageOptions options) {
        display(view, options.withUrl(new ImageOptions.Builder().resId(resId).build().url));
    }

    /** Shows the image at url in the view, shaped as the options say. */
    public void loadUrl(ImageView view, String url, ImageOptions options) {
        display(view, options.withUrl(url));
    }

    /** Shows the image at url in the view, shaped as the options say. */
    public void load(ImageView view, String url, ImageOptions options) {
        display(view, url, options);
    }

    /** Shows the image at url in the view as it is. */
    public void load(ImageView view, String url) {
        display(view, new ImageOptions.Builder().url(url).build());
    }

    /** Shows the image that the options name in the view, shaped as they say. */
    public void load(ImageView view, ImageOptions options) {
        display(view, options);
    }

    /** Shows the image at url in the view as it is. */
    public void display(ImageView view, String url) {
        load(view, url);
    }

    /** Shows the image at url in the view, shaped as the options say. */
    public void display(ImageView view, String url, ImageOptions options) {
        display(view, options.withUrl(url));
    }

    public void display(ImageView view, ImageOptions options) {
        if (options.scaleType != null) {
            view.setScaleType(options.scaleType);
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(options.url);
        if (options.placeholder != 0) {
            request = request.placeholder(options.placeholder).error(options.placeholder);
        }
        if (options.format != null) {
            request = request.format(options.format);
        }
        if (options.overrideWidth > 0 && options.overrideHeight > 0) {
            request = request.override(options.overrideWidth, options.overrideHeight);
        }
        if (options.circleCrop) {
            request = request.transform(new CircleCrop());
        } else if (options.cornerRadius > 0) {
            request = request.transform(new RoundedCorners(options.cornerRadius));
        }
        if (options.borderWidth > 0) {
            GradientDrawable border = new GradientDrawable();
            border.setShape(GradientDrawable.OVAL);
            border.setStroke(options.borderWidth, options.borderColor);
            view.setForeground(border);
        }
        request.into(view);
    }
}
