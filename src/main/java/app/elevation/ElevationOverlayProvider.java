/*
 * Computes how strongly an overlay color is blended over a surface color at a given elevation, and
 * produces the blended color. The constructor reads the enable flag, overlay color and surface
 * color from the context's theme, plus screen density, and keeps them fixed. getOverlayFraction
 * maps pixel elevation to a fraction that compositeElevationOverlay uses to layer the overlay
 * color. The overlayIfSurface methods apply this only when enabled and the color matches the
 * surface, and the ForView variants first add the view's parent elevation.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialAttributes;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import com.google.android.material.color.MaterialColors;
import com.zalsatro.geo.R;

/** Provides functionality to apply a surface overlay fill on surfaces. */
public class ElevationOverlayProvider {

  private static final float OVERLAY_TRANSLUCENT_ELEVATION_MULTIPLIER = 4.5f;
  private static final float OVERLAY_TRANSLUCENT_INITIAL_ALPHA = 2f;

  private final int elevationOverlayColor;
  private final int colorSurface;
  private final float displayDensity;

  private final boolean elevationOverlayEnabled;

  public ElevationOverlayProvider(@NonNull Context context) {
    // Theme attributes that cannot be resolved fall back to a disabled overlay and colors of 0.
    elevationOverlayEnabled =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    elevationOverlayColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    colorSurface =
        MaterialColors.getColor(context, R.attr.colorSurface, 0);
    displayDensity = context.getResources().getDisplayMetrics().density;
  }

  /**
   * Because the input's alpha is forced to 255, a translucent surface-colored input still counts
   * as a match.
   */
  private boolean isSurfaceColor(@ColorInt int color) {
    // Compares the opaque form of the color with the surface color.
    return ColorUtils.setAlphaComponent(color, 255) == colorSurface;
  }

  public int getAlphaForElevation(float elevation) {
    return Math.round(getOverlayFraction(elevation) * 255f);
  }

  public float getOverlayFraction(float elevation) {
    // Zero or negative elevation, or a non-positive density, yields no overlay and avoids dividing
    // by density.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0f;
    }
    // Example at density 2 and elevation 8 px: dp is 4, log1p(4) is about 1.609, times 4.5 plus 2
    // gives about 9.24, so the fraction is about 0.092 and getAlphaForElevation returns 24.
    float dp = elevation / displayDensity;
    // Translucent alpha based on elevation
    float translucentOverlayAlpha =
        OVERLAY_TRANSLUCENT_ELEVATION_MULTIPLIER * (float) Math.log1p(dp)
            + OVERLAY_TRANSLUCENT_INITIAL_ALPHA;
    return Math.min(translucentOverlayAlpha / 100f, 1f);
  }

  @ColorInt
  public int compositeElevationOverlay(@ColorInt int color, float elevation) {
    // This path ignores elevationOverlayEnabled; only the overlayIfSurface methods check it.
    float overlayFraction = getOverlayFraction(elevation);
    int colorAlpha = Color.alpha(color);
    // The color passed in to represent a surface color may have transparency, however we only
    // want to composite the elevation overlay color on top of an opaque surface color. However,
    // we keep track of the alpha so we can re-apply it after overlaying the elevation color.
    color = ColorUtils.setAlphaComponent(color, 0xFF);
    int compositeColor = MaterialColors.layer(color, elevationOverlayColor, overlayFraction);
    return ColorUtils.setAlphaComponent(compositeColor, colorAlpha);
  }

  @ColorInt
  public int compositeElevationOverlayForView(
      @ColorInt int color, float elevation, @NonNull View view) {
    return compositeElevationOverlay(color, elevation + getParentAbsoluteElevation(view));
  }

  @ColorInt
  public int overlayIfSurface(@ColorInt int color, float elevation) {
    return elevationOverlayEnabled && isSurfaceColor(color)
        ? compositeElevationOverlay(color, elevation)
        : color;
  }

  @ColorInt
  public int overlayIfSurfaceForView(@ColorInt int color, float elevation, @NonNull View view) {
    return overlayIfSurface(color, elevation + getParentAbsoluteElevation(view));
  }

  @ColorInt
  public int getSurfaceOverlayColor(float elevation) {
    return overlayIfSurface(colorSurface, elevation);
  }

  @ColorInt
  public int getSurfaceOverlayColorForView(float elevation, @NonNull View view) {
    return getSurfaceOverlayColor(elevation + getParentAbsoluteElevation(view));
  }

  public float getParentAbsoluteElevation(@NonNull View view) {
    return ViewUtils.getParentAbsoluteElevation(view);
  }

  @ColorInt
  public int getElevationOverlayColor() {
    return elevationOverlayColor;
  }

  @ColorInt
  public int getColorSurface() {
    return colorSurface;
  }

  public boolean isElevationOverlayEnabled() {
    return elevationOverlayEnabled;
  }
}
