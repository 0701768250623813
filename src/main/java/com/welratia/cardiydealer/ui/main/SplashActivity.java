/*
 * Entry screen with no layout of its own: it sends the user to LoginActivity when not logged in
 * and to TabbarActivity otherwise, and finishes itself either way.
 */
package com.welratia.cardiydealer.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welratia.cardiydealer.AppApplication;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Already running task brought to front: skip the splash
        int flag = getIntent().getFlags();
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        Intent intent;
        if (!AppApplication.isLogin()) {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            intent = new Intent(SplashActivity.this, TabbarActivity.class);
            startActivity(intent);
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
