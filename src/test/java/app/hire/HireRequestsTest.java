/*
 * Robolectric tests of the hire request tabs. They cover new requests and their accept button, the
 * hires under review and the CarFragment details of one hire, against OfficeServer. open shows
 * HireTabsFragment from the menu before each test, and tab() waits for the wanted child fragment
 * of the tabs to have a view. Each action is checked on both sides: in the UI through list rows,
 * the tabs' newHireCount and pendingHireCount and the detail texts, and on the server through
 * server.data's "accepted" and "requests" arrays and server.log. The details test also reopens the
 * tabs and recreates the activity to show that a hire's step comes back from the server and
 * survives recreation.
 */
package app.hire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J13, J14: new hire requests with accept, hires under review and a hire's details. */
@RunWith(RobolectricTestRunner.class)
public class HireRequestsTest {

    OfficeServer server;
    MainActivity main;
    /**
     * Reassigned when a test reopens the tabs, so later tab() calls search the new instance's
     * child fragments.
     */
    HireTabsFragment tabs;

    @Before
    public void open() throws Exception {
        server = OfficeApi.start();
        main = OfficeApi.main(server);
        tabs = OfficeApi.openFromMenu(main, b -> b.llHireRequest, HireTabsFragment.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    <T extends androidx.fragment.app.Fragment> T tab(Class<T> type) {
        // Pager pages are added as child fragments only when needed, so this waits until an
        // instance of the type has a view; findFirst then returns the first such instance in the
        // child manager's list.
        OfficeApi.await(() -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return tabs.getChildFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    @Test
    public void acceptingARequestMovesItUnderReview() throws Exception {
        HireRequestsFragment requests = tab(HireRequestsFragment.class);
        RecyclerView list = requests.binding.hireRequestsList;
        // The server starts with two new requests, and the tabs' counter is expected to agree.
        OfficeApi.await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        OfficeApi.await(() -> tabs.newHireCount == 2);

        list.getChildAt(0).findViewById(R.id.btnAccept).performClick();
        // The accepted array grows from one entry to two, the accepted request being appended at
        // index 1 with id 301.
        OfficeApi.await(() -> server.data.optJSONArray("accepted").length() == 2);
        assertEquals(301, server.data.getJSONArray("accepted").getJSONObject(1).getInt("id"));
        // The accept call's body is JSON carrying the hire's id under hireId.
        assertTrue(server.log.stream().anyMatch(l -> l.contains("/hire/accept") && l.contains("\"hireId\":301")));
        OfficeApi.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog shown after accepting leaves one new request, with the counter
        // down to 1.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        OfficeApi.await(() -> list.getAdapter().getItemCount() == 1 && tabs.newHireCount == 1);

        // the accepted request is whole under review, with its name and mobile
        tabs.binding.viewPager.setCurrentItem(1, false);
        // Under review now has two rows: the hire already there and the accepted one appended
        // second.
        RecyclerView pending = tab(PendingHiresFragment.class).binding.hireRequestsList;
        OfficeApi.await(() -> pending.getAdapter() != null && pending.getChildCount() == 2);
        android.widget.TextView name = pending.getChildAt(1).findViewById(R.id.txtName);
        assertTrue(name.getText().toString().startsWith("سارا نوری"));
    }

    @Test
    public void pendingRowOpensTheHiresDetails() throws Exception {
        tabs.binding.viewPager.setCurrentItem(1, false);
        PendingHiresFragment pending = tab(PendingHiresFragment.class);
        RecyclerView list = pending.binding.hireRequestsList;
        OfficeApi.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        OfficeApi.await(() -> tabs.pendingHireCount == 1);
        // Clicking the row's detail area opens CarFragment; phone and date are compared after
        // TextFormatter.format, as displayed.
        list.getChildAt(0).findViewById(R.id.vfDetail).performClick();
        CarFragment details = OfficeApi.fragment(main, CarFragment.class);
        assertTrue(details.binding.txtName.getText().toString().startsWith("رضا محمدی"));
        assertEquals(app.text.TextFormatter.format("09120000401"), details.binding.txtTell.getText().toString());
        assertEquals("در انتظار بررسی", details.binding.txtDescription.getText().toString());
        assertEquals(app.text.TextFormatter.format("1405/09/20"), details.binding.txtSendDate.getText().toString());

        // the next step is kept on the server: a new list opens the hire at that step
        details.binding.btnNext.performClick();
        // Confirming the step dialog should move the status text to the next step and store status
        // 2 on the server record.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        OfficeApi.await(() -> details.binding.txtStatus.getText().toString().equals("مرحله مدارک"));
        assertEquals(2, server.data.getJSONArray("accepted").getJSONObject(0).getInt("status"));
        // Two back presses: the first closes the details, the second the tabs, after which no
        // HireTabsFragment is left.
        main.onBackPressed();
        main.onBackPressed();
        OfficeApi.await(() -> main.getSupportFragmentManager().getFragments().stream().noneMatch(HireTabsFragment.class::isInstance));
        // Reopening fetches the list again, so the step shown next can only come from the server.
        tabs = OfficeApi.openFromMenu(main, b -> b.llHireRequest, HireTabsFragment.class);
        tabs.binding.viewPager.setCurrentItem(1, false);
        RecyclerView again = tab(PendingHiresFragment.class).binding.hireRequestsList;
        OfficeApi.await(() -> again.getAdapter() != null && again.getChildCount() == 1);
        again.getChildAt(0).findViewById(R.id.vfDetail).performClick();
        // The old details instance is excluded, so only a newly opened CarFragment at the stored
        // step can satisfy the wait.
        OfficeApi.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CarFragment && f != details && ((CarFragment) f).binding.txtStatus.getText().toString().equals("مرحله مدارک")));

        // a rotation makes the screen again: the same hire at its step
        MainActivity rotated = OfficeApi.mainController.recreate().get();
        CarFragment restored = OfficeApi.fragment(rotated, CarFragment.class);
        OfficeApi.await(() -> restored.binding != null);
        assertTrue(restored.binding.txtName.getText().toString().startsWith("رضا محمدی"));
        assertEquals("مرحله مدارک", restored.binding.txtStatus.getText().toString());
    }

    @Test
    public void refusedStepAndMissedCallShowTheMessageAndGiveTheButtonsBack() throws Exception {
        tabs.binding.viewPager.setCurrentItem(1, false);
        RecyclerView list = tab(PendingHiresFragment.class).binding.hireRequestsList;
        OfficeApi.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.vfDetail).performClick();
        CarFragment details = OfficeApi.fragment(main, CarFragment.class);
        // a broken record on the server: every hire request is answered with success false
        server.data.getJSONArray("requests").put(new org.json.JSONObject());

        // With the server answering every hire request with failure, the step request fails, the
        // error dialog appears and vfNext is back on child 0.
        details.binding.btnNext.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        OfficeApi.await(() -> message().startsWith("درخواست نادرست"));
        assertEquals(0, details.binding.vfNext.getDisplayedChild());

        // The error dialog is dismissed so that the next latest dialog is the new confirmation,
        // not the old message.
        ShadowDialog.getLatestDialog().dismiss();
        details.binding.btnNoAnswer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        // Right after confirming, vfMissCall shows child 1; once the failure message shows, it is
        // expected back on child 0.
        assertEquals(1, details.binding.vfMissCall.getDisplayedChild());
        OfficeApi.await(() -> ShadowDialog.getLatestDialog().isShowing() && message().startsWith("درخواست نادرست"));
        assertEquals(0, details.binding.vfMissCall.getDisplayedChild());
    }

    /**
     * Yields "" when there is no dialog or it is hidden, so it can be polled inside a wait without
     * a null check.
     */
    static String message() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : ((android.widget.TextView) dialog.findViewById(R.id.txtMessage)).getText().toString();
    }
}
