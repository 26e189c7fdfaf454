/*
 * Robolectric tests for searching the main screen. Before each test, the setup opens the database
 * with PIN "1234" and adds three entries to the first folder. It then builds a MainActivity and
 * expands its search action view. query() types text into the SearchView, lets queued work run,
 * and returns the titles shown in the search list. The first test covers the switch between the
 * search layout and the pager, matching on title or account, and copying a password. The second
 * test moves and deletes entries from the result rows.
 */
package cn.tortaza.mrpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.tortaza.mrpassword.activities.MainActivity;
import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.shatter.SearchPasswordShatter;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Hosted {

    MainActivity main;
    MenuItem search;

    @Before
    public void entriesAndSearchOpen() {
        openDatabase("1234");
        // Sets the open flag that a correct PIN sets on the launcher screen, so the activities
        // built here get an open database without going through unlock.
        DatabaseManager.isOpen = true;
        MainScreenTest.main();
        long folder = MainScreenTest.folders().get(0).getId();
        MainScreenTest.entry(folder, 0, "Mail", "me@example.com", "");
        MainScreenTest.entry(folder, 0, "Mailbox", "box", "");
        MainScreenTest.entry(folder, 1, "工资卡", "6222mail", "BOC");
        // MainActivity is built a second time, after the three entries exist, and the tests use
        // only this second instance and its toolbar.
        main = MainScreenTest.main();
        search = main.toolbar.getMenu().findItem(R.id.search_toolbar_item);
        search.expandActionView();
        idle();
    }

    List<String> query(String text) {
        // The false argument types the text without submitting it, so the list must update as the
        // query text changes.
        main.searchView.setQuery(text, false);
        idle();
        return titles(main.searchShatter.passwords);
    }

    @Test
    public void searchListsMatchesOfTitleOrAccountAndCopies() {
        assertEquals(View.VISIBLE, main.searchShatterLayout.getVisibility());
        assertEquals(View.GONE, main.viewPager.getVisibility());
        // "mail" matches the titles "Mail" and "Mailbox" regardless of case, and matches 工资卡 only
        // through its account "6222mail". "ai" gives the same three, so matching is on any
        // substring, not on a prefix.
        assertEquals("[Mail, Mailbox, 工资卡]", query("mail").toString());
        assertEquals("[Mailbox]", query("box").toString());
        assertEquals("[]", query("nothing").toString());
        assertEquals("[Mail, Mailbox, 工资卡]", query("ai").toString());

        SearchPasswordShatter shatter = main.searchShatter;
        MainScreenTest.row(shatter.recyclerView, 0).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("账号：me@example.com"));
        dialog.findViewById(R.id.copy_password).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pw-Mail", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context().getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        // Moves the main looper's clock 31 seconds ahead. The null text afterwards shows the
        // copied password is removed from the clipboard within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());

        search.collapseActionView();
        idle();
        assertEquals(View.GONE, main.searchShatterLayout.getVisibility());
        assertEquals(View.VISIBLE, main.viewPager.getVisibility());
    }

    @Test
    public void moveAndDeleteFromResults() {
        query("mail");
        MainScreenTest.longPressAndChoose(main.searchShatter.recyclerView, 0);
        // Item 1 of the dialog opened by the long press is the move choice. The asserts check
        // where "Mail" ends up in the pager's lists.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();
        assertEquals(context().getString(R.string.move_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Mail", main.shatters.get(1).passwords.get(0).getTitle());
        assertEquals(2, main.shatters.get(0).passwords.size());

        MainScreenTest.longPressAndChoose(main.searchShatter.recyclerView, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(context().getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        // After the delete, the same query no longer finds "Mail", and the second folder's stored
        // count drops to 0.
        assertEquals("[Mailbox, 工资卡]", query("mail").toString());
        assertEquals(0, MainScreenTest.folders().get(1).getPasswordCount());
    }
}
