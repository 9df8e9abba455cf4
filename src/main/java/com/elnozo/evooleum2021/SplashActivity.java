/*
 * A launch activity that starts Main right away and then finishes itself, so pressing Back in Main
 * does not return here.
 */
package com.elnozo.evooleum2021;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elnozo.evooleum2021.activities.Main;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = new Intent(this, Main.class);

        startActivity(i);

        finish();
    }


}
