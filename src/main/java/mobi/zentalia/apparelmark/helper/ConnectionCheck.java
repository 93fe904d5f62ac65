/*
 * Answers true whenever Android's connectivity service reports an active network, and false when
 * it reports none.
 */
package mobi.zentalia.apparelmark.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionCheck {

    public static boolean isConnectingToInternet(Context _context) {

        ConnectivityManager conMgr = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);


        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no default network exists.
        if (netInfo == null) {
            return false;
        }
        return true;
    }
}
