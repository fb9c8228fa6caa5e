package com.brarelia.sound.effects;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Copyright_Page extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the AppCompat window exists before
        // setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copyright_page);
    }
}
