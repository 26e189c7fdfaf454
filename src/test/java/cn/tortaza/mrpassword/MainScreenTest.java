/*
 * Robolectric tests of the main screen and the entry editor as a user drives them: the default
 * folder tabs, list order and the letter sidebar, adding app and bank entries through pickers, the
 * empty-field checks, the details dialog with copying, editing an entry and returning the result
 * to its page, and moving or deleting by long press. Each test starts with the database created
 * and unlocked, and each helper that touches the UI or database ends with idle so the executor and
 * main looper have settled before asserting.
 */
package cn.tortaza.mrpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import app.cache.AppCache;
import app.list.PasswordIndexer;
import app.vault.common.AppUtils;

import cn.tortaza.mrpassword.activities.EditActivity;
import cn.tortaza.mrpassword.activities.MainActivity;
import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.FolderInfo;
import cn.tortaza.mrpassword.entities.PasswordInfo;
import cn.tortaza.mrpassword.shatter.EditAppShatter;
import cn.tortaza.mrpassword.shatter.EditBankShatter;
import cn.tortaza.mrpassword.shatter.PasswordShatter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends Hosted {

    /**
     * openDatabase creates the database with the key of PIN 1234; setting isOpen marks it
     * unlocked, which Hosted resets to false before every test.
     */
    @Before
    public void unlocked() {
        openDatabase("1234");
        DatabaseManager.isOpen = true;
    }

    /**
     * Builds a fresh MainActivity through its whole start-up and waits until its background folder
     * load and the posted UI updates have run.
     */
    static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Reads folders on the executor, where the app's database work runs, and returns them in the
     * order getAllFolder gives.
     */
    static List<FolderInfo> folders() {
        List<FolderInfo> folders = new ArrayList<>();
        inBackground(() -> folders.addAll(DatabaseManager.FOLDER.getAllFolder()));
        return folders;
    }

    static List<PasswordInfo> inFolder(long folderId) {
        List<PasswordInfo> entries = new ArrayList<>();
        inBackground(() -> entries.addAll(DatabaseManager.PASSWORD.getPasswordByFolderId(folderId)));
        return entries;
    }

    /**
     * Writes an entry straight to the database, bypassing the editor, so an activity built earlier
     * does not show it; nanoTime gives each call its own id.
     */
    static PasswordInfo entry(long folderId, int type, String title, String account, String extre) {
        PasswordInfo info = new PasswordInfo();
        info.setId(System.nanoTime());
        info.setFolderId(folderId);
        info.setType(type);
        info.setTitle(title);
        info.setAccount(account);
        info.setPassword("pw-" + title);
        info.setExtre(extre);
        inBackground(() -> DatabaseManager.PASSWORD.insert(info));
        return info;
    }

    /**
     * Throws NullPointerException unless the row's holder is currently laid out.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fires the menu item's handler as a tap would, then waits for any work it started.
     */
    static void menu(androidx.appcompat.widget.Toolbar toolbar, int item) {
        toolbar.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** Adds an entry through the add item and EditActivity as a user does; returns the editor. */
    static EditActivity openEditor(MainActivity main) {
        // The add item starts EditActivity for a result; building the editor from that recorded
        // intent takes the place of the system launching it.
        menu(main.toolbar, R.id.add_password_toolbar_item);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, request.intent).setup().get();
        idle();
        return edit;
    }

    static void save(EditActivity edit) {
        menu(edit.toolbar, R.id.item_save);
    }

    /** Opens the picker of the line and picks its row; returns the rows the picker offered. */
    static int pick(View pickerLine, int position) {
        // The click opens a dialog holding the picker list; the returned count lets a test check
        // how many choices were offered.
        pickerLine.performClick();
        idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.picker_list);
        row(rows, position).performClick();
        idle();
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void firstRunMakesTwoFolderTabs() {
        MainActivity main = main();
        assertEquals(2, main.tabLayout.getTabCount());
        // Two folders exist after the first run, 账号 then 卡包, each with its own tab and pager page,
        // and both are stored.
        assertEquals("账号", main.tabLayout.getTabAt(0).getText());
        assertEquals("卡包", main.tabLayout.getTabAt(1).getText());
        assertEquals(2, main.viewPager.getAdapter().getCount());
        assertEquals(2, folders().size());
    }

    @Test
    public void folderPageListsEntriesInLetterOrderWithSidebar() {
        main();
        long folder = folders().get(0).getId();
        // Eight app titles mixing Chinese, upper and lower case Latin and a leading digit, with a
        // package name that matches no installed app.
        for (String title : new String[]{"淘宝", "Apple", "微信", "bilibili", "知乎", "京东", "7-Zip", "Zoom"}) {
            entry(folder, 0, title, "me@" + title, "no.such.app");
        }
        // Type 1 entries: a 16-digit account and a 4-digit one, to compare how card numbers are
        // shown.
        entry(folder, 1, "工资卡", "6222020200112233", "BOC");
        entry(folder, 1, "短卡", "1234", "no such bank");
        // A second MainActivity is needed because the entries were written after the first one
        // loaded.
        PasswordShatter page = main().shatters.get(0);
        // The expected order sorts Chinese titles among Latin ones by the first letter of their
        // pinyin, ignores case, and puts the title starting with a digit last.
        assertEquals("[Apple, bilibili, 短卡, 工资卡, 京东, 淘宝, 微信, 知乎, Zoom, 7-Zip]", titles(page.passwords).toString());
        String shown = texts(page.recyclerView);
        assertTrue(shown.contains("Apple\n账号：me@Apple"));
        // A long card account shows as three masked groups plus its last four digits, while the
        // 4-digit one is shown unchanged.
        assertTrue(shown.contains("工资卡\n**** **** **** 2233"));
        assertTrue(shown.contains("短卡\n1234\n"));
        assertEquals(View.VISIBLE, page.sidebar.getVisibility());

        // 'J' is the tenth of 27 bands of the sidebar.
        float y = page.sidebar.getHeight() * 9.5f / 27;
        page.sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("J", page.hintView.getText().toString());
        assertEquals(View.VISIBLE, page.hintView.getVisibility());
        // After two seconds the list has scrolled so that position 4, 京东, the first J title in the
        // order above, is the first visible row.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(4, ((androidx.recyclerview.widget.LinearLayoutManager) page.recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition());
    }

    /** Installs an app "Mail" that the launcher lists. */
    static void installMailApp() {
        // Registers the package and a launcher activity for it, so a launcher query lists an app
        // labelled Mail, which is row 0 of the app picker in these tests.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.mail";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "Mail";
        shadowOf(context().getPackageManager()).installPackage(app);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.packageName;
        launcher.activityInfo.name = "Mail";
        launcher.activityInfo.applicationInfo = app.applicationInfo;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(launch, launcher);
    }

    @Test
    public void titleSortsBeforeTitlesItIsThePrefixOf() {
        List<PasswordInfo> entries = new ArrayList<>();
        for (String title : new String[]{"Google Play", "Google", "Google Drive"}) {
            PasswordInfo info = new PasswordInfo();
            info.setTitle(title);
            entries.add(info);
        }
        // buildIndex reorders the list in place: a title sorts before the longer titles it is a
        // prefix of, and Drive precedes Play.
        new PasswordIndexer().buildIndex(entries);
        assertEquals("[Google, Google Drive, Google Play]", titles(entries).toString());
    }

    @Test
    public void addEntryWithAppPickedStoresItInCurrentFolder() {
        installMailApp();
        MainActivity main = main();
        menu(main.toolbar, R.id.add_password_toolbar_item);
        // The first tap of the add item only shows the first-add tip and starts no editor;
        // openEditor's tap then opens it.
        assertTrue(dialogTexts().contains(context().getString(R.string.first_add_msg)));
        assertNull(shadowOf(main).getNextStartedActivity());

        EditActivity edit = openEditor(main);
        EditAppShatter page = (EditAppShatter) edit.shatters.get(0);
        // Picking row 0 fills both the app label and the empty title with the app's name.
        pick(page.tvAppL, 0);
        assertEquals("Mail", page.tvApp.getText().toString());
        assertEquals("Mail", page.etTitle.getText().toString());
        page.etAccount.setText("me@example.com");
        page.etPassword.setText("secret");
        save(edit);
        // A successful save shows its toast, finishes the editor and sets RESULT_OK.
        assertEquals(context().getString(R.string.toast_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        FolderInfo folder = folders().get(0);
        assertEquals(1, folder.getPasswordCount());
        PasswordInfo stored = inFolder(folder.getId()).get(0);
        // For an app entry the package name is stored in extre and the type is TYPE_APP.
        assertEquals("com.example.mail", stored.getExtre());
        assertEquals(PasswordInfo.TYPE_APP, stored.getType());

        // Handing the result back to MainActivity reloads the page, which now lists the new entry
        // with its account line.
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        idle();
        assertTrue(texts(main.shatters.get(0).recyclerView).contains("Mail\n账号：me@example.com"));
    }

    @Test
    public void addBankEntryWithBankPicked() {
        MainActivity main = main();
        menu(main.toolbar, R.id.add_password_toolbar_item);
        // Switching to the second folder's page before the editor opens makes the new entry land
        // in that folder.
        main.viewPager.setCurrentItem(1);
        EditActivity edit = openEditor(main);
        // Page 1 of the editor is the bank form; five banks are offered and row 2 gives CCB as
        // both label and title.
        edit.viewPager.setCurrentItem(1);
        EditBankShatter page = (EditBankShatter) edit.shatters.get(1);
        assertEquals(5, pick(page.tvBank, 2));
        assertEquals("CCB", page.tvBankLabel.getText().toString());
        assertEquals("CCB", page.etTitle.getText().toString());
        page.etAccount.setText("6222020200112233");
        page.etPassword.setText("123456");
        save(edit);
        PasswordInfo stored = inFolder(folders().get(1).getId()).get(0);
        assertEquals(PasswordInfo.TYPE_BANK, stored.getType());
        assertEquals("CCB", stored.getExtre());
    }

    @Test
    public void saveChecksEmptyFieldsAndNoPickClearsLabel() {
        MainActivity main = main();
        menu(main.toolbar, R.id.add_password_toolbar_item);
        EditActivity edit = openEditor(main);
        EditAppShatter page = (EditAppShatter) edit.shatters.get(0);
        // Saving checks title, account and password in that order, naming only the first empty
        // one, and stores nothing while any is empty.
        save(edit);
        assertEquals(context().getString(R.string.toast_title_empty), ShadowToast.getTextOfLatestToast());
        page.etTitle.setText("Mail");
        save(edit);
        assertEquals(context().getString(R.string.toast_account_empty), ShadowToast.getTextOfLatestToast());
        page.etAccount.setText("me");
        save(edit);
        assertEquals(context().getString(R.string.toast_password_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        assertEquals(0, inFolder(folders().get(0).getId()).size());

        installMailApp();
        // Picks Mail, then reopens the picker and presses its neutral button, which clears the
        // choice: the label returns to the choose-app text and the icon goes.
        pick(page.tvAppL, 0);
        page.tvAppL.performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(context().getString(R.string.choose_app), page.tvApp.getText().toString());
        assertNull(page.ivApp.getDrawable());

        page.etPassword.setText("pw");
        save(edit);
        PasswordInfo stored = inFolder(folders().get(0).getId()).get(0);
        // With no app chosen the saved extre is empty, and reopening the stored entry shows the
        // typed title unchanged.
        assertEquals("", stored.getExtre());
        EditActivity again = Robolectric.buildActivity(EditActivity.class,
                EditActivity.createIntent(context(), stored)).setup().get();
        assertEquals("Mail", ((EditAppShatter) again.currentShatter).etTitle.getText().toString());
    }

    @Test
    public void addAndEditResultBeforeFoldersLoadDoNothing() {
        // Saves key_first_add as 1 so that the add tap below is tested past the first-add tip.
        AppUtils.putValue(context(), "key_first_add", 1);
        CountDownLatch busy = new CountDownLatch(1);
        // Each core thread of the executor blocks on the latch, so the folder load that setup
        // queues stays pending until countDown.
        for (int i = 0; i < ((ThreadPoolExecutor) AppCache.instance.executor).getCorePoolSize(); i++) {
            AppCache.instance.executor.execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
        }
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.toolbar.getMenu().performIdentifierAction(R.id.add_password_toolbar_item, 0);
            // With the folders not yet loaded, neither the add tap nor a result starts an editor
            // or fails.
            main.onActivityResult(0, Activity.RESULT_OK, null);
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // Released in finally so the blocked threads never outlive a failed assertion and hold
            // up later tests.
            busy.countDown();
        }
        idle();
        // Once the load runs both folder pages exist.
        assertEquals(2, main.shatters.size());
    }

    /** The page of the first folder, holding one app entry without a note. */
    static PasswordShatter pageWithOneEntry() {
        // The first main() creates the default folders; the second builds a screen that loads the
        // new entry.
        main();
        entry(folders().get(0).getId(), 0, "Mail", "me@example.com", "");
        PasswordShatter page = main().shatters.get(0);
        idle();
        return page;
    }

    @Test
    public void tapShowsDetailsAndCopies() {
        PasswordShatter page = pageWithOneEntry();
        // Tapping the row opens a details dialog with the title, 密码 password and 用户名 username
        // lines; the 备注 note line is left out because this entry has none.
        row(page.recyclerView, 0).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = dialogTexts();
        assertTrue(shown.contains("Mail\n"));
        assertTrue(shown.contains("密码：pw-Mail"));
        assertTrue(shown.contains("用户名：me@example.com"));
        assertTrue(!shown.contains("备注"));
        // Each copy button puts its value on the clipboard, replacing the previous one, and shows
        // the copy toast.
        dialog.findViewById(R.id.copy_password_content).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pw-Mail", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog.findViewById(R.id.copy_account_content).performClick();
        assertEquals("me@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context().getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editFromDetailsUpdatesEntryAndComesBackToItsPage() {
        main();
        entry(folders().get(1).getId(), 0, "Mail", "me@example.com", "");
        MainActivity main = main();
        // The row of the second folder's page; the result must reach that page, not only the
        // current one that MainActivity reloads itself.
        PasswordShatter page = main.shatters.get(1);
        row(page.recyclerView, 0).performClick();
        idle();
        // The details dialog's edit button starts EditActivity for a result, prefilled with the
        // entry's title and account.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, request.intent).setup();
        idle();
        EditAppShatter editor = (EditAppShatter) controller.get().currentShatter;
        assertEquals("Mail", editor.etTitle.getText().toString());
        assertEquals("me@example.com", editor.etAccount.getText().toString());
        editor.etTitle.setText("Post");
        // Rotating keeps the screen and what was typed.
        EditActivity edit = controller.recreate().get();
        idle();
        assertTrue(!edit.isFinishing());
        assertEquals("Post", ((EditAppShatter) edit.currentShatter).etTitle.getText().toString());
        save(edit);
        assertEquals("Post", inFolder(folders().get(1).getId()).get(0).getTitle());

        // The result arrives while page 0 is current, yet the second folder's page reloads too and
        // lists the new title first.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(texts(page.recyclerView).startsWith("Post\n"));
    }

    /**
     * Long-presses the first row and taps the given option of its action menu: 0 moves, 1 deletes.
     */
    static void longPressAndChoose(RecyclerView list, int option) {
        row(list, 0).performLongClick();
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
        idle();
    }

    @Test
    public void moveToAnotherFolder() {
        PasswordShatter page = pageWithOneEntry();
        longPressAndChoose(page.recyclerView, 0);
        // The move offers the folders by name; choosing item 1 sends the entry to the second
        // folder, as the counts that follow show.
        assertTrue(dialogTexts().contains("卡包"));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();
        assertEquals(context().getString(R.string.passwrod_moved), ShadowToast.getTextOfLatestToast());
        List<FolderInfo> folders = folders();
        assertEquals(0, folders.get(0).getPasswordCount());
        assertEquals(1, folders.get(1).getPasswordCount());
        // Both pages reflect the move without reopening the screen.
        MainActivity main = (MainActivity) page.activity;
        assertEquals(0, main.shatters.get(0).passwords.size());
        assertEquals("Mail", main.shatters.get(1).passwords.get(0).getTitle());
    }

    @Test
    public void deleteAfterConfirming() {
        PasswordShatter page = pageWithOneEntry();
        longPressAndChoose(page.recyclerView, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the confirmation leaves the entry stored; confirming deletes it, shows the
        // deleted toast, zeroes the folder count and empties the page's list.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, inFolder(folders().get(0).getId()).size());

        longPressAndChoose(page.recyclerView, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(context().getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(0, inFolder(folders().get(0).getId()).size());
        assertEquals(0, folders().get(0).getPasswordCount());
        assertEquals(0, page.passwords.size());
    }
}
