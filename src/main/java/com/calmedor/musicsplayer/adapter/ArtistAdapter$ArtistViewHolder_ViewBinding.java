/*
 * Connects an ArtistViewHolder to its row views. The constructor finds five required child views
 * of the source view by id and stores each, cast to its widget type, in the matching holder field.
 * unbind() later sets those fields back to null and drops the target.
 */
package com.calmedor.musicsplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.musicsplayer.R;

public class ArtistAdapter$ArtistViewHolder_ViewBinding implements Unbinder {
  public ArtistAdapter.ArtistViewHolder target;

  public ArtistAdapter$ArtistViewHolder_ViewBinding(ArtistAdapter.ArtistViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the holder field when this lookup fails.
    target.ivArtistArt = Utils.findRequiredViewAsType(source, R.id.iv_artist_art, "field 'ivArtistArt'", ImageView.class);
    target.tvArtistTitle = Utils.findRequiredViewAsType(source, R.id.tv_artist_title, "field 'tvArtistTitle'", TextView.class);
    target.tvArtistSongCount = Utils.findRequiredViewAsType(source, R.id.tv_artist_song_count, "field 'tvArtistSongCount'", TextView.class);
    target.ivMoreArtist = Utils.findRequiredViewAsType(source, R.id.ivMoreArtist, "field 'ivMoreArtist'", ImageView.class);
    target.ivPin = Utils.findRequiredViewAsType(source, R.id.ivPin, "field 'ivPin'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArtistAdapter.ArtistViewHolder target = this.target;
    // The first unbind() sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArtistArt = null;
    target.tvArtistTitle = null;
    target.tvArtistSongCount = null;
    target.ivMoreArtist = null;
    target.ivPin = null;
  }
}
