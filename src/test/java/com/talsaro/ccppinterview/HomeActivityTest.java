/*
 * Drives HomeActivity under Robolectric against a ContentServer started fresh from fixture data
 * for each test. It checks what each screen shows: tab titles, list rows, dialogs, toasts, icons
 * and the toolbar. The main looper is paused, so steps are followed by idle, and background
 * network results are awaited with waitFor. The last two tests call the REST interface directly.
 */
package com.talsaro.ccppinterview;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.net.*;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.talsaro.ccppinterview.rest.*;

import contentserver.ContentServer;

import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    HttpServer server;
    HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server with no registered devices. tearDown stops it so the next
        // test can bind the same port.
        server = serve(Paths.get("stubs/server/questions.tsv"));
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static HttpServer serve(Path data) throws Exception {
        // The port comes from the http.proxyPort system property, so requests the app sends
        // through that proxy reach this server. If the property is unset, the null Integer fails
        // on unboxing.
        return ContentServer.start(data, Paths.get("stubs/server/output"), Integer.getInteger("http.proxyPort"));
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within the next 20 ms of shadow time; queued
        // work does not run otherwise.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds with a 20 ms real sleep each, about 4 s in all. The sleep lets
        // network threads finish, and idle runs what they posted. On timeout it returns silently,
        // so the caller's assertion fails instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static View withText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text as a case-insensitive substring. With no match, get(0)
        // throws IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static List<String> words(View view) {
        List<String> words = new ArrayList<>();
        // Walks the tree depth-first, parent before children, so texts come in hierarchy order;
        // Buttons count as TextViews.
        if (view instanceof TextView) {
            words.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            words.addAll(words(((ViewGroup) view).getChildAt(i)));
        }
        return words;
    }

    static int iconOf(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    List<String> open(int image) {
        click(activity.findViewById(image));
        return words(activity.findViewById(R.id.tabs));
    }

    TabItemFragment item(int position) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>. The result
        // is null until that page exists.
        return (TabItemFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    TabItemFragment tab(int position) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // The first idle lets the page start loading and show its ProgressDialog. Without it, the
        // wait could end before loading began.
        idle();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        return item(position);
    }

    AnswerFragment tapRow(TabItemFragment tab, int position) {
        RecyclerView list = tab.recycler_view;
        long now = SystemClock.uptimeMillis();
        // getChildAt counts visible rows, so position equals the adapter position only while the
        // list is scrolled to the top.
        int y = list.getChildAt(position).getTop() + 5;
        // A DOWN and an UP at the same instant and point, 5 px inside the row, count as a tap for
        // a GestureDetector. The answer screen is then found by its tag, which is null if none
        // opened.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
        return (AnswerFragment) activity.getSupportFragmentManager().findFragmentByTag("answer");
    }

    /** Also the README's start command: prints the words of the first screen. */
    @Test
    public void startsFromTheLauncherOnTheDashboard() {
        assertEquals(HomeActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment);
        System.out.println(words(activity.getWindow().getDecorView()));
    }

    @Test
    public void cImageOpensTheFourCTabsEachWithItsType() throws Exception {
        assertEquals(asList("C Interview Questions", "C Tutorial", "C Programs", "C Exercise"), open(R.id.img_c));
        assertEquals("C Exercise", tab(3).getArguments().getString("type"));
    }

    @Test
    public void tabListsItsDecodedTopicsAfterPleaseWait() throws Exception {
        open(R.id.img_c);
        assertEquals(asList("What is a pointer?", "Pointers & arrays"), words(tab(0).recycler_view));
        // The latest dialog is the progress dialog, which can still be found after it is
        // dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(words(progress.getWindow().getDecorView()).contains("Please wait..."));
        assertFalse(progress.isShowing());
    }

    @Test
    public void cppImageOpensThreeTabsAndCppProgramsFallsThroughToItsTaskIconAndImage() throws Exception {
        assertEquals(asList("C++ Interview Questions", "C++ Tutorial", "C++ Programs"), open(R.id.img_cpp));
        TabItemFragment tab = tab(2);
        assertEquals(asList("Hello World", "Factorial"), words(tab.recycler_view));
        AnswerFragment answer = tapRow(tab, 0);
        assertEquals(R.mipmap.cpp, iconOf(answer.news_image_holder));
        // The output image arrives asynchronously from the server's image folder. The wait ends
        // once the drawable is the 180 px wide fixture.
        waitFor(() -> answer.img_output.getDrawable().getIntrinsicWidth() == 180);
        assertEquals(180, answer.img_output.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void emptyListSetsNoAdapterAndDismissesProgress() throws Exception {
        server.stop(0);
        // An empty file gives the server no lists, so every task answers [].
        server = serve(Files.createTempFile("empty", ".tsv"));
        open(R.id.img_c);
        assertNull(tab(0).recycler_view.getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineRetryAsksAgainThenLoadsOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the screen shows the offline dialog instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open(R.id.img_c);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(words(offline.getWindow().getDecorView()).contains("No Internet Connection "));
        click(withText(offline, "Retry"));
        Dialog again = ShadowDialog.getLatestDialog();
        // Retry while still offline must build a new dialog, not reuse the dismissed one.
        assertNotSame(offline, again);
        assertTrue(again.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(withText(again, "Retry"));
        // By default ViewPager also builds the page next to page 0, so item(1) exists to be
        // checked.
        waitFor(() -> item(1).recycler_view.getAdapter() != null);
        assertEquals(asList("Variables", "Loops"), words(item(1).recycler_view));
    }

    @Test
    public void serverDownToastsTheErrorAndDismissesProgress() throws Exception {
        server.stop(0);
        open(R.id.img_c);
        // With the server stopped, the connection fails. The progress dialog must close, and the
        // toast must carry the failing address.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void answerShowsTopicAnswerIconAndOutputImageOrPlaceholder() throws Exception {
        open(R.id.img_c);
        AnswerFragment answer = tapRow(tab(2), 0);
        assertEquals("Hello World", answer.tv_question.getText().toString());
        // The answer is HTML loaded into a WebView, with the program's angle brackets escaped
        // inside pre.
        assertTrue(shadowOf(answer.tv_answer).getLastLoadDataWithBaseURL().data.contains("<pre>#include &lt;stdio.h&gt;"));
        assertEquals(R.mipmap.c, iconOf(answer.news_image_holder));
        waitFor(() -> answer.img_output.getDrawable().getIntrinsicWidth() == 160);
        assertEquals(160, answer.img_output.getDrawable().getIntrinsicWidth());
        activity.onBackPressed();
        AnswerFragment missing = tapRow(tab(2), 1);
        // Row 1's image view stays visible, showing the placeholder icon, whereas for tab 0's row
        // it is GONE.
        assertEquals(View.VISIBLE, missing.img_output.getVisibility());
        assertEquals(R.mipmap.trans_icon, iconOf(missing.img_output));
    }

    @Test
    public void upFromAnAnswerShowsTheAdAndTheDashboardResetsTheToolbar() throws Exception {
        open(R.id.img_c);
        AnswerFragment answer = tapRow(tab(0), 0);
        assertEquals(R.mipmap.c, iconOf(answer.news_image_holder));
        assertEquals(View.GONE, answer.img_output.getVisibility());
        ActionBar toolbar = activity.getSupportActionBar();
        assertNotEquals(0, toolbar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // The first Up pops the answer, and a full-screen dialog reading "Ad" must then be
        // showing. The second Up returns to the dashboard, which resets the toolbar.
        activity.onSupportNavigateUp();
        idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(ad -> ad.isShowing() && words(ad.getWindow().getDecorView()).contains("Ad")));
        activity.onSupportNavigateUp();
        idle();
        assertEquals(0, toolbar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle());
    }

    @Test
    public void interviewQuestionsAreTheServersList() throws Exception {
        List<QuestionModel> questions = ApiClient.getClient().create(ApiInterface.class).getinterviewQuestion().execute().body();
        assertEquals("How does C++ differ from C?", questions.get(0).getTopic());
    }

    @Test
    public void registerDeviceAnswersWhatTheServerDid() throws Exception {
        RegisterDeviceModel registered = ApiClient.getClient().create(ApiInterface.class)
                .registerDevice(new RequestRegisterDeviceModel("token-1")).execute().body();
        // On a fresh server this is the first token, so the count is 1. The same token sent again
        // would get "Device already registered".
        assertEquals("success", registered.getStatus());
        assertEquals("Device registered, 1 in all", registered.getMessage());
    }
}
