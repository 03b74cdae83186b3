package com.example.hadisequdsi;

import com.lornetro.hadisequdsi.Hadith;
import com.lornetro.hadisequdsi.ViewPagerActivity;

import java.util.ArrayList;

/**
 * The pager over the bookmarked hadith only, opened at "pos" in the bookmark list.
 */
public class BookmarkviewpagerActivity extends ViewPagerActivity {

    @Override
    protected ArrayList<Hadith> getHadithList() {
        // Read once in onCreate; the "pos" extra indexes this list, not the full one.
        return db.getAllfavHadith();
    }

    @Override
    protected String getScreenName() {
        return "Bookmark Hadith Screen";
    }
}
