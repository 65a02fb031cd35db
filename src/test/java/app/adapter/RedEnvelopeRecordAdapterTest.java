/*
 * Checks that binding the last of two rows calls the load-more listener only while
 * setHasMore(true) is set, and that other rows never call it.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.RedEnvelopeUserRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The records list asks for its next page when its last row is bound, while the server has more. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeRecordAdapterTest {
    /**
     * A one-element array so the listener lambda can count the calls.
     */
    private final int[] asked = {0};

    private RedEnvelopeRecordAdapter adapterWithTwoRecords() {
        List<RedEnvelopeUserRecordModel> records = new ArrayList<>(Arrays.asList(new RedEnvelopeUserRecordModel(), new RedEnvelopeUserRecordModel()));
        RedEnvelopeRecordAdapter adapter = new RedEnvelopeRecordAdapter(RuntimeEnvironment.getApplication(), records);
        adapter.setLoadMoreListener(() -> asked[0]++);
        return adapter;
    }

    @Test
    public void theLastRowAsksForTheNextPageWhileThereIsMore() {
        RedEnvelopeRecordAdapter adapter = adapterWithTwoRecords();
        adapter.setHasMore(true);
        // Both tests bind with one holder created for view type 1.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        // Row 0 of 2 is not the last, so nothing is asked yet.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(0, asked[0]);
        // Row 1 is the last row, so the listener runs once.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(1, asked[0]);
    }

    @Test
    public void theLastRowAsksNothingWhenAllAreLoaded() {
        RedEnvelopeRecordAdapter adapter = adapterWithTwoRecords();
        adapter.setHasMore(false);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        // With hasMore false even the last row asks nothing.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(0, asked[0]);
    }
}
