package com.example.joingroup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.joingroup.network.HttpService;
import com.example.joingroup.network.NetworkCallBackListener;
import com.example.joingroup.network.ResponseListener;

/** Records what the app's network classes hand a screen. */
class RecordingListener implements ResponseListener {
  Object success;
  String error;
  boolean timeout;
  boolean called;

  /** Fetches a URL through HttpService and runs the main looper until the answer is in. */
  static RecordingListener get(String url) {
    RecordingListener listener = new RecordingListener();
    HttpService.getInstance().getStringData(url, new NetworkCallBackListener<>(listener));
    long end = System.currentTimeMillis() + 10_000;
    while (!listener.called) {
      assertTrue("no answer for " + url, System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.yield();
    }
    return listener;
  }

  @Override public void onSuccess(int requestId, Object response) {
    success = response;
    called = true;
  }

  @Override public void onError(int requestId, String error) {
    this.error = error;
    called = true;
  }

  @Override public void onRequestTimeout() {
    timeout = true;
    called = true;
  }
}
