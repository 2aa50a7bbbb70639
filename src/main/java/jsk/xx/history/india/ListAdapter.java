/*
 * Feeds an array of titles to a list, one raw_list row per title, and reuses rows through a
 * ViewHolder tag.
 */
package jsk.xx.history.india;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ListAdapter extends BaseAdapter {

	Activity activity;
	String[] arr_data;
	LayoutInflater inflater;

	/**
	 * Only SecondActivity can pass itself here; its context supplies the inflater that builds
	 * every row.
	 */
	public ListAdapter(SecondActivity secondActivity, String[] arr) {
		arr_data = arr;
		activity = secondActivity;

		inflater = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public int getCount() {
		return arr_data.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the title, so a caller that needs the text must index
		// arr_data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		final ViewHolder holder;

		// A new row is inflated and tagged with its holder only when there is no recycled view. A
		// recycled row already carries its holder, so findViewById runs just once per row view.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.raw_list, null);
			holder = new ViewHolder();

			holder.text = (TextView) vi.findViewById(R.id.title);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.text.setText(arr_data[position]);

		return vi;
	}

	public static class ViewHolder {
		public TextView text;
	}
}
