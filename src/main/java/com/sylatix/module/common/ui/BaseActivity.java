/*
 * Shared base activity for the app's screens; it adds nothing yet to FragmentActivity.
 */
package com.sylatix.module.common.ui;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
