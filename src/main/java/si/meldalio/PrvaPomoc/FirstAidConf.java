/*
 * Holds app-wide constants and the shared typeface that is set when the application starts.
 */
package si.meldalio.PrvaPomoc;

import android.graphics.Typeface;
import android.os.Environment;

public class FirstAidConf {
	public static final int SPLASHSCREEN_TIMEOUT_TIME = 1300;
	/**
	 * The temporary video paths are built from the external storage root when this class first
	 * loads.
	 */
	public static String VIDEO_TMP_FOLDER = Environment.getExternalStorageDirectory() + "/prvapomoc_tmp";
	public static String VIDEO_TMP_NAME = "prvapomoc.mp4";
	public static String VIDEO_TEMPORARY_PATH = VIDEO_TMP_FOLDER + "/" + VIDEO_TMP_NAME;
	
	public static Typeface APP_FONT;
}
