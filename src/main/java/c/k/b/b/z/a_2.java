package c.k.b.b.z;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Handles calculating the color of elevation overlays.
 */
public class a_2 {

  /** Color of the surface that overlays are applied to. */
  public final int c_4;
  /** Color of the elevation overlay. */
  public final int b;

  /**
   * Display density, used to convert the elevation from pixels to dp.
   */
  public final float d;
  /**
   * Read once at construction; c and d report it.
   */
  public final boolean a_5;

  public a_2(Context context) {
    this.a_5 =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.b =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    this.c_4 =
        MaterialColors.getColor(context, R.attr.colorSurface, 0);
    this.d = context.getResources().getDisplayMetrics().density;
  }

  /**
   * Computes the overlay alpha fraction for a given elevation.
   */
  public float a(float elevation) {
    // A non-positive density would make the dp conversion meaningless, and flat or negative
    // elevation gets no overlay.
    if (d <= 0 || elevation <= 0) {
      return 0;
    }

    // The alpha grows logarithmically with the elevation in dp and is capped at 1.
    float elevationDp = elevation / d;
    // Example: 8 dp gives ln(9) × 4.5 + 2 ≈ 11.9, an alpha fraction of about 0.12.
    float alphaProgress = (float) Math.log1p(elevationDp) * 4.5f + 2.0f;

    return Math.min(alphaProgress / 100.0f, 1.0f);
  }

  public int b(int backgroundColor, float elevation) {
    float overlayAlphaFraction = a(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);

    int backgroundAndContentOverlay = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int overlayWithAlpha = MaterialColors.layer(backgroundAndContentOverlay, b, overlayAlphaFraction);

    // Return the blended overlay with the background's original alpha.
    return ColorUtils.setAlphaComponent(overlayWithAlpha, backgroundAlpha);
  }

  /**
   * If the provider is enabled and the color is the surface color, draw an elevation overlay into
   * the backgroundColor and return the result.
   */
  public int c(int backgroundColor, float elevation) {
    // Colors other than the surface color are returned unchanged, and so is every color when
    // overlays are disabled.
    if (!a_5 || !e(backgroundColor)) {
      return backgroundColor;
    }
    return b(backgroundColor, elevation);
  }

  public boolean d() {
    return a_5;
  }

  /** Return true if the given color matches the surface color. */
  public final boolean e(int color) {
    return ColorUtils.setAlphaComponent(color, 255) == c_4;
  }
}
