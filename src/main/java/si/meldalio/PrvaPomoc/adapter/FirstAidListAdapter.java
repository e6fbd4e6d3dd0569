/*
 * Wraps SimpleExpandableListAdapter so that every group and child row gets FirstAidConf.APP_FONT
 * on the text views that the row's id array names. The base class creates or reuses each row and
 * binds its data. getGroupView and getChildView then pass that row through setFont with the
 * matching array. The font is set again on every call, so a recycled row keeps it too.
 */
package si.meldalio.PrvaPomoc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import si.meldalio.PrvaPomoc.FirstAidConf;

/**
 * SimpleExpandableListAdapter that shows the group and child rows in FirstAidConf.APP_FONT.
 */
public class FirstAidListAdapter extends SimpleExpandableListAdapter {
    /**
     * The same arrays the base class binds with, kept so that setFont can find those views again.
     */
    private final int[] mGroupTo;
    private final int[] mChildTo;

    public FirstAidListAdapter(Context context, List<? extends Map<String, ?>> groupData, int groupLayout,
            String[] groupFrom, int[] groupTo, List<? extends List<? extends Map<String, ?>>> childData,
            int childLayout, String[] childFrom, int[] childTo) {
        super(context, groupData, groupLayout, groupFrom, groupTo, childData, childLayout, childFrom, childTo);
        mGroupTo = groupTo;
        mChildTo = childTo;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return setFont(super.getGroupView(groupPosition, isExpanded, convertView, parent), mGroupTo);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return setFont(super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent), mChildTo);
    }

    /**
     * Every id in to must name a TextView inside row. An id that is not found gives null and then
     * a NullPointerException; a view of another type gives a ClassCastException.
     */
    private View setFont(View row, int[] to) {
        for (int id : to) {
            ((TextView) row.findViewById(id)).setTypeface(FirstAidConf.APP_FONT);
        }
        return row;
    }
}
