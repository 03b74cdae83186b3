/*
 * Loads the hadith list once in onCreate through getHadithList, which a subclass overrides, along
 * with getScreenName, to page over another list. The adapter builds each page from haditharray by
 * position. The page listener and the bookmark toggle read that same list, so the toolbar title,
 * toggle state and database row stay in step with the shown page. A bookmark change is written
 * both to the database and to the Hadith object in memory.
 */
package com.lornetro.hadisequdsi;

import ads.AnalyticSingaltonClass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ToggleButton;

import com.lornetro.database.DBManager;
import com.lornetro.hadithnawawi.R;

import java.util.ArrayList;

/**
 * Pages through the hadith one Viepagerfragment each, starting at the "pos" extra. The toolbar
 * names the shown hadith and its toggle bookmarks it (Fav 1) or removes the bookmark (Fav 0).
 */
public class ViewPagerActivity extends AppCompatActivity {
    protected DBManager db;
    ArrayList<Hadith> haditharray;
    ViewPager viewpager;
    Toolbar toolbar;
    ToggleButton bookmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        toolbar = findViewById(R.id.toolbar);
        bookmark = findViewById(R.id.bookmark);
        viewpager = findViewById(R.id.viewpager);
        db = new DBManager(this);
        // Must follow the DBManager line, because getHadithList and its overrides read db.
        haditharray = getHadithList();
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics(getScreenName());

        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", haditharray.get(position));
                Fragment fragment = new Viepagerfragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return haditharray.size();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHadith(position);
            }
        });
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hadith hadith = haditharray.get(viewpager.getCurrentItem());
                // The toggle has already flipped when onClick runs, so its new state is the value
                // to store: checked writes 1, unchecked 0.
                int fav = bookmark.isChecked() ? 1 : 0;
                db.updateHadith(fav, hadith.getId());
                // The list is not reread, so updating the object in memory keeps showHadith right
                // when the user swipes back to this page.
                hadith.setFav(String.valueOf(fav));
            }
        });

        // pos indexes this activity's own list and is 0 when absent; in the bookmark pager it
        // indexes the bookmark list.
        int pos = getIntent().getIntExtra("pos", 0);
        viewpager.setCurrentItem(pos);
        // setCurrentItem does not report the first page as selected.
        showHadith(pos);
    }

    protected ArrayList<Hadith> getHadithList() {
        return db.getAllHadith();
    }

    protected String getScreenName() {
        return "Hadith Screen";
    }

    void showHadith(int position) {
        Hadith hadith = haditharray.get(position);
        toolbar.setTitle("Hadith " + hadith.getId());
        // Only the string "1" marks a bookmark; null or any other value shows the toggle
        // unchecked.
        bookmark.setChecked("1".equals(hadith.getFav()));
    }
}
