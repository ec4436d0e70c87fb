package com.example.joingroup.core;

/**
 * Where the content lives. HOST_URL ends in '/', as Retrofit's base URL must, and the server's
 * paths carry no leading '/', so HOST_URL + path is a well formed URL.
 */
public class Constants {

  /** The content server; the system property "joingroup.host" points the app at another one. */
  public static final String HOST_URL = System.getProperty("joingroup.host", "http://localhost:8089/");

  /** Id (and path) of the root folder of the course tree. */
  public static final String CLASS10THEVERYTHINGID = "Class10";
}
