package com.daltavex.jsgame;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

/**
 * The launcher activity: Android needs a public constructor, SaveGameActivity has protected ones.
 * It also starts Adjust, with which SaveGameActivity tracks purchase revenue.
 */
public class AppActivity extends SaveGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Adjust.onCreate(new AdjustConfig(this, getRes("adjustAppToken"), AdjustConfig.ENVIRONMENT_SANDBOX));
    }

    @Override
    public void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Adjust.onPause();
    }
}
