/*
 * Shows a checklist of HideFile entries and keeps each row's check state in that entry's hidden
 * flag, not in the adapter. Binding reads the flag to set the checkbox, and a row click flips the
 * flag and the checkbox together. getSelectedFiles later collects every entry whose flag is set.
 * The constructor stores the caller's list rather than copying it, so the caller's entries carry
 * the same flags.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.events.AppConstants;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.HideFile;

import java.util.ArrayList;

public class HideArtistAdapter extends RecyclerView.Adapter<HideArtistAdapter.HideArtistViewHolder> {

    /**
     * Rows map one-to-one to this list; getItemCount and onBindViewHolder index it directly.
     */
    public ArrayList<HideFile> hiddenFiles;
    public Context context;
    /**
     * Compared with AppConstants.hiddenAlbumsMode. That mode shows file paths and one thumbnail; any other
     * mode shows file names and another.
     */
    public int mode = 0;

    public HideArtistAdapter(Context context, ArrayList<HideFile> hiddenFiles, int mode){
        this.hiddenFiles = hiddenFiles;
        this.context = context;
        this.mode = mode;
    }

    /**
     * Builds a new list of the entries whose hidden flag is true, in list order; the result is
     * empty if none are checked.
     */
    public ArrayList<HideFile> getSelectedFiles(){
        ArrayList<HideFile> files = new ArrayList<>();
        for (HideFile file: hiddenFiles){
            if(file.isHidden()){
                files.add(file);
            }
        }
        return files;
    }

    @Override
    public void onBindViewHolder(HideArtistViewHolder holder, final int position) {
        final HideFile file = hiddenFiles.get(position);
        // Album mode labels the row with the full path; other modes use the file name.
        holder.name.setText(mode == AppConstants.hiddenAlbumsMode ? file.getFilePath() : file.getFileName());
        if(mode == AppConstants.hiddenAlbumsMode){
            // The two chains differ only in the drawable resource passed to error.
            Glide.with(context)
                .load("a")
                .error(R.drawable.ic_thumb_album2)
                .centerCrop()
                .into(holder.thumbnail);
        } else {
            Glide.with(context)
                .load("a")
                .error(R.drawable.ic_thumb_album4)
                .centerCrop()
                .into(holder.thumbnail);
        }
        // Toggles the model first and then mirrors it on the checkbox, so after each row click the
        // checkbox matches the flag that getSelectedFiles reads.
        holder.itemView.setOnClickListener(v -> {
            file.setHidden(!file.isHidden());
            holder.checkBox.setChecked(file.isHidden());
        });
        // Set on every bind because holders are recycled; without this, a reused row would keep
        // the previous entry's check.
        holder.checkBox.setChecked(file.isHidden());
    }

    @Override
    public HideArtistViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hide_artist, viewGroup, false);
        return new HideArtistViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return hiddenFiles.size();
    }

    public class HideArtistViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public CheckBox checkBox;
        public ImageView thumbnail;

        public HideArtistViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            checkBox = view.findViewById(R.id.cbArtist);
            thumbnail = view.findViewById(R.id.img_thumb1);
        }

    }
}
