/*
 * Robolectric tests that open each office information screen from its main menu row and check what
 * the screen shows once the OfficeServer has answered. Each test gets a fresh server and
 * MainActivity in start and opens a fragment by clicking a menu row through
 * OfficeApi.openFromMenu. It then waits for a view flipper child, an adapter count or laid-out
 * rows before asserting on bound views or on the fragment's own data list. A test can change
 * server.data before opening a screen to alter the answer, and can read server.log to see what was
 * sent.
 */
package app.driver.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.assignment.AssignmentActivity;
import ir.cybevik.administrative.activity.MainActivity;
import stubserver.OfficeServer;
import ir.cybevik.office.turbo.R;
import testsupport.OfficeApi;

/** J7 to J12: the office information screens, each from its menu row, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OfficeInfoScreensTest {

    /**
     * Created in start and stopped in stop, so no test sees another's edits to server.data or
     * entries in server.log.
     */
    OfficeServer server;
    MainActivity main;

    @Before
    public void start() throws Exception {
        // The server must exist before the activity, because OfficeApi.main is given it.
        server = OfficeApi.start();
        main = OfficeApi.main(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void workReportListsTheDays() {
        // The lambda picks which row of the menu binding is clicked, and the class says which
        // fragment to return.
        WorkReportFragment report = OfficeApi.openFromMenu(main, b -> b.llWorkReport, WorkReportFragment.class);
        // In this screen, child 1 of the flipper is the filled list, so the adapter is read only
        // after the answer has arrived.
        OfficeApi.awaitChild(report.binding.viewFlipper, 1);
        assertEquals(2, report.binding.mRVFetch.getAdapter().getItemCount());
        // The adapter can report two items before the RecyclerView has laid out its rows, so the
        // test waits for both children before reading the first row's view.
        OfficeApi.await(() -> report.binding.mRVFetch.getChildCount() == 2);
        android.widget.TextView date = report.binding.mRVFetch.getChildAt(0).findViewById(R.id.txtEachDate);
        // The expected date is passed through TextFormatter.format, so it matches the digit form
        // the row actually displays.
        assertEquals(app.text.TextFormatter.format("1405/09/25"), date.getText().toString());
    }

    @Test
    public void workReportEmptyAndErrorStates() throws Exception {
        // An empty JSON array as the workReport answer should bring the flipper to child 2.
        server.data.put("workReport", new JSONArray());
        WorkReportFragment report = OfficeApi.openFromMenu(main, b -> b.llWorkReport, WorkReportFragment.class);
        OfficeApi.awaitChild(report.binding.viewFlipper, 2);
        // A plain string in place of an array should bring a newly opened report to child 3.
        server.data.put("workReport", "none");
        OfficeApi.openFromMenu(main, b -> b.llWorkReport, WorkReportFragment.class);
        // The second open makes a new fragment instance, so the wait scans the fragment manager
        // for any WorkReportFragment on child 3 rather than reusing the first reference.
        OfficeApi.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WorkReportFragment && ((WorkReportFragment) f).binding.viewFlipper.getDisplayedChild() == 3));
    }

    @Test
    public void rulesShowTheTextAndHoursAndGoBack() {
        RulesFragment rules = OfficeApi.openFromMenu(main, b -> b.llRules, RulesFragment.class);
        OfficeApi.awaitChild(rules.binding.vfRules, 1);
        assertEquals("ورود رانندگان تنها با کارت شناسایی", rules.binding.txtRules.getText().toString());
        // Only checks that some start time was written, not its value.
        assertTrue(rules.binding.txtStartTime.getText().length() > 0);
        // The back arrow is looked up through rootView; the wait then holds once this fragment
        // instance has left the fragment manager.
        rules.binding.rootView.findViewById(ir.cybevik.office.turbo.R.id.imgBack).performClick();
        OfficeApi.await(() -> !main.getSupportFragmentManager().getFragments().contains(rules));
    }

    @Test
    public void contactListShowsTheParsedContacts() {
        ContactListFragment contacts = OfficeApi.openFromMenu(main, b -> b.llCall, ContactListFragment.class);
        OfficeApi.awaitChild(contacts.binding.viewFlipper, 1);
        ListView list = contacts.binding.mLVFetch;
        assertEquals(2, list.getAdapter().getCount());
        // Each item's toString joins the contact's title and number with two spaces, as the
        // expected string shows.
        assertEquals("پشتیبانی  02188000000", list.getAdapter().getItem(0).toString());
    }

    @Test
    public void chatLoadsSendsClearsAndReloads() {
        MessageFragment chat = OfficeApi.openFromMenu(main, b -> b.llMessage, MessageFragment.class);
        // The chat adapter can still be null before the first load, so null is checked before the
        // item count of one.
        OfficeApi.await(() -> chat.binding.listMessage.getAdapter() != null && chat.binding.listMessage.getAdapter().getItemCount() == 1);
        chat.binding.edtMessage.setText("گزارش ارسال شد");
        chat.binding.llSend.performClick();
        // Sending adds a second item; after that the input box is expected to be empty and the
        // POST to sendMessages to carry the text.
        OfficeApi.await(() -> chat.binding.listMessage.getAdapter().getItemCount() == 2);
        assertEquals("", chat.binding.edtMessage.getText().toString());
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("POST /api/office/v1/sendMessages") && l.contains("گزارش ارسال شد")));
        // Index 1 of the fragment's message list is the one just sent, after the single loaded
        // message.
        assertEquals("گزارش ارسال شد", chat.messages.get(1).message);
    }

    @Test
    public void newsListsTheOfficeNews() {
        NotificationFragment news = OfficeApi.openFromMenu(main, b -> b.llNotification, NotificationFragment.class);
        OfficeApi.awaitChild(news.binding.viewFlipper, 1);
        assertEquals(1, news.binding.mLVFetch.getAdapter().getCount());
        assertEquals("ساعت کاری دفتر در روز جمعه تغییر کرد", news.notifications.get(0).message);
    }

    @Test
    public void assignmentsOpenFromTheirRowAndList() {
        // Moves the pager to page 1 without animation so that MenuFragment can be found there.
        main.binding.viewPager.setCurrentItem(1, false);
        OfficeApi.fragment(main, MenuFragment.class).binding.llAssignment.performClick();
        // This row starts an activity rather than a fragment, so the started intent is taken from
        // the shadow and AssignmentActivity is built and set up from it.
        AssignmentActivity screen = Robolectric.buildActivity(AssignmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        OfficeApi.awaitChild(screen.binding.animator, 1);
        assertEquals(1, screen.binding.list.getAdapter().getCount());
        assertEquals("شیفت صبح", screen.assignments.get(0).comment);
    }
}
