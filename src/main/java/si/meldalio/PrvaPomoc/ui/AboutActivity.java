/*
 * Shows the about screen inside the slide-menu layout and appends the installed version name to
 * the version label. Each text view gets the inherited gestureListenerConsume touch listener. The
 * header title is set on create and again on every resume.
 */
package si.meldalio.PrvaPomoc.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import si.meldalio.PrvaPomoc.R;

public class AboutActivity extends SlideMenuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_screen);

		// Runs after setContentView, so the about layout is already in place when the menu is set
		// up.
		initSlideMenu();

		TextView aboutText = (TextView) findViewById(R.id.about_text);
		aboutText.setOnTouchListener(gestureListenerConsume);
		TextView aboutText2 = (TextView) findViewById(R.id.about_text2);
		aboutText2.setOnTouchListener(gestureListenerConsume);
		TextView aboutText3 = (TextView) findViewById(R.id.about_text3);
		aboutText3.setOnTouchListener(gestureListenerConsume);
		
		TextView aboutCompany = (TextView) findViewById(R.id.about_company);
		aboutCompany.setOnTouchListener(gestureListenerConsume);

		PackageInfo pInfo;
		TextView aboutVersion = (TextView) findViewById(R.id.about_version);
		aboutVersion.setOnTouchListener(gestureListenerConsume);
		// If the package lookup fails, the stack trace is printed and the version view keeps the
		// text from its layout.
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			aboutVersion.setText(getResources().getString(R.string.about_version) + " " + pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		TextView headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText(this.getResources().getString(R.string.header_about));
	}

	@Override
	protected void onResume() {
		super.onResume();
		TextView headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText(this.getResources().getString(R.string.header_about));
	}

}
