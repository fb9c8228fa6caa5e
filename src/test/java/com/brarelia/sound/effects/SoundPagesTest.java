/*
 * Robolectric tests that drive the sound pages through their views and check the media player
 * behind them. Each page is loaded by class name and watched until its worker thread has handed
 * over a prepared player. The test then clicks views and checks the shadow player's state, the
 * started intents, toasts and logs. Every page a helper starts is recorded in open and torn down
 * after the test. setUp installs SoundServer before any page exists, so the pages can find their
 * sounds.
 */
package com.brarelia.sound.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The sound pages: play, pause, stop, reset, loop, timer, previous / next, their drawer and their ads. */
@RunWith(RobolectricTestRunner.class)
public class SoundPagesTest {
    /**
     * Prepended to a page name to load its class, and cut off started class names in click:
     * "Air_Horn_01" becomes "com.brarelia.sound.effects.Air_Horn_01" and back again.
     */
    private static final String PKG = "com.brarelia.sound.effects.";

    /** Prefix of the sound pages, their number, their category screen. */
    private static final Object[][] CATEGORIES = {
            {"Air_Horn", 13, "Air_Horn_Main"}, {"Animal_Sound", 12, "Animal_Sounds_Main"},
            {"Baby_Sneeze", 6, "Baby_Sneeze_Main"}, {"Breaking", 12, "Breaking_Main"},
            {"Burp", 14, "Burp_Main"}, {"Car", 14, "Car_Main"},
            {"Clapping_Cheering", 11, "Clapping_Cheering_Main"}, {"Door_Bell", 15, "Door_Bell_Main"},
            {"Fart_Song", 10, "Fart_Songs_Main"}, {"Fart_Sound", 12, "Fart_Sound_Main"},
            {"Gun", 12, "Gun_Main"}, {"Hair_Clipper", 10, "Hair_Clipper_Main"},
            {"Hair_Dryer", 6, "Hair_Dryer_Main"}, {"Helicopter", 8, "Helicopter_Main"},
            {"Laughing", 11, "Laughing_Main"}, {"Man_Cough", 11, "Man_Cough_Main"},
            {"Man_Sneeze", 12, "Man_Sneeze_Main"}, {"Police", 12, "Police_Main"},
            {"Scary", 13, "Scary_Main"}, {"Scissors", 12, "Scissors_Main"},
            {"Screaming", 11, "Screaming_Main"}, {"Stun_Gun", 4, "Stun_Gun_Main"},
            {"TV_Radio", 11, "TV_Radio_Main"}, {"Toilet_Flushing", 8, "Toilet_Flushing_Main"},
            {"Women_Cough", 8, "Women_Cough_Main"}, {"Women_Sneeze", 7, "Women_Sneeze_Main"},
    };

    /**
     * Controllers of the pages still alive, keyed by their activity; finish takes a page out
     * before destroying it, so tearDown never destroys one twice.
     */
    private final Map<Activity, ActivityController<? extends Activity>> open = new HashMap<>();

    @Before
    public void setUp() {
        // Runs before every test, because each page sets its data source as soon as it is created.
        SoundServer.install();
    }

    @After
    public void tearDown() {
        // The latch is static and shared, so a test that leaves it set could leave a worker thread
        // blocked in the provider; counting it down frees that thread, and clearing it gives the
        // next test a fast server.
        if (SoundServer.slow != null) {
            SoundServer.slow.countDown();
            SoundServer.slow = null;
        }
        // Pages started by start or put here by a test are destroyed in lifecycle order, which
        // releases their players between tests.
        for (ActivityController<? extends Activity> controller : open.values()) {
            controller.pause().stop().destroy();
        }
    }

    private Activity start(String page) throws Exception {
        return start(page, null, true);
    }

    /**
     * Starts a sound page (only created when not shown: the walk over all pages stays quicker) and
     * waits until its worker thread has prepared the player and handed it to the main thread.
     */
    private Activity start(String page, Intent intent, boolean shown) throws Exception {
        // An unknown page name fails here with ClassNotFoundException, and a class that is not an
        // Activity fails with ClassCastException.
        Class<? extends Activity> type = Class.forName(PKG + page).asSubclass(Activity.class);
        // The Next walk passes the intent it caught, so the page is created with the same extras
        // the app sent.
        ActivityController<? extends Activity> controller =
                intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // setup() runs create, start and resume and makes the window visible; create() only runs
        // onCreate, which is enough for the navigation walk.
        Activity activity = (shown ? controller.setup() : controller.create()).get();
        open.put(activity, controller);
        awaitPlayer(page, activity);
        return activity;
    }

    /**
     * Polls every 2 ms for up to 10 s, idling the main looper each round so the task that hands
     * over the player runs; the loop ends only when mp is set and the shadow reports PREPARED.
     */
    private static void awaitPlayer(String page, Activity activity) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (player(activity) == null || shadowOf(player(activity)).getState() != ShadowMediaPlayer.State.PREPARED) {
            assertTrue(page + " never prepared its player", System.currentTimeMillis() < end);
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle, so tasks the page queued along with the prepared player have run before
        // the test looks at its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finish(Activity activity) {
        // The activity must still be in open; finishing the same page twice gets null from remove
        // and throws NullPointerException.
        open.remove(activity).pause().stop().destroy();
    }

    private static MediaPlayer player(Activity page) throws Exception {
        // Null until the worker thread has handed over the player.
        return (MediaPlayer) field(page, "mp");
    }

    private static Object field(Activity page, String name) throws Exception {
        // getDeclaredField searches only the page's own class and no superclass, so a field
        // inherited from a superclass throws NoSuchFieldException.
        Field field = page.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(page);
    }

    /** Clicks a view and returns the class name of the screen it started. */
    private static String click(Activity page, int id) {
        page.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each click reads only
        // the intent it started.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertNotNull(page.getClass().getSimpleName() + " started nothing", intent);
        // Assumes the target lies in the app package: "com.brarelia.sound.effects.Favourites"
        // gives "Favourites".
        return intent.getComponent().getClassName().substring(PKG.length());
    }

    private static String page(String prefix, int number) {
        // Pads to two digits: page("Car", 2) gives "Car_02", page("Air_Horn", 13) gives
        // "Air_Horn_13".
        return String.format("%s_%02d", prefix, number);
    }

    private static int loopIcon(Activity page) {
        ImageView icon = page.findViewById(R.id.ic_loop);
        // Gives the drawable resource the icon was loaded from, so it can be compared with
        // R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPauseStopAndResetOnARawAndAStreamedSound() throws Exception {
        // Both pages go through the same sequence, so a raw sound and a streamed one are checked
        // alike.
        for (String name : new String[]{"Air_Horn_01", "Air_Horn_02"}) {
            Activity page = start(name);
            MediaPlayer mp = player(page);
            // Once the player is prepared, the loading bar must be gone.
            assertEquals(View.GONE, page.findViewById(R.id.myProgressBar).getVisibility());

            page.findViewById(R.id.playSoundCard).performClick();
            assertTrue(name, mp.isPlaying());
            page.findViewById(R.id.PauseCard).performClick();
            assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mp).getState());
            page.findViewById(R.id.playSoundCard).performClick();
            assertTrue(name, mp.isPlaying());
            page.findViewById(R.id.StopCard).performClick();
            assertFalse(name, mp.isPlaying());
            // Lets the work queued by Stop run before Play is pressed again.
            shadowOf(Looper.getMainLooper()).idle();
            // Stop prepares the player again, so Play works once more.
            page.findViewById(R.id.playSoundCard).performClick();
            assertTrue(name, mp.isPlaying());
            // Stop readies a paused sound, too, to play from the start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            page.findViewById(R.id.PauseCard).performClick();
            page.findViewById(R.id.StopCard).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(name, ShadowMediaPlayer.State.PREPARED, shadowOf(mp).getState());

            // Reset starts the page's own class again and finishes the current one.
            assertEquals(name, click(page, R.id.ResetCard));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void playWhileTheSoundLoadsWaitsForItAndLeavingReleasesThePlayer() throws Exception {
        for (String name : new String[]{"Air_Horn_01", "Scissors_02"}) {
            // While the latch is set, the provider blocks, so the player cannot be ready when Play
            // and Home are clicked.
            SoundServer.slow = new CountDownLatch(1);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(PKG + name).asSubclass(Activity.class)).setup();
            Activity page = controller.get();
            // Play and Home pressed while the sound still loads must not throw or stop it loading.
            page.findViewById(R.id.playSoundCard).performClick();
            page.findViewById(R.id.homeIcon).performClick();
            // Lets the provider answer, after which the page must still prepare its player.
            SoundServer.slow.countDown();
            awaitPlayer(name, page);
            MediaPlayer mp = player(page);
            page.findViewById(R.id.playSoundCard).performClick();
            assertTrue(name, mp.isPlaying());

            // This controller is not in open, so the test destroys the page itself; destroying it
            // must release the player, which leaves the shadow in END.
            controller.pause().stop().destroy();
            assertEquals(name, ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        }
    }

    @Test
    public void aServerThatIsDownShowsAnErrorAndNothingPlays() throws Exception {
        // buildActivity only constructs the page, so field initializers such as mpUrl can be read
        // before onCreate sets the data source.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Scissors_02.class);
        // Registers an IOException for that URL, so the player fails when the page sets it.
        ShadowMediaPlayer.addException(DataSource.toDataSource((String) field(controller.get(), "mpUrl")), new IOException("server down"));
        Activity page = controller.setup().get();
        open.put(page, controller);
        View progress = page.findViewById(R.id.myProgressBar);
        long end = System.currentTimeMillis() + 10_000;
        // Waits until the page has both hidden the loading bar and shown a toast.
        while (progress.getVisibility() != View.GONE || ShadowToast.getLatestToast() == null) {
            assertTrue("never gave up", System.currentTimeMillis() < end);
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Connection error server not responding", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.playSoundCard).performClick();
        ((Spinner) page.findViewById(R.id.customIconSpinner)).setSelection(1);
        // Play and a 15-second timer, run 16 s so the countdown ends, must still leave the failed
        // player silent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(player(page).isPlaying());
    }

    @Test
    public void loopCheckboxLoopsTheSoundAndSwapsTheIcon() throws Exception {
        Activity page = start("Air_Horn_02");
        MediaPlayer mp = player(page);
        // The default icon, before the checkbox is ticked.
        assertEquals(R.drawable.ic_loop_repeat, loopIcon(page));

        page.findViewById(R.id.checkBox1).performClick();
        assertEquals(R.drawable.ic_loop_repeat_one, loopIcon(page));
        page.findViewById(R.id.playSoundCard).performClick();
        assertTrue(mp.isLooping());
        // Seven seconds is more than twice the 3000 ms length, so only a looping player can still
        // be playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue("still playing after twice its length", mp.isPlaying());

        // Stop clears the checkbox, which turns the icon back.
        page.findViewById(R.id.StopCard).performClick();
        assertFalse(mp.isLooping());
        assertEquals(R.drawable.ic_loop_repeat, loopIcon(page));
        // Lets Stop's queued work run, so the next Play starts from a prepared player that is no
        // longer looping.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.playSoundCard).performClick();
        assertFalse(mp.isLooping());
    }

    @Test
    public void timerCountsDownPlaysAtZeroAndOffOrStopCancelIt() throws Exception {
        Activity page = start("Car_02");
        MediaPlayer mp = player(page);
        Spinner spinner = page.findViewById(R.id.customIconSpinner);
        TextView timeView = page.findViewById(R.id.timeView);
        View timeBox = page.findViewById(R.id.LL_TimeView);
        // The spinner has 7 entries, with position 0 for no timer and position 1 for 15 seconds.
        assertEquals(7, spinner.getCount());

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15sec", ((TextView) spinner.getSelectedView().findViewById(R.id.tvSpinnerLayout)).getText().toString());
        assertEquals(View.VISIBLE, timeBox.getVisibility());
        assertEquals("00:15", timeView.getText().toString());
        // After 5 of the 15 seconds, the display shows 00:10 and nothing plays yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:10", timeView.getText().toString());
        assertFalse(mp.isPlaying());
        // Sixteen seconds in all passes zero, so the sound starts, the spinner returns to 0 and
        // the time box hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue("plays at zero", mp.isPlaying());
        assertEquals("00:00", timeView.getText().toString());
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals(View.INVISIBLE, timeBox.getVisibility());
        page.findViewById(R.id.StopCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A new countdown is switched off after 3 s; waiting 20 s, past the 12 s left, proves it
        // never fires.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.INVISIBLE, timeBox.getVisibility());
        assertFalse("Off cancels", mp.isPlaying());

        // Stop after 3 s of a countdown must reset the display and spinner and keep the sound from
        // starting.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        page.findViewById(R.id.StopCard).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("00:00", timeView.getText().toString());
        assertEquals(0, spinner.getSelectedItemPosition());
        assertFalse("Stop cancels", mp.isPlaying());
    }

    @Test
    public void nextAndPreviousWalkEveryCategoryInOrderWithBackHomeAndFavourites() throws Exception {
        int pages = 0;
        for (Object[] row : CATEGORIES) {
            String prefix = (String) row[0];
            int count = (Integer) row[1];
            // Created without being shown, which keeps the walk over 275 pages quicker.
            Activity page = start(page(prefix, 1), null, false);
            for (int k = 1; k <= count; k++) {
                assertEquals(page(prefix, k), page.getClass().getSimpleName());
                String where = page(prefix, k) + " ";
                // Previous wraps round: from Air_Horn_01 it goes to Air_Horn_13, the category's
                // last page.
                assertEquals(where + "previous", page(prefix, k == 1 ? count : k - 1), click(page, R.id.mediaPreviousIcon));
                assertEquals(where + "back", row[2], click(page, R.id.previousIcon));
                assertEquals(where + "home", "ActivityMain", click(page, R.id.homeIcon));
                assertEquals(where + "favourites", "Favourites", click(page, R.id.favoriteIcon));
                page.findViewById(R.id.mediaNextIcon).performClick();
                Intent next = shadowOf(page).getNextStartedActivity();
                assertNotNull(where + "next", next);
                String nextPage = next.getComponent().getClassName().substring(PKG.length());
                // Next wraps the other way: from the last page it goes back to _01.
                assertEquals(where + "next", page(prefix, k == count ? 1 : k + 1), nextPage);
                // The page is destroyed before the next starts, so only one player exists at a
                // time.
                finish(page);
                pages++;
                // The wrap target of the last page is the first page, already checked, so the walk
                // moves on to the next category.
                if (k < count) {
                    page = start(nextPage, next, false);
                }
            }
        }
        // The counts in CATEGORIES add up to 275, so the walk must have visited every page once.
        assertEquals(275, pages);
    }

    @Test
    public void drawerItemsLeaveTheSoundPageAndStopTheSound() throws Exception {
        Activity page = start("Burp_05");
        // The page handles its own drawer menu, so the test calls the handler directly instead of
        // tapping the menu.
        NavigationView.OnNavigationItemSelectedListener listener = (NavigationView.OnNavigationItemSelectedListener) page;
        NavigationView nav = page.findViewById(R.id.nav_view);
        MediaPlayer mp = player(page);

        int[] items = {R.id.nav_home, R.id.nav_about};
        String[] screens = {"ActivityMain", "AboutApp"};
        for (int i = 0; i < items.length; i++) {
            // The sound is started again each round, because the previous item stopped it.
            page.findViewById(R.id.playSoundCard).performClick();
            assertTrue(mp.isPlaying());
            listener.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertEquals(PKG + screens[i], shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertFalse(screens[i], mp.isPlaying());
            shadowOf(Looper.getMainLooper()).idle();
        }

        listener.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must contain the app's store listing id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.brarelia.sound.effects"));

        listener.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        assertEquals("market://details?id=com.brarelia.sound.effects", shadowOf(page).getNextStartedActivity().getDataString());
        // Makes startActivity throw for intents that no installed activity handles, so the market
        // link now fails and the page must show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        listener.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        assertEquals("Google Play Store not found!", ShadowToast.getTextOfLatestToast());

        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open must close the drawer and leave the page running.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // Robolectric draws no frame: this one ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(page.isFinishing());
        // A second Back, with the drawer closed, finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void nextOnAThirdPageShowsTheLoadedInterstitial() throws Exception {
        Activity page = start("Air_Horn_03");
        InterstitialAd ad = (InterstitialAd) field(page, "interstitialAd");
        // The page must have loaded its interstitial by the time its player is ready.
        assertTrue(ad.isAdLoaded());

        assertEquals("Air_Horn_04", click(page, R.id.mediaNextIcon));
        // Showing the ad uses it up, so it reports no ad loaded afterwards.
        assertFalse("shown and used up", ad.isAdLoaded());
        // The page logs under its own simple name.
        assertTrue(ShadowLog.getLogsForTag("Air_Horn_03").stream()
                .anyMatch(log -> log.msg.equals("Interstitial ad displayed.")));
    }
}
