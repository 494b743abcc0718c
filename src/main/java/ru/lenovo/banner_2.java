package ru.lenovo;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.trand.myapplication.R;

public class banner_2
{
	// Shows the game's banner at the top of the screen, over the game. A toast adds nothing to the
	// activity's content view, so the caller can still request window features afterwards.
	public static void lenovo(Activity activity)
	{
		ImageView banner = new ImageView(activity);
		banner.setImageResource(R.drawable.banner);
		Toast toast = new Toast(activity);
		toast.setView(banner);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}
}
