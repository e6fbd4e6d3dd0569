/*
 * Lists a fixed set of ten apps and shows them through a TelecomAdapter on the base slide-menu
 * layout. Each app is built as a TsData from a name, a description, an icon and a link. The same
 * adapter is the list's item-click listener, so taps are handled there. The header title is set on
 * each resume, and swipes on the list go through the shared gesture listener.
 */
package si.meldalio.PrvaPomoc.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import si.meldalio.PrvaPomoc.R;
import si.meldalio.PrvaPomoc.adapter.TelecomAdapter;
import si.meldalio.PrvaPomoc.data.TsData;

/**
 * Telecom apps activity.
 * 
 */
public class TsActivity extends SlideMenuActivity {

	/**
	 * Created once in onCreate and used as both the adapter and the click listener.
	 */
	private TelecomAdapter telecomAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ts_screen);

		ListView listView = (ListView) findViewById(R.id.app_list);

		// Entries appear in the order they are added here; one entry's link is given inline
		// instead of coming from a string resource.
		List<TsData> data = new ArrayList<TsData>();
		// Add apps here.
		TsData tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_siol_tvin_title));
		tsd.setDescription(getResources().getString(R.string.ts_siol_tvin_desc));
		tsd.setIconRes(R.drawable.ts_siol_tvin);
		tsd.setAppLink(getResources().getString(R.string.ts_siol_tvin_link));
		data.add(tsd);
		tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_siol_box_d_title));
		tsd.setDescription(getResources().getString(R.string.ts_siol_box_d_desc));
		tsd.setIconRes(R.drawable.ts_siol_box_d);
		tsd.setAppLink(getResources().getString(R.string.ts_siol_box_d_link));
		data.add(tsd);
		tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_itak_plejs_title));
		tsd.setDescription(getResources().getString(R.string.ts_itak_plejs_desc));
		tsd.setIconRes(R.drawable.ts_itak_plejs);
		tsd.setAppLink(getResources().getString(R.string.ts_itak_plejs_link));
		data.add(tsd);
		tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_komunikator_title));
		tsd.setDescription(getResources().getString(R.string.ts_komunikator_desc));
		tsd.setIconRes(R.drawable.ts_komunikator);
		tsd.setAppLink(getResources().getString(R.string.ts_komunikator_link));
		data.add(tsd);
		tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_moj_plus_title));
		tsd.setDescription(getResources().getString(R.string.ts_moj_plus_desc));
		tsd.setIconRes(R.drawable.ts_moj_plus);
		tsd.setAppLink(getResources().getString(R.string.ts_moj_plus_link));
		data.add(tsd);
		tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_e_posta_title));
		tsd.setDescription(getResources().getString(R.string.ts_e_posta_desc));
		tsd.setIconRes(R.drawable.ts_e_posta);
		tsd.setAppLink(getResources().getString(R.string.ts_e_posta_link));
		data.add(tsd);
		tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_dogaja_itak_title));
		tsd.setDescription(getResources().getString(R.string.ts_dogaja_itak_desc));
		tsd.setIconRes(R.drawable.ts_dogaja_itak);
		tsd.setAppLink("https://play.google.com/store/apps/details?id=si.mobitel.dogajaitak");
		data.add(tsd);
		tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_pijem_odgovorno_title));
		tsd.setDescription(getResources().getString(R.string.ts_pijem_odgovorno_desc));
		tsd.setIconRes(R.drawable.ts_pijem_odgovorno);
		tsd.setAppLink(getResources().getString(R.string.ts_pijem_odgovorno_link));
		data.add(tsd);
		tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_organiziram_itak_title));
		tsd.setDescription(getResources().getString(R.string.ts_organiziram_itak_desc));
		tsd.setIconRes(R.drawable.ts_organiziram_itak);
		tsd.setAppLink(getResources().getString(R.string.ts_organiziram_itak_link));
		data.add(tsd);
		tsd = new TsData();
		tsd.setAppName(getResources().getString(R.string.ts_itak_dajver_title));
		tsd.setDescription(getResources().getString(R.string.ts_itak_dajver_desc));
		tsd.setIconRes(R.drawable.ts_itak_dajver);
		tsd.setAppLink(getResources().getString(R.string.ts_itak_dajver_link));
		data.add(tsd);

		telecomAdapter = new TelecomAdapter(this, data);

		// The adapter doubles as the click listener, working on the same data it displays.
		listView.setOnItemClickListener(telecomAdapter);
		listView.setAdapter(telecomAdapter);

		// Called after setContentView, since the slide menu view is found in ts_screen.
		initSlideMenu();

		// The non-consuming listener lets the list keep scrolling and taking clicks while flings
		// still show or hide the menu.
		listView.setOnTouchListener(gestureListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TextView headerText = (TextView) findViewById(R.id.header_text);
		// Set in onResume rather than onCreate, so the header shows this screen's title again each
		// time the screen returns to the front.
		headerText.setText(getResources().getString(R.string.header_ts));
	}

}
