/*
 * Follows reading through the app: a list tap opens ViewPagerActivity at that row, and a swipe
 * moves to the next hadith. The bookmark toggle puts a hadith in the Bookmarks list and in
 * BookmarkviewpagerActivity, and clearing it empties that list again. It also checks DBManager's
 * favourite queries directly and how GlobalClass.oddAdCount moves between list taps.
 */
package com.lornetro.hadisequdsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hadisequdsi.BookmarkviewpagerActivity;
import com.lornetro.database.DBManager;
import com.lornetro.hadithnawawi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ReadingTest extends AppTestBase {

    private Intent tapListRow(int row) {
        ListView list = main.findViewById(R.id.fragmentlistview);
        list.performItemClick(null, row, row);
        return nextStarted(main);
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for the current position, so
     * its view can be read.
     */
    private static String shown(ViewPagerActivity pager, int textView) {
        ViewPager viewpager = pager.findViewById(R.id.viewpager);
        Fragment page = (Fragment) viewpager.getAdapter().instantiateItem(viewpager, viewpager.getCurrentItem());
        return ((TextView) page.getView().findViewById(textView)).getText().toString();
    }

    @Test
    public void aListTapOpensThatHadithAndASwipeTheNext() {
        startMain(null);
        // Row 4 is the fifth hadith, so the pager must open on Hadith 5.
        Intent intent = tapListRow(4);
        assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        ViewPagerActivity pager = start(ViewPagerActivity.class, intent);
        assertEquals("Hadith 5", pager.toolbar.getTitle());
        assertEquals("نص الحديث رقم ٥", shown(pager, R.id.textviewarbi));
        assertEquals("Text of hadith number 5", shown(pager, R.id.textvieweng));
        assertEquals("مرجع الحديث ٥", shown(pager, R.id.textviewref));
        ((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(5);
        ShadowLooper.idleMainLooper();
        assertEquals("Hadith 6", pager.toolbar.getTitle());
        assertEquals("Text of hadith number 6", shown(pager, R.id.textvieweng));
    }

    @Test
    public void aMarkedHadithIsListedUnderBookmarksAndOpensInTheBookmarkPager() {
        startMain(null);
        ViewPagerActivity pager = start(ViewPagerActivity.class, tapListRow(9));
        // In the freshly copied database hadith 10 (row 9) is not bookmarked, so one click checks
        // the toggle and stores 1.
        pager.bookmark.performClick();
        assertTrue(pager.bookmark.isChecked());

        tapDrawerRow(3);
        assertEquals("Bookmarks", main.toolbar.getTitle());
        ListView bookmarks = main.findViewById(R.id.bookmarklistview);
        assertEquals(1, bookmarks.getAdapter().getCount());
        bookmarks.performItemClick(null, 0, 0);
        Intent intent = nextStarted(main);
        assertEquals(BookmarkviewpagerActivity.class.getName(), intent.getComponent().getClassName());
        // The pager's pos 0 now indexes the bookmark list, where hadith 10 is the only entry.
        ViewPagerActivity marked = start(BookmarkviewpagerActivity.class, intent);
        assertEquals("Hadith 10", marked.toolbar.getTitle());
        assertEquals("Text of hadith number 10", shown(marked, R.id.textvieweng));

        marked.bookmark.performClick();
        assertFalse(marked.bookmark.isChecked());
        // A pause and resume of MainActivity refreshes the bookmarks screen, which shows its empty
        // text once none are left.
        mainController.pause().resume();
        ShadowLooper.idleMainLooper();
        TextView none = main.findViewById(R.id.tvbookmark);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("No Bookmarks", none.getText().toString());
    }

    @Test
    public void onlyRowsMarkedOneAreFavourites() {
        DBManager db = new DBManager(app);
        // Hadith 3 is marked and then unmarked while 42 stays marked, so only id 42 remains a
        // favourite. Id 43 lies past the 42 rows, so that update changes 0 rows.
        db.updateHadith(1, 3);
        db.updateHadith(1, 42);
        db.updateHadith(0, 3);
        assertEquals(0, db.updateHadith(1, 43));
        assertEquals(1, db.getAllfavHadith().size());
        assertEquals(42, (int) db.getAllfavHadith().get(0).getId());
        assertEquals(42, db.getAllHadith().size());
    }

    @Test
    public void theInterstitialIsDueOnTheFirstTapThenEveryThirdAndNeverWhenPaid() {
        startMain(null);
        // The count runs 1, 2, 3 and wraps back to 1, with a pause and resume of MainActivity
        // between taps.
        int[] countAfterTap = {1, 2, 3, 1, 2, 3, 1};
        for (int expected : countAfterTap) {
            tapListRow(0);
            assertEquals(expected, GlobalClass.oddAdCount);
            mainController.pause().resume();
        }
        ((GlobalClass) app).isPurchase = true;
        tapListRow(0);
        assertEquals(1, GlobalClass.oddAdCount);
    }
}
