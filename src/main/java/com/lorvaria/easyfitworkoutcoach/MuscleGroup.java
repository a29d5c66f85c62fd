/*
 * Pairs each muscle group with a display-name string resource and an icon drawable resource.
 * WorkoutLoader reads both through the getters to fill its name-to-icon map.
 */
package com.lorvaria.easyfitworkoutcoach;

enum MuscleGroup {

    FULL_BODY(R.string.ui_fly, R.drawable.ic_ui_full_body),
    CORE(R.string.ui_core, R.drawable.ic_ui_core),
    GLUTES(R.string.ui_glutes, R.drawable.ic_ui_butt),
    LEGS(R.string.ui_legs, R.drawable.ic_ui_legs),
    CHEST(R.string.ui_chest, R.drawable.ic_ui_chest),
    BACK(R.string.ui_back, R.drawable.ic_ui_skeleton),
    ARMS(R.string.ui_arms, R.drawable.ic_ui_arm),
    SHOULDERS(R.string.ui_shoulders, R.drawable.ic_ui_t_shirt);

    /**
     * Resource ids are fixed per constant and read only through the two getters.
     */
    private final int nameRes;
    private final int iconRes;
    MuscleGroup(int nameRes, int iconRes) {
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
