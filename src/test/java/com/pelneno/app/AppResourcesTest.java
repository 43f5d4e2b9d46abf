/*
 * Checks that the app's generated resource ids, values, styles and manifest entries resolve as
 * expected. It runs under Robolectric against the real application Resources. The first test walks
 * every nested R class by reflection. It checks each id's type and entry name, and loads
 * drawables, mipmaps and raw files. Other tests read literal values, resolve theme attributes
 * through the resolve helper, and compare the package's label, icon and theme with R constants.
 */
package com.pelneno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources resources = app.getResources();

  @Test
  public void everyIdNamesItsResourceAndLoads() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // R field names turn dots in style names into underscores, so Theme_App_SplashScreen is
        // compared as Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        // The nested class's simple name, such as drawable, must equal the resource type name that
        // Resources reports for the id.
        assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
        assertEquals(name, resources.getResourceEntryName(id));
        // Only drawable, mipmap and raw ids are actually loaded; every other type is checked by
        // its names alone.
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(name, app.getDrawable(id));
        } else if (type == R.raw.class) {
          try (InputStream in = resources.openRawResource(id)) {
            assertNotNull(name, in);
          }
        }
      }
    }
  }

  @Test
  public void valuesComeBackAsWritten() {
    assertEquals("Pelneno", resources.getString(R.string.app_name));
    assertEquals("contain", resources.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("automatic", resources.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
    assertEquals(0xff023c69, resources.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, resources.getColor(R.color.iconBackground, null));
    assertEquals(0xffffffff, resources.getColor(R.color.splashscreen_background, null));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    // The id one past app_name is expected to resolve to no string, so the lookup must throw
    // NotFoundException.
    assertThrows(Resources.NotFoundException.class, () -> resources.getString(R.string.app_name + 1));
  }

  @Test
  public void stylesApplyToATheme() {
    assertEquals(0xff023c69, resolve(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(0xffffffff, resolve(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground));
  }

  @Test
  public void appStartsWithItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.pelneno.app", app.getPackageName());
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  /**
   * Applies the style to a fresh theme with force set to true, so its values override anything
   * already there. Resolving with references followed makes value.data hold the final color rather
   * than a reference id. The assertTrue fails the test when the style does not define the
   * attribute.
   */
  private int resolve(int style, int attr) {
    Resources.Theme theme = resources.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    assertTrue(theme.resolveAttribute(attr, value, true));
    return value.data;
  }
}
