package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom menus: a list of items shown in a dialog at the bottom of the screen; a tap on an item
 * tells the listener its position.
 */
public class MenuDialogs {

    /**
     * A menu entry: its text, whether it stands out (bold), a third value the callers give as 0, 1
     * or -1 (no drawable: it is not drawn), and the action it stands for.
     */
    public static class Item {
        public final String text;
        public final boolean highlight;
        public final int iconRes;
        private final int action;
        private final float textSize;

        public Item(String text, boolean highlight, int iconRes) {
            this(text, highlight, iconRes, 0);
        }

        public Item(String text, boolean highlight, int iconRes, int action) {
            this.text = text;
            this.highlight = highlight;
            this.iconRes = iconRes;
            this.action = action;
            this.textSize = 0;
        }

        /** An entry with its own text size (sp); its action is 0. */
        public Item(String text, boolean highlight, int iconRes, float textSize, String subText) {
            this.text = text;
            this.highlight = highlight;
            this.iconRes = iconRes;
            this.action = 0;
            this.textSize = textSize;
        }

        public int getAction() {
            return action;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public static class MenuItem extends Item {
        public MenuItem(String text, boolean highlight, int iconRes) {
            super(text, highlight, iconRes);
        }

        public MenuItem(String text, boolean highlight, int iconRes, int action) {
            super(text, highlight, iconRes, action);
        }

        /** An item with a sub text and, at its end, the picture endIconRes (0: none). */
        public MenuItem(String text, boolean highlight, int iconRes, int action, String subText, int endIconRes) {
            super(text, highlight, iconRes, action);
            this.subText = subText;
            this.endIconRes = endIconRes;
        }

        public String subText;
        public int endIconRes;
    }

    public static BaseDialog2 create(Context context, List<? extends Item> items, AdapterView.OnItemClickListener listener) {
        BaseDialog2 dialog = new BaseDialog2(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ItemAdapter(context, new ArrayList<>(items)));
        list.setOnItemClickListener(listener);
        // The listener finds its dialog as the list's tag.
        list.setTag(dialog);
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public static void setCancelable(BaseDialog2 dialog, boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /** Shows these items in a menu made by create. */
    public static void update(List<? extends Item> items, BaseDialog2 dialog) {
        ListView list = dialog == null ? null : findList(dialog);
        if (list == null) return;
        ItemAdapter adapter = (ItemAdapter) list.getAdapter();
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /** The items a menu made by create shows now, as a list the caller may change and set back. */
    public static <T extends Item> List<T> getItems(BaseDialog2 dialog) {
        List<T> items = new ArrayList<>();
        ListView list = dialog == null ? null : findList(dialog);
        if (list == null) return items;
        ItemAdapter adapter = (ItemAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked") T item = (T) adapter.getItem(i);
            items.add(item);
        }
        return items;
    }

    public static void setItems(List<? extends Item> items, BaseDialog2 dialog) {
        update(items, dialog);
    }

    public static void updateItems(List<? extends Item> items, BaseDialog2 dialog) {
        update(items, dialog);
    }

    private static ListView findList(BaseDialog2 dialog) {
        View content = dialog.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                && ((ViewGroup) content).getChildAt(0) instanceof ListView) {
            return (ListView) ((ViewGroup) content).getChildAt(0);
        }
        return null;
    }

    private static final class ItemAdapter extends ArrayAdapter<Item> {
        ItemAdapter(Context context, List<Item> items) {
            super(context, android.R.layout.simple_list_item_1, items);
        }

        /** The id a click reports is the item's action, so handlers don't depend on row positions. */
        @Override
        public long getItemId(int position) {
            return getItem(position).getAction();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            Item item = getItem(position);
            view.setGravity(Gravity.CENTER);
            view.setTypeface(null, item.highlight ? Typeface.BOLD : Typeface.NORMAL);
            if (view.getTag() == null) view.setTag(view.getTextSize());
            if (item.textSize > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            else view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) view.getTag());
            return view;
        }
    }
}
