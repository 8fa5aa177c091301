/*
 * Starts MyRidesActivity under Robolectric, with or without a "rides" extra, and inspects the
 * RecyclerView it uses as content. The tests check row numbering, text, status icons and
 * animations. They also check that removing a row in either adapter renumbers the rows after it.
 * Helpers build OlaClone lists from text and status pairs and flatten the laid-out rows into one
 * string.
 */
package com.galmevan.deliveryuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyRidesActivityTest {

    private MyRidesActivity activity;

    private RecyclerView start(Intent intent) {
        activity = Robolectric.buildActivity(MyRidesActivity.class, intent).setup().get();
        // The activity sets the RecyclerView itself as content, so it is the first child of
        // android.R.id.content.
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ArrayList<OlaClone> points(String... textAndStatus) {
        ArrayList<OlaClone> points = new ArrayList<>();
        // Arguments are read in pairs, text then status: ("A","0","B","1") gives A with "0" and B
        // with "1". An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < textAndStatus.length; i += 2) {
            points.add(new OlaClone(textAndStatus[i], textAndStatus[i + 1]));
        }
        return points;
    }

    /** Each row as "number text", after the pending layout. */
    private static String rows(RecyclerView recyclerView) {
        // Runs the pending main-looper work first, so the rows reflect the adapter's current data
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.count)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.autoCompleteTextView)).getText()).append(';');
        }
        return rows.toString();
    }

    private static int icon(View row) {
        // Gives the resource id the drawable was created from, so it can be compared with
        // R.drawable values.
        return shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
    }

    private RecyclerView startWithRide() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MyRidesActivity.class)
                .putExtra("rides", points("A", "0", "B", "1", "C", "2")));
    }

    private RecyclerView startFromLauncher() {
        // A launcher Intent carries no "rides" extra, which exercises the null branch in onCreate.
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galmevan.deliveryuser"));
    }

    @Test
    public void showsEachPointWithItsNumberAndStatusIcon() {
        RecyclerView recyclerView = startWithRide();

        // Numbers are 1-based positions, not data: A, B and C show as 1, 2 and 3.
        assertEquals("1 A;2 B;3 C;", rows(recyclerView));
        // Statuses "0" and "2" both show ic_done and "1" shows map_location. Only the status "1"
        // row animates its icon and lin_1.
        assertEquals(R.drawable.ic_done, icon(recyclerView.getChildAt(0)));
        assertEquals(R.drawable.map_location, icon(recyclerView.getChildAt(1)));
        assertEquals(R.drawable.ic_done, icon(recyclerView.getChildAt(2)));
        assertNotNull(recyclerView.getChildAt(1).findViewById(R.id.img).getAnimation());
        assertNotNull(recyclerView.getChildAt(1).findViewById(R.id.lin_1).getAnimation());
        assertNull(recyclerView.getChildAt(0).findViewById(R.id.img).getAnimation());
    }

    @Test
    public void launcherStartShowsAnEmptyList() {
        assertEquals("", rows(startFromLauncher()));
    }

    @Test
    public void removeItemKeepsEachRemainingRowsStatusIcon() {
        RecyclerView recyclerView = startWithRide();
        // Lays the rows out before the removal, so the change applies to rows already on screen.
        rows(recyclerView);

        ((LocatinDetailsAdapter) recyclerView.getAdapter()).removeItem(1);

        // Removing position 1 (B) moves C from number 3 to 2. C, with status "2", must keep
        // ic_done and a green SRC_ATOP filter rather than take B's icon.
        assertEquals("1 A;2 C;", rows(recyclerView));
        assertEquals(R.drawable.ic_done, icon(recyclerView.getChildAt(1)));
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.green), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) recyclerView.getChildAt(1).findViewById(R.id.img)).getColorFilter());
    }

    @Test
    public void mainLocationAdapterRemovesTheTappedRow() {
        RecyclerView recyclerView = startFromLauncher();
        // All statuses are "0", so only removal and renumbering are under test here.
        ArrayList<OlaClone> list = points("A", "0", "B", "0", "C", "0", "D", "0");
        recyclerView.setAdapter(new MainLocationAdapter(activity, recyclerView, list));
        rows(recyclerView);

        // Clicking lin_2 in row 1 removes B. C and D move up and are renumbered 2 and 3.
        recyclerView.getChildAt(1).findViewById(R.id.lin_2).performClick();

        assertEquals("1 A;2 C;3 D;", rows(recyclerView));
        // The adapter changed the very list it was given: that list now holds only A, C and D.
        assertEquals(Arrays.asList("A", "C", "D"), Arrays.asList(
                list.get(0).getRpickup(), list.get(1).getRpickup(), list.get(2).getRpickup()));
    }
}
