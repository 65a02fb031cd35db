package com.quavovo.hsing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.util.ActivityLauncher;
import app.util.ToolbarHelper;

/**
 * Hosts one fragment of the given class. The bundle becomes its arguments, and each value named in
 * fieldNames (of the class named at the same place in fieldTypes) is also set on the fragment's
 * field of that name, when it has one.
 */
public class FragmentContainerActivity extends BasicActivity {
    public static void start(Context context, Class<? extends Fragment> fragmentClass, ArrayList<String> fieldNames,
                             ArrayList<String> fieldTypes, Bundle bundle) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("fragment_class", fragmentClass.getName());
        intent.putStringArrayListExtra("field_names", fieldNames);
        intent.putStringArrayListExtra("field_types", fieldTypes);
        intent.putExtra("fragment_args", bundle);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, "", backClickListener);
        // BasicActivity keeps no saved state, so a recreated page has no fragment and adds it again.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) {
            return;
        }
        Bundle args = getIntent().getBundleExtra("fragment_args");
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), getIntent().getStringExtra("fragment_class"));
        fragment.setArguments(args);
        ArrayList<String> names = getIntent().getStringArrayListExtra("field_names");
        if (names != null && args != null) {
            for (String name : names) {
                setField(fragment, name, args.get(name));
            }
        }
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commit();
    }

    private static void setField(Fragment fragment, String name, Object value) {
        for (Class<?> c = fragment.getClass(); c != null && c != Fragment.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(fragment, value);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException | IllegalArgumentException e) {
                return;
            }
        }
    }
}
