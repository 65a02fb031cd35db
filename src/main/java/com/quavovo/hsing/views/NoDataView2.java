package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hou.ev.R;

/**
 * The empty/error state of a list: an image and a text. showEmpty and the no-data forms show the
 * no-data text; the error forms show the error text (the network hint unless set). A click on it
 * is the caller's retry, heard as a click on its box (no_data_root_layout), as the screens check.
 */
public class NoDataView2 extends FrameLayout {
    private final LinearLayout box;
    private final ImageView imageView;
    private final TextView textView;
    private final TextView refreshView;
    private String noDataText;
    private String errorText;

    public NoDataView2(Context context) {
        this(context, null);
    }

    public NoDataView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        box = new LinearLayout(context);
        box.setId(R.id.no_data_root_layout);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        box.addView(imageView);
        box.addView(textView);
        refreshView = new TextView(context);
        refreshView.setGravity(Gravity.CENTER);
        refreshView.setText(R.string.refresh);
        refreshView.setVisibility(View.GONE);
        box.addView(refreshView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        noDataText = context.getString(R.string.no_data);
        errorText = context.getString(R.string.net_is_invalid_tip);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        box.setOnClickListener(listener);
    }

    /** Sets the no-data text and puts it up, so a caller that shows the view itself shows it. */
    public void setNoDataText(String text) {
        noDataText = text;
        textView.setText(text);
    }

    public void setNoDataText(int resId) {
        setNoDataText(getContext().getString(resId));
    }

    /** Sets the error text and puts it up, so a caller that shows the view itself shows it. */
    public void setErrorMsg(String text) {
        errorText = text;
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setBackgroundImg(int resId) {
        imageView.setImageResource(resId);
    }

    /** The background from a colour resource. */
    public void setRootBackgroundColor(int colorRes) {
        setBackgroundResource(colorRes);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Hides it and forgets the state shown. */
    public void reset() {
        textView.setText(null);
        hide();
    }

    public void showEmpty() {
        textView.setText(noDataText);
        show();
    }

    public void showNoData() {
        showEmpty();
    }

    public void showError() {
        textView.setText(errorText);
        show();
    }

    public void showLoadFailed() {
        showError();
    }

    public void showNetError() {
        showError();
    }

    public void showNetworkError() {
        showError();
    }

    public void showNoNetwork() {
        showError();
    }

    /** Shows the loading text while the list loads. */
    public void showLoading() {
        textView.setText(R.string.loading);
        show();
    }

    public void hideLoading() {
        reset();
    }

    public void hideNoData() {
        hide();
    }

    /** The refresh button that showRetry shows. */
    public TextView getmTvRefresh() {
        return refreshView;
    }

    /** Sets the no-data text and puts it up, without the refresh button. */
    public void setNoData(int resId) {
        setNoDataText(resId);
        refreshView.setVisibility(View.GONE);
    }

    /** Puts up the error text with the refresh button. */
    public void showRetry() {
        textView.setText(errorText);
        refreshView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        show();
    }

    public void clear() {
        refreshView.setVisibility(View.GONE);
        reset();
    }

    CharSequence getShownText() {
        return textView.getText();
    }
}
