/*
 * Plays one bundled raw video in a VideoView with media controls. The resource id arrives as a
 * decimal string, either as an extra from FirstAidContentActivity or from saved state after
 * recreation. It is parsed and turned into an android.resource URI for this package.
 * onSaveInstanceState stores the same string again, so a recreated activity plays the same video.
 */
package si.meldalio.PrvaPomoc.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import si.meldalio.PrvaPomoc.R;

public class FirstAidVideoActivity extends Activity {

	private static final String TAG = "FirstAidVideoActivity";
	
	private VideoView mVideoView;
	private MediaController ctlr;

	private String choiceString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.content_video_screen);

		mVideoView = (VideoView) findViewById(R.id.content_video); 
		
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if(extras == null) {
				choiceString = null;
			}
			else {
				choiceString = extras.getString(FirstAidContentActivity.FIRST_AID_CONTENT_CHOICE_VIDEO);
			}
		} else {
			choiceString = savedInstanceState.getString(FirstAidContentActivity.FIRST_AID_CONTENT_CHOICE_VIDEO);
		}
		
		int choice = 0;
		try { 
			// A missing or non-numeric extra makes parseInt throw. The error is logged and choice
			// stays 0, so the URI then points at resource 0.
			choice = Integer.parseInt(choiceString);
		} 
		catch (NumberFormatException ne) {
			Log.e(TAG, "Wrong number.", ne);
		}
		
		// Set video source
		Log.d(TAG, "Set video path.");
		mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + choice));

		// Set controller
		Log.d(TAG, "Create and set media controller.");
		ctlr = new MediaController(this);
		ctlr.setMediaPlayer(mVideoView);
		
		Log.d(TAG, "Set media controler to video.");
		mVideoView.setMediaController(ctlr);

		Log.d(TAG, "Request focus to video.");
		mVideoView.requestFocus();

		Log.d(TAG, "Start video.");
		mVideoView.start();

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
			}
		});

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// When playback completes, the player is moved to the one-second mark instead of
				// staying at the end.
				mp.seekTo(1000); // one second
			}
		});
		
	} // onCreate(Bundle)

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(FirstAidContentActivity.FIRST_AID_CONTENT_CHOICE_VIDEO, choiceString);
	}

} // FirstAidVideoActivity
