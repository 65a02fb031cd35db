/*
 * Full-screen, undimmed dialog that shows one gift's cover, count, title, price and, when it is
 * known, the time the gift was first received. onCreate sets the layout before setupViews, which
 * looks up the views and fills them from the gift; a null gift leaves the layout's defaults in
 * place. Only the OK button closes it, because outside taps are disabled and the root's click
 * listener only records the tap.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import image.ImageOptions;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.cp.models.LoveGift;
import com.quavovo.hsing.views.BaseDialog;

import app.util.DateUtils;
import hh.ViewUtils;

public class LoveGiftDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    private Context context;
    private LoveGift gift;
    private TextView priceText;
    private TextView contentText;
    private TextView numberText;
    private TextView firstTimeText;
    private ImageView coverImage;
    /**
     * Shared options that center-crop the cover image to fill its view.
     */
    ImageOptions imageOptions = new ImageOptions.Builder().scaleType(ImageView.ScaleType.CENTER_CROP).build();

    public LoveGiftDialog(Context context, LoveGift gift, GiftDetailCallback callback) {
        super(context, R.style.check_in_dialog);
        this.context = context;
        this.gift = gift;
    }

    private void setupViews() {
        setOnDismissListener(this);
        setCanceledOnTouchOutside(false);
        coverImage = findViewById(R.id.ivGiftCover);
        numberText = findViewById(R.id.tv_gift_number);
        contentText = findViewById(R.id.tvContent);
        priceText = findViewById(R.id.tv_gift_price);
        firstTimeText = findViewById(R.id.tv_first_time_got_gift);
        // Giving the root a click listener makes it consume taps on the background, so they
        // neither close the dialog nor reach anything behind it.
        findViewById(R.id.dialogLayout).setOnClickListener(LoveGiftDialog::onLayoutClick);
        findViewById(R.id.tvOk).setOnClickListener(this::onOkClick);

        if (gift == null) return;
        numberText.setText(String.valueOf(gift.getGift_num()));
        contentText.setText(gift.getGift_title());
        priceText.setText(String.valueOf(gift.getGift_price()));
        // The value is multiplied by 1000 before formatting, so 90 becomes 90000; a value of zero
        // or below hides the line.
        if (gift.getFirst_time() > 0) {
            firstTimeText.setVisibility(View.VISIBLE);
            firstTimeText.setText(String.format(ViewUtils.getString(R.string.first_time_got_gift), DateUtils.formatDate(gift.getFirst_time() * 1000)));
        } else {
            firstTimeText.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().display(coverImage, gift.getGift_img(), imageOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        if (w == null) return;
        // The layout is set on the window here, so the findViewById calls in setupViews work only
        // after this line.
        w.setContentView(R.layout.dialog_cp_gift_details);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width and height fill the screen, and a dim of 0 leaves the content behind undarkened.
        lp.dimAmount = 0f;
        w.setAttributes(lp);

        setupViews();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @SensorsDataInstrumented
    private static void onLayoutClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOkClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface GiftDetailCallback {
    }
}
