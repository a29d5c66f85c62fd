/*
 * Loads app data off the main thread into static collections that other code reads directly. It
 * reads the stored list of completed workouts, sums their points into the activity's total, and
 * then rebuilds the workout-type and muscle-group lists. It also maps each localized display name
 * to its icon resource. The host must be MainActivity_EasyWorkout, since the constructor casts the
 * context to it.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WorkoutLoader extends AsyncTask<Void, Void, Void> {

    private MainActivity_EasyWorkout activity;
    static List<WorkoutType> workoutTypes = new ArrayList<>();
    static List<MuscleGroup> bodyParts = new ArrayList<>();
    static List<String> doneWorkouts = new ArrayList<>();
    /**
     * Never cleared between runs, so entries are overwritten by name. If a workout type and a
     * muscle group share a display name, the muscle group's icon wins.
     */
    static Map<String, Integer> resourceIds = new HashMap<>();

    WorkoutLoader (Context context) {
        this.activity = (MainActivity_EasyWorkout) context;
    }

    /**
     * Adds field 7 (zero-based) of each comma-separated record, its points, to totalXpPoints, so a
     * record whose eighth field is 90 adds 90. Records that fail to split or parse are skipped. A
     * null list leaves the total unchanged.
     */
    static void computeTotalXpPoints() {
        if (doneWorkouts != null) {
            int totalPoints = 0;
            for (String record : doneWorkouts) {
                try {
                    String[] split = record.split(",");
                    int points = Integer.valueOf(split[7]);
                    totalPoints = totalPoints + points;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MainActivity_EasyWorkout.totalXpPoints = totalPoints;
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // The done-workouts list is loaded first because computeTotalXpPoints reads it.
        loadDoneWorkouts(activity);

        computeTotalXpPoints();

        // Cleared before refilling, so a repeated run does not duplicate entries.
        workoutTypes.clear();
        for (WorkoutType type : WorkoutType.values()) {
            workoutTypes.add(type);
            resourceIds.put(activity.getString(type.getNameRes()), type.getIconRes());
        }

        bodyParts.clear();
        for (MuscleGroup group : MuscleGroup.values()) {
            bodyParts.add(group);
            resourceIds.put(activity.getString(group.getNameRes()), group.getIconRes());
        }
        return null;
    }

    static void loadDoneWorkouts (MainActivity_EasyWorkout activity){
        WorkoutFileStore workoutFileStore = new WorkoutFileStore(activity);
        // Replaces the static list with whatever the file store returns for this key.
        doneWorkouts = workoutFileStore.readListFromFile("FILENAME_LISTOFALLDONEWORKOUTS");
    }

}
