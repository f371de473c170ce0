package c.k.b.b.y;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utility methods for {@link RippleDrawable}s.
 */
public final class a_2 {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void a(RippleDrawable rippleDrawable, int radius) {
    // setRadius exists only from API 23, so earlier versions take the reflective branch below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      rippleDrawable.setRadius(radius);
    } else {
      // Below API 23 the radius is set reflectively through setMaxRadius.
      try {
        Method setMaxRadius =
            RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class);
        setMaxRadius.invoke(rippleDrawable, radius);
      } catch (NoSuchMethodException
          | InvocationTargetException
          | IllegalAccessException exception) {
        // Reflection failures are rethrown unchecked rather than ignored, so callers on API 21 and
        // 22 must be ready for this exception.
        throw new IllegalStateException("Couldn't set RippleDrawable radius", exception);
      }
    }
  }

/**
 * Creates a color filter from the color the list gives for the drawable's current state, or
 * returns null if the list or the mode is missing.
 */
public static PorterDuffColorFilter b(
    Drawable drawable, ColorStateList color, PorterDuff.Mode mode) {
  if (color != null && mode != null) {
    // States with no matching entry in the list fall back to Color.TRANSPARENT.
    final int stateColor = color.getColorForState(drawable.getState(), Color.TRANSPARENT);
    return new PorterDuffColorFilter(stateColor, mode);
  }
  return null;
}
}
