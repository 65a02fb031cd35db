/*
 * Shows the pack as a list of "name xamount" rows inside the shared base layout. The ViewModel
 * owns the data: the activity observes its list and asks it to refresh each time the page resumes,
 * and every new list replaces all rows.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.PackGiftItem;

import app.util.ToolbarHelper;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * The user's pack: each kept item with its amount. Refreshed on every return to the page, so what
 * a gift panel sent meanwhile shows.
 */
@AndroidEntryPoint
public class MyPackActivity extends Hilt_MyPackActivity {
    private MyPackViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.my_pack), backClickListener);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        ((android.view.ViewGroup) findViewById(R.id.frame_layout)).addView(list);
        // Taken from the provider, so the same ViewModel and its last list survive a configuration
        // change.
        viewModel = new ViewModelProvider(this).get(MyPackViewModel.class);
        viewModel.getItems().observe(this, items -> {
            // Cleared first, so a refreshed list replaces the rows rather than adding to them; an
            // item named Rose with 3 shows as "Rose x3".
            adapter.clear();
            for (PackGiftItem item : items) {
                adapter.add(item.mName + " x" + item.mNum);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.refresh();
    }
}
