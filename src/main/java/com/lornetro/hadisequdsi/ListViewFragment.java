/*
 * Home list of the 42 hadith numbers from CustomAdapter. A tap opens ViewPagerActivity at that
 * position and, for users who have not purchased, lets GlobalClass's counter decide whether to
 * show an interstitial ad. onResume clears the tap guard and marks this list as current in
 * MainActivity's static drawer state and toolbar.
 */
package com.lornetro.hadisequdsi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lornetro.hadithnawawi.R;

import java.util.ArrayList;

public class ListViewFragment extends Fragment {
    ListView listview;
	Context context;
    /**
     * Boxed Boolean that first gets a value in onResume; the click handler unboxes it, so taps
     * depend on onResume having run.
     */
    Boolean inActivityProcess;
    ArrayList<Hadith> HadithArray;
    GlobalClass mGlobalClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_fragment, container, false);
		context = getActivity();
        mGlobalClass = (GlobalClass) getActivity().getApplication();
		listview = v.findViewById(R.id.fragmentlistview);

        CustomAdapter adapter = new CustomAdapter(context);
		listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Blocks repeat taps until the fragment resumes again, so a quick double tap opens
                // only one pager.
                if(!inActivityProcess) {
                    inActivityProcess = true;
                    Intent intent = new Intent(context, ViewPagerActivity.class);
                    // The position equals the hadith number minus one, since row 0 is labelled 1.
                    intent.putExtra("pos", i);
                    startActivity(intent);
					// The ad check runs after startActivity and only when isPurchase is false, the
					// same case in which GlobalClass creates the ad holder.
					if(!mGlobalClass.isPurchase)
						GlobalClass.showOddInterstialAd();
                }
            }
        });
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
        inActivityProcess = false;
        // Values of 1 mark the list screen; the drawer adapter is refreshed to redraw with the new
        // selection.
        MainActivity.index = 1;
		MainActivity.DrawerSelection = 1;
		((MainActivity)getActivity()).draweradapter.notifyDataSetChanged();
		((MainActivity)getActivity()).toolbar.setTitle("List of Hadith");
    }
}
