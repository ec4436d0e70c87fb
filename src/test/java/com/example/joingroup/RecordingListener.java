package com.example.joingroup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.joingroup.network.HttpService;
import com.example.joingroup.network.NetworkCallBackListener;
import com.example.joingroup.network.ResponseListener;

import java.util.function.BooleanSupplier;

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
    idleUntil(() -> listener.called, "no answer for " + url);
    return listener;
  }

  /** Runs the main looper, where the app's callbacks arrive, until done; fails after 10 s. */
  static void idleUntil(BooleanSupplier done, String failure) {
    long end = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean()) {
      assertTrue(failure, System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.yield();
    }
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
