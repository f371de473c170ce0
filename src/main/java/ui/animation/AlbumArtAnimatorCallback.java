/*
 * When a YoYo animation fires this callback, it swaps the player's native ad view for the album
 * art and slides the art in from the right.
 */
package ui.animation;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.calmedor.musicsplayer.activity.PlayerActivity;

public class AlbumArtAnimatorCallback implements YoYo.AnimatorCallback {
    public final PlayerActivity activity;

    public AlbumArtAnimatorCallback(PlayerActivity activity){
       this.activity = activity;
    }

    @Override
    public void call(Animator animator) {
        activity.ivAlbumArt.setVisibility(View.VISIBLE);
        activity.native_ads.setVisibility(View.GONE);
        // repeat(0) plays the one-second slide only once.
        YoYo.with(Techniques.SlideInRight)
            .duration(1000L)
            .repeat(0)
            .playOn(activity.ivAlbumArt);
    }
}
