/*
 * Pairs each workout type with a display-name string resource and an icon drawable resource.
 * WorkoutLoader copies every constant into its list and maps the resolved name to the icon.
 */
package com.lorvaria.easyfitworkoutcoach;

enum WorkoutType {

    HOME_WORKOUT(R.string.workout_type_homeworkout, R.drawable.ic_workout_type_home),
    SEVEN_MIN(R.string.workout_type_7min, R.drawable.ic_workout_type_clock),
    STRETCHES(R.string.workout_type_stretches, R.drawable.ic_ui_meditation),
    OFFICE_WORKOUT(R.string.workout_type_office_workout, R.drawable.ic_workout_type_office);

    private final int nameRes;
    private final int iconRes;
    WorkoutType(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }
    public int getIconRes() {
        return iconRes;
    }
    public int getNameRes() {
        return nameRes;
    }

}
