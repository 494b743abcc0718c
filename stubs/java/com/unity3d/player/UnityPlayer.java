package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

/**
 * Stand-in for the Unity engine's player view (the engine is not here): a plain view that logs,
 * under the tag "Unity", each call the activity makes and each message sent to the game's scripts.
 */
public class UnityPlayer extends View {
  private static final String TAG = "Unity";

  public UnityPlayer(Context context) {
    super(context);
    setBackgroundColor(Color.DKGRAY);
    setFocusableInTouchMode(true);
  }

  public static void UnitySendMessage(String object, String method, String argument) {
    Log.i(TAG, "UnitySendMessage " + object + " " + method + " " + argument);
  }

  public void start() { Log.i(TAG, "start"); }

  public void resume() { Log.i(TAG, "resume"); }

  public void pause() { Log.i(TAG, "pause"); }

  public void stop() { Log.i(TAG, "stop"); }

  public void quit() { Log.i(TAG, "quit"); }

  public void lowMemory() { Log.i(TAG, "lowMemory"); }

  public void configurationChanged(Configuration config) { Log.i(TAG, "configurationChanged " + config); }

  public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }

  public boolean injectEvent(InputEvent event) {
    Log.i(TAG, "injectEvent " + event);
    return true;
  }
}
