/*
 * Tests the screens whose data comes over HTTP, with AppServer started before each test. A
 * response is handled later than the click that sends it, so each test waits with idleUntil for
 * the screen to change before asserting. Some tests depend on the order of their steps, because
 * the lost-card state kept by the server carries over from one request to the next.
 */
package com.alrivia.ls.rst;

import static com.alrivia.ls.rst.TestSupport.alertMessage;
import static com.alrivia.ls.rst.TestSupport.click;
import static com.alrivia.ls.rst.TestSupport.idleUntil;
import static com.alrivia.ls.rst.TestSupport.logIn;
import static com.alrivia.ls.rst.TestSupport.openNext;
import static com.alrivia.ls.rst.TestSupport.openTab;
import static com.alrivia.ls.rst.TestSupport.rowText;
import static com.alrivia.ls.rst.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alrivia.ls.rst.crypto.LoginStateChecker;
import com.alrivia.ls.rst.subView.BSZNActivity;
import com.alrivia.ls.rst.subView.DDYYActivity;
import com.alrivia.ls.rst.subView.DDYYDetailActivity;
import com.alrivia.ls.rst.subView.GSActivity;
import com.alrivia.ls.rst.subView.GTextActivity;
import com.alrivia.ls.rst.subView.JBXXActivity;
import com.alrivia.ls.rst.subView.LoginActivity;
import com.alrivia.ls.rst.subView.MXBActivity;
import com.alrivia.ls.rst.subView.SBCommonActivity;
import com.alrivia.ls.rst.subView.YLBXJFActivity;
import com.alrivia.ls.rst.subView.ZCFGActivity;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** The jobs that talk to the app's servers, answered by the replacement server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    private static ListView loadedList(Activity activity, int id) throws Exception {
        final ListView list = (ListView) activity.findViewById(id);
        // The adapter is null until the screen has filled the list, so a non-null adapter shows
        // that the response was handled.
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static MainActivity mainScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void noticeTabListsNewsTypesThenNewsThenShowsTheChosenNews() throws Exception {
        // The notice tab's list of news types must hold two rows, the second being "工作动态".
        ListView types = loadedList(openTab(mainScreen(), R.id.notice_button), R.id.listView);
        assertEquals(2, types.getAdapter().getCount());
        assertEquals("工作动态", rowText(types, 1));
        types.performItemClick(null, 1, 0);

        // Clicking the second type opens the news list; its second item opens the full text with
        // its title, date and body.
        ZCFGActivity news = openNext(ZCFGActivity.class);
        ListView list = loadedList(news, R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);

        GTextActivity page = openNext(GTextActivity.class);
        assertEquals("医保卡挂失可在手机上办理", text(page, R.id.text_title));
        assertEquals("2026-06-02", text(page, R.id.text_date));
        assertTrue(text(page, R.id.text_content).contains("挂失"));
    }

    @Test
    public void guideTabCategoryListsItsGuidesThenShowsTheChosenOne() throws Exception {
        ListView categories = (ListView) openTab(mainScreen(), R.id.guide_button).findViewById(R.id.listView);
        // Position 2 is the third category; its guide list loads once BSZNActivity is built.
        categories.performItemClick(null, 2, 0);

        BSZNActivity guides = openNext(BSZNActivity.class);
        ListView list = loadedList(guides, R.id.listView);
        assertEquals("定点医疗机构申请", rowText(list, 0));
        list.performItemClick(null, 1, 0);
        assertEquals("定点零售药店申请", text(openNext(GTextActivity.class), R.id.text_title));
    }

    /**
     * Only submits; callers wait themselves, because the outcome arrives after the click.
     */
    private static LoginActivity submitLogin(String grbm, String psw) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.userNameInput.setText(grbm);
        login.pwdInput.setText(psw);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginThatSucceedsSavesTheStateAndCloses() throws Exception {
        final LoginActivity login = submitLogin("5101001", "123456");
        // Success finishes the screen and leaves state "1" and the entered grbm in "login_info".
        idleUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(LoginStateChecker.isLoggedIn(RuntimeEnvironment.getApplication()));
        assertEquals("5101001", LoginStateChecker.getPreference(RuntimeEnvironment.getApplication(), "login_info", "grbm", ""));
    }

    @Test
    public void loginThatIsRefusedShowsTheServersReason() throws Exception {
        final LoginActivity login = submitLogin("5101001", "wrong");
        // The alert carries the server's reason text, and the screen stays open with no login
        // saved.
        assertEquals("密码错误", alertMessage());
        assertFalse(login.isFinishing());
        assertFalse(LoginStateChecker.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    /** Clicks a home entry while logged in and returns the screen it opens. */
    private static <T extends Activity> T fromHome(int entry, Class<T> screen) {
        // Uses HomeActivity on its own, without MainActivity. Log in first, because while logged
        // out these entries open LoginActivity instead.
        click(Robolectric.buildActivity(HomeActivity.class).setup().get(), entry);
        return openNext(screen);
    }

    private static ListView results(SBCommonActivity screen) throws Exception {
        // The result screen's list id is R.id.listview, not the R.id.listView used by the other
        // screens.
        return loadedList(screen, R.id.listview);
    }

    @Test
    public void basicFactsAndHospitalSettlementsShowTheAccountsRecords() throws Exception {
        logIn("5101001");
        SBCommonActivity facts = fromHome(R.id.cbxx, SBCommonActivity.class);
        ListView rows = results(facts);
        // The cbxx entry shows the basic facts: five rows under the "基本信息详细" subheader.
        assertEquals("基本信息详细", text(facts, R.id.main_dynamic_header_sub_name));
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("姓名：张明", rowText(rows, 0));

        ListView settlements = results(fromHome(R.id.grye, SBCommonActivity.class));
        assertEquals(2, settlements.getAdapter().getCount());
        // The grye entry lists two settlements; each row gives the date, the hospital, the days,
        // the pooled amount and the personal amount.
        assertEquals("2026-04-21市中医医院 住院5天 统筹支付3185.50元 个人支付702.30元", rowText(settlements, 1));
    }

    @Test
    public void monthSpendingShowsThatMonthsRecords() throws Exception {
        logIn("5101001");
        JBXXActivity month = fromHome(R.id.ybxf, JBXXActivity.class);
        // Calls the screen's picker listener directly: month 4 is May, so the query goes out for
        // "202605" and the second row starts with a May date.
        month.onDateSet(null, 2026, 4, 1);
        click(month, R.id.queryJbxx);
        ListView rows = results(openNext(SBCommonActivity.class));
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(rowText(rows, 1).startsWith("2026-05-18"));
    }

    @Test
    public void yearContributionsShowThatYearsRecords() throws Exception {
        logIn("5101001");
        YLBXJFActivity year = fromHome(R.id.sbjf, YLBXJFActivity.class);
        // Month 0 is ignored for a year query, so the request is for "2026" and the first row is
        // from January 2026.
        year.onDateSet(null, 2026, 0, 1);
        click(year, R.id.queryInfo);
        ListView rows = results(openNext(SBCommonActivity.class));
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(rowText(rows, 0).startsWith("2026-01"));
    }

    @Test
    public void chronicDiseaseReimbursementsAndApprovalsShowTheirRecords() throws Exception {
        logIn("5101001");
        MXBActivity chronic = fromHome(R.id.txj, MXBActivity.class);
        // With the spinner left at position 0, the first row is a reimbursement; position 1
        // returns an approval.
        click(chronic, R.id.queryInfo);
        assertTrue(rowText(results(openNext(SBCommonActivity.class)), 0).contains("已报销460.00元"));

        ((Spinner) chronic.findViewById(R.id.spinner)).setSelection(1);
        click(chronic, R.id.queryInfo);
        assertTrue(rowText(results(openNext(SBCommonActivity.class)), 0).contains("审批通过"));
    }

    @Test
    public void aQueryWithNoRecordsSaysSo() throws Exception {
        // This second account has no settlements, so the test waits for the empty view's text
        // instead of an adapter.
        logIn("5101002");
        final SBCommonActivity settlements = fromHome(R.id.grye, SBCommonActivity.class);
        idleUntil(() -> !text(settlements, android.R.id.empty).isEmpty());
        assertEquals("对不起，未查到数据", text(settlements, android.R.id.empty));
    }

    /**
     * Builds GSActivity, fills all three fields and clicks the given button without waiting.
     */
    private static GSActivity submitCard(int button, String grbm, String psw, String mobile) {
        GSActivity card = Robolectric.buildActivity(GSActivity.class).setup().get();
        card.userNameInput.setText(grbm);
        card.pwdInput.setText(psw);
        card.mobileInput.setText(mobile);
        click(card, button);
        return card;
    }

    @Test
    public void reportingACardLostRefusesLoginUntilItIsCancelled() throws Exception {
        // The card is reported lost first, and the server then refuses login with the lost-card
        // message until the cancel below succeeds. The steps must therefore run in this order.
        final GSActivity report = submitCard(R.id.btn_gs, "5101001", "123456", "13800000001");
        idleUntil(report::isFinishing);
        assertEquals("挂失成功!", ShadowToast.getTextOfLatestToast());

        submitLogin("5101001", "123456");
        assertEquals("医保卡已挂失，请先取消挂失", alertMessage());

        final GSActivity cancel = submitCard(R.id.btn_qxgs, "5101001", "123456", "13800000001");
        idleUntil(cancel::isFinishing);
        assertEquals("取消挂失成功!", ShadowToast.getTextOfLatestToast());
        final LoginActivity login = submitLogin("5101001", "123456");
        idleUntil(login::isFinishing);
        assertTrue(LoginStateChecker.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void reportingACardLostWithAMobileThatDoesNotMatchIsRefused() throws Exception {
        final GSActivity report = submitCard(R.id.btn_gs, "5101001", "123456", "13900000000");
        // A mobile number that does not match the account is refused with an alert, and the screen
        // stays open.
        assertEquals("医保号、密码或手机号不正确", alertMessage());
        assertFalse(report.isFinishing());
    }

    @Test
    public void designatedPharmaciesAndHospitalsListTheDistrictsPlaces() throws Exception {
        // Each row holds the my_id extra, the expected subheader, and the name expected at row i
        // of the loaded list.
        String[][] expected = { { "1", "成都市定点零售药店", "仁和大药房（人民南路店）" }, { "2", "双流县定点医疗机构", "双流县中医医院" } };
        int[] district = { 0, 1 };
        for (int i = 0; i < expected.length; i++) {
            DDYYActivity districts = Robolectric.buildActivity(DDYYActivity.class,
                    new Intent().putExtra("my_id", expected[i][0])).setup().get();
            ((ListView) districts.findViewById(R.id.listView)).performItemClick(null, district[i], 0);
            // District position i opens the detail screen for that district.
            DDYYDetailActivity places = openNext(DDYYDetailActivity.class);
            assertEquals(expected[i][1], text(places, R.id.main_dynamic_header_sub_name));
            ListView list = loadedList(places, R.id.listView);
            // The same i selects both the district that was clicked and the row that is checked.
            assertEquals(expected[i][2], rowText(list, i));
        }
    }

    @Test
    public void withNothingListeningTheScreenAsksToTryAgain() throws Exception {
        // Saved so that the finally block can restore it for later tests.
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 picks a free port, and closing it at once leaves nothing listening there.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
        }
        try {
            // With http.proxyPort pointing at that port, the test expects the notice tab's request
            // to fail and the retry toast used by the callbacks' onFailure to appear.
            openTab(mainScreen(), R.id.notice_button);
            // Waits for any toast, because no adapter will ever arrive.
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("因网络原因，请重新点击!", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
