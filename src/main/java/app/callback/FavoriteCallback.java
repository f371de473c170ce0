/*
 * Listener for a favorite being clicked, receiving an ImageView and TextView, or removed at a
 * position.
 */
package app.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.calmedor.musicsplayer.model.Favorite;

public interface FavoriteCallback {
    void onFavoriteClicked(int pos ,Favorite fav, ImageView item, TextView txtCtr);
    void onFavoriteRemoved(int pos ,Favorite fav);
}
