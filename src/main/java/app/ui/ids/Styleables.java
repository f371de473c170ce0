package app.ui.ids;

import com.calmedor.musicsplayer.R;

/** Attribute arrays the widgets read; aapt makes them from res/values/widgets.xml. */
public final class Styleables {
    /** Indices: 0 iconColor, 1 padding, 2 strokeWidth, 3 cornerRadius, 4 color. */
    public static final int[] PlayPauseView = R.styleable.PlayPauseView;

    private Styleables() {
    }
}
