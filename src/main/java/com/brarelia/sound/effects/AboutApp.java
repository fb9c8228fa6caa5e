/*
 * Shows an about screen whose cards, bottom icons and social icons all route through one click
 * handler. That handler opens another screen of the app, opens the store listing, sends a share
 * text through a chooser, or opens a web page. A side navigation drawer set up in onCreate offers
 * home, rate, share and about entries through onNavigationItemSelected, and the back key closes
 * that drawer before leaving. The drawer layout is kept in a field that onCreate assigns and the
 * back and drawer handlers later read, so those handlers rely on onCreate having run. A review
 * sentence gets a tappable, recolored phrase that opens the same store listing.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Acts as the listener for both drawer menu selections and view clicks, so one instance handles
 * the drawer menu and all eighteen views registered in onCreate.
 */
public class AboutApp extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener  {

    /**
     * Held as a field so onBackPressed and onNavigationItemSelected can open and close the same
     * drawer that onCreate looked up.
     */
    DrawerLayout drawerlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below; a missing id returns
        // null and the setOnClickListener call on it would throw.
        setContentView(R.layout.about_app);

        CardView RateAppCard= findViewById(R.id.RateAppCard);
        CardView ShareAppCard= findViewById(R.id.ShareAppCard);
        CardView MoreAppsCard= findViewById(R.id.MoreAppsCard);
        CardView CopyrightCard= findViewById(R.id.CopyrightCard);
        CardView CreditsCard= findViewById(R.id.CreditsCard);
        CardView PrivacyPolicyCard= findViewById(R.id.PrivacyPolicyCard);
        CardView TermsOfServiceCard= findViewById(R.id.TermsOfServiceCard);

        ImageView previousIcon= findViewById(R.id.previousIcon);
        ImageView favoriteIcon= findViewById(R.id.favoriteIcon);
        ImageView rateIcon= findViewById(R.id.rateIcon);
        ImageView homeIcon= findViewById(R.id.homeIcon);
        ImageView shareIcon= findViewById(R.id.shareIcon);

        ImageView faceBookIcon= findViewById(R.id.faceBookIcon);
        ImageView instagramIcon= findViewById(R.id.instagramIcon);
        ImageView twitterIcon= findViewById(R.id.twitterIcon);
        ImageView tiktokIcon= findViewById(R.id.tiktokIcon);
        ImageView pinterestIcon= findViewById(R.id.pinterestIcon);
        ImageView telegramIcon= findViewById(R.id.telegramIcon);

        // Every view gets this activity as its listener, and onClick tells them apart by view id,
        // so a new card needs both a registration here and a case there.
        RateAppCard.setOnClickListener(this);
        ShareAppCard.setOnClickListener(this);
        MoreAppsCard.setOnClickListener(this);
        CopyrightCard.setOnClickListener(this);
        CreditsCard.setOnClickListener(this);
        PrivacyPolicyCard.setOnClickListener(this);
        TermsOfServiceCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        faceBookIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        tiktokIcon.setOnClickListener(this);
        pinterestIcon.setOnClickListener(this);
        telegramIcon.setOnClickListener(this);

        //start code drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar becomes the action bar before the toggle is built, so the toggle can place
        // its drawer icon on it.
        setSupportActionBar(toolbar);
        // Raises the navigation view to the top of the drawer layout's child order so it draws and
        // takes touches above the screen content.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawerlayout.addDrawerListener(toggle);
        // Aligns the toggle icon with the drawer's current open or closed state; without it the
        // icon can show the wrong state at start.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the about entry as the current screen in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_about);
        //end code drawer

        final String ReviewApp= "If you enjoy using prank sound effects, please share a nice review. it really helps!";
        // The span offsets below are character positions in this exact sentence, so any edit to
        // the wording must update them.
        SpannableString spannableString = new SpannableString(ReviewApp);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The market scheme needs an installed store app; with none, startActivity throws
                // ActivityNotFoundException and a toast is shown instead of crashing.
                try{
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity( rateIntent );
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(AboutApp.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // The parent call applies the default link styling first; the two lines after it
                // then replace the color and drop the underline.
                super.updateDrawState(textPaint);
                textPaint.setColor(getResources().getColor(R.color.colorFBMusicBlue1));
                textPaint.setUnderlineText(false);
            }
        };
        // Index 19 is the "p" after "If you enjoy using " (19 characters), and "prank sound
        // effects" is 19 characters long, so the end index 38 stops just before the comma and only
        // that phrase is tappable.
        spannableString.setSpan(clickableSpan, 19, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(R.id.txt_ReviewApp);
        textView.setText(spannableString);
        // Without a link movement method the text view does not pass taps on to the ClickableSpan,
        // so the phrase would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the background color shown while the phrase is being pressed.
        textView.setHighlightColor(getResources().getColor(R.color.colorBlack19));
    }

    //start code Drawer
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START))
            drawerlayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Menu ids without a case do nothing here and still reach the drawer close below.
        switch (item.getItemId()) {
            case R.id.nav_about:
                startActivity(new Intent(AboutApp.this, AboutApp.class));
                break;
            case R.id.nav_home:
                startActivity(new Intent(AboutApp.this, ActivityMain.class));
                break;
            case R.id.nav_rate:
                try{
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity( rateIntent );
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(AboutApp.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                // The same share text and subject are built in onClick's share case, so a change
                // to one must be copied to the other.
                String message="Funny Prank Sound Effects:\n"
                        + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n "
                        + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                // Wrapping in a chooser shows the app picker on every share instead of reusing a
                // remembered default.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // The drawer closes after any selection, so returning to this screen does not show it
        // still open.
        drawerlayout.closeDrawer(GravityCompat.START);
        // Returning true tells the navigation view the selection was handled, which lets it show
        // the item as selected.
        return true;
    }
    //end code Drawer

    @Override
    public void onClick(View v) {
        // Cases without a break fall through, so the previous and home icons share one action, as
        // do the rate icon and card and the share icon and card; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.previousIcon:
            case R.id.homeIcon: {
                startActivity(new Intent(AboutApp.this, ActivityMain.class));
                break;
            }
            case R.id.favoriteIcon:
                startActivity(new Intent(AboutApp.this, Favourites.class));
                break;
            case R.id.rateIcon:
            // Same store link and fallback toast as the review phrase and the drawer's rate entry.
            case R.id.RateAppCard: {
                try{
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity( rateIntent );
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.shareIcon:
            case R.id.ShareAppCard: {
                String message="Funny Prank Sound Effects:\n"
                        + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n "
                        + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));

                break;
            }
            case R.id.MoreAppsCard: {
                startActivity(new Intent(AboutApp.this, SponsoredApps.class));
                break;
            }
            case R.id.CopyrightCard: {
                startActivity(new Intent(AboutApp.this, Copyright_Page.class));
                break;
            }
            case R.id.CreditsCard: {
                startActivity(new Intent(AboutApp.this, Credits_Page.class));
                break;
            }
            case R.id.PrivacyPolicyCard: {
                // A web link needs an app that can view it; if none is installed the exception is
                // caught and a toast tells the user instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://sites.google.com/view/example-dev/Privacy-Policy"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "No web browser found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.TermsOfServiceCard:{
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://sites.google.com/view/example-dev/Terms-of-Service"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "No web browser found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Each social icon below follows the same pattern as the policy cards, opening its
            // profile page and falling back to the same toast when nothing can open it.
            case R.id.faceBookIcon:{
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.facebook.com/ExampleDev"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "No web browser found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.instagramIcon:{
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://instagram.com/exampledev"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "No web browser found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.twitterIcon:{
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://mobile.twitter.com/ExampleDev"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "No web browser found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tiktokIcon:{
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.tiktok.com/@exampledev"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "No web browser found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.pinterestIcon:{
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.pinterest.com/exampledev/"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "No web browser found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Last social link; a new icon needs its own case built the same way plus a listener
            // registration in onCreate.
            case R.id.telegramIcon:{
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://t.me/ExampleDev"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "No web browser found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
