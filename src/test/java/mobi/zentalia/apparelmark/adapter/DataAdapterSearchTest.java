/*
 * Builds a DataAdapterSearch directly from three buyers and checks its new badge. A buyer whose
 * newold is the current month gets a visible badge, the next month hides it, and the non-numeric
 * "new" hides it without throwing.
 */
package mobi.zentalia.apparelmark.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mobi.zentalia.apparelmark.R;
import mobi.zentalia.apparelmark.models.DataModel;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterSearchTest {

    @Test
    public void newBadgeShowsOnlyForTheCurrentMonth() {
        Context context = RuntimeEnvironment.getApplication();
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        List<DataModel> buyers = new ArrayList<>();
        buyers.add(new DataModel("Acme", "Ann", "ann@acme.test", "Importer", "Germany", "", "", "", String.valueOf(month), ""));
        // month % 12 + 1 gives the following month and wraps, so December (12) gives 1; it can
        // never equal the current month.
        buyers.add(new DataModel("Bolt", "Bob", "bob@bolt.test", "Importer", "Spain", "", "", "", String.valueOf(month % 12 + 1), ""));
        buyers.add(new DataModel("Cora", "Cy", "cy@cora.test", "Importer", "Italy", "", "", "", "new", ""));
        DataAdapterSearch adapter = new DataAdapterSearch(context, buyers);

        // Passing a null convertView and parent makes the adapter inflate a new row for each call.
        assertEquals(View.VISIBLE, adapter.getView(0, null, null).findViewById(R.id.imageViewNewOld).getVisibility());
        assertEquals(View.GONE, adapter.getView(1, null, null).findViewById(R.id.imageViewNewOld).getVisibility());
        assertEquals(View.GONE, adapter.getView(2, null, null).findViewById(R.id.imageViewNewOld).getVisibility());
    }
}
