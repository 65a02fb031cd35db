package com.quavovo.hsing.views;

import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/** Keeps one of its radio buttons checked: the one whose tag is the selected item. */
public final class LangSelector {
    private final List<RadioButton> buttons = new ArrayList<>();
    private Object selected;

    public void add(RadioButton button) {
        buttons.add(button);
        button.setChecked(selected != null && selected == button.getTag());
    }

    /** Checks the button tagged with item and unchecks the others. */
    public void select(Object item) {
        selected = item;
        for (RadioButton button : buttons) {
            button.setChecked(item != null && item == button.getTag());
        }
    }

    public Object getSelected() {
        return selected;
    }
}
