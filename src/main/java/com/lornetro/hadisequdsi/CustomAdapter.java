/*
 * Supplies the main hadith list as a fixed 42 rows, numbered 1 to 42, using the listviewadapter
 * layout and the app's regular font. It does not read the database, and each row's labels are
 * built from its position alone.
 */
package com.lornetro.hadisequdsi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetro.hadithnawawi.R;

public class CustomAdapter extends BaseAdapter {

	public static LayoutInflater inflater;
	Context context;
	Holder holder;
	GlobalClass mGlobalClass;
    @SuppressWarnings("static-access")
	public CustomAdapter(Context mContext) {
		context = mContext;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The cast fails unless the app's Application class is GlobalClass, which also holds the
		// fonts used in getView.
		mGlobalClass = (GlobalClass) context.getApplicationContext();
	}


	@Override
	public int getCount() {

		// Fixed row count; AlarmReceiver draws its random position from the same range, 0 to 41.
		return 42;

	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public class Holder {
		TextView tvimage;
		TextView tvtext;
		LinearLayout linearlayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row view is inflated only when none is offered for reuse; a recycled view brings
		// its Holder back through the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.listviewadapter, null);
			holder.tvtext = convertView.findViewById(R.id.tvtext);
			holder.tvimage = convertView.findViewById(R.id.tvimages);
			holder.linearlayout = convertView.findViewById(R.id.linearlayout);


			convertView.setTag(holder);

		} else {

			holder = (Holder) convertView.getTag();
		}
		String s = position + 1 + "";

		// Position 0 shows "1" and "Hadith    1"; the spaces are part of the label text.
		holder.tvtext.setText("Hadith    "+s);

		holder.tvimage.setText(s);
		mGlobalClass = (GlobalClass) context.getApplicationContext();
		holder.tvtext.setTypeface(mGlobalClass.Regularfont);

		return convertView;
	}

}
