/*
 * Shared holder for a single logout callback: getInstance creates one object on first use,
 * setLogOutListener replaces any earlier listener, and onLogOutListener does nothing when none is
 * set.
 */
package com.brideza.enterprise.activity;

public class LogOutUser {
  public static LogOutUser instance = null;
  public LogOutListener logOutListener;

  public interface LogOutListener {
    void logOutListener();
  }

  public static LogOutUser getInstance() {
    if (instance == null) instance = new LogOutUser();
    return instance;
  }

  public void onLogOutListener() {
    if (logOutListener != null) logOutListener.logOutListener();
  }

  public void setLogOutListener(LogOutListener logOutListener) {
    this.logOutListener = logOutListener;
  }
}
