/*
 * Drives a drag-to-reorder list of playlists. setPlaylists copies entries into listPlaylist.
 * Touching a row's handle asks the attached ItemTouchHelper to start a drag, and moveItem shifts
 * an entry to a new position and reports the move. getListPlaylist returns the list in its current
 * order. No drag can start until setItemTouchHelper has been called.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ResourceIds;
import app.events.AppConstants;
import app.events.ThumbnailPicker;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Favorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class PlaylistArrangementAdapter extends RecyclerView.Adapter<PlaylistArrangementAdapter.ArrangementViewHolder> {

    /**
     * Holds the current order; moveItem changes it in place, and getListPlaylist returns this same
     * list object.
     */
    public ArrayList<Favorite> listPlaylist = new ArrayList<>();

   public final ArrayList<Favorite> getListPlaylist() {
      return listPlaylist;
   }

   public final void setPlaylists(ArrayList<Favorite> list) {
      // Copies the entries in, so later moves do not reorder the caller's list.
      listPlaylist.clear();
      listPlaylist.addAll(list);
      notifyDataSetChanged();
   }

   @Override
   public ArrangementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = (LayoutInflater.from(parent.getContext()))
          .inflate(R.layout.item_list_playlist_arrangement, parent, false);
      return new ArrangementViewHolder(view);
   }

   @Override
   public void onBindViewHolder(ArrangementViewHolder holder, int position) {
      holder.bind(listPlaylist.get(position));
   }

   @Override
   public int getItemCount() {
      return listPlaylist.size();
   }

   /**
    * Null until setItemTouchHelper is called; while it is null, touching a handle starts no drag.
    */
   public ItemTouchHelper itemTouchHelper;

   public final void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
      this.itemTouchHelper = itemTouchHelper;
   }

   public final void moveItem(int fromPosition, int toPosition) {
      // Moves one entry by adjacent swaps, shifting the entries in between by one place; e.g. from
      // 1 to 3 on [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B].
      if(fromPosition < toPosition) {
         for(int i = fromPosition; i < toPosition; ++i) {
            Collections.swap(this.listPlaylist, i, i + 1);
         }
      } else if(fromPosition >= toPosition + 1) {
         // From 3 to 1 sets lastIndex to 2 and swaps (3,2) then (2,1), so [A,B,C,D] becomes
         // [A,D,B,C]. Equal positions take neither branch and leave the list unchanged.
         int index = fromPosition;
         int lastIndex = toPosition + 1;

         do {
            Collections.swap(this.listPlaylist, index, index - 1);
            --index;
         } while(index >= lastIndex);
      }

      Log.e("onMove", "fromPosition:"+fromPosition+" ---- toPosition:"+toPosition);
      // One move notification matches the one-entry shift done above, so RecyclerView animates the
      // move without rebinding every row.
      notifyItemMoved(fromPosition, toPosition);
   }

   public final class ArrangementViewHolder extends RecyclerView.ViewHolder {

      /**
       * Matches built-in playlists on favoriteId, not on name as the other adapters do;
       * Objects.equals lets a null id fall through to the user-playlist branch.
       */
      public final void bind(final Favorite favorite) {
         final View itemView = this.itemView;
         String favoriteId = favorite.favoriteId;
         if(Objects.equals(favoriteId, "DEFAULT_FAVORITE")) {
            TextView playlistName = itemView.findViewById(ResourceIds.tvPlaylist);
            playlistName.setText(itemView.getContext().getString(R.string.favorite_song));
            ((ImageView)itemView.findViewById(ResourceIds.ivThumb)).setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
            Log.e("hnv1234","onBindViewHolder2: "+favorite.getIndex());
         } else if(Objects.equals(favoriteId, AppConstants.recentlyAddedKey)) {
            TextView playlistName = itemView.findViewById(ResourceIds.tvPlaylist);
            playlistName.setText(itemView.getContext().getString(R.string.recently_added));
            ((ImageView)itemView.findViewById(ResourceIds.ivThumb)).setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
         } else if(Objects.equals(favoriteId, AppConstants.lastPlayedKey)) {
            TextView playlistName = itemView.findViewById(ResourceIds.tvPlaylist);
            playlistName.setText(itemView.getContext().getString(R.string.last_played));
            ((ImageView)itemView.findViewById(ResourceIds.ivThumb)).setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
         } else if(Objects.equals(favoriteId, AppConstants.mostPlayedKey)) {
            TextView playlistName = itemView.findViewById(ResourceIds.tvPlaylist);
            playlistName.setText(itemView.getContext().getString(R.string.most_played));
            ((ImageView)itemView.findViewById(ResourceIds.ivThumb)).setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
         } else {
            TextView playlistName = itemView.findViewById(ResourceIds.tvPlaylist);
            playlistName.setText(favorite.name);
            ((ImageView)itemView.findViewById(ResourceIds.ivThumb)).setImageResource(ThumbnailPicker.getSongThumb(favorite.getId()));
         }

         // startDrag is called for every event on the handle, including the first one of a touch,
         // and returning true consumes each event.
         itemView.findViewById(ResourceIds.imvArrangement)
          .setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
               ItemTouchHelper touchHelper = itemTouchHelper;
               if(touchHelper != null) {
                  touchHelper.startDrag(ArrangementViewHolder.this);
               }

               return true;
            }
         });
      }

      public ArrangementViewHolder(View itemView) {
         super(itemView);
      }
   }

   /**
    * Declares callbacks for a move between two positions and for a dismissal at one position.
    */
   public interface ItemMoveCallback {

      void onItemMoved(int fromPosition, int toPosition);

      void onItemDismissed(int position);

   }
}
