/*
 * Builds a modal dialog where the user picks the app language from a grid of cards, and applies
 * the choice when confirm is tapped. The Companion factory fills the language list for the region
 * config and preselects the current code through selectLang. The constructor inflates and styles
 * the whole view up front, so preselection works before the dialog is shown; onCreate only
 * attaches that view to the window and sizes it. Cards and the confirm button share onClick, which
 * either selects a card or commits the selection by comparing it with selectedLang.
 */
package app.dialog;

import JNI.pack.KRoomDataHelper;
import JNI.pack.KRoomJNI;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Lang;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.BaseDialog2;
import com.quavovo.hsing.views.LangSelector;

import java.util.ArrayList;
import java.util.Iterator;

import app.event.EventBus;
import app.stats.StatisticsEvent;
import app.util.AppConfig;
import app.util.DimenUtils;
import app.util.LanguageManager;
import app.util.PreferenceHelper;
import app.util.PreferenceStore;
import app.util.ViewBackgroundHelper;

public final class LanguageSelectDialog extends BaseDialog2 implements View.OnClickListener {

    /**
     * Single static factory instance; callers go through Companion.create instead of building the
     * language list themselves.
     */
    public static final Companion Companion = new Companion();

    private final Activity activity;
    private final View contentView;
    private TextView confirmText;
    private final LangSelector langSelector;
    private final ArrayList<Lang> langs;
    /**
     * The Lang matched by selectLang, or null if none matched. onClick compares the confirmed
     * selection to it by reference, so only a different Lang object triggers saving and
     * broadcasting.
     */
    private Object selectedLang;
    public static final int STABILITY = 8;

    public final static class Companion {
        /**
         * Only the India and Saudi configs add entries, each with the local language first and
         * English second. On any other config the list stays empty and the grid gets no cards.
         */
        public final LanguageSelectDialog create(Activity activity, String selectedCode) {
            ArrayList<Lang> langs = new ArrayList<>();
            if (AppConfig.isIndia()) {
                String hindi = HSingApplication.getStringById(R.string.lang_hi);
                String hindiEn = HSingApplication.getStringById(R.string.lang_hi_en);
                langs.add(new Lang(
                        hindi, hindiEn, "hi"));
                String english = HSingApplication.getStringById(R.string.lang_en);
                String englishEn = HSingApplication.getStringById(R.string.lang_en);
                langs.add(new Lang(english, englishEn, "en"));
            } else  if(AppConfig.isSaudi()){
                String arabic = HSingApplication.getStringById(R.string.lang_ar);
                String arabicEn = HSingApplication.getStringById(R.string.lang_ar_en);
                langs.add(new Lang(
                        arabic, arabicEn, "ar"));
                String english = HSingApplication.getStringById(R.string.lang_en);
                String englishEn = HSingApplication.getStringById(R.string.lang_en);
                langs.add(new Lang(english, englishEn, "en"));
            }
            // selectLang returns the dialog itself, so construction and preselection fit in one
            // expression.
            return (new LanguageSelectDialog(activity, langs)).selectLang(selectedCode);
        }

        private Companion() {
        }
    }
    public LanguageSelectDialog(Activity mActivity, ArrayList<Lang> mLangs) {
        super(mActivity, R.style.dialog);
        this.activity = mActivity;
        this.langs = mLangs;
        // Inflated with no parent because the view is attached to the window only later, in
        // onCreate.
        View view = this.getLayoutInflater().inflate(R.layout.dialog_select_lang, null);
        this.contentView = view;
        View confirmView = this.contentView.findViewById(R.id.confirm_tv);
        this.confirmText = (TextView) confirmView;
        this.langSelector = new LangSelector();
        // One helper builds both backgrounds: a solid card with 14dp rounded corners for the
        // content, and a left-to-right gradient with 19dp corners for the confirm button.
        ViewBackgroundHelper.Builder helper = ViewBackgroundHelper.Companion;
        helper.with(this.contentView)
                .solid(HSingApplication.getColorById(R.color.color_fafafa), DimenUtils.dpToPxFloat(14.0F), 0, 0);
        TextView tipText = (TextView)this.contentView.findViewById(R.id.tip_tv1);
        String tip = HSingApplication.getStringById(R.string.select_lang_tip1);
        tipText.setText(tip);
        tipText = (TextView)this.contentView.findViewById(R.id.tip_tv2);
        tip = HSingApplication.getStringById(R.string.select_lang_tip2);
        tipText.setText(tip);
        helper.with(this.confirmText)
                .gradient(new int[]{HSingApplication.getColorById(R.color.zhuti_jianbian_start), HSingApplication.getColorById(R.color.zhuti_jianbian_end)},
                        GradientDrawable.Orientation.LEFT_RIGHT, 0, DimenUtils.dpToPxFloat(19.0F), 0, 0);
        this.confirmText.setText(HSingApplication.getStringById(R.string.confirm));
        this.confirmText.setOnClickListener(this);
        GridLayout gridLayout = (GridLayout) contentView.findViewById(R.id.gridlayout);
        // Cards and their radio buttons are registered here, before any preselection, so
        // selectLang can reach them through langSelector.
        addLangItems(gridLayout);
        View titleView = this.contentView.findViewById(R.id.title_tv);
        ((TextView)titleView).setText(HSingApplication.getStringById(R.string.select_lang));
    }

    /**
     * Inflates one card per Lang in list order and adds it to the grid at a fixed 134x60dp. The
     * card and its radio button are both tagged with the Lang, and the card (not the radio button)
     * gets this dialog as its click listener, so onClick can select by tag.
     */
    private final void addLangItems(final GridLayout layout) {
        int index = 0;
        for(int size = this.langs.size(); index < size; ++index) {
            Object item = this.langs.get(index);
            final Lang lang = (Lang)item;
            View langView = this.getLayoutInflater().inflate(R.layout.include_lang_item, layout, false);
            ViewBackgroundHelper.Companion
                    .with(langView
                    )
                    .solid(HSingApplication.getColorById(R.color.pure_white), DimenUtils.dpToPxFloat(6.0F), 0, 0);
            langView.setTag(lang);
            langView.setOnClickListener(this);
            ((TextView)langView.findViewById(R.id.lang_tv)).setText(lang.getLang());
            ((TextView)langView.findViewById(R.id.lang_en_tv)).setText(lang.getLangEn());
            RadioButton rb = (RadioButton)langView.findViewById(R.id.lang_rb);
            rb.setTag(lang);
            LangSelector selector = this.langSelector;
            selector.add(rb);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = DimenUtils.dpToPx(134.0F);
            layoutParams.height = DimenUtils.dpToPx(60.0F);
            // two items per row: gap between columns and between rows
            if (index % 2 != 0) {
                layoutParams.setMarginStart(DimenUtils.dpToPx(10.0F));
            }

            if (index >= 2) {
                layoutParams.topMargin = DimenUtils.dpToPx(10.0F);
            }

            layout.addView(langView, layoutParams);
        }

    }

    /**
     * Compares code with each Lang's code in list order and stops at the first match, storing it
     * in selectedLang and selecting it. A null or empty code instead paints the confirm button
     * flat grey, which onClick replaces with the gradient once a card is tapped. A non-empty code
     * with no match changes neither the selection nor the button. Example: on a Saudi config, "en"
     * matches the second entry.
     */
    public final LanguageSelectDialog selectLang(String code) {
        if (code != null && code.length() != 0) {
            Iterator<Lang> it = this.langs.iterator();

            while(it.hasNext()) {
                Object lang = it.next();
                if (code.equals(((Lang)lang).getCode())) {
                    Object selectedLang = lang;
                    this.selectedLang = selectedLang;
                    LangSelector langSelector = this.langSelector;
                    langSelector.select(selectedLang);
                    break;
                }
            }
        } else {
            ViewBackgroundHelper.Companion
                    .with(this.confirmText)
                    .solid(HSingApplication.getColorById(R.color.d8d8d8), DimenUtils.dpToPxFloat(19.0F), 0, 0);
        }

        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // LanguageManager.onConfirm runs on every confirm tap, even when nothing is selected and
        // the dialog stays open.
        if (v.getId() == R.id.confirm_tv) {
            LanguageManager.onConfirm();
            //获取选择的语言
            Object lang = this.langSelector.getSelected();
            // With no selection the tap has no further effect and the dialog remains visible.
            if (lang != null) {
                this.dismiss();
                // Reconfirming the preselected language only closes the dialog, with no saving and
                // no events.
                if (lang != this.selectedLang) {
                    String code = ((Lang)lang).getCode();
                    new StatisticsEvent(6, "lang", code, null).send();
                    // The language property goes to the native room layer only while a room is
                    // active, that is, when the current room id is non-zero.
                    if (KRoomHandler.getInstance().getCurrentRoomId() != 0) {
                        KRoomJNI.changeMyProper(KRoomDataHelper.getMyUid(), "lang", code);
                    }

                    // Stores the new code and clears the language-guide flag, then switches the
                    // app language; the two event messages are posted only after setLanguage has
                    // been called.
                    PreferenceStore.getInstance().putString("keu_using_lang", code);
                    PreferenceHelper.getInstance().putBoolean("key_guide_lang", false);
                    LanguageManager.setLanguage(code);
                    EventBus.getInstance().post(new EventBus.EventMessage(-21));
                    EventBus.getInstance().post(new EventBus.EventMessage(3902));
                }
            }
        } else {
            // Every other view using this listener is a language card whose tag is its Lang.
            // Selecting it and restoring the gradient undoes the grey look that selectLang applies
            // for an empty code.
            LangSelector selector = this.langSelector;
            Object tag = v.getTag();
            selector.select(tag);
            ViewBackgroundHelper.Companion
                    .with(this.confirmText)
                    .gradient(new int[]{HSingApplication.getColorById(R.color.zhuti_jianbian_start), HSingApplication.getColorById(R.color.zhuti_jianbian_end)}, GradientDrawable.Orientation.LEFT_RIGHT, 0, DimenUtils.dpToPxFloat(19.0F), 0, 0);
        }
        // Reached on every path, including ignored confirm taps, so each click is reported to the
        // analytics click tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Attaches the prebuilt view and sizes the window to 313dp wide, content height and centered.
     * Every window step is skipped when getWindow returns null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(this.contentView);
        }

        WindowManager.LayoutParams lp = null;
        if (window != null) {
            lp = window.getAttributes();
        }

        if (lp != null) {
            lp.width = DimenUtils.dpToPx(313.0F);
        }

        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (lp != null) {
            lp.gravity = Gravity.CENTER;
        }

        if (window != null) {
            window.setAttributes(lp);
        }

        if (window != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the window's input-method behaviour follow its
            // normal focusability.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }
}
