/*
 * Supplies rows for a spinner of genre names. Each row is inflated from custom_spinner_items and
 * shows the name at its position, with an icon from a fixed table of ten drawables chosen by that
 * same position. The list passed in is held as it is, so the caller's order decides which icon
 * each name gets.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmedor.musicsplayer.R;

import java.util.ArrayList;

public class GenreSpinnerAdapter extends BaseAdapter {

    public ArrayList<String> items;
    public LayoutInflater inflater;

    /**
     * Icons are matched to names by position only, so the i-th drawable here goes with the i-th
     * string in items.
     */
    public int[] iconResIds = {
            R.drawable.ic_normal,
            R.drawable.ic_classic,
            R.drawable.ic_dance,
            R.drawable.ic_flast,
            R.drawable.ic_folk,
            R.drawable.ic_heavy,
            R.drawable.ic_house,
            R.drawable.ic_jazz,
            R.drawable.ic_pop,
            R.drawable.ic_rock
    };

    public GenreSpinnerAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        inflater = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {

        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the id cannot tell rows apart and callers need the position.
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and the passed-in convertView is replaced rather
        // than reused.
        convertView = inflater.inflate(R.layout.custom_spinner_items, null);

        ImageView icon = convertView.findViewById(R.id.imageView);
        TextView names = convertView.findViewById(R.id.textView);

        names.setText(items.get(index));

        // Items past the built-in icons fall back to the first icon
        if (index < 10) {
            // The bound of 10 matches the ten entries in iconResIds. For example, index 3 shows
            // ic_flast.
            icon.setImageResource(iconResIds[index]);
        } else {
            icon.setImageResource(iconResIds[0]);
        }

        return convertView;
    }
}
