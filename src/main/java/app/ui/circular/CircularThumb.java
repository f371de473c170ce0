/*
 * Draws a thumb drawable at a point on a circle around a center, placed by a 0-1 progress. Each
 * draw call stores the progress, recomputes the drawable's bounds from it and then draws, so the
 * thumb follows the latest progress. The sweep leaves a gap of twice angleOffset degrees, and the
 * circle's radius is the smaller center coordinate minus the thumb radius.
 */
package app.ui.circular;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class CircularThumb {
   public Drawable thumb;
   public final PointF center;
   public float progress;
   public final float angleOffset;
   public final float radius;
   public final Drawable thumbDrawable;
   
   public final void draw(Canvas canvas, float progress) {
      // Throws if canvas is null, before any state changes.
      Intrinsics.checkParameterIsNotNull(canvas, "canvas");
      this.progress = progress;
      this.updatePosition(progress);
      Drawable thumb = this.thumb;
      if (thumb != null) {
         thumb.draw(canvas);
      }
      
   }
   
   public final void setThumb(Drawable thumb) {
      Intrinsics.checkParameterIsNotNull(thumb, "thumb");
      this.thumb = thumb;
   }
   
   // Places the thumb on a circle around the center; 0.0174533 converts degrees to radians.
   public final void updatePosition(float progress) {
      // Subtracting the thumb radius keeps the thumb's outer edge within min(center.x, center.y)
      // of the center.
      float distance = Math.min(this.center.x, this.center.y) - this.radius;
      float angleOffset = this.angleOffset;
      // Example: angleOffset 30 maps progress 0 to 30 degrees and progress 1 to 30 + 300 = 330
      // degrees.
      double angle = (angleOffset + (360 - 2 * angleOffset) * progress) * 0.0174533;
      // Angle 0 lies straight below the center (y grows downward) and 90 degrees lies to its left,
      // so rising progress moves the thumb clockwise on screen.
      double x = (double)this.center.x - Math.sin(angle) * (double)distance;
      double y = Math.cos(angle) * (double)distance + (double)this.center.y;
      Drawable thumb = this.thumb;
      if (thumb != null) {
         float radius = this.radius;
         // Bounds form a square of side 2 * radius centered on the computed point, truncated to
         // int.
         thumb.setBounds((int)(x - radius), (int)(y - radius), (int)(x + radius), (int)(y + radius));
      }
      
   }
   
   public CircularThumb(PointF centerPosition, float progress, float angleOffset, float radius, Drawable thumbDrawable) {
      super();
      Intrinsics.checkParameterIsNotNull(centerPosition, "centerPosition");
      Intrinsics.checkParameterIsNotNull(thumbDrawable, "thumbDrawable");
      this.center = centerPosition;
      this.progress = progress;
      this.angleOffset = angleOffset;
      this.radius = radius;
      this.thumbDrawable = thumbDrawable;
      this.updatePosition(this.progress);
      this.thumb = this.thumbDrawable;
   }
}
