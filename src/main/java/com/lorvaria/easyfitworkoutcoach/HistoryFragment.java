/*
 * Shows a single-column list built by FeatureAdapter over a background taken from the host
 * activity's theme. The host must be MainActivity_EasyWorkout, since onAttach casts the context to
 * it and both the adapter and the background read from it. onViewCreated finds the views first,
 * then sets up the list and the background.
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

public class HistoryFragment extends Fragment {
    private MainActivity_EasyWorkout activity;
    private RecyclerView recyclerView;
    private RelativeLayout backgroundLayout;

    public HistoryFragment() {
    }

    private void setupRecyclerView() {
        FeatureAdapter adapter = new FeatureAdapter(activity);
        recyclerView.setAdapter(adapter);

        // One column in every orientation, unlike ExerciseFragment, which switches to two columns
        // outside portrait.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        layout.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layout);
    }

    private void applyBackground() {
        try {
            int themeResId = activity.getThemeResId();

            // A value of -666 from getThemeResId leaves the layout's own background as it is.
            if (themeResId != -666) {
                Drawable myDrawable = ContextCompat.getDrawable(activity, themeResId);
                backgroundLayout.setBackground(myDrawable);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any host other than MainActivity_EasyWorkout throws ClassCastException here.
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.history_feedback_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backgroundLayout = view.findViewById(R.id.backgroundLayout_History);
        recyclerView = view.findViewById(R.id.horizontal_recycler_view2);

        setupRecyclerView();
        applyBackground();
    }
}
