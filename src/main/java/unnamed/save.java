package unnamed;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class save
{
	// Installs the save that ships in the APK's assets folder save/ before Unity reads its data:
	// each file goes to the same path under the app's data folder, unless it is there already, so
	// the player's own progress is never overwritten.
	public static void m(Activity activity)
	{
		try {
			copy(activity.getAssets(), "save", new File(activity.getApplicationInfo().dataDir));
		} catch (IOException e) {
			Log.e("save", "The bundled save could not be installed", e);
		}
	}

	private static void copy(AssetManager assets, String folder, File dataDir) throws IOException
	{
		for (String name : assets.list(folder)) {
			String path = folder + "/" + name;
			File file = new File(dataDir, path.substring("save/".length()));
			if (assets.list(path).length > 0) {
				copy(assets, path, dataDir);
			} else if (!file.exists()) {
				file.getParentFile().mkdirs();
				try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; )
						out.write(buffer, 0, n);
				}
			}
		}
	}
}
