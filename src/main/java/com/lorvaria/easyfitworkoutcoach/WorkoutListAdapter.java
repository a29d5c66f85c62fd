/*
 * Shows one card per entry of the shared static list WorkoutLoader.bodyParts. Each card has a
 * title and a button, and the button carries the entry's icon as its background. Tapping a button
 * passes the entry at that card's current position to the owning HomeWorkoutFragment through
 * openWorkout.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

class WorkoutListAdapter extends RecyclerView.Adapter<WorkoutListAdapter.ItemViewHolder> {

    private LayoutInflater inflater;
    private MainActivity_EasyWorkout activity;
    private HomeWorkoutFragment listener;

    WorkoutListAdapter(Context context, HomeWorkoutFragment listener) {
        inflater = LayoutInflater.from(context);
        // The cast needs the context to be a MainActivity_EasyWorkout, or construction fails with
        // a ClassCastException.
        activity = (MainActivity_EasyWorkout) context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cardview, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        try {
            // The entry is looked up by the holder's binding position, not the position argument.
            // Any failure in this block, such as an index outside the list, is printed and leaves
            // the recycled holder showing its earlier content.
            int nameRes = WorkoutLoader.bodyParts.get(holder.getBindingAdapterPosition()).getNameRes();
            String category = activity.getString(nameRes);

            holder.actionButton.setText(category);
            // The category is kept as the button's text but drawn transparent, so only the
            // background icon shows.
            holder.actionButton.setTextColor(Color.TRANSPARENT);
            holder.titleView.setText(category);

            int iconRes = WorkoutLoader.bodyParts.get(holder.getBindingAdapterPosition()).getIconRes();
            Drawable icon;
            // A resource id of 0 or below counts as "no icon" and falls back to
            // ic_health_and_safety.
            if (iconRes > 0) {
                icon = ContextCompat.getDrawable(activity, iconRes);
            } else {
                icon = ContextCompat.getDrawable(activity, R.drawable.ic_health_and_safety);
            }
            holder.actionButton.setBackground(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid rather than a crash.
        return WorkoutLoader.bodyParts != null ? WorkoutLoader.bodyParts.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private Button actionButton;

        ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.page_text);
            actionButton = view.findViewById(R.id.page_action_button);
            actionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            // The entry is read again at click time, so the tap follows the card's current
            // position.
            if (id == R.id.page_action_button) {
                listener.openWorkout(WorkoutLoader.bodyParts.get(getBindingAdapterPosition()));
            }
        }
    }
}
