/*
 * Shows the list of bookmarked hadith and opens BookmarkviewpagerActivity at the tapped row. The
 * list is reloaded from the database in onResume, so any change to the Fav column made while away
 * shows on return. onResume also sets MainActivity's static drawer selection, index and toolbar
 * title to mark bookmarks as the current screen.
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
import android.widget.TextView;

import com.example.hadisequdsi.BookmarkviewpagerActivity;
import com.lornetro.database.DBManager;
import com.lornetro.hadithnawawi.R;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {
    ListView listview;
    TextView tvbookmark;
    DBManager db;
    Context context;
    BookmarklistAdapter listadapter;
    ArrayList<Hadith> haditharray;
    public static int index=1;
    /**
     * Stops a second tap from starting another activity before this one pauses; onResume resets
     * it.
     */
    boolean inActivityProcess = false;
    GlobalClass mGlobalClass;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_bookmark, container, false);

        mGlobalClass = (GlobalClass) getActivity().getApplication();
        tvbookmark = v.findViewById(R.id.tvbookmark);
        tvbookmark.setTypeface(mGlobalClass.boldFont);
        context = getActivity();
        db = new DBManager(context);
        listview = v.findViewById(R.id.bookmarklistview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(!inActivityProcess) {
                    BookmarkFragment.this.inActivityProcess = true;
                    Intent intent = new Intent(context, BookmarkviewpagerActivity.class);
                    // The extra is an index into the favourites list as loaded here, not a
                    // database _id.
                    intent.putExtra("pos", i);
                    startActivity(intent);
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
        // Builds a fresh adapter on each resume, replacing the old list contents.
        haditharray =  db.getAllfavHadith();
        listadapter = new BookmarklistAdapter(context,haditharray);
        listview.setAdapter(listadapter);
        // An empty list hides the ListView and shows the No Bookmarks text in its place.
        if(haditharray.size()==0){
            listview.setVisibility(View.GONE);
            tvbookmark.setVisibility(View.VISIBLE);
            tvbookmark.setText("No Bookmarks");
        }else {
            listview.setVisibility(View.VISIBLE);
            tvbookmark.setVisibility(View.GONE);
        }
        // Sets DrawerSelection and refreshes the drawer only when DrawerSelection or index is not
        // already 3.
        if(MainActivity.DrawerSelection!=3 || MainActivity.index!=3){
            MainActivity.DrawerSelection = 3;
            ((MainActivity) getActivity()).draweradapter.notifyDataSetChanged();
        }
        MainActivity.index = 3;
        ((MainActivity)getActivity()).toolbar.setTitle("Bookmarks");
        inActivityProcess = false;
    }
}
