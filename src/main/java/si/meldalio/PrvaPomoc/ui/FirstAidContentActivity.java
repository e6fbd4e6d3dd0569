/*
 * Shows one first-aid topic as an HTML page from the app's assets in a WebView and plays the
 * topic's video on request. The topic arrives as a localized list label, either from the launching
 * intent or from saved state. mirrorToFilename turns that label into an asset path, and getHtml
 * reads the asset, which is then loaded with the assets root as the base URL. Links inside the
 * page are intercepted: some load another content page in place and update currentChoice through
 * mirrorFromUrl, and others close the screen or ask MainFirstAidActivity to reset its list. Video
 * first goes to an external player using a copy on external storage, and falls back to
 * FirstAidVideoActivity.
 */
package si.meldalio.PrvaPomoc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import si.meldalio.PrvaPomoc.FirstAidConf;
import si.meldalio.PrvaPomoc.R;

public class FirstAidContentActivity extends SlideMenuActivity {
	
	private static final String TAG = "FirstAidContentActivity";
	
	
	/**
	 * Intent extra name for the video resource id.
	 */
	public static final String FIRST_AID_CONTENT_CHOICE_VIDEO = "choiceVideoResId";
	
	/** 
	 * Reference to this activity, used from inner classes.
	 */
	private FirstAidContentActivity instance;
	
	/**
	 * Currently selected first aid choice.
	 */
	private String currentChoice = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		instance = this;
		
		String choiceString;
		// A fresh start reads the label from the intent extras. A recreated activity reads the
		// value that onSaveInstanceState stored; getSerializable returns the String that putString
		// put there.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if(extras == null) {
				choiceString = null;
			}
			else {
				choiceString = extras.getString(MainFirstAidActivity.FIRST_AID_CONTENT_CHOICE);
			}
		}
		else {
			choiceString = (String) savedInstanceState.getSerializable(MainFirstAidActivity.FIRST_AID_CONTENT_CHOICE);
		}
		
		currentChoice = choiceString;
		
		setContentView(R.layout.content_screen);
		WebView wv = (WebView) findViewById(R.id.web_content);
		// Touches on the page are passed to the inherited gestureListener.
		wv.setOnTouchListener(gestureListener);
		
		
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		try {
			wv.loadDataWithBaseURL("file:///android_asset/", getHtmlMirror(this,choiceString), "text/html", "utf-8", null);
		}
		catch (Exception e) {
			Log.e(TAG, "Missing HTML for : " + choiceString, e);
			Toast.makeText(instance, R.string.content_missing_html, Toast.LENGTH_LONG).show();
		}
		
		// Intercepts every navigation from the page. Matched URLs are handled here and return
		// true, so the WebView does not navigate by itself; any other URL gets the default
		// behaviour.
		WebViewClient myWebClient =  new WebViewClient() {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url)
	        {
	            // The video link may arrive either as written or resolved against the base URL, so
	            // both forms are accepted.
	            if(url.equals("video.mp4") || url.equals("file:///android_asset/video.mp4")) {
	            	startVideoIntent();
	        	}
	            else if(url.endsWith("GoBack")) {                    
	            	instance.finish();
	            }
	            else if(url.endsWith("GoBackRoot")) {                    
	            	// After this screen finishes, the main list is reset and expanded to the first
	            	// level; GoBackSecond below does the same for the second level.
	            	instance.finish();
	            	MainFirstAidActivity.resetAndExpand(MainFirstAidActivity.FIRST_LEVEL);
	            }
	            else if(url.endsWith("GoBackSecond")) {                    
	            	instance.finish();
	            	MainFirstAidActivity.resetAndExpand(MainFirstAidActivity.SECOND_LEVEL);
	            }
	            else if(url.endsWith("content/rane.html")) {
	        		loadPageFile("content/rane.html");
	        	} else if(url.endsWith("content/nezavestna_oseba_ne_diha_brez_AED.html")) {
	        		loadPageFile("content/nezavestna_oseba_ne_diha_brez_AED.html");
	        	} else if(url.endsWith("content/nezavestna_oseba_diha.html")) {
	        		loadPageFile("content/nezavestna_oseba_diha.html");
	        	} else if(url.endsWith("content/nezavestna_oseba_ki_ne_diha_AED_je_na_razpolago.html")) {
	        		loadPageFile("content/nezavestna_oseba_ki_ne_diha_AED_je_na_razpolago.html");
	        	} else if(url.endsWith("content/krvavitve_hude.html")) {
	        		loadPageFile("content/krvavitve_hude.html");
	        	} else if(url.endsWith("content/poskodbe_zob.html")) {
	        		loadPageFile("content/poskodbe_zob.html");
	        	} else if(url.endsWith("content/poskodbe_ocesa.html")) {
	        		loadPageFile("content/poskodbe_ocesa.html");
	        	} else if(url.endsWith("content/poskodbe_glave.html")) {
	        		loadPageFile("content/poskodbe_glave.html");
	        	} else if(url.endsWith("content/opeklinske_rane.html")) {
	        		loadPageFile("content/opeklinske_rane.html");
	        	} else if(url.endsWith("content/zvini_in_izpahi.html")) {
	        		loadPageFile("content/zvini_in_izpahi.html");
	        	} else if(url.endsWith("content/zlom_na_nogi.html")) {
	        		loadPageFile("content/zlom_na_nogi.html");
	        	} else if(url.endsWith("content/zlom_na_roki.html")) {
	        		loadPageFile("content/zlom_na_roki.html");
	        	} else {
	            	return super.shouldOverrideUrlLoading(view, url);
	        	}
	           
	            // Keeps currentChoice in step with the page now shown, so the video button and the
	            // saved state refer to it. For the video and GoBack URLs, mirrorFromUrl matches
	            // nothing and returns currentChoice unchanged.
	            currentChoice = mirrorFromUrl(instance.getResources(), url);
	            return true;
	        }
	    };
	    
		wv.setWebViewClient(myWebClient);
		
		initSlideMenu();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the label that the restart branch of onCreate reads back.
		outState.putString(MainFirstAidActivity.FIRST_AID_CONTENT_CHOICE, currentChoice);
	}

	/**
	 * Replaces the page content with another asset file, using the same base URL as onCreate so
	 * that relative links keep resolving. A failure is logged and shown as a toast.
	 */
	private void loadPageFile(String filename) {
		WebView wv = (WebView) instance.findViewById(R.id.web_content);
		try {
			wv.loadDataWithBaseURL("file:///android_asset/", getHtml(instance, filename), "text/html", "utf-8", null);
		}
		catch (Exception e) {
			Log.e(TAG, "Failed to load page in webview." , e);
			Toast.makeText(instance, R.string.content_missing_html_redirect, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Maps currentChoice to a raw video resource, where 0 means the topic has no video (the empty
	 * branches). When there is a video, it tries to hand a copy on external storage to another app
	 * through ACTION_VIEW. If the copy fails or no app can handle the intent, it falls back to
	 * startVideo, which plays the resource in-app.
	 */
	private void startVideoIntent() {
		Resources res = instance.getResources();
		
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		
		int resId = 0;
		if(currentChoice.equals(res.getString(R.string.main_list_aid_unconscious_breathing))) {
    		resId = R.raw.nezavestna_oseba_diha_320x240;
		} else if(currentChoice.equals(res.getString(R.string.main_list_aid_unconscious_no_aed))) {
    		resId = R.raw.nezavestna_oseba_ugt_ne_dihanje_brez_aed_320x240;
		} else if(currentChoice.equals(res.getString(R.string.main_list_aid_unconscious_aed))) {
    		resId = R.raw.nezavestna_oseba_ugt_ne_dihanje_z_aed_320x240;
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_choking))) {
    		resId =  R.raw.zapora_dihalne_poti_zaradi_tujka_320x240;
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_bleeding))) {
    		resId =  R.raw.krvavitev_320x240;
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_heart_attack))) {
    		resId =  R.raw.hude_in_nenadna_prsna_bolecina_320x240;
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_stroke))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_allergy))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_amputated_finger))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_epilepsy))) {
    		resId = R.raw.epilepticni_napad_320x240;
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_burns))) {
    		resId = R.raw.opekline_rane_a_320x240;
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_damage_head))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_damage_spine))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_damage_eye))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_damage_tooth))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_panic_attack))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_wound))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_diabetes))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_intoxication))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_broken_leg))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_broken_arm))) {
    		resId = R.raw.zlom_na_roki_320x240;
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_sprain_dislocation))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_approach))) {
    		resId = R.raw.nezavest_pristop_320x240;
    	}
		// Example: the burns label sets resId to opekline_rane_a_320x240, while the stroke label
		// leaves it at 0, so only the video_missing toast is shown.
		if(resId != 0) {
			
			String pathToFile = copyMovieForIntent(instance, resId);
			
			// We have a file, start intent.
			if(!TextUtils.isEmpty(pathToFile)) {
		       	
				// Prepare Uri and type.
				intent.setDataAndType(Uri.parse("file://" + pathToFile), "video/*");
	
		        // Check if has activity to call.
				PackageManager manager = instance.getPackageManager();
				// queryIntentActivities with no flags lists the matching activities. An empty list
				// means startActivity would find no handler, so the in-app player is used instead.
				List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
		
		        if (list.size() != 0) {
		        	// Start intent.
		        	
		        	startActivity(intent);
		        }
		        else {
		        	Toast.makeText(instance, R.string.video_missing_app, Toast.LENGTH_LONG).show();
		        	startVideo();
		        }
			}
			// No file, start local video.
			else {
				Toast.makeText(instance, R.string.video_cant_save_externally, Toast.LENGTH_LONG).show();
				startVideo();
			}
		}
		else {
			Toast.makeText(instance, R.string.video_missing, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Starts FirstAidVideoActivity with the raw resource id of the current topic's video as a
	 * string extra. Topics in the empty branches add no extra, so getExtras returns null and the
	 * video_missing toast is shown instead.
	 */
	private void startVideo() {
		Intent intent = new Intent(instance, FirstAidVideoActivity.class);

		Resources res = instance.getResources();
		if(currentChoice.equals(res.getString(R.string.main_list_aid_unconscious_breathing))) {
    		// Concatenating with "" turns the int resource id into its decimal string, which
    		// FirstAidVideoActivity parses back.
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" + R.raw.nezavestna_oseba_diha_320x240);
		} else if(currentChoice.equals(res.getString(R.string.main_list_aid_unconscious_no_aed))) {
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" + R.raw.nezavestna_oseba_ugt_ne_dihanje_brez_aed_320x240);
		} else if(currentChoice.equals(res.getString(R.string.main_list_aid_unconscious_aed))) {
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" + R.raw.nezavestna_oseba_ugt_ne_dihanje_z_aed_320x240);
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_choking))) {
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" +  R.raw.zapora_dihalne_poti_zaradi_tujka_320x240);
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_bleeding))) {
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" +  R.raw.krvavitev_320x240);
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_heart_attack))) {
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" +  R.raw.hude_in_nenadna_prsna_bolecina_320x240);
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_stroke))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_allergy))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_amputated_finger))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_epilepsy))) {
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" + R.raw.epilepticni_napad_320x240);
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_burns))) {
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" + R.raw.opekline_rane_a_320x240);
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_damage_head))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_damage_spine))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_damage_eye))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_damage_tooth))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_panic_attack))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_wound))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_diabetes))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_intoxication))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_broken_leg))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_broken_arm))) {
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" + R.raw.zlom_na_roki_320x240);
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_sprain_dislocation))) {
    	} else if(currentChoice.equals(res.getString(R.string.main_list_aid_approach))) {
    		intent.putExtra(FIRST_AID_CONTENT_CHOICE_VIDEO, "" + R.raw.nezavest_pristop_320x240);
    	}
		
		if(intent.getExtras() != null) {
			String resId = intent.getExtras().getString(FIRST_AID_CONTENT_CHOICE_VIDEO);
			
			if(resId != null && !TextUtils.isEmpty(resId.trim())) {
				startActivity(intent);
			} else {
				Toast.makeText(instance, R.string.video_resource_missing, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(instance, R.string.video_missing, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reads a raw resource as text line by line and joins the lines with '\n'. Any line ending is
	 * therefore normalized, and a non-empty result ends with a newline. A read error is printed,
	 * and the text read so far is returned.
	 */
	public static String readRaw(Context context, int resId) 
	{
        InputStream is = context.getResources().openRawResource(resId);
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader brd = new BufferedReader(isr, 8192);
        StringBuilder text = new StringBuilder();
        String line;
        try
        {
            while ((line = brd.readLine()) != null) {
                text.append(line).append('\n');
            }
            isr.close();
            is.close();
            brd.close();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
	
	/**
	 * Copies the raw video to a fixed temporary file on external storage and returns
	 * FirstAidConf.VIDEO_TEMPORARY_PATH. It returns an empty string when storage is not mounted or
	 * an IOException occurs, and startVideoIntent treats empty as no copy.
	 */
	private String copyMovieForIntent(Context context, int movieResId) {
		InputStream in = null;
		FileOutputStream out = null;
		String path = "";
		try {
			Log.d(TAG, "Opening raw resource " + movieResId + " of video.");
			in = getResources().openRawResource(movieResId);
			
			boolean externalAvailable = true;
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Log.i(TAG, "No SD card, copy unsupported.");
				externalAvailable = false;
			}
			
	        if(externalAvailable) {
				// Get external dir, file and opens out putstream.
				Log.d(TAG, "SdCard file location: " + FirstAidConf.VIDEO_TEMPORARY_PATH);
				
				final String newFolder = FirstAidConf.VIDEO_TMP_FOLDER;
			    Log.d(TAG, "Folder: " + newFolder);
	            File myNewFolder = new File(newFolder);
	            // mkdirs creates any missing parent folders; if the folder cannot be made, opening
	            // the output stream below throws an IOException, which the catch handles.
	            myNewFolder.mkdirs();
	            File myFile = new File(myNewFolder, FirstAidConf.VIDEO_TMP_NAME);
	     
	            if (!myFile.exists()) {
	                myFile.createNewFile();
	            }
	            
				// FileOutputStream truncates an existing file, so each call overwrites the
				// previous video copy.
				out = new FileOutputStream(myFile);				
				
				final byte[] buff = new byte[1024];
				int read = 0;

				// Copies in 1 KB chunks until read returns -1 at the end of the stream.
				while ((read = in.read(buff)) > 0) {
				  out.write(buff, 0, read);
				}
				Log.d(TAG, "Temporary file copied.");
				// The returned path is the configured constant, not one built from the folder and
				// name used above.
				path = FirstAidConf.VIDEO_TEMPORARY_PATH;
	        }
		}
		catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The streams are closed here whether or not the copy succeeded, and errors while
			// closing are ignored.
			try {
			  if (in != null) {in.close();}
			  if (out != null) {out.close();}
			}
			catch (IOException e) {}
		}
		return path;
	}
	
	/**
	 * Turns a list label into page HTML: mirrorToFilename gives the asset path, and getHtml reads
	 * it.
	 */
	public static String getHtmlMirror(Context context, String mirrorString)
	{
		String fileName = mirrorToFilename(context.getResources(), mirrorString);
		return getHtml(context, fileName);
	}
	
	/**
	 * Reads a whole asset into memory in 1 KB chunks and returns it as a String.
	 * ByteArrayOutputStream.toString decodes the bytes with the platform default charset, while
	 * the callers declare utf-8 to the WebView.
	 */
	public static String getHtml(Context context, String filename)
	{
		Log.d(TAG, "Loading HTML " + filename);
		
	    AssetManager am = context.getAssets();
	    InputStream inputStream = null;
	    ByteArrayOutputStream outputStream = null;
	    try {
	        inputStream = am.open(filename);         
	        outputStream = new ByteArrayOutputStream();
	        byte buf[] = new byte[1024];
	        int len;
	        while ((len = inputStream.read(buf)) != -1) {
	            outputStream.write(buf, 0, len);
	        }
	        outputStream.close();
	        inputStream.close();
	    } catch (IOException e) {

	    }
	    return outputStream.toString();
	}

	/**
	 * Maps a localized label to an asset path under content/ by comparing it with each string
	 * resource in turn. Example: the burns label yields content/opeklinske_rane.html, and a label
	 * with no match yields just content/.
	 */
	private static String mirrorToFilename(Resources res, String mirrorString) {
		String filename = "";
		
		if(mirrorString.equals(res.getString(R.string.main_list_aid_approach))) {
			filename = "pristop.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_unconscious_breathing))) {
			filename = "nezavestna_oseba_diha.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_unconscious_no_aed))) {
			filename = "nezavestna_oseba_ne_diha_brez_AED.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_unconscious_aed))) {
			filename = "nezavestna_oseba_ki_ne_diha_AED_je_na_razpolago.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_choking))) {
			filename = "dusenje.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_bleeding))) {
			filename = "krvavitve_hude.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_heart_attack))) {
			filename = "srcna_kap.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_stroke))) {
			filename = "mozganska_kap.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_allergy))) {
			filename = "anafilaksija.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_amputated_finger))) {
			filename = "amputiran_prst.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_epilepsy))) {
			filename = "epilepticni_napad.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_burns))) {
			filename = "opeklinske_rane.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_damage_head))) {
			filename = "poskodbe_glave.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_damage_spine))) {
			filename = "poskodbe_hrbtenice.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_damage_eye))) {
			filename = "poskodbe_ocesa.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_damage_tooth))) {
			filename = "poskodbe_zob.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_panic_attack))) {
			filename = "psihicna_stiska.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_wound))) {
			filename = "rane.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_diabetes))) {
			filename = "sladkorna_bolezen_zapleti.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_intoxication))) {
			filename = "zastrupitev.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_broken_leg))) {
			filename = "zlom_na_nogi.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_broken_arm))) {
			filename = "zlom_na_roki.html";
		} else if(mirrorString.equals(res.getString(R.string.main_list_aid_sprain_dislocation))) {
			filename = "zvini_in_izpahi.html";
		}
		return "content/" + filename;
	}
	
	/**
	 * Reverses mirrorToFilename for the twelve pages that shouldOverrideUrlLoading loads in place.
	 * It matches the URL suffix and returns the corresponding label, or currentChoice when no page
	 * matches.
	 */
	private String mirrorFromUrl(Resources res, String htmlUrl) {
		String mirrorName = currentChoice;
		
		if(htmlUrl.endsWith("content/rane.html")) {
			mirrorName = res.getString(R.string.main_list_aid_wound);
		} else if(htmlUrl.endsWith("content/nezavestna_oseba_ne_diha_brez_AED.html")) {
			mirrorName = res.getString(R.string.main_list_aid_unconscious_no_aed);
		} else if(htmlUrl.endsWith("content/nezavestna_oseba_diha.html")) {
			mirrorName = res.getString(R.string.main_list_aid_unconscious_breathing);
		} else if(htmlUrl.endsWith("content/nezavestna_oseba_ki_ne_diha_AED_je_na_razpolago.html")) {
			mirrorName = res.getString(R.string.main_list_aid_unconscious_aed);
		} else if(htmlUrl.endsWith("content/krvavitve_hude.html")) {
			mirrorName = res.getString(R.string.main_list_aid_bleeding);
		} else if(htmlUrl.endsWith("content/poskodbe_zob.html")) {
			mirrorName = res.getString(R.string.main_list_aid_damage_tooth);
		} else if(htmlUrl.endsWith("content/poskodbe_ocesa.html")) {
			mirrorName = res.getString(R.string.main_list_aid_damage_eye);
		} else if(htmlUrl.endsWith("content/poskodbe_glave.html")) {
			mirrorName = res.getString(R.string.main_list_aid_damage_head);
		} else if(htmlUrl.endsWith("content/opeklinske_rane.html")) {
			mirrorName = res.getString(R.string.main_list_aid_burns);
		} else if(htmlUrl.endsWith("content/zvini_in_izpahi.html")) {
			mirrorName = res.getString(R.string.main_list_aid_sprain_dislocation);
		} else if(htmlUrl.endsWith("content/zlom_na_nogi.html")) {
			mirrorName = res.getString(R.string.main_list_aid_broken_leg);
		} else if(htmlUrl.endsWith("content/zlom_na_roki.html")) {
			mirrorName = res.getString(R.string.main_list_aid_broken_arm);
		}
		
		return mirrorName;
	}

} // FirstAidContentActivity
