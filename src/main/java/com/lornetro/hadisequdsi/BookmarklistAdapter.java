/*
 * Adapts the list of favourite Hadith objects to rows of the shared listviewadapter layout,
 * showing a running number beside the hadith's database id. Row views are recycled through a
 * Holder kept in each row's tag.
 */
package com.lornetro.hadisequdsi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetro.hadithnawawi.R;

import java.util.ArrayList;

public class BookmarklistAdapter extends BaseAdapter {
	ArrayList<Hadith> haditharray = new ArrayList<Hadith>();
	/**
	 * Static, so each new adapter overwrites the inflater that all instances use.
	 */
	public static LayoutInflater inflater;
	Context context;
	Holder holder;

	public BookmarklistAdapter(Context mContext, ArrayList<Hadith> array) {
		haditharray = array;
		context = mContext;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return haditharray.size();

	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself and not the Hadith, so a caller who needs the object must
		// index the list.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public class Holder {
		TextView tvimage;
		TextView tvtext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.listviewadapter, null);
			holder.tvtext = convertView.findViewById(R.id.tvtext);
			holder.tvimage = convertView.findViewById(R.id.tvimages);


			convertView.setTag(holder);

		} else {

			holder = (Holder) convertView.getTag();
		}
		// The row number counts from 1 while the label uses the database id, so the third bookmark
		// may show 3 beside "Hadith 17".
		String s = position + 1 + "";
		String hadith = "Hadith " +haditharray.get(position).getId();
		holder.tvtext.setText(hadith);

		holder.tvimage.setText(s);
		return convertView;
	}

}
