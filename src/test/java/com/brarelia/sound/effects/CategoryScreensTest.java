/*
 * Drives every category screen the way a user reaches it. Each row of CATEGORIES is opened by
 * clicking its card on one home activity, the queued intent is checked, and then that intent is
 * used to build the category activity. The tests then click the screen's sound cards, icons,
 * drawer items and Back key, and read the intent each one queues. Robolectric records started
 * activities instead of showing them, so every check pops the next queued intent with
 * getNextStartedActivity. The three tests share only the static tables and the home field.
 */
package com.brarelia.sound.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The 26 category screens, each reached from its card on the home screen: sound cards, icons, native banner, drawer and the fart promo strip. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
    /**
     * Prefix joined with a screen or page name to form the fully qualified activity class an
     * intent must name, e.g. PKG + "Gun_Main".
     */
    private static final String PKG = "com.brarelia.sound.effects.";
    /**
     * Card ids in page order: index n - 1 holds the card for sound page n. The entry at index
     * count proves a screen has no extra card, so no category may list more than 15 pages or the
     * lookup overflows the array.
     */
    private static final int[] SOUND_CARDS = {R.id.Sound1Card, R.id.Sound2Card, R.id.Sound3Card,
            R.id.Sound4Card, R.id.Sound5Card, R.id.Sound6Card, R.id.Sound7Card, R.id.Sound8Card,
            R.id.Sound9Card, R.id.Sound10Card, R.id.Sound11Card, R.id.Sound12Card, R.id.Sound13Card,
            R.id.Sound14Card, R.id.Sound15Card, R.id.Sound16Card};

    /** Home card, category screen, prefix of its sound pages, number of sound pages. */
    private static final Object[][] CATEGORIES = {
            {R.id.AirHornCard, "Air_Horn_Main", "Air_Horn", 13},
            {R.id.TVRadioNoiseCard, "TV_Radio_Main", "TV_Radio", 11},
            {R.id.BreakingCard, "Breaking_Main", "Breaking", 12},
            {R.id.ScissorsCard, "Scissors_Main", "Scissors", 12},
            {R.id.HairClipperCard, "Hair_Clipper_Main", "Hair_Clipper", 10},
            {R.id.HairDryerCard, "Hair_Dryer_Main", "Hair_Dryer", 6},
            {R.id.FartSoundsCard, "Fart_Sound_Main", "Fart_Sound", 12},
            {R.id.FartSongsCard, "Fart_Songs_Main", "Fart_Song", 10},
            {R.id.PoliceCard, "Police_Main", "Police", 12},
            {R.id.GunCard, "Gun_Main", "Gun", 12},
            {R.id.CarCard, "Car_Main", "Car", 14},
            {R.id.HelicopterCard, "Helicopter_Main", "Helicopter", 8},
            {R.id.AnimalSoundsCard, "Animal_Sounds_Main", "Animal_Sound", 12},
            {R.id.StunGunCard, "Stun_Gun_Main", "Stun_Gun", 4},
            {R.id.ScaryCard, "Scary_Main", "Scary", 13},
            {R.id.ScreamingCard, "Screaming_Main", "Screaming", 11},
            {R.id.ClappingCard, "Clapping_Cheering_Main", "Clapping_Cheering", 11},
            {R.id.LaughingCard, "Laughing_Main", "Laughing", 11},
            {R.id.DoorBellCard, "Door_Bell_Main", "Door_Bell", 15},
            {R.id.BabySneezeCard, "Baby_Sneeze_Main", "Baby_Sneeze", 6},
            {R.id.ManSneezeCard, "Man_Sneeze_Main", "Man_Sneeze", 12},
            {R.id.WomenSneezeCard, "Women_Sneeze_Main", "Women_Sneeze", 7},
            {R.id.ManCoughCard, "Man_Cough_Main", "Man_Cough", 11},
            {R.id.WomenCoughCard, "Women_Cough_Main", "Women_Cough", 8},
            {R.id.ToiletFlushingCard, "Toilet_Flushing_Main", "Toilet_Flushing", 8},
            {R.id.BurpCard, "Burp_Main", "Burp", 14},
    };

    /**
     * JUnit makes a new instance for each test method, so each test starts from a fresh home
     * screen. openFromHome clicks it repeatedly and relies on each click queuing exactly one
     * intent.
     */
    private final Activity home = Robolectric.buildActivity(ActivityMain.class).setup().get();

    /** Clicks the category's card on the home screen and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    private Activity openFromHome(int homeCard, String screen) throws Exception {
        // Clicking the card only queues an intent. Nothing starts until that intent is passed to
        // buildActivity below, so its extras reach the category screen as they would in a real
        // launch.
        home.findViewById(homeCard).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Checks that the card targets the expected class before that name is loaded by
        // reflection.
        assertEquals(PKG + screen, intent.getComponent().getClassName());
        // The unchecked cast holds only because the assertion above has already pinned the name to
        // the expected screen class, which is an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(PKG + screen);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns null when the click starts no activity, so a caller that reads the result fails on a
     * null intent rather than with an assertion message.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachCategoryOpensItsSoundPagesAndIconsAndShowsItsNativeBanner() throws Exception {
        // All 26 rows run in one test, so the first failing screen stops the rest. Each message
        // carries the screen name to show which screen failed.
        for (Object[] row : CATEGORIES) {
            String screen = (String) row[1];
            int count = (Integer) row[3];
            Activity category = openFromHome((Integer) row[0], screen);
            // Example: for Air_Horn_Main with count 13, card 1 must target Air_Horn_01 and card 13
            // must target Air_Horn_13, since %02d pads the page number to two digits.
            for (int n = 1; n <= count; n++) {
                assertEquals(screen + " card " + n, PKG + String.format("%s_%02d", row[2], n),
                        target(click(category, SOUND_CARDS[n - 1])));
            }
            // SOUND_CARDS[count] is the first card past the last page, e.g. Sound14Card for a
            // 13-page screen, and the layout must not contain it.
            assertNull(screen + " has no card " + (count + 1), category.findViewById(SOUND_CARDS[count]));
            assertEquals(screen, PKG + "ActivityMain", target(click(category, R.id.previousIcon)));
            assertEquals(screen, PKG + "ActivityMain", target(click(category, R.id.homeIcon)));
            assertEquals(screen, PKG + "Favourites", target(click(category, R.id.favoriteIcon)));

            // Runs work posted to the main looper before the banner container is read, which by
            // then must hold at least one child.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup banner = category.findViewById(R.id.native_banner_ad_container);
            assertTrue(screen + " shows its native banner", banner.getChildCount() > 0);
        }
    }

    @Test
    public void drawerOfEachCategoryLeadsHomeAboutRateShareAndBackClosesItFirst() throws Exception {
        for (Object[] row : CATEGORIES) {
            String screen = (String) row[1];
            Activity category = openFromHome((Integer) row[0], screen);
            NavigationView nav = category.findViewById(R.id.nav_view);
            // The category activity itself must implement the listener, otherwise this cast throws
            // ClassCastException. Calling the listener directly bypasses the drawer's touch
            // handling.
            NavigationView.OnNavigationItemSelectedListener listener =
                    (NavigationView.OnNavigationItemSelectedListener) category;

            listener.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_home));
            assertEquals(screen, PKG + "ActivityMain", target(shadowOf(category).getNextStartedActivity()));
            listener.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_about));
            assertEquals(screen, PKG + "AboutApp", target(shadowOf(category).getNextStartedActivity()));
            // Rate must carry the store scheme URI for this package. Share must wrap a SEND intent
            // in a chooser whose text contains the web store link.
            listener.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
            Intent rate = shadowOf(category).getNextStartedActivity();
            assertEquals(screen, "market://details?id=com.brarelia.sound.effects", rate.getDataString());
            listener.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
            Intent chooser = shadowOf(category).getNextStartedActivity();
            assertEquals(screen, Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(screen, Intent.ACTION_SEND, share.getAction());
            assertTrue(screen, share.getStringExtra(Intent.EXTRA_TEXT)
                    .contains("https://play.google.com/store/apps/details?id=com.brarelia.sound.effects"));

            DrawerLayout drawer = category.findViewById(R.id.drawer_layout);
            // Opened without animation so the drawer counts as open at once, before Back is
            // pressed.
            drawer.openDrawer(GravityCompat.START, false);
            category.onBackPressed();
            // Robolectric draws nothing, so the drawer's close slide is stepped by hand.
            for (int frame = 0; frame < 40 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
                // Each step advances the simulated clock 50 ms, then computeScroll moves the
                // drawer by the elapsed time. The loop ends once the drawer is closed or after 40
                // steps, which is two simulated seconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                drawer.computeScroll();
            }
            assertFalse(screen + " drawer closed", drawer.isDrawerOpen(GravityCompat.START));
            // The first Back must only close the drawer and leave the screen running. The second
            // Back, with the drawer shut, must finish it.
            assertFalse(screen + " stays open", category.isFinishing());
            category.onBackPressed();
            assertTrue(screen + " leaves on the second Back", category.isFinishing());
        }
    }

    @Test
    public void fartPromoStripOpensItsStoreLinkAndCloseHidesIt() throws Exception {
        for (Object[] row : CATEGORIES) {
            // Only the two fart rows, Fart_Sound_Main and Fart_Songs_Main, carry the promo strip;
            // every other screen is skipped.
            if (!((String) row[1]).startsWith("Fart_")) {
                continue;
            }
            String screen = (String) row[1];
            Activity fart = openFromHome((Integer) row[0], screen);
            View strip = fart.findViewById(R.id.myAppBannerAd);
            assertEquals(screen, View.VISIBLE, strip.getVisibility());
            // The strip itself handles the click and must queue a view intent to another package's
            // store page, not this app's.
            Intent store = click(fart, R.id.myAppBannerAd);
            assertEquals(screen, Intent.ACTION_VIEW, store.getAction());
            assertEquals(screen, "market://details?id=com.fart.sound.effects", store.getDataString());
            fart.findViewById(R.id.ic_Close).performClick();
            // Close must leave the strip INVISIBLE, not GONE, so this check fails if the strip
            // also gives up its layout space.
            assertEquals(screen + " strip hidden", View.INVISIBLE, strip.getVisibility());
        }
    }
}
