/*
 * Builds the list by asking CountryNameProvider for a name for each code from 1 to 999 and
 * skipping codes with an empty name. countries and rows are filled together, so a row's position
 * is also its Country's index. A ListView is the whole content view, with no layout file.
 */
package com.quavovo.hsing.activity.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavovo.hsing.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.CountryNameProvider;

/**
 * The country-code picker: lists the countries the app knows with their calling codes and returns
 * the one picked as the "country" extra, with result code 2.
 */
public class CountryCodeAct extends AppCompatActivity {
    public static final int RESULT_COUNTRY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Country> countries = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        // Only codes from 1 to 999 are tried; a code outside that range never appears.
        for (int code = 1; code < 1000; code++) {
            String name = CountryNameProvider.getInstance().getCountryName(code);
            if (!name.isEmpty()) {
                Country country = new Country();
                country.name = name;
                country.mobileCode = code;
                countries.add(country);
                // Locale.US keeps the digits ASCII: code 44 shows as the name followed by " +44".
                rows.add(String.format(Locale.US, "%s +%d", name, code));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The result code is 2, not RESULT_OK, so callers must compare against RESULT_COUNTRY;
            // backing out leaves the default canceled result.
            setResult(RESULT_COUNTRY, new Intent().putExtra("country", countries.get(position)));
            finish();
        });
        setContentView(list);
    }
}
