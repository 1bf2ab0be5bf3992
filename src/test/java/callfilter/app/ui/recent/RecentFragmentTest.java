package callfilter.app.ui.recent;

import static android.Manifest.permission.READ_CONTACTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callfilter.app.MainActivity;
import callfilter.app.R;

import data.CallDatabase;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Fills the calls database directly and starts MainActivity to check the recent list's order and
 * row layouts and the empty panel. It also covers reloading on resume and on swipe, the contacts
 * snackbar and the permission button.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes one row straight into calls.db through a new CallDatabase at version 2, then closes
     * it so the screen's own helper opens the file afresh and reads the row. The boolean is stored
     * as 1 or 0, which query turns back into blocked.
     */
    private void addCall(String number, long time, boolean blocked) {
        ContentValues call = new ContentValues();
        call.put("number", number);
        call.put("time", time);
        call.put("blocked", blocked);
        CallDatabase db = new CallDatabase(app, 2);
        db.getWritableDatabase().insert("calls", null, call);
        db.close();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheStoredCallsNewestFirstInTheChosenRow() {
        // Times are 1000 and 2000 ms, and query sorts by time descending. So the later, blocked
        // call is child 0 and the earlier one child 1.
        addCall("+49301111", 1_000L, false);
        addCall("+49402222", 2_000L, true);
        RecyclerView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.recentList);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.getChildAt(0);
        assertEquals("+49402222", text(newest, R.id.callNumber));
        assertEquals(app.getString(R.string.call_blocked), text(newest, R.id.callStatus));
        assertEquals(app.getString(R.string.call_allowed), text(list.getChildAt(1), R.id.callStatus));
        // The full row's root is a vertical LinearLayout and the compact row's is horizontal,
        // which is how the two layouts are told apart.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) newest).getOrientation());

        // With compactMode set in Settings, a freshly started activity shows the stored calls in
        // the compact row.
        app.getSharedPreferences("Settings", 0).edit().putBoolean("compactMode", true).commit();
        RecyclerView compactList = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.recentList);
        View compact = compactList.getChildAt(0);
        assertEquals("+49402222", text(compact, R.id.callNumber));
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) compact).getOrientation());
    }

    @Test
    public void withNoCallsTheEmptyPanelShowsAndItsHelpHidesOnceContactsAreAllowed() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With no stored calls the list is hidden and the empty panel is shown; without the
        // contacts permission, its help text is visible too.
        assertEquals(View.GONE, activity.findViewById(R.id.recentList).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyList).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textEmpty_help2).getVisibility());

        // The permission is granted before the next activity starts, so its empty panel hides both
        // the help text and the contacts button.
        shadowOf(app).grantPermissions(READ_CONTACTS);
        MainActivity allowed = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, allowed.findViewById(R.id.emptyList).getVisibility());
        assertEquals(View.GONE, allowed.findViewById(R.id.textEmpty_help2).getVisibility());
        assertEquals(View.GONE, allowed.findViewById(R.id.button48).getVisibility());
    }

    @Test
    public void listReloadsOnResumeAndOnSwipe() throws Exception {
        // Built and set up before any call is stored, so the single item after pause and resume
        // shows the list was reloaded on resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recentList);
        addCall("+49301111", 1_000L, false);
        controller.pause().resume();
        // getAdapter is read again each time because a reload can set a new adapter on the list.
        assertEquals(1, list.getAdapter().getItemCount());

        addCall("+49402222", 2_000L, false);
        // The list sits one view below the SwipeRefreshLayout, hence the two getParent calls.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent().getParent();
        swipe.setRefreshing(true);
        // The refresh listener is held in the private field mListener, which has no getter.
        // Reflection fetches it so a swipe's refresh can be run directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(2, list.getAdapter().getItemCount());
        // Refreshing was set to true first, so this checks that the reload turned the spinner off.
        assertEquals(false, swipe.isRefreshing());
    }

    @Test
    public void withoutContactsASnackbarShowsForFiveSecondsAndTheButtonAsksForThem() {
        // With dnsContactsError true no snackbar appears; with it false, a new activity shows one.
        app.getSharedPreferences("Settings", 0).edit().putBoolean("dnsContactsError", true).commit();
        MainActivity withError = Robolectric.setupActivity(MainActivity.class);
        assertNull(withError.findViewById(R.id.snackbar_text));
        app.getSharedPreferences("Settings", 0).edit().putBoolean("dnsContactsError", false).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.snackbar_text));
        // The snackbar is still shown at 4.5 s and gone by 6 s, so it lasts between those two
        // times, about five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_500));
        assertNotNull(activity.findViewById(R.id.snackbar_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500));
        assertNull(activity.findViewById(R.id.snackbar_text));

        // Refused, the help stays; once granted, the launcher answers at once and the screen reloads.
        activity.findViewById(R.id.button48).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(READ_CONTACTS, request.requestedPermissions[0]);
        // A denial is fed back under the request's own code, and the looper is then idled so the
        // launcher's callback runs.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textEmpty_help2).getVisibility());
        shadowOf(app).grantPermissions(READ_CONTACTS);
        activity.findViewById(R.id.button48).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.textEmpty_help2).getVisibility());
    }

}
