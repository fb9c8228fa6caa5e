/*
 * Starts the home screen under Robolectric and checks what it shows and where each tap leads.
 * Every card must open its category class, the logo and info icons must open About, and rate and
 * share must open the store and a share chooser; the drawer's items and Back handling are checked
 * too. Each test builds its own activity through start(), triggers a view or menu item, and reads
 * the intent Robolectric queued instead of launching. The no-store case is forced by switching on
 * activity checking, so an unresolved intent throws and the screen must show a toast.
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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen: its start, its cards, rate and share, and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String STORE_LINK = "market://details?id=com.brarelia.sound.effects";

    /**
     * Idles the main looper after setup so posted work has run before any view is read. The banner
     * check depends on its single child being in place by then.
     */
    private ActivityMain start() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Turns the queued intent's target into a Class so tests can compare classes. It throws
     * ClassNotFoundException if the name is no class, and fails on a null intent when nothing was
     * started.
     */
    private Class<?> opened(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void startShowsCardsIconsToolbarAndNativeBanner() {
        ActivityMain activity = start();
        // The card is a ViewGroup whose first child is its label TextView; changing that child
        // order breaks this cast.
        TextView airHorn = (TextView) ((ViewGroup) activity.findViewById(R.id.AirHornCard)).getChildAt(0);
        assertEquals("Air horn", airHorn.getText().toString());
        // The last card must be shown as well as the first. isShown requires the view and every
        // ancestor to be visible.
        assertTrue(activity.findViewById(R.id.BurpCard).isShown());
        for (int icon : new int[] {R.id.AppLogo, R.id.moreInfoIcon, R.id.favoriteIcon, R.id.rateIcon, R.id.homeIcon, R.id.shareIcon}) {
            assertTrue(activity.findViewById(icon).isShown());
        }
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertEquals("Prank Sound Effects", activity.getSupportActionBar().getTitle().toString());
        ViewGroup banner = activity.findViewById(R.id.native_banner_ad_container);
        // Exactly one child is allowed, so inflating the banner into the container twice fails
        // here.
        assertEquals(1, banner.getChildCount());
        TextView title = banner.getChildAt(0).findViewById(R.id.native_ad_title);
        // Only a non-empty ad title is required; its text is not pinned.
        assertFalse(title.getText().toString().isEmpty());
    }

    @Test
    public void eachHomeCardOpensItsCategory() throws Exception {
        ActivityMain activity = start();
        // Each row pairs a home card id with the category class its click must start.
        Object[][] cards = {
                {R.id.AirHornCard, Air_Horn_Main.class}, {R.id.TVRadioNoiseCard, TV_Radio_Main.class},
                {R.id.BreakingCard, Breaking_Main.class}, {R.id.ScissorsCard, Scissors_Main.class},
                {R.id.HairClipperCard, Hair_Clipper_Main.class}, {R.id.HairDryerCard, Hair_Dryer_Main.class},
                {R.id.FartSoundsCard, Fart_Sound_Main.class}, {R.id.FartSongsCard, Fart_Songs_Main.class},
                {R.id.GunCard, Gun_Main.class}, {R.id.PoliceCard, Police_Main.class},
                {R.id.HelicopterCard, Helicopter_Main.class}, {R.id.CarCard, Car_Main.class},
                {R.id.AnimalSoundsCard, Animal_Sounds_Main.class}, {R.id.StunGunCard, Stun_Gun_Main.class},
                {R.id.ScaryCard, Scary_Main.class}, {R.id.ScreamingCard, Screaming_Main.class},
                {R.id.ClappingCard, Clapping_Cheering_Main.class}, {R.id.LaughingCard, Laughing_Main.class},
                {R.id.DoorBellCard, Door_Bell_Main.class}, {R.id.BabySneezeCard, Baby_Sneeze_Main.class},
                {R.id.ManSneezeCard, Man_Sneeze_Main.class}, {R.id.WomenSneezeCard, Women_Sneeze_Main.class},
                {R.id.ManCoughCard, Man_Cough_Main.class}, {R.id.WomenCoughCard, Women_Cough_Main.class},
                {R.id.ToiletFlushingCard, Toilet_Flushing_Main.class}, {R.id.BurpCard, Burp_Main.class},
        };
        // One activity serves every click, and each opened() call consumes the intent the click
        // just queued. A card that starts nothing makes opened() fail on a null intent.
        for (Object[] card : cards) {
            activity.findViewById((Integer) card[0]).performClick();
            assertEquals(card[1], opened(activity));
        }
    }

    @Test
    public void iconsOpenAboutAndFavourites() throws Exception {
        ActivityMain activity = start();
        // The logo and the info icon must both lead to About.
        activity.findViewById(R.id.AppLogo).performClick();
        assertEquals(AboutApp.class, opened(activity));
        activity.findViewById(R.id.moreInfoIcon).performClick();
        assertEquals(AboutApp.class, opened(activity));
        activity.findViewById(R.id.favoriteIcon).performClick();
        assertEquals(Favourites.class, opened(activity));
    }

    @Test
    public void rateOpensTheStoreOrToastsWhenThereIsNone() {
        ActivityMain activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.findViewById(R.id.rateIcon).performClick();
        // The rate icon and the drawer's rate item must both carry the same store URI.
        assertEquals(STORE_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        assertEquals(STORE_LINK, shadowOf(activity).getNextStartedActivity().getDataString());

        // From here on an intent that no installed app handles throws ActivityNotFoundException,
        // and the screen must answer with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateIcon).performClick();
        assertEquals("Google Play Store not found!", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion can only pass on a toast from the drawer item, not on the
        // one left by the icon.
        ShadowToast.reset();
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        assertEquals("Google Play Store not found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithTheAppText() {
        ActivityMain activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.findViewById(R.id.shareIcon).performClick();
        assertShareChooser(shadowOf(activity).getNextStartedActivity());
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        assertShareChooser(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The share text only has to contain the store query; the rest of the text is not pinned.
     */
    private void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.brarelia.sound.effects"));
    }

    private void closeSlide(DrawerLayout drawer) {
        // Advances the clock one second so the closing slide's elapsed time has passed. The final
        // idle runs callbacks the drawer posts once it settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // Robolectric draws no frame: this one ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerItemsAndBackClosingTheDrawerFirst() throws Exception {
        ActivityMain activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Home, about, rate and share; a fifth item would change this count.
        assertEquals(4, nav.getMenu().size());

        // Opened without animation so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_about));
        assertEquals(AboutApp.class, opened(activity));
        // Selecting About must also close the drawer, and that only completes once the slide is
        // stepped.
        closeSlide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START, false);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_home));
        // Home is already showing, so its drawer item must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, Back must close it and leave the home screen running.
        activity.onBackPressed();
        closeSlide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }
}
