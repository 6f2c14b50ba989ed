/*
 * Drives NetworkChecker.isConnected through Robolectric's shadow ConnectivityManager, which sets
 * what the active network info is. The test sets a connected wifi network, then a disconnected
 * one, then none, and expects true only for the first. A single checker is used for all three, so
 * each call must see the network state current at that moment.
 */
package ads.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    @Test
    public void connectedOnlyWithAConnectedActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow wraps the application's connectivity service, so setActiveNetworkInfo changes
        // what that service reports as the active network.
        ShadowConnectivityManager connectivity = shadowOf(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkChecker networkChecker = new NetworkChecker(context);

        // The arguments are the detailed state, network type wifi, subtype 0, available true, and
        // state CONNECTED.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(networkChecker.isConnected());

        // The network is still marked available but disconnected, so being available alone must
        // not count as connected.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(networkChecker.isConnected());

        // With no active network at all the checker must report false.
        connectivity.setActiveNetworkInfo(null);
        assertFalse(networkChecker.isConnected());
    }
}
