/*
 * Walks every nested class of R and each of its fields, checking that each ID maps in the app's
 * resources to the matching type name and entry name.
 */
package com.lorviro.southeastfarmerscoop;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  @Test
  public void everyFieldOfRResolvesToItsResourceInThePackagedApp() throws Exception {
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so the receiver is null.
        int id = field.getInt(null);
        // Style entry names use dots where field names use underscores, so a field A_B is compared
        // with entry A.B.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
        assertEquals(name, resources.getResourceEntryName(id));
      }
    }
  }
}
