/*
 * Shows a single-choice list of preset names with one row highlighted, and lets a row be deleted
 * after confirmation. selectedPosition is the shared state. Binding paints the matching row with
 * the gradient and white text, and a row click moves the highlight and tells the select listener.
 * A confirmed delete removes the preset through CustomPresetDao and from items, then adjusts the
 * index. The constructor stores the caller's items list, so deletions change that list too.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CustomPresetDao;

import com.calmedor.musicsplayer.R;

import java.util.ArrayList;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceViewHolder> {

    public ArrayList<String> items;
    public Context context;
    /**
     * Starts at 0, so the first row is highlighted before any choice; -1 means no row is
     * highlighted.
     */
    public int selectedPosition = 0;
    public OnItemSelectListener selectListener;
    public OnItemDeleteListener deleteListener;
    public CustomPresetDao presetManager;

    public interface OnItemSelectListener {
        void onItemSelect(String item);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public SingleChoiceAdapter(Context context, CustomPresetDao presetManager, ArrayList<String> items,
                               OnItemSelectListener selectListener, OnItemDeleteListener deleteListener) {
        this.context = context;
        this.items = items;
        this.selectListener = selectListener;
        this.deleteListener = deleteListener;
        this.presetManager = presetManager;
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_item_dialog, viewGroup, false);
        return new SingleChoiceViewHolder(itemView);
    }
    
    /**
     * notifyItemChanged receives the old position before it changes and the new one after, so both rows are
     * covered.
     */
    public void selectPosition(int position){
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(SingleChoiceViewHolder holder, final int position) {
        holder.name.setText(items.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first; then the old row is rebound as unselected and this
                // row is painted directly, with no notify for it.
                selectListener.onItemSelect(items.get(position));
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                holder.itemView.setBackgroundResource(R.drawable.gradient_background);
                holder.name.setTextColor(Color.WHITE);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.delete_preset));
                builder.setNegativeButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The DAO delete runs before items.remove, so items.get(position) still
                        // names the preset being deleted.
                        presetManager.deletePreset(items.get(position));
                        items.remove(position);
                        // The highlight stays on the chosen preset, or goes when that one is deleted.
                        if (position < selectedPosition) {
                            // E.g. with row 3 selected, deleting row 1 moves the selection to 2,
                            // so it still marks the same preset.
                            selectedPosition--;
                        } else if (position == selectedPosition) {
                            selectedPosition = -1;
                        }
                        notifyItemRemoved(position);
                        // Rebinds rows from the gap onward because their click handlers captured
                        // their old positions.
                        notifyItemRangeChanged(position,items.size());
                        // Called after the adapter is updated, with the position the item had
                        // before it was removed.
                        deleteListener.onItemDelete(position);
                    }
                });
                builder.setPositiveButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                final AlertDialog dialog = builder.create();

                // Button colors are set in onShow because AlertDialog.getButton returns the
                // buttons only once the dialog is showing.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            .setTextColor(Color.RED);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(Color.RED);
                    }
                });
                dialog.show();
            }
        });

        // Both branches set the background and text color, so a recycled row drops any highlight
        // left from another position.
        if(selectedPosition == position){
            holder.itemView.setBackgroundResource(R.drawable.gradient_background);
            holder.name.setTextColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.custom_bg_white);
            holder.name.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SingleChoiceViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView deleteButton;

        public SingleChoiceViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            deleteButton = view.findViewById(R.id.btn_delete);
        }

    }
}
