/*
 * Lists promoted apps in a vertical RecyclerView and opens each app's store page when its row is
 * tapped, beside a row of icons that open other screens. onCreate fills dataAppModelList through
 * setData before prepareRecyclerView sets the layout manager and attaches the adapter, so the
 * adapter is built over a list that is already complete. Row taps come back through selectedApp,
 * and icon taps through onClick.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SponsoredApps extends AppCompatActivity implements DataAdapterApps.UserClickListener, View.OnClickListener {

    /**
     * Filled only by setData and handed to the adapter in prepareAdapter.
     */
    List<DataModelApps> dataAppModelList = new ArrayList<>();
    RecyclerView myAppsRecyclerView;
    DataAdapterApps dataAdapterApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sponsored_apps);

        //recycler View
        myAppsRecyclerView = findViewById(R.id.myAppsRecyclerView);
        // setData must run before prepareRecyclerView, so the adapter receives a filled list.
        setData();
        prepareRecyclerView();

        //All Icons IDs
        ImageView back_icon = findViewById(R.id.backIcon);
        ImageView AlphaMStudioIcon = findViewById(R.id.AlphaMStudioIcon);
        ImageView aboutIcon = findViewById(R.id.aboutIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView copyrightIcon = findViewById(R.id.copyrightIcon);

        /*Call The click Event*/
        back_icon.setOnClickListener(this);
        AlphaMStudioIcon.setOnClickListener(this);
        aboutIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        copyrightIcon.setOnClickListener(this);

    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void setData(){
        // each item: name, description, store link, icon
        final String my_app_link = "market://details?id=";

        //TEC Library
        dataAppModelList.add(new DataModelApps("TEC Library","Best information technology books, Programming, Design, Artificial Intelligence, Cyber Security, Marketing, SEO, Start-ups..", my_app_link+"com.tec.library", R.drawable.ic_tec_library));

        //Memo Notepad
        dataAppModelList.add(new DataModelApps("Memo Notepad", "Taking notes with Memo Notepad® is easier than any other notepad or memo pad app, It gives you a quick and simple notepad editing experience when you write notes, memos, ideas, plain text, shopping lists and to-do lists, e-mails & messages or any other important information.", my_app_link+"com.memo.notepad",R.drawable.ic_memo_notepad));

        //Most Popular Hashtags
        dataAppModelList.add(new DataModelApps("Most Popular Hashtags", "Helps to find trending hashtags for its users, so they do not have to waste their time making it themselves. this app generate hot hashtags & provide more than +1000 tags.", my_app_link+"com.most.popular.hashtags",R.drawable.ic_most_popular_hashtags));

        //Forex Trading Library
        dataAppModelList.add(new DataModelApps("Trading Library - Forex Books", "+500 Forex Books, CFDs, Cryptocurrency, Strategies, Market Trading Psychology, Money Management..", my_app_link+"com.forex.trading.library",R.drawable.ic_forex_trading_library_free));

        //E-Commerce Business Simulator
        dataAppModelList.add(new DataModelApps("E-Commerce Business Simulator", "Must Have app for Any eCommerce specialist responsible for the design and execution of an eCommerce marketing strategy to promote the products and services of online businesses using all available marketing channels.", my_app_link+"com.example.ecomsimulator",R.drawable.ic_e_com_simulator));

        //E-Commerce Drop-shipping Calculator
        dataAppModelList.add(new DataModelApps("E-Commerce Drop-shipping Calculator", "Help you determine selling prices for your products in order to save money and increase profits.", my_app_link+"com.ecom.calculator",R.drawable.ic_e_commerce_calculator));

        //Cash On Delivery Calculator
        dataAppModelList.add(new DataModelApps("Cash On Delivery Calculator", "Fundamental calculator to understanding the viability of your business plan. Before you start, find out detailed costs of an e-commerce business.", my_app_link+"com.cashondelivery.calculator",R.drawable.ic_cash_on_delivery_calculator));
    }

    public void prepareRecyclerView(){
        // Vertical and not reversed, so rows appear top to bottom in the order setData added them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SponsoredApps.this, LinearLayoutManager.VERTICAL, false);
        myAppsRecyclerView.setLayoutManager(linearLayoutManager);
        prepareAdapter();
    }

    public void prepareAdapter(){
        // The method reference sends each row tap to selectedApp with that row's model.
        dataAdapterApps = new DataAdapterApps(dataAppModelList, SponsoredApps.this, this::selectedApp);
        myAppsRecyclerView.setAdapter(dataAdapterApps);
    }

    @Override
    public void selectedApp(DataModelApps dataModel) {
        String appLink = dataModel.getAppLink();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SponsoredApps.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIcon:
                // Runs the default back handling, the same as the device back button.
                super.onBackPressed();
                break;
            case R.id.AlphaMStudioIcon:
                try {
                    // An https link opens in a browser rather than the store app, so the fallback
                    // toast speaks of a missing browser.
                    Intent intent_play_store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(intent_play_store);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SponsoredApps.this, "Browser not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.aboutIcon:
                startActivity(new Intent(SponsoredApps.this, AboutApp.class));
                break;
            case R.id.homeIcon:
                startActivity(new Intent(SponsoredApps.this, ActivityMain.class));
                break;
            case R.id.copyrightIcon:
                startActivity(new Intent(SponsoredApps.this, Copyright_Page.class));
                break;
        }
    }
}
