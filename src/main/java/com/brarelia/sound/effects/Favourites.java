/*
 * Shows a favourites screen with two sound cards, the same bottom icon row and the same navigation
 * drawer as the main sound menu, without any ads. onCreate looks up the views, registers this
 * activity as the click listener for each one and wires the drawer toggle to the toolbar. onClick
 * and onNavigationItemSelected then dispatch by id to startActivity, a store view intent or a
 * share chooser. The drawer field is the only state, shared by onBackPressed and the drawer
 * handler.
 */
package com.brarelia.sound.effects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Implements both listener interfaces so one instance handles every card, icon and drawer tap.
 */
public class Favourites extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Looked up in onCreate and reused by onBackPressed and onNavigationItemSelected.
     */
    DrawerLayout drawerlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede the lookups below, which expect ids from the favourites layout; a missing
        // id would make its setOnClickListener call throw.
        setContentView(R.layout.favourites);


        // Only two cards exist here, mapped in onClick to the first two sound activities.
        CardView sound1 = findViewById(R.id.Sound1Card);
        CardView sound2 = findViewById(R.id.Sound2Card);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView rateIcon = findViewById(R.id.rateIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView shareIcon = findViewById(R.id.shareIcon);


        sound1.setOnClickListener(this);
        sound2.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer button to the drawer, and syncState below sets its
        // icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar
                ,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer on this screen as well.
        navigationView.setCheckedItem(R.id.nav_home);

    }
    @Override
    public void onBackPressed(){
        // An open drawer is closed first; only with it closed does back fall through to the
        // default behaviour.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else
        {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each entry opens a screen, the store page or a share chooser; any other id only closes
        // the drawer below.
        switch (item.getItemId()){
            case R.id.nav_home:
                Intent Home = new Intent(Favourites.this, ActivityMain.class);
                startActivity(Home);
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Favourites.this, AboutApp.class);
                startActivity(aboutIntent);
                break;

            case R.id.nav_rate:
                Intent rate;
                try {
                    rate = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme needs a store app; without one startActivity throws
                    // ActivityNotFoundException, caught to show a toast instead.
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (android.content.ActivityNotFoundException anfe) {

                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text share of a subject and body ending with the web store link, sent
                // through a chooser so the user picks the target app.
                Intent shareIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "Funny Prank Sound Effects | Free Download");
                final String appLink = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareBody="Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n";
                shareIntent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        shareBody+ appLink);
                startActivity(Intent.createChooser(shareIntent,
                        "Share with:"));
                break;
        }
        // Reached after every branch; returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for every view registered in onCreate; each card opens its
        // numbered sound activity.
        switch(v.getId())
        {
            //Sound list Activity
            case R.id.Sound1Card:

                Intent intentCard1 =new Intent(Favourites.this, Fart_Sound_01.class);
                startActivity(intentCard1);
                break;
            case R.id.Sound2Card:

                Intent intentCard2 =new Intent(Favourites.this, Fart_Sound_02.class);
                startActivity(intentCard2);
                break;


            //Sound list Icons
            case R.id.previousIcon:

                Intent previousScreenIntent =new Intent(Favourites.this, ActivityMain.class);
                startActivity(previousScreenIntent);
                break;

            case R.id.favoriteIcon:

                // The intent carries no flags, so how it stacks on the current screen depends on
                // the activity's launch mode.
                Intent favouritesIntent =new Intent(Favourites.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.rateIcon:

                Intent rate;
                try {
                    rate = new Intent(Intent.ACTION_VIEW);
                    // Same store intent and toast fallback as the drawer's rate entry.
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);

                } catch (android.content.ActivityNotFoundException anfe) {

                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.homeIcon:
                Intent homeIntent =new Intent(Favourites.this, ActivityMain.class);
                startActivity(homeIntent);
                break;


            case R.id.shareIcon:
                // Builds the same share text and chooser as the drawer's share entry.
                Intent shareIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "Funny Prank Sound Effects | Free Download");
                final String appLink = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareBody="Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n";
                shareIntent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        shareBody+ appLink);
                startActivity(Intent.createChooser(shareIntent,
                        "Share with:"));
                break;

        }
    }
}
