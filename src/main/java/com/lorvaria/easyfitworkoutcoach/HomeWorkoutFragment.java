/*
 * Shows the home-workout choices as a two-column staggered grid and passes a chosen muscle group
 * to the hosting activity, which opens the workout dialog. onAttach stores the host cast to
 * MainActivity_EasyWorkout, so a host of any other type makes that cast throw. onViewCreated then
 * uses the stored host to build the adapter and to set the background. The adapter is given both
 * the activity and this fragment.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HomeWorkoutFragment extends Fragment {

    private MainActivity_EasyWorkout activity;
    private RecyclerView recyclerView;
    private RelativeLayout background;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_workout,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        background = view.findViewById(R.id.homeWorkoutFragment);
        recyclerView = view.findViewById(R.id.home_workout_recyclerView);
        setupRecyclerView();
        applyBackground();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    private void setupRecyclerView() {

        recyclerView.setVisibility(View.VISIBLE);
        WorkoutListAdapter adapter = new WorkoutListAdapter(activity, this);
        recyclerView.setAdapter(adapter);
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With prefetch off, the grid binds items only as they scroll into view.
        lm.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(lm);
    }

    private void applyBackground() {
        try {
            int colorOrResource = activity.getThemeResId();
            // Any value other than -666 is used as a drawable resource id; otherwise the layout
            // keeps its own background. An exception such as an unknown resource id is only
            // printed, and the background stays unchanged.
            if (colorOrResource != -666) {
                Drawable wallpaperDrawable = ContextCompat.getDrawable(activity, colorOrResource);
                background.setBackground(wallpaperDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openWorkout(MuscleGroup muscleGroup) {
        // The static currentMuscleGroup is set first, so it already holds this muscle group when
        // startWorkoutDialog runs.
        MainActivity_EasyWorkout.currentMuscleGroup = muscleGroup;
        activity.startWorkoutDialog(WorkoutType.HOME_WORKOUT, muscleGroup);
    }
}
