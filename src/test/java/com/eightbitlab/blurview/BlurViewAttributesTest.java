/*
 * Checks that the BlurView overlay color attribute is read from XML attributes through the
 * BlurView styleable, and that the blue_noise drawable loads. The overlayColor helper obtains a
 * TypedArray for the given attributes, reads the color with a fixed fallback, and recycles the
 * array before returning.
 */
package com.eightbitlab.blurview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlurViewAttributesTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void overlayColorComesFromTheAttributeOrTheDefault() {
    AttributeSet withColor =
        Robolectric.buildAttributeSet().addAttribute(R.attr.blurOverlayColor, "#80112233").build();
    // The string "#80112233" is parsed as ARGB, so the alpha byte 0x80 stays in the top of the
    // int.
    assertEquals(0x80112233, overlayColor(withColor));
    assertEquals(0x12345678, overlayColor(Robolectric.buildAttributeSet().build()));
    assertNotNull(context.getDrawable(R.drawable.blue_noise));
  }

  private int overlayColor(AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BlurView);
    try {
      return array.getColor(R.styleable.BlurView_blurOverlayColor, 0x12345678);
    } finally {
      // Recycling in finally returns the array even when getColor throws.
      array.recycle();
    }
  }
}
