/*
 * Shows downloaded gift apps as icons that pulse in opacity, each paired with a randomly picked
 * star image. The constructor builds one fade animation shared by all items. getView inflates the
 * item layout only for a fresh view, keeps its two ImageViews in a ViewHolder tag, then sets the
 * icon from arr_data, starts the shared animation on it and picks the stars.
 */
package jsk.xx.history.india;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class GiftAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<GiftData> arr_data;
	LayoutInflater inflater;
    Animation animation;
	int rt_img[] = {R.drawable.ad_star1,
			R.drawable.ad_star2,
			R.drawable.ad_star3};

	int min = 0;
	int max = 2;

	public GiftAdapter(GiftActivity giftActivity, ArrayList<GiftData> arr_gift) {
		arr_data = arr_gift;
		activity = giftActivity;

		 inflater = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		
         // endless fade in/out of the gift icons
         animation = new AlphaAnimation(0.5f,1);
	     // Alpha runs from 0.5 to 1 over 450 ms after a 150 ms start offset, then reverses without
	     // end, so icons swing between half and full opacity.
	     animation.setInterpolator(new AccelerateInterpolator());
	     animation.setStartOffset(150);
	     animation.setDuration(450);
	     animation.setRepeatCount(Animation.INFINITE);
	     animation.setRepeatMode(Animation.REVERSE);

		
	}

	@Override
	public int getCount() {
		return arr_data.size();
	}

	@Override
	public Object getItem(int position) {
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
		if (convertView == null) {
			vi = inflater.inflate(R.layout.raw_gift, null);
			holder = new ViewHolder();

			holder.app_img = (ImageView) vi.findViewById(R.id.appicon);
			holder.rate_img = (ImageView) vi.findViewById(R.id.app_rate);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		
		holder.app_img.setImageBitmap(arr_data.get(position).getBmp());
		// The same Animation object runs on every icon and is started again each time a view is
		// bound.
		holder.app_img.startAnimation(animation);
		
		// random star rating image for each item
		Random r = new Random();
		// nextInt(3) gives 0 to 2, matching rt_img's three entries, so the stars can change
		// whenever the item is redrawn.
		int rate_index = r.nextInt((max - min) + 1) + min;
		holder.rate_img.setImageResource(rt_img[rate_index]);

		return vi;
	}

	public static class ViewHolder {
		public ImageView app_img;
		public ImageView rate_img;
	}
}
