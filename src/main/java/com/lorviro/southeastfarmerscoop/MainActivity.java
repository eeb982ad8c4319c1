package com.lorviro.southeastfarmerscoop;

import android.app.Activity;
import android.os.Bundle;

/** The launcher activity: the splash theme shows until the app's own theme takes over. */
public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Before super.onCreate, so the window is built from AppTheme instead of the splash theme.
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}
