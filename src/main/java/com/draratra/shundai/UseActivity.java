/*
 * An empty Activity with no layout or behavior of its own.
 */
package com.draratra.shundai;

import android.app.Activity;

public class UseActivity extends Activity {
}
