/*
 * Covers the behaviour that needs no network: login-gated navigation, field checks before sending,
 * formatting picker dates into extras, and the content of encrypted requests. Started activities
 * are checked through their recorded intents instead of being launched. Dialog buttons are pressed
 * and then the main looper is idled so their listeners run. Each test starts with fresh
 * preferences, so login happens only through logIn.
 */
package com.alrivia.ls.rst;

import static com.alrivia.ls.rst.TestSupport.alertMessage;
import static com.alrivia.ls.rst.TestSupport.click;
import static com.alrivia.ls.rst.TestSupport.logIn;
import static com.alrivia.ls.rst.TestSupport.openNext;
import static com.alrivia.ls.rst.TestSupport.openTab;
import static com.alrivia.ls.rst.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.alrivia.ls.rst.crypto.AesCrypto;
import com.alrivia.ls.rst.crypto.LoginStateChecker;
import com.alrivia.ls.rst.crypto.RequestHelper;
import com.alrivia.ls.rst.subView.BSZNActivity;
import com.alrivia.ls.rst.subView.CustomerSpinner;
import com.alrivia.ls.rst.subView.GSActivity;
import com.alrivia.ls.rst.subView.JBXXActivity;
import com.alrivia.ls.rst.subView.LoginActivity;
import com.alrivia.ls.rst.subView.MXBActivity;
import com.alrivia.ls.rst.subView.MyWebViewActivity;
import com.alrivia.ls.rst.subView.SBCommonActivity;
import com.alrivia.ls.rst.subView.ShowInfoActivity;
import com.alrivia.ls.rst.subView.YLBXJFActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that need no server. */
@RunWith(RobolectricTestRunner.class)
public class LocalJobsTest {

    /**
     * Reads the login flag from the application's own preferences, so it reflects whatever logIn
     * or the logout dialog last wrote.
     */
    private static boolean loggedIn() {
        return LoginStateChecker.isLoggedIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call builds a new MainActivity, switches it to the settings tab and returns the
     * activity that openTab gives back.
     */
    private static Activity settingsTab() {
        return openTab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.setting_button);
    }

    private static Intent nextIntent() {
        // Robolectric hands out recorded start intents one at a time, oldest first, and null when
        // none remain, so each call uses one up.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A dialog button's click reaches its listener through the main looper. */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Without idling, the assertions below would run before the listener has acted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsLoginButtonOpensLoginOnlyWhenLoggedOut() {
        // While logged out, the button reads "登陆" and starts LoginActivity.
        Activity settings = settingsTab();
        assertEquals("登陆", text(settings, R.id.my_btn_login));
        click(settings, R.id.my_btn_login);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        // Once the flag is set, the same button starts nothing and only toasts "已登陆!".
        logIn("5101001");
        click(settings, R.id.my_btn_login);
        assertNull(nextIntent());
        assertEquals("已登陆!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsLogoutButtonAsksFirstAndOnlyConfirmClearsTheLogin() {
        Activity settings = settingsTab();
        // While logged out, the button only toasts; the null check shows that no confirmation
        // dialog was built.
        click(settings, R.id.my_btn_exit);
        assertEquals("请先登陆!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        logIn("5101001");
        click(settings, R.id.my_btn_exit);
        // The negative button leaves the login flag as it was.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(loggedIn());

        click(settings, R.id.my_btn_exit);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认马上注销吗？", shadowOf(confirm).getMessage().toString());
        // The positive button clears both the flag and the stored grbm; "" is the default here, so
        // the check passes whether grbm was blanked or removed.
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse(loggedIn());
        assertEquals("", LoginStateChecker.getPreference(RuntimeEnvironment.getApplication(), "login_info", "grbm", ""));
        assertEquals("注销成功!", ShadowToast.getTextOfLatestToast());
    }

    /** Builds the ShowInfoActivity that was just started and checks its type and header. */
    private static void assertInfoPage(String type, String title) {
        // Uses up one start intent, so each call must follow exactly one click.
        Intent intent = nextIntent();
        assertEquals(type, intent.getStringExtra("type"));
        ShowInfoActivity page = Robolectric.buildActivity(ShowInfoActivity.class, intent).setup().get();
        assertEquals(title, text(page, R.id.main_dynamic_header_sub_name));
    }

    @Test
    public void settingsRowsOpenHelpAndAbout() {
        Activity settings = settingsTab();
        android.view.ViewGroup table = (android.view.ViewGroup) settings.findViewById(R.id.tableView);
        // Row 0 is help, with type "1"; row 1 is about, with type "2".
        table.getChildAt(0).performClick();
        assertInfoPage("1", "帮助");
        table.getChildAt(1).performClick();
        assertInfoPage("2", "关于");
    }

    @Test
    public void homeEntriesAskForLoginFirstExceptTheLostCard() {
        // The three arrays run in parallel: entry i should open screens[i] with type extra
        // types[i]; txj sends no type, hence null.
        int[] entries = { R.id.cbxx, R.id.grye, R.id.ybxf, R.id.sbjf, R.id.txj };
        Class<?>[] screens = { SBCommonActivity.class, SBCommonActivity.class, JBXXActivity.class,
                YLBXJFActivity.class, MXBActivity.class };
        String[] types = { "1", "2", "3", "4", null };
        Activity home = openTab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.home_button);
        for (int entry : entries) {
            // While logged out, each of these five entries opens LoginActivity instead of its own
            // screen.
            click(home, entry);
            assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        }
        // The lost-card entry opens GSActivity whether the user is logged in or not.
        click(home, R.id.sbgs);
        assertEquals(GSActivity.class.getName(), nextIntent().getComponent().getClassName());

        logIn("5101001");
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            Intent intent = nextIntent();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
        click(home, R.id.sbgs);
        assertEquals(GSActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void guideRowsOpenTheirCategory() {
        ListView rows = (ListView) openTab(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.guide_button).findViewById(R.id.listView);
        for (int i = 0; i < 3; i++) {
            // List position i must send n_id i + 1; for example, position 0 sends "1".
            rows.performItemClick(null, i, 0);
            Intent intent = nextIntent();
            assertEquals(BSZNActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("n_id"));
        }
    }

    @Test
    public void loginChecksItsFieldsBeforeSendingAndLinksToItsHelpPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A six-digit number fails the number check, while the seven-digit one below passes it, so
        // the password check is reached.
        login.userNameInput.setText("510100");
        login.pwdInput.setText("123456");
        click(login, R.id.btn_login);
        assertEquals("请正确填写您的医保号!", ShadowToast.getTextOfLatestToast());
        login.userNameInput.setText("5101001");
        login.pwdInput.setText("");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        // No dialog was opened by either failed click.
        assertNull(ShadowDialog.getLatestDialog());

        // Forgot-password and register open the info page with types "3" and "4".
        click(login, R.id.forget_psw);
        assertInfoPage("3", "忘记密码");
        click(login, R.id.btn_reg);
        assertInfoPage("4", "注册");
    }

    @Test
    public void lostCardChecksItsFieldsBeforeSendingForBothButtons() {
        GSActivity card = Robolectric.buildActivity(GSActivity.class).setup().get();
        // Both buttons run the same checks in the order number, password, mobile. Each step
        // repairs the field that failed before, so exactly one field is wrong per click.
        for (int button : new int[] { R.id.btn_gs, R.id.btn_qxgs }) {
            card.userNameInput.setText("51010");
            card.pwdInput.setText("123456");
            card.mobileInput.setText("13800000001");
            click(card, button);
            assertEquals("请正确填写您的医保号!", ShadowToast.getTextOfLatestToast());
            card.userNameInput.setText("5101001");
            card.pwdInput.setText("");
            click(card, button);
            assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
            card.pwdInput.setText("123456");
            card.mobileInput.setText("");
            click(card, button);
            assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        }
        // None of the six failed clicks opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Picks a date in the picker that the date field opens, as a user would. */
    private static void pick(Activity screen, int year, int month) {
        // The latest dialog after the click is taken to be the picker that the field opened.
        click(screen, R.id.input_mydate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based and the day is fixed at 1; the positive button then reports the
        // date to the screen's listener.
        picker.updateDate(year, month, 1);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void monthSpendingNeedsAMonthFromItsPicker() throws Exception {
        JBXXActivity screen = Robolectric.buildActivity(JBXXActivity.class).setup().get();
        // Before any pick, the query shows an alert and starts nothing.
        click(screen, R.id.queryJbxx);
        assertEquals("请点击选择年月!", alertMessage());
        assertNull(nextIntent());

        // Month 2 is March, shown as "202603"; month 10 becomes "202511", and the second pick
        // replaces the first.
        pick(screen, 2026, 2);
        assertEquals("202603", text(screen, R.id.input_mydate));
        pick(screen, 2025, 10);
        assertEquals("202511", text(screen, R.id.input_mydate));
        click(screen, R.id.queryJbxx);
        Intent intent = nextIntent();
        assertEquals(SBCommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("type"));
        // The field's text travels as the qihao extra, with type "3".
        assertEquals("202511", intent.getStringExtra("qihao"));
    }

    @Test
    public void yearContributionsNeedAYearFromItsPicker() throws Exception {
        YLBXJFActivity screen = Robolectric.buildActivity(YLBXJFActivity.class).setup().get();
        click(screen, R.id.queryInfo);
        assertEquals("请点击选择年月!", alertMessage());
        assertNull(nextIntent());

        // A year pick keeps only the year, so 2025 with month 6 shows "2025".
        pick(screen, 2025, 6);
        assertEquals("2025", text(screen, R.id.input_mydate));
        click(screen, R.id.queryInfo);
        Intent intent = nextIntent();
        assertEquals(SBCommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("type"));
        assertEquals("2025", intent.getStringExtra("qihao"));
    }

    @Test
    public void chronicDiseaseQuerySendsTheChosenType() {
        MXBActivity screen = Robolectric.buildActivity(MXBActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            ((Spinner) screen.findViewById(R.id.spinner)).setSelection(i);
            // Position 0 sends "报销查询" and position 1 sends "审批查询", both with type "5".
            click(screen, R.id.queryInfo);
            Intent intent = nextIntent();
            assertEquals(SBCommonActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("5", intent.getStringExtra("type"));
            assertEquals(i == 0 ? "报销查询" : "审批查询", intent.getStringExtra("typeName"));
        }
    }

    @Test
    public void requestsDecryptBackToTheJsonTheyWereBuiltFrom() throws Exception {
        logIn("5101001");
        // Expected plaintext for types 1 to 6: type 3 adds the month as yf, type 4 adds the year
        // and "type":"1", and type 6 adds an empty psw; all carry the grbm given to logIn.
        String[] expected = { "{\"grbm\":\"5101001\"}", "{\"grbm\":\"5101001\"}",
                "{\"grbm\":\"5101001\",\"yf\":\"202605\"}", "{\"grbm\":\"5101001\",\"yf\":\"2026\",\"type\":\"1\"}",
                "{\"grbm\":\"5101001\"}", "{\"grbm\":\"5101001\",\"psw\":\"\"}" };
        String[] qihao = { null, null, "202605", "2026", null, null };
        for (int type = 1; type <= 6; type++) {
            // qihao[type - 1] is null for the types that take no date.
            Intent intent = new Intent().putExtra("type", String.valueOf(type)).putExtra("qihao", qihao[type - 1]);
            String sent = RequestHelper.buildTypeRequest(intent, RuntimeEnvironment.getApplication());
            // Decrypting the sent text must give back the JSON exactly, apart from surrounding
            // whitespace, which trim removes.
            assertEquals(expected[type - 1], AesCrypto.decrypt(sent).trim());
        }
        // A password with a quote, a space and Chinese text must come back unchanged after
        // encryption and JSON parsing.
        JSONObject account = new JSONObject(AesCrypto.decrypt(
                RequestHelper.buildAccountRequest("5101001", "p\"w 密码", "")).trim());
        assertEquals("p\"w 密码", account.getString("psw"));
        assertEquals("5101001", account.getString("grbm"));
        assertEquals("", account.getString("mobile"));
    }

    @Test
    public void webPageLoadsClosesItsLoadingDialogWhenFinishedAndGoesBack() {
        MyWebViewActivity screen = Robolectric.buildActivity(MyWebViewActivity.class, new Intent()).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.webView);
        // Created with an empty intent, the page still loads a fixed address and shows a loading
        // dialog.
        assertEquals("http://weibo.com/example", shadowOf(web).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // onPageFinished is called by hand on the client that the page installed; that call alone
        // must close the dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://weibo.com/example");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(screen, R.id.btn_back);
        // The back button finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customerSpinnerTakesTheEntryPickedFromItsList() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(screen);
        ArrayAdapter<String> districts = new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1,
                new String[] { "东城区", "西城区" });
        list.setAdapter(districts);
        // A null AttributeSet is enough to build the spinner in code.
        CustomerSpinner spinner = new CustomerSpinner(screen, null);
        spinner.setAdapter(districts);
        // Position 1 must set both the static selectedItem and the spinner's own selection;
        // because it is static, selectedItem is shared by every instance.
        spinner.onItemClick(list, null, 1, 1);
        assertEquals("西城区", CustomerSpinner.selectedItem);
        assertEquals(1, spinner.getSelectedItemPosition());
    }
}
