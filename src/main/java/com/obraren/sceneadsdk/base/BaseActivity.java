package com.obraren.sceneadsdk.base;

import android.app.Activity;

/**
 * Base of the ad SDK's pages.
 */
public abstract class BaseActivity extends Activity {
}
