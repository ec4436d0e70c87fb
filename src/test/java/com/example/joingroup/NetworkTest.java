/*
 * Checks what the network layer hands a screen against a live content server and against
 * Robolectric's connectivity shadow. RecordingListener performs each request and waits on the main
 * looper, so every test stays synchronous. One server serves the whole class.
 */
package com.example.joingroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.joingroup.core.Constants;
import com.example.joingroup.network.NetworkCallBackListener;
import com.example.joingroup.utils.ConnectivityUtils;

import contentserver.ContentServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What HttpService and NetworkCallBackListener hand on, and the connectivity. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

  private static ContentServer server;

  @BeforeClass public static void startServer() throws Exception {
    server = ContentServer.start();
  }

  @AfterClass public static void stopServer() {
    server.stop();
  }

  @Test public void successBodyAndStatusReason() {
    // The request URL is built the same way HomeActivity builds its Subjects URL.
    RecordingListener found = RecordingListener.get(Constants.HOST_URL + "Class10/courseList");
    assertTrue(found.success.toString().contains("\"name\":\"Class10\""));
    RecordingListener missing = RecordingListener.get(Constants.HOST_URL + "Class10/Gone/courseList");
    assertNull(missing.success);
    // A 404 arrives as onError carrying the status reason, not as onSuccess with a body.
    assertEquals("Not Found", missing.error);
  }

  @Test public void refusedConnectionTellsOfflineFromUnreachable() throws IOException {
    // The port was bound and then released, so nothing listens there and the connection is
    // refused.
    String closed = "http://localhost:" + closedPort() + "/x";
    assertEquals("Could not connect to server", RecordingListener.get(closed).error);
    // Same refused connection, but with no active network the error text becomes the offline
    // message instead.
    connectivity().setActiveNetworkInfo(null);
    assertEquals("No Internet Connection", RecordingListener.get(closed).error);
  }

  @Test public void timeoutsUnknownHostsAndOtherFailures() {
    RecordingListener listener = new RecordingListener();
    NetworkCallBackListener<String> callback = new NetworkCallBackListener<>(listener);
    // The callback is driven directly with a null call. The listener is reset between cases
    // because both time-out cases set the same flag.
    callback.onFailure(null, new SocketTimeoutException());
    assertTrue(listener.timeout);
    listener.timeout = false;
    // An unknown host counts as a time-out here, not as an error.
    callback.onFailure(null, new UnknownHostException("nowhere"));
    assertTrue(listener.timeout);
    callback.onFailure(null, new IOException("stream closed"));
    // Any other IOException passes its own message on as the error.
    assertEquals("stream closed", listener.error);
  }

  @Test public void connectivityStatus() {
    // Each row pairs a ConnectivityManager type with the expected status. Ethernet maps to
    // NOT_CONNECTED, yet isNetworkConnected stays true because the network itself is connected.
    int[][] cases = {
        {ConnectivityManager.TYPE_WIFI, ConnectivityUtils.NETWORK_STATUS_WIFI},
        {ConnectivityManager.TYPE_MOBILE, ConnectivityUtils.NETWORK_STATUS_MOBILE},
        {ConnectivityManager.TYPE_ETHERNET, ConnectivityUtils.NETWORK_STATUS_NOT_CONNECTED}};
    for (int[] c : cases) {
      connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
          NetworkInfo.DetailedState.CONNECTED, c[0], 0, true, NetworkInfo.State.CONNECTED));
      assertEquals(c[1], ConnectivityUtils.getConnectivityStatus());
      assertEquals(c[1], ConnectivityUtils.getConnectivityStatusString());
      assertTrue(ConnectivityUtils.isNetworkConnected());
    }
    // A known but disconnected network reads as offline, just as having no network at all does.
    connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
    assertFalse(ConnectivityUtils.isNetworkConnected());
    connectivity().setActiveNetworkInfo(null);
    assertEquals(ConnectivityUtils.NETWORK_STATUS_NOT_CONNECTED, ConnectivityUtils.getConnectivityStatus());
    assertFalse(ConnectivityUtils.isNetworkConnected());
  }

  private static org.robolectric.shadows.ShadowConnectivityManager connectivity() {
    return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE));
  }

  private static int closedPort() throws IOException {
    // Port 0 lets the system pick a free port. try-with-resources closes the socket before the
    // number is returned.
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }
}
