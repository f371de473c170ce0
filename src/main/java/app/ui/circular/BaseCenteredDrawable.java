/*
 * Abstract Drawable that keeps a center point given at construction; the Kotlin runtime check
 * makes the constructor throw on a null center.
 */
package app.ui.circular;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCenteredDrawable extends Drawable{
	public PointF centerPosition;

	public BaseCenteredDrawable(PointF centerPosition) {
		super();
		Intrinsics.checkParameterIsNotNull(centerPosition, "centerPosition");
		this.centerPosition = centerPosition;
	}

	public final PointF getCenterPosition() {
		return this.centerPosition;
	}

}
