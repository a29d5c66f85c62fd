/*
 * Binds each entry of the activity's static workoutList to one inflated feature row, showing the
 * entry's name and description strings and two frame drawables as icons. The list is read directly
 * at bind and count time, so the row count follows whatever the list holds when the RecyclerView
 * asks, and a null list gives zero rows. The adapter keeps no copy of the data.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

    private LayoutInflater inflater;
    /**
     * Set by casting the constructor's context, so the adapter must be built from a
     * MainActivity_EasyWorkout or the constructor throws ClassCastException.
     */
    private MainActivity_EasyWorkout activity;

    FeatureAdapter(Context context){
        inflater = LayoutInflater.from(context);
        activity = (MainActivity_EasyWorkout)context;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {

        try {
            // The four getters return resource ids, which are resolved to strings and drawables
            // below. Any failure, such as an index past the list's end or an invalid id, is
            // printed, and the row keeps whatever the recycled views showed before.
            int title = MainActivity_EasyWorkout.workoutList.get(position).getNameId();
            int description = MainActivity_EasyWorkout.workoutList.get(position).getDescriptionId();
            int frame1Res = MainActivity_EasyWorkout.workoutList.get(position).getFrame1();
            int frame4Res = MainActivity_EasyWorkout.workoutList.get(position).getFrame4();

            holder.titleText.setText(activity.getString(title));
            holder.subtitleText.setText(activity.getString(description));
            // Frame 1 goes to the right icon and frame 4 to the left one.
            holder.rightIcon.setBackgroundResource(frame1Res);
            holder.leftIcon.setBackgroundResource(frame4Res);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.listitem_main_feature, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return MainActivity_EasyWorkout.workoutList == null ? 0 : MainActivity_EasyWorkout.workoutList.size();
    }

    class FeatureViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText, subtitleText;
        private ImageView rightIcon, leftIcon;

        FeatureViewHolder(View view){
            super(view);

            titleText = view.findViewById(R.id.featureTitleText);
            subtitleText = view.findViewById(R.id.featureSubtitleText);
            rightIcon = view.findViewById(R.id.workoutIconRight);
            leftIcon = view.findViewById(R.id.workoutIconLeft);

        }

    }

}
