/*
 * Loads the shared app typeface from assets once at process start, before any screen reads it.
 */
package si.meldalio.PrvaPomoc;

import android.app.Application;
import android.graphics.Typeface;

public class FirstAidApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		FirstAidConf.APP_FONT = Typeface.createFromAsset(getAssets(), "fonts/Geogtq-Md.otf");
	}
}
