/*
 * Fragment that shows one of two static texts, the introduction or the disclaimer, chosen by its
 * "pos" argument, and on resume marks the matching drawer entry as selected in MainActivity. The
 * "intro" and "disclaimer" string arguments are read, but the text shown comes from string
 * resources.
 */
package com.lornetro.hadisequdsi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lornetro.hadithnawawi.R;

public class IntroductionActivity extends Fragment {
	String introtext, disclaimertext;
	ScrollView scrollview;
	TextView textview;
	int pos;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_introduction, container, false);
		textview = v.findViewById(R.id.textviewintro);
		scrollview = v.findViewById(R.id.scrollview);
		// getArguments must not be null, so the fragment has to be created with a bundle. A
		// missing "pos" reads as 0 and leaves the text view unchanged.
		introtext = getArguments().getString("intro");
		disclaimertext = getArguments().getString("disclaimer");
		pos = getArguments().getInt("pos");
		// pos 2 shows the introduction and pos 6 the disclaimer, the same values written back to
		// the drawer state in onResume.
		if(pos==2){
			textview.setText(R.string.introduction);
		}else if(pos==6){
			textview.setText(R.string.disclaimer);
		}
		return v;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
		// Sets DrawerSelection and index to pos and refreshes the drawer on every resume, where
		// BookmarkFragment refreshes only on a change.
		if(pos==2) {
			MainActivity.DrawerSelection = 2;
			((MainActivity) getActivity()).draweradapter.notifyDataSetChanged();
			MainActivity.index = 2;
			((MainActivity) getActivity()).toolbar.setTitle("Introduction");
		}else if(pos == 6){
			MainActivity.DrawerSelection = 6;
			((MainActivity) getActivity()).draweradapter.notifyDataSetChanged();
			MainActivity.index = 6;
			((MainActivity) getActivity()).toolbar.setTitle("Disclaimer");
		}
	}
}
