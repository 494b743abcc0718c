/*
 * Hosts a UnityPlayer view as the activity's entire content and forwards lifecycle, memory,
 * configuration, focus and input callbacks to it. Before any window setup, onCreate runs
 * banner_2.lenovo, save.m and a toast, then builds the player that the later callbacks depend on.
 * Facebook app events are activated on resume and deactivated on pause.
 */
package com.belmeren.driftcar;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

import ru.lenovo.banner_2;

import unnamed.save;

public class UnityPlayerActivity extends Activity
{
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		banner_2.lenovo(this);
        save.m(this);
        ForPda();
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Until this line player is null, so any callback that reaches the player before onCreate
		// finishes would throw a NullPointerException.
		player = new UnityPlayer(this);
		setContentView(player);
		player.requestFocus();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
        player.quit();
        super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		player.pause();

        // Facebook logging only runs on API 11 and up, and onResume uses the same check, so
        // activate and deactivate calls stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            AppEventsLogger.deactivateApp(this);

	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		player.resume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            AppEventsLogger.activateApp(this);
	}

	@Override protected void onStart()
	{
		super.onStart();
		player.start();
	}

	@Override protected void onStop()
	{
		super.onStop();
		player.stop();
	}

	// Low Memory Unity
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		player.lowMemory();
	}

	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical running level makes Unity free memory; every other trim level goes
		// only to the superclass.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
			player.lowMemory();
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		player.configurationChanged(newConfig);

	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		player.windowFocusChanged(hasFocus);
	}

	// Force event injection of multiple key events by overriding dispatchKeyEvent().
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events go straight to the player and skip normal view dispatch. All
		// other keys take the default path, which can end in onKeyDown or onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return player.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return player.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return player.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)          { return player.injectEvent(event); }
	/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)  { return player.injectEvent(event); }

	@Override
	protected void onNewIntent(Intent intent)
	{
		// Replace the stored intent so later getIntent() calls see the new one.
		setIntent(intent);
	}

    // Firebase Analytics
	private FirebaseAnalytics mFirebaseAnalytics;

    private void ForPda(){
        // The text is a Base64 literal, decoded to bytes and built into a String with the platform
        // default charset, and it is shown as a long toast on each onCreate.
        byte[] data = Base64.decode("4o+qIFRyeVJvb20g4o+p", Base64.DEFAULT);
        String text = new String(data);
        Toast.makeText(UnityPlayerActivity.this, text, Toast.LENGTH_LONG).show();
    }

	protected UnityPlayer player;
}
