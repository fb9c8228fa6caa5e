package com.brarelia.sound.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer of About and Favourites, and the Favourites, About, Sponsored apps, Copyright and Credits screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Store URI for this app; the rate action on every screen must carry exactly this data string.
     */
    private static final String STORE = "market://details?id=com.brarelia.sound.effects";
    /**
     * Toast text expected whenever the store intent has no handler.
     */
    private static final String NO_STORE = "Google Play Store not found!";

    /**
     * Runs the activity through its full setup lifecycle with no launch intent extras.
     */
    private static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    private static Intent click(Activity from, int viewId) {
        // performClick returns true only when a click listener ran, so an id without a listener
        // fails here rather than later on a null intent.
        assertTrue(from.findViewById(viewId).performClick());
        return shadowOf(from).getNextStartedActivity();
    }

    private static Intent opens(Activity from, int viewId, Class<?> target) {
        Intent intent = click(from, viewId);
        // Compares class names, so the intent's target is checked without loading its class.
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertShares(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Uses endsWith, which is stricter than contains: the shared text must finish with the
        // store query, with nothing after it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.brarelia.sound.effects"));
    }

    /** From here on, an intent no installed app handles throws ActivityNotFoundException. */
    private static void noHandlers() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private static void assertToast(String text, Activity from, int viewId) {
        // Counting toasts before and after proves this click showed exactly one new toast. An
        // older toast with the same text cannot satisfy the check.
        int shown = ShadowToast.shownToastCount();
        from.findViewById(viewId).performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesCardsAndIcons() {
        Favourites favourites = start(Favourites.class);
        // Favourites lists the first two fart pages, e.g. Sound1Card must open Fart_Sound_01.
        opens(favourites, R.id.Sound1Card, Fart_Sound_01.class);
        opens(favourites, R.id.Sound2Card, Fart_Sound_02.class);
        opens(favourites, R.id.previousIcon, ActivityMain.class);
        opens(favourites, R.id.homeIcon, ActivityMain.class);
        opens(favourites, R.id.favoriteIcon, Favourites.class);
        assertEquals(STORE, click(favourites, R.id.rateIcon).getDataString());
        assertShares(click(favourites, R.id.shareIcon));
        // Handlers are switched off last, after every intent that must resolve has been checked.
        noHandlers();
        assertToast(NO_STORE, favourites, R.id.rateIcon);
    }

    @Test
    public void aboutRateShareAndIcons() {
        AboutApp about = start(AboutApp.class);
        assertEquals(STORE, click(about, R.id.RateAppCard).getDataString());
        assertEquals(STORE, click(about, R.id.rateIcon).getDataString());
        assertShares(click(about, R.id.ShareAppCard));
        assertShares(click(about, R.id.shareIcon));
        opens(about, R.id.favoriteIcon, Favourites.class);
        opens(about, R.id.previousIcon, ActivityMain.class);
        opens(about, R.id.homeIcon, ActivityMain.class);
        noHandlers();
        assertToast(NO_STORE, about, R.id.RateAppCard);
    }

    @Test
    public void aboutWebLinksOpenTheirUrlsOrToastWithoutBrowser() {
        AboutApp about = start(AboutApp.class);
        // ids and urls are parallel arrays: the link at index i must open urls[i], so both must
        // keep the same length and order.
        int[] ids = {R.id.PrivacyPolicyCard, R.id.TermsOfServiceCard, R.id.faceBookIcon, R.id.instagramIcon,
                R.id.twitterIcon, R.id.tiktokIcon, R.id.pinterestIcon, R.id.telegramIcon};
        String[] urls = {"https://sites.google.com/view/example-dev/Privacy-Policy",
                "https://sites.google.com/view/example-dev/Terms-of-Service", "https://www.facebook.com/ExampleDev",
                "https://instagram.com/exampledev", "https://mobile.twitter.com/ExampleDev",
                "https://www.tiktok.com/@exampledev", "https://www.pinterest.com/exampledev/", "https://t.me/ExampleDev"};
        for (int i = 0; i < ids.length; i++) {
            Intent link = click(about, ids[i]);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(urls[i], link.getDataString());
        }
        noHandlers();
        // With no handlers, each of the eight links must show the browser toast, whose text
        // differs from the store toast.
        for (int id : ids) {
            assertToast("No web browser found!", about, id);
        }
    }

    @Test
    public void aboutReviewSentenceLinksToTheStore() {
        AboutApp about = start(AboutApp.class);
        TextView review = about.findViewById(R.id.txt_ReviewApp);
        Spanned text = (Spanned) review.getText();
        // Takes the first clickable span in the text; the assertion below pins which words it
        // covers.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("prank sound effects", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Called with a fresh paint only to run the span's styling code; the resulting paint is
        // not checked.
        link.updateDrawState(new TextPaint());
        // The span is clicked directly, with the review TextView as its view, and must queue the
        // store intent.
        link.onClick(review);
        assertEquals(STORE, shadowOf(about).getNextStartedActivity().getDataString());
        noHandlers();
        // With handlers off, the same span must show the store toast instead of throwing.
        link.onClick(review);
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sponsoredAppsFromAboutListSevenAppsThatOpenTheirStorePages() {
        AboutApp about = start(AboutApp.class);
        // Built from the intent the MoreAppsCard click queued, so SponsoredApps starts with the
        // extras About puts on it.
        SponsoredApps sponsored = Robolectric.buildActivity(SponsoredApps.class,
                opens(about, R.id.MoreAppsCard, SponsoredApps.class)).setup().get();
        RecyclerView list = sponsored.findViewById(R.id.myAppsRecyclerView);
        // An unspecified height lets the list lay out every row instead of only those that fit a
        // fixed height. The assertion of 7 children relies on this, and the exact 1080 width fixes
        // the row width.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(7, list.getChildCount());
        // Row index 3 is the fourth app; its title, the start of its description, its icon and its
        // store package are pinned below.
        View row = list.getChildAt(3);
        assertEquals("Trading Library - Forex Books", ((TextView) row.findViewById(R.id.id_app_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.id_app_description)).getText().toString().startsWith("+500 Forex Books"));
        assertNotNull(((ImageView) row.findViewById(R.id.id_icon)).getDrawable());
        // The row itself must handle the click and report it as handled.
        assertTrue(row.performClick());
        assertEquals("market://details?id=com.forex.trading.library", shadowOf(sponsored).getNextStartedActivity().getDataString());
        noHandlers();
        row.performClick();
        assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sponsoredAppsIcons() {
        SponsoredApps sponsored = start(SponsoredApps.class);
        opens(sponsored, R.id.aboutIcon, AboutApp.class);
        opens(sponsored, R.id.homeIcon, ActivityMain.class);
        opens(sponsored, R.id.copyrightIcon, Copyright_Page.class);
        // This icon's link is a web store page rather than a market URI, and its no-handler toast
        // has its own text.
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID",
                click(sponsored, R.id.AlphaMStudioIcon).getDataString());
        noHandlers();
        assertToast("Browser not found!", sponsored, R.id.AlphaMStudioIcon);
        // The back icon finishes the screen instead of starting another one, so no intent is read.
        sponsored.findViewById(R.id.backIcon).performClick();
        assertTrue(sponsored.isFinishing());
    }

    @Test
    public void copyrightAndCreditsPagesOpenFromAboutWithTheirTitles() {
        AboutApp about = start(AboutApp.class);
        // Each page is built from the intent its About card queued, then its title is read by
        // title().
        assertEquals("Copyright", title(Robolectric.buildActivity(Copyright_Page.class,
                opens(about, R.id.CopyrightCard, Copyright_Page.class)).setup().get()));
        assertEquals("Credits", title(Robolectric.buildActivity(Credits_Page.class,
                opens(about, R.id.CreditsCard, Credits_Page.class)).setup().get()));
    }

    private static String title(Activity page) {
        // Reads the first child of the content frame, so each page's root view must itself be the
        // title TextView.
        ViewGroup content = page.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void drawerFromAboutAndFavourites() {
        checkDrawer(start(AboutApp.class));
        checkDrawer(start(Favourites.class));
    }

    /**
     * The intersection bound lets one helper take either screen and call onNavigationItemSelected
     * without a cast. Both About and Favourites must implement the listener.
     */
    private static <T extends AppCompatActivity & NavigationView.OnNavigationItemSelectedListener> void checkDrawer(T screen) {
        Menu menu = ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
        screen.onNavigationItemSelected(menu.findItem(R.id.nav_home));
        assertEquals(ActivityMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.onNavigationItemSelected(menu.findItem(R.id.nav_about));
        assertEquals(AboutApp.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.onNavigationItemSelected(menu.findItem(R.id.nav_rate));
        assertEquals(STORE, shadowOf(screen).getNextStartedActivity().getDataString());
        screen.onNavigationItemSelected(menu.findItem(R.id.nav_share));
        assertShares(shadowOf(screen).getNextStartedActivity());

        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Opened without animation so the first Back finds the drawer open.
        drawer.openDrawer(GravityCompat.START, false);
        screen.onBackPressed();
        // One simulated second plus computeScroll completes the slide, and the idle then runs
        // callbacks posted as it settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // Robolectric draws no frame: this one ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        // The first Back must only close the drawer; the second, with the drawer shut, must finish
        // the screen.
        assertFalse(screen.isFinishing());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
