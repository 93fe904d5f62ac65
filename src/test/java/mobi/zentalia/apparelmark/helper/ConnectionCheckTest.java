/*
 * Robolectric starts with an active network, so the check first returns true. Once the shadow's
 * active network info is set to null, the test expects false.
 */
package mobi.zentalia.apparelmark.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionCheckTest {

    @Test
    public void connectedOnlyWithAnActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ConnectionCheck.isConnectingToInternet(context));

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ConnectionCheck.isConnectingToInternet(context));
    }
}
