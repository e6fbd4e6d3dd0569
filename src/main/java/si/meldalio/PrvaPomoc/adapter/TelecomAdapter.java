/*
 * Supplies list rows for a list of TsData entries and opens an entry's link when its row is
 * tapped. getView fills a telecom_list_item layout with the row's name, icon and description,
 * reusing a recycled view when one is passed in. It applies the shared app font to both text
 * fields. onItemClick builds an ACTION_VIEW intent from the entry's link and reports failures with
 * toasts. The constructor stores the caller's list reference, and every method reads from that
 * list.
 */
package si.meldalio.PrvaPomoc.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import si.meldalio.PrvaPomoc.FirstAidConf;
import si.meldalio.PrvaPomoc.R;
import si.meldalio.PrvaPomoc.data.TsData;

public class TelecomAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context mContext;
    private final List<TsData> mRowData;

    public TelecomAdapter(Context context, List<TsData> rowData) {
        mContext = context;
        mRowData = rowData;
    }

    @Override
    public int getCount() {
        return mRowData.size();
    }

    @Override
    public Object getItem(int position) {
        return mRowData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the entry's hashCode. TsData does not override it, so this is Object's
        // identity hash and not a value derived from the fields.
        return mRowData.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null convertView causes inflation. Every
        // field is set again below, so no values from an earlier position remain.
        View cv = convertView;
        if (cv == null) {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cv = inflater.inflate(R.layout.telecom_list_item, null);
        }

        final TextView appLabel = (TextView) cv.findViewById(R.id.ts_app_label);
        appLabel.setText(mRowData.get(position).getAppName());
        // APP_FONT is assigned in FirstAidApplication.onCreate, which runs before any activity
        // creates this adapter.
        appLabel.setTypeface(FirstAidConf.APP_FONT);

        final ImageView appIcon = (ImageView) cv.findViewById(R.id.ts_app_icon);
        appIcon.setImageResource(mRowData.get(position).getIconRes());

        final TextView appDesc = (TextView) cv.findViewById(R.id.ts_app_desc);
        appDesc.setText(mRowData.get(position).getDescription());
        appDesc.setTypeface(FirstAidConf.APP_FONT);

        return cv;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // A position past the end, a null row or an empty link shows the missing-link toast
        // instead of starting an activity. A link that no installed app opens shows the
        // missing-store-app toast.
        if (mRowData.size() > position && mRowData.get(position) != null && !TextUtils.isEmpty(mRowData.get(position).getAppLink())) {
            // For example, a link such as a store page URL goes to whichever installed app handles
            // ACTION_VIEW for that URI.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(mRowData.get(position).getAppLink()));
            try {
                mContext.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, R.string.ts_missing_store_app, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, R.string.ts_missing_app_link, Toast.LENGTH_LONG).show();
        }
    }
}
