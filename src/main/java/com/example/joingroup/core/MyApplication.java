package com.example.joingroup.core;

import android.app.Application;

import com.example.joingroup.network.HttpService;

/**
 * Keeps the running instance for code without a Context, and sets up the network client that every
 * request needs.
 */
public class MyApplication extends Application {

  private static MyApplication instance;

  public static MyApplication getInstance() {
    return instance;
  }

  @Override public void onCreate() {
    super.onCreate();
    instance = this;
    HttpService.getInstance().setUpNoHeader(this);
  }
}
