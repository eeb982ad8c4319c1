/*
 * Resolves the package's launch intent the way a launcher would, builds the activity it names
 * under Robolectric, then checks the class, title, theme attributes, the splash theme from the
 * manifest, and the app icons. The splash theme is rebuilt in a fresh Theme from the activity's
 * manifest theme resource. That lets it be checked apart from the theme the activity switches to
 * in onCreate. A one-line summary is printed at the end.
 */
package com.lorviro.southeastfarmerscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;

/** Starts the app as the launcher does; run alone, it is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void launcherStartsMainActivityFromTheSplashThemeIntoAppTheme() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager packageManager = context.getPackageManager();
    Intent launch = packageManager.getLaunchIntentForPackage(context.getPackageName());
    // The class is loaded by name so the test follows whichever activity the manifest marks as
    // launcher, and asSubclass throws if that class is not an Activity.
    Class<? extends Activity> started =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs the activity through creation and resume, so onCreate has already switched the
    // theme.
    Activity activity = Robolectric.buildActivity(started, launch).setup().get();
    assertEquals(MainActivity.class, activity.getClass());
    assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());

    TypedValue value = new TypedValue();
    // With resolveRefs false, value.data keeps the raw reference held by the theme, so the ID
    // itself is compared.
    activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, false);
    assertNotEquals(R.drawable.ic_launcher_background, value.data);
    // With resolveRefs true, references are followed to the final value, leaving the style ID in
    // value.data.
    activity.getTheme().resolveAttribute(android.R.attr.editTextStyle, value, true);
    assertEquals(R.style.ResetEditText, value.data);
    // The new EditText takes its default style from the activity theme's editTextStyle, so its
    // background comes from that style.
    assertEquals(R.drawable.rn_edit_text_material,
        createdFrom(new EditText(activity).getBackground()));

    ActivityInfo info = packageManager.getActivityInfo(activity.getComponentName(), 0);
    Resources.Theme splash = context.getResources().newTheme();
    splash.applyStyle(info.getThemeResource(), true);
    // The same TypedValue is reused, so value.data now holds the splash window background ID,
    // which the printed summary names.
    splash.resolveAttribute(android.R.attr.windowBackground, value, false);
    LayerDrawable background = (LayerDrawable) splash.getDrawable(value.data);
    assertEquals(context.getColor(R.color.splashscreen_background),
        ((ColorDrawable) background.getDrawable(0)).getColor());
    assertEquals(R.drawable.splashscreen_logo, createdFrom(background.getDrawable(1)));

    ApplicationInfo app = context.getApplicationInfo();
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.mipmap.ic_launcher_round, app.roundIconRes);
    System.out.println("Started " + activity.getClass().getName() + ", title \"" + activity.getTitle()
        + "\", splash window background " + context.getResources().getResourceName(value.data)
        + " (" + background.getClass().getSimpleName() + ")");
  }

  /**
   * Returns the resource ID that Robolectric's shadow records for the resource a drawable was
   * loaded from, so drawables can be compared by source.
   */
  private static int createdFrom(Drawable drawable) {
    return Shadow.<ShadowDrawable>extract(drawable).getCreatedFromResId();
  }
}
