package c.m.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's own helper, under the short name its caller uses. e: whether the device is online,
 * which MainActivity asks before it offers the rate prompt (that leads to the store).
 */
public class a_2 {

    public static boolean e(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
