/*
 * Binds template rows through the adapter by hand and checks the marker, free label, VIP icon and
 * download button on each. The selected template is set on a view model kept by the application,
 * and the mask is expected on the row matching that selection. The view model outlives the test,
 * so the selection is cleared afterwards.
 */
package com.quavovo.hsing.ui.recorded;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Template;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.databinding.ItemTemplateBinding;
import hl.BindingHolder;
import template.TemplateViewModel;

/** The template grid: the chosen template is marked, a template not yet fetched offers its download. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListAdapterTest {
    /**
     * The application is the owner, so every call returns the same TemplateViewModel; the
     * selection set here is what the adapter's mask is expected to follow.
     */
    private final TemplateViewModel shared = new ViewModelProvider(HSingApplication.getInstance(),
            new ViewModelProvider.NewInstanceFactory()).get(TemplateViewModel.class);

    @After
    public void tearDown() {
        // Without this reset the selection would carry over into any later test that uses the same
        // view model.
        shared.getSelectedTemplate().setValue(null);
    }

    @Test
    public void theChosenTemplateIsMarkedAndAnUnfetchedOneOffersItsDownload() {
        Context context = RuntimeEnvironment.getApplication();
        Template chosen = new Template(1, 0, "Sunset", "", "", "1", 0, null, 1);
        Template other = new Template(2, 1, "Night", "", "", "1", 0, null, 0);
        shared.getSelectedTemplate().setValue(chosen);
        // The selection is set before the adapter is built and the list submitted, so the first
        // bind already sees it.
        TemplateListAdapter adapter = new TemplateListAdapter(context);
        adapter.submitList(Arrays.asList(chosen, other));
        FrameLayout parent = new FrameLayout(context);

        // Holders are created and bound directly for positions 0 and 1, with no RecyclerView or
        // layout pass, so each row's binding can be read at once.
        BindingHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        BindingHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        ItemTemplateBinding chosenRow = (ItemTemplateBinding) first.getBinding();
        ItemTemplateBinding otherRow = (ItemTemplateBinding) second.getBinding();
        assertEquals(View.VISIBLE, chosenRow.ivMask.getVisibility());
        assertEquals(View.GONE, otherRow.ivMask.getVisibility());
        // Free only for freeFlag 1; the VIP icon for a VIP template.
        assertEquals(View.VISIBLE, chosenRow.tvFree.getVisibility());
        // INVISIBLE rather than GONE: the test expects the free label's space to stay in the row.
        assertEquals(View.INVISIBLE, otherRow.tvFree.getVisibility());
        assertEquals(View.VISIBLE, otherRow.ivVip.getVisibility());
        // No template fetched yet: the download button shows.
        assertEquals(View.VISIBLE, otherRow.ivDownload.getVisibility());
    }
}
