/*
 * loadEntries runs once from the constructor. It keeps the matching lines of
 * WorkoutLoader.doneWorkouts in reverse source order and adds their fields into the totals before
 * passing them to showStats. Rows are bound straight from the stored lines, each split on commas,
 * and a row click hands its raw line back to the fragment's showExportDialog. Because nothing
 * reloads later, a different period needs a new adapter.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists logged workouts for the period picked by ExerciseFragment.selectedIndex and reports time,
 * calories and points totals to the fragment. Each line has eight comma fields. Field 0 is a
 * dot-separated date. Field 1 is the week number. Fields 5, 6 and 7 are the summed values.
 */
class WorkoutHistoryAdapter extends RecyclerView.Adapter<WorkoutHistoryAdapter.WorkoutViewHolder>{

    private LayoutInflater inflater;
    private MainActivity_EasyWorkout activity;
    private List<String> entries = new ArrayList<>();
    /**
     * Running sums over the kept lines. They start at zero for each adapter, and loadEntries adds
     * to them without resetting.
     */
    private int totalSeconds, totalPoints;
    private double totalCalories;
    /**
     * The fragment that receives the totals and the row clicks.
     */
    private ExerciseFragment listener;

    WorkoutHistoryAdapter(Context context, ExerciseFragment fragment){

        inflater = LayoutInflater.from(context);
        activity = (MainActivity_EasyWorkout) context;
        listener = fragment;

        loadEntries();

    }

    private void loadEntries(){

        try {
            entries = new ArrayList<>();
            // Index 0 and any unlisted value take the default branch, the current week. 1 is last
            // week, 2 this month, 3 last month, 4 this year and 5 last year, each compared against
            // a date from the activity.
            switch (ExerciseFragment.selectedIndex){

                default:
                    for (String line : WorkoutLoader.doneWorkouts) {
                        String[] split = line.split(",");
                        String today = MainActivity_EasyWorkout.getTodayDate();
                        // Weeks are matched on week number plus year, so the same week number in
                        // different years does not match. For example, a line dated "12.03.2024"
                        // with week field 11 gives the key "11_2024".
                        String weekString = String.valueOf(DateUtils.getWeekOfYear(today)) + "_" + today.split("\\.")[2];
                        String workoutDateWeek = split[1] + "_" + split[0].split("\\.")[2];
                        if (workoutDateWeek.equals(weekString)){
                            entries.add(line);
                            // Field 6 adds to seconds, field 5 to calories as a double and field 7
                            // to points. A non-numeric or missing field throws and ends the whole
                            // load in the catch below.
                            totalSeconds = totalSeconds + Integer.valueOf(split[6]);
                            totalCalories = totalCalories + Double.valueOf(split[5]);
                            totalPoints = totalPoints + Integer.valueOf(split[7]);
                        }
                    }
                    // Called once per branch after the loop, so the fragment gets the final
                    // totals. A line that throws earlier skips this call.
                    listener.showStats(totalSeconds, totalCalories, totalPoints);
                    break;
                case 1:
                    for (String line : WorkoutLoader.doneWorkouts) {
                        String[] split = line.split(",");
                        String lastWeek = MainActivity_EasyWorkout.getDateOneWeekAgo();
                        // Uses the week number of the date one week ago and that date's own year,
                        // so around New Year the key carries the previous year.
                        String weekString = String.valueOf(DateUtils.getWeekOfYear(lastWeek)) + "_" + lastWeek.split("\\.")[2];
                        String workoutDateWeek = split[1] + "_" + split[0].split("\\.")[2];
                        if (workoutDateWeek.equals(weekString)){
                            entries.add(line);
                            totalSeconds = totalSeconds + Integer.valueOf(split[6]);
                            totalCalories = totalCalories + Double.valueOf(split[5]);
                            totalPoints = totalPoints + Integer.valueOf(split[7]);
                        }
                    }
                    listener.showStats(totalSeconds, totalCalories, totalPoints);
                    break;
                case 2:
                    for (String line : WorkoutLoader.doneWorkouts) {
                        String[] split = line.split(",");
                        String today = MainActivity_EasyWorkout.getTodayDate();
                        String monthString = today.split("\\.")[1] + "_" + today.split("\\.")[2];
                        // Month is dot part 1 and year is dot part 2, so a line dated "05.03.2024"
                        // gives "03_2024".
                        String workoutDateMonth = split[0].split("\\.")[1] + "_" + split[0].split("\\.")[2];
                        if (workoutDateMonth.equals(monthString)){
                            entries.add(line);
                            totalSeconds = totalSeconds + Integer.valueOf(split[6]);
                            totalCalories = totalCalories + Double.valueOf(split[5]);
                            totalPoints = totalPoints + Integer.valueOf(split[7]);
                        }
                    }
                    listener.showStats(totalSeconds, totalCalories, totalPoints);
                    break;
                case 3:
                    for (String line : WorkoutLoader.doneWorkouts) {
                        String[] split = line.split(",");
                        String lastMonth = MainActivity_EasyWorkout.getDateOneMonthAgo();
                        // The date one month ago supplies both month and year, so in January this
                        // matches December of the previous year.
                        String monthString = lastMonth.split("\\.")[1] + "_" + lastMonth.split("\\.")[2];
                        String workoutDateMonth = split[0].split("\\.")[1] + "_" + split[0].split("\\.")[2];
                        if (workoutDateMonth.equals(monthString)){
                            entries.add(line);
                            totalSeconds = totalSeconds + Integer.valueOf(split[6]);
                            totalCalories = totalCalories + Double.valueOf(split[5]);
                            totalPoints = totalPoints + Integer.valueOf(split[7]);
                        }
                    }
                    listener.showStats(totalSeconds, totalCalories, totalPoints);
                    break;
                case 4:
                    for (String line : WorkoutLoader.doneWorkouts) {
                        String[] split = line.split(",");
                        String thisYear = MainActivity_EasyWorkout.getTodayDate().split("\\.")[2];
                        String workoutDateYear = split[0].split("\\.")[2];
                        // Compares only the year part of field 0.
                        if (workoutDateYear.equals(thisYear)){
                            entries.add(line);
                            totalSeconds = totalSeconds + Integer.valueOf(split[6]);
                            totalCalories = totalCalories + Double.valueOf(split[5]);
                            totalPoints = totalPoints + Integer.valueOf(split[7]);
                        }
                    }
                    listener.showStats(totalSeconds, totalCalories, totalPoints);
                    break;
                case 5:
                    for (String line : WorkoutLoader.doneWorkouts) {
                        String[] split = line.split(",");
                        String lastYear = MainActivity_EasyWorkout.getDateOneYearAgo().split("\\.")[2];
                        String workoutDateYear = split[0].split("\\.")[2];
                        if (workoutDateYear.equals(lastYear)){
                            entries.add(line);
                            totalSeconds = totalSeconds + Integer.valueOf(split[6]);
                            totalCalories = totalCalories + Double.valueOf(split[5]);
                            totalPoints = totalPoints + Integer.valueOf(split[7]);
                        }
                    }
                    listener.showStats(totalSeconds, totalCalories, totalPoints);
                    break;

            }

            // Reversal puts the last line of doneWorkouts at position 0. It runs only if every
            // line parsed, since an exception jumps past it.
            Collections.reverse(entries);

        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /********************************************************

               Holder Class

     ********************************************************/


    class WorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout row;
        Button typeIconButton;
        TextView muscleGroupText, durationText, caloriesText, pointsText, dateText, timeText;

        WorkoutViewHolder(View view) {
            super(view);

            row = view.findViewById(R.id.row);
            // Only the row container listens, so clicks anywhere on the row reach onClick.
            row.setOnClickListener(this);

            // The view with id deleteButton is used as the workout type icon, and its background
            // is set in onBindViewHolder.
            typeIconButton = view.findViewById(R.id.deleteButton);
            muscleGroupText = view.findViewById(R.id.typeText);
            dateText = view.findViewById(R.id.nameText);
            timeText = view.findViewById(R.id.dateText);
            durationText = view.findViewById(R.id.detailsText);
            caloriesText = view.findViewById(R.id.weightText);
            pointsText = view.findViewById(R.id.setsText);

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()){

                case R.id.row:
                    // getBindingAdapterPosition is the row's current index into entries. The
                    // unsplit line is passed so the fragment sees every field.
                    listener.showExportDialog(entries.get(this.getBindingAdapterPosition()));
                    break;

            }

        }

    }


    /********************************************************

               Adapter Methods

     ********************************************************/


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(@NonNull WorkoutViewHolder holder, int position) {

        String[] details = entries.get(holder.getBindingAdapterPosition()).split(",");

        // Lines without exactly eight fields return before any setText, so a recycled row keeps
        // the values it showed before.
        if (details.length != 8)
            return;

        try {
            holder.dateText.setText(details[0]);
            // Field 2 is parsed as a long for formatClockTime, and field 6 goes to
            // formatSecondsString as text. A parse failure stops binding at that field and the
            // catch prints it, leaving the later views unchanged.
            holder.timeText.setText(MainActivity_EasyWorkout.formatClockTime((Long.valueOf(details[2]))));
            // Field 3 is a key into WorkoutLoader.resourceIds. An unknown key gives null, and
            // unboxing it throws, which the catch below absorbs.
            holder.typeIconButton.setBackgroundResource((WorkoutLoader.resourceIds.get(details[3])));
            holder.muscleGroupText.setText(details[4]);
            // Calories are cut to four characters, e.g. "12.345" becomes "12.3".
            holder.caloriesText.setText(String.format("%.4s", details[5]));
            holder.durationText.setText(MainActivity_EasyWorkout.formatSecondsString(details[6]));
            holder.pointsText.setText(details[7]);

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public WorkoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, because the RecyclerView attaches the row.
        View view = inflater.inflate(R.layout.listitem_saved_workout, parent, false);
        return new WorkoutViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

}
