/*
 * Shows the static credits_page layout; the activity holds no state and wires no listeners or
 * navigation.
 */
package com.brarelia.sound.effects;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Credits_Page extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credits_page);
    }
}
