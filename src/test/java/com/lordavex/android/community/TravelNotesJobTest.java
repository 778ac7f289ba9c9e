/*
 * Drives the travel-notes screens from a host activity, one started screen at a time: the track
 * screen's notes list, the note book it opens, the combination screen reached from the book, then
 * the write and track screens. Each open(...) is given the intent that the click just before it
 * started, so the clicks must run in this order. Both helpers read views by resource id, and pick
 * returns the count text a row shows once it has been tapped.
 */
package com.lordavex.android.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.MyTravelsBookActivity;
import com.lordavex.android.activity.TrackActivity;
import com.lordavex.android.activity.TrackTravelsActivity;
import com.lordavex.android.activity.TravelsActivity;
import com.lordavex.android.activity.TravelsGroupActivity;
import com.lordavex.android.activity.WriteTravelsActivity;
import com.lordavex.android.fragment.travel.TravelListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Travel notes (host-started TrackTravelsActivity): the notes list, my note book, combining
 * notes in the picked order, and the write-a-note and track pages.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelNotesJobTest extends CommunityTestBase {

    /**
     * Reads the R.id.title text of an activity; a missing view gives a NullPointerException at
     * getText, and a view that is not a TextView gives a ClassCastException.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Taps a row, then reads tvCount from the row view on screen. getChildAt counts only visible
     * children, so the adapter position is shifted by getFirstVisiblePosition: with the first
     * visible row at 0 and position 3, child 3 is read.
     */
    private static String pick(ListView list, int position) {
        Tappable.tapRow(list, position);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(R.id.tvCount)).getText().toString();
    }

    @Test
    public void notesBookCombinesPickedNotesInOrder() {
        Activity host = host();
        TrackTravelsActivity.startActivityForResult(host, 1000);
        TrackTravelsActivity track = open(TrackTravelsActivity.class, started(host));
        // The notes list is in the TravelListFragment that the track screen hosts, not in the
        // activity's own layout, so it is found through the fragment's view.
        ListView notes = (ListView) fragment(track, TravelListFragment.class).getView().findViewById(R.id.listView);
        assertTrue(listShows(notes, "第一条:4"));

        click(track.findViewById(R.id.btTravels));
        MyTravelsBookActivity book = open(MyTravelsBookActivity.class, started(track));
        assertEquals("我的游记本", title(book));
        click(book.findViewById(R.id.btCombination));
        TravelsGroupActivity group = open(TravelsGroupActivity.class, started(book));
        ListView rows = (ListView) group.findViewById(R.id.listView);
        // Each row's count records the order of picking: row 3, picked first, shows 1, and row 1,
        // picked next, shows 2.
        assertEquals("1", pick(rows, 3));
        assertEquals("2", pick(rows, 1));

        // The write button is on the book, which stays open under the combination screen, so the
        // next intent is read from the book.
        click(book.findViewById(R.id.btWriteTravels));
        assertEquals("写游记", title(open(WriteTravelsActivity.class, started(book))));
        // The track button is on the track screen itself, so this intent is read from track and
        // not from the book.
        click(track.findViewById(R.id.btTrack));
        assertEquals("轨迹", title(open(TrackActivity.class, started(track))));
    }

    @Test
    public void theNotesPageOpensMyNoteBook() {
        Activity host = host();
        TravelsActivity.startActivityForResult(host, 1000);
        TravelsActivity travels = open(TravelsActivity.class, started(host));
        assertTrue(listShows((ListView) travels.findViewById(R.id.listView), "第一条:0"));
        click(travels.findViewById(R.id.myTravelsBookLinear));
        assertEquals("我的游记本", title(open(MyTravelsBookActivity.class, started(travels))));
    }
}
