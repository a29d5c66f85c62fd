/*
 * Defines a fixed catalog of exercises. Each constant bundles string resource ids for its name and
 * description, a WorkoutType and a MuscleGroup used for grouping, four drawable ids for its
 * images, and a duration value. Callers read these through plain getters, and the fields never
 * change after class initialization. The same movement often appears as several constants so that
 * it can belong to more than one workout type or muscle group. getDifficulty is the exception: it
 * ignores the constant's own data and reads a static score held in MainActivity_EasyWorkout, so
 * its answer depends on whatever that score is at call time.
 */
package com.lorvaria.easyfitworkoutcoach;

/**
 * The enum has no access modifier, so only code in this package can name it, even though its
 * getters are public. values() returns the constants in declaration order, so any caller that
 * filters by category and body part gets matches in the order they appear below. Inserting or
 * reordering entries changes their ordinal() values, and renaming one changes name() and what
 * valueOf accepts.
 */
enum Exercise {

    /**
     * The SEVEN_MIN block runs from here through SIDE_PLANK. Every entry in it uses
     * MuscleGroup.FULL_BODY and a duration of 200. This first entry has four distinct drawables,
     * so getFrame1 through getFrame4 return four different ids.
     */
    JUMPING_JACKS(R.string.exercise_jumping_jack, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q1aa, R.drawable.q1ba, R.drawable.q1ca, R.drawable.q1da, 200, R.string.description_jumping_jack),
    /**
     * All four frame slots hold the same drawable, so getFrame1 through getFrame4 return one
     * identical id for this constant. PLANK and SIDE_PLANK in this block follow the same pattern,
     * and many later entries do too.
     */
    WALLSITS(R.string.exercise_wall_sits, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q2aa, R.drawable.q2aa, R.drawable.q2aa, R.drawable.q2aa, 200, R.string.description_wall_sits),
    /**
     * PUSH_UP lists its drawables in aa, ba, ca, da order. The HOME_WORKOUT copies PUSH_UP2,
     * PUSH_UP3 and PUSH_UP4 list the same four drawables in the opposite order.
     */
    PUSH_UP(R.string.exercise_push_up, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q3aa, R.drawable.q3ba, R.drawable.q3ca, R.drawable.q3da, 200, R.string.description_push_up),
    CRUNCH(R.string.exercise_crunch, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q4aa, R.drawable.q4ba, R.drawable.q4ca, R.drawable.q4da, 200, R.string.description_crunch),
    STEP_UP(R.string.exercise_step_up, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q5aa, R.drawable.q5ba, R.drawable.q5ca, R.drawable.q5da, 200, R.string.description_step_up),
    SQUAT(R.string.exercise_squat, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q6aa, R.drawable.q6ba, R.drawable.q6ca, R.drawable.q6da, 200, R.string.description_squat),
    DIPS(R.string.exercise_dips, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q7aa, R.drawable.q7ba, R.drawable.q7ca, R.drawable.q7da, 200, R.string.description_dips),
    PLANK(R.string.exercise_plank, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q8aa, R.drawable.q8aa, R.drawable.q8aa, R.drawable.q8aa, 200, R.string.description_plank),
    HIGH_KNEES(R.string.exercise_high_knees, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q9aa, R.drawable.q9ba, R.drawable.q9ca, R.drawable.q9da, 200, R.string.description_high_knees),
    LUNGES(R.string.exercise_lunges, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q10aa, R.drawable.q10ba, R.drawable.q10ca, R.drawable.q10da, 200, R.string.description_lunges),
    /**
     * PUSHUP_ROTATION's name, description and drawables are reused unchanged by PUSHUP_ROTATION2
     * through PUSHUP_ROTATION5. Those copies differ from this one only in category and body part.
     */
    PUSHUP_ROTATION(R.string.exercise_pushup_rotation, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q11aa, R.drawable.q11ba, R.drawable.q11ca, R.drawable.q11da, 200, R.string.description_pushup_rotation),
    SIDE_PLANK(R.string.exercise_side_plank, WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY, R.drawable.q12aa, R.drawable.q12aa, R.drawable.q12aa, R.drawable.q12aa, 200, R.string.description_side_plank),


    /**
     * The OFFICE_WORKOUT block runs from here through STAY_TALL_RIGHT, again all FULL_BODY with
     * duration 200. Here the second and third frame slots both hold o1ba, giving the sequence
     * o1aa, o1ba, o1ba, o1ca. As a result getFrame2 and getFrame3 return the same id.
     */
    CALF_RAISES(R.string.exercise_calf_raises, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o1aa, R.drawable.o1ba, R.drawable.o1ba, R.drawable.o1ca, 200, R.string.description_calve_raises),
    CHAIR_SQUATS(R.string.exercise_chair_squats, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o2aa, R.drawable.o2ba, R.drawable.o2ca, R.drawable.o2da, 200, R.string.description_chair_squats),
    /**
     * Like CALF_RAISES, this entry repeats its middle drawable: o3aa, o3ba, o3ba, o3ca. Its
     * description id is also shared by the LEFT and RIGHT entries that follow.
     */
    BODY_TWIST(R.string.exercise_body_twist, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o3aa, R.drawable.o3ba, R.drawable.o3ba, R.drawable.o3ca, 200, R.string.description_body_twist),
    /**
     * The LEFT and RIGHT variants get their own nameId but reuse BODY_TWIST's descriptionId. Each
     * uses one drawable in all four slots: o4aa here and o5aa for the right side. Because the
     * description is shared, changing description_body_twist changes the text of all three
     * entries.
     */
    BODY_TWIST_LEFT(R.string.exercise_body_twist_left, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o4aa, R.drawable.o4aa, R.drawable.o4aa, R.drawable.o4aa, 200, R.string.description_body_twist),
    BODY_TWIST_RIGHT(R.string.exercise_body_twist_right, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o5aa, R.drawable.o5aa, R.drawable.o5aa, R.drawable.o5aa, 200, R.string.description_body_twist),
    /**
     * NECK_TILT has four distinct frames, while its LEFT and RIGHT variants below use single
     * drawables (o7aa and o8aa). All three share one description id. The STRETCHES block later
     * reuses those same two drawables.
     */
    NECK_TILT(R.string.exercise_neck_tilt, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o6aa, R.drawable.o6ba, R.drawable.o6ca, R.drawable.o6da, 200, R.string.description_neck_tilt),
    NECK_TILT_LEFT(R.string.exercise_neck_tilt_left, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o7aa, R.drawable.o7aa, R.drawable.o7aa, R.drawable.o7aa, 200, R.string.description_neck_tilt),
    NECK_TILT_RIGHT(R.string.exercise_neck_tilt_right, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o8aa, R.drawable.o8aa, R.drawable.o8aa, R.drawable.o8aa, 200, R.string.description_neck_tilt),
    /**
     * SITTING_BOW and SITTING_BOW_STRETCH share description_sitting_bow but have different name
     * ids. The stretch variant uses the single drawable o10aa in all four slots.
     */
    SITTING_BOW(R.string.exercise_sitting_bow, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o9aa, R.drawable.o9ba, R.drawable.o9ca, R.drawable.o9da, 200, R.string.description_sitting_bow),
    SITTING_BOW_STRETCH(R.string.exercise_sitting_bow_stretch, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o10aa, R.drawable.o10aa, R.drawable.o10aa, R.drawable.o10aa, 200, R.string.description_sitting_bow),
    STANDING_COBRA(R.string.exercise_standing_cobra, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o11aa, R.drawable.o11aa, R.drawable.o11aa, R.drawable.o11aa, 200, R.string.description_standing_cobra),
    /**
     * STAY_TALL follows the same pattern as NECK_TILT: four distinct frames for the base entry,
     * and single-drawable LEFT and RIGHT variants sharing its description. The LEFT and RIGHT
     * drawables, o13aa and o14aa, reappear in STAY_TALL_LEFT1 and STAY_TALL_RIGHT1.
     */
    STAY_TALL(R.string.exercise_stay_tall, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o12aa, R.drawable.o12ba, R.drawable.o12ca, R.drawable.o12da, 200, R.string.description_stay_tall),
    STAY_TALL_LEFT(R.string.exercise_stay_tall_left, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o13aa, R.drawable.o13aa, R.drawable.o13aa, R.drawable.o13aa, 200, R.string.description_stay_tall),
    STAY_TALL_RIGHT(R.string.exercise_stay_tall_right, WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY, R.drawable.o14aa, R.drawable.o14aa, R.drawable.o14aa, R.drawable.o14aa, 200, R.string.description_stay_tall),

    /**
     * Home Workout
     * <p>
     * NAME, WORKOUTTYPE, BODYPART, FRAME1, FRAME2, FRAME3, FRAME4, DURATION, DESCRIPTION
     */

    JUMP_SQUATS(R.string.exercise_jump_squats, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h1aa, R.drawable.h1ba, R.drawable.h1ca, R.drawable.h1da, 200, R.string.description_jump_squats),
    /**
     * CRUNCH2 repeats CRUNCH's name id, description id and all four drawables; only the category
     * and body part differ. A constant can carry just one WorkoutType and one MuscleGroup, so
     * listing a movement under another grouping takes a separate constant. The numeric suffix only
     * keeps the constant names distinct.
     */
    CRUNCH2(R.string.exercise_crunch, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.q4aa, R.drawable.q4ba, R.drawable.q4ca, R.drawable.q4da, 200, R.string.description_crunch),
    PLANK2(R.string.exercise_plank, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.q8aa, R.drawable.q8aa, R.drawable.q8aa, R.drawable.q8aa, 200, R.string.description_plank),
    BIRD_DOG(R.string.exercise_birddog, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h2aa, R.drawable.h2ba, R.drawable.h2ca, R.drawable.h2da, 200, R.string.description_birdog),
    /**
     * This entry's drawables h3aa to h3da and its string ids are reused by MOUNTAIN_CLIMBER2
     * through MOUNTAIN_CLIMBER5 in the CHEST, ARMS, SHOULDERS and LEGS groups.
     */
    MOUNTAIN_CLIMBER(R.string.exercise_mountain_climber, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h3aa, R.drawable.h3ba, R.drawable.h3ca, R.drawable.h3da, 200, R.string.description_mountain_climber),
    BRIDGE(R.string.exercise_bridge, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h4aa, R.drawable.h4aa, R.drawable.h4aa, R.drawable.h4aa, 200, R.string.description_bridge),
    BICYCLE(R.string.exercise_bicycle, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h5aa, R.drawable.h5ba, R.drawable.h5ca, R.drawable.h5da, 200, R.string.description_bicycle),
    REVERSE_CRUNCH(R.string.exercise_reverse_crunch, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h6aa, R.drawable.h6ba, R.drawable.h6ca, R.drawable.h6da, 200, R.string.description_reverse_crunch),
    /**
     * SIDE_PLANK2 reuses the SEVEN_MIN SIDE_PLANK resources, including the single drawable q12aa.
     * It is filed under HOME_WORKOUT and CORE instead of FULL_BODY.
     */
    SIDE_PLANK2(R.string.exercise_side_plank, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.q12aa, R.drawable.q12aa, R.drawable.q12aa, R.drawable.q12aa, 200, R.string.description_side_plank),
    SIT_UPS(R.string.exercise_sit_ups, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h7aa, R.drawable.h7ba, R.drawable.h7ca, R.drawable.h7da, 200, R.string.description_sit_ups),
    LEG_RAISES(R.string.exercise_leg_raises, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h8aa, R.drawable.h8ba, R.drawable.h8ca, R.drawable.h8da, 200, R.string.description_leg_raises),
    DEAD_BUG(R.string.exercise_dead_bug, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h9aa, R.drawable.h9ba, R.drawable.h9ca, R.drawable.h9da, 200, R.string.description_dead_bug),
    SUPERMAN(R.string.exercise_superman, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h10aa, R.drawable.h10aa, R.drawable.h10aa, R.drawable.h10aa, 200, R.string.description_superman),
    PUSHUP_ROTATION2(R.string.exercise_pushup_rotation, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.q11aa, R.drawable.q11ba, R.drawable.q11ca, R.drawable.q11da, 200, R.string.description_pushup_rotation),
    BRIDGE_ONELEG(R.string.exercise_bridge_oneleg, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h11aa, R.drawable.h11aa, R.drawable.h11aa, R.drawable.h11aa, 200, R.string.description_bridge_oneleg),
    /**
     * BURPEES uses the q23 drawables in forward order. The same resources back BURPEES2 through
     * BURPEES6 in other muscle groups.
     */
    BURPEES(R.string.exercise_burpees, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.q23aa, R.drawable.q23ba, R.drawable.q23ca, R.drawable.q23da, 200, R.string.description_burpees),
    /**
     * The frame order here is h12aa, h12da, h12da, h12ca, so the second and third slots match. The
     * ca drawable comes last and no ba drawable is used.
     */
    RUSSIAN_TWIST(R.string.exercise_russian_twist, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h12aa, R.drawable.h12da, R.drawable.h12da, R.drawable.h12ca, 200, R.string.description_russian_twist),
    WINDSHIELD_WIPERS(R.string.exercise_windshield_wipers, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h13aa, R.drawable.h13ba, R.drawable.h13ca, R.drawable.h13da, 200, R.string.description_windshield_wipers),
    /**
     * SPIDERMAN uses q35aa to q35da in forward order. SPIDERMAN2 in the CHEST group lists the same
     * four in reverse, and SPIDERMAN3 to SPIDERMAN6 keep the forward order.
     */
    SPIDERMAN(R.string.exercise_spiderman, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.q35aa, R.drawable.q35ba, R.drawable.q35ca, R.drawable.q35da, 200, R.string.description_spiderman),


    HIGH_KNEES2(R.string.exercise_high_knees, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.q9aa, R.drawable.q9ba, R.drawable.q9ca, R.drawable.q9da, 200, R.string.description_high_knees),
    V_UPS(R.string.exercise_v_ups, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.h14aa, R.drawable.h14ba, R.drawable.h14ca, R.drawable.h14da, 200, R.string.description_v_ups),
    CROSSSIDE_PLANK(R.string.exercise_dawnward_facing_dog, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.yoga11aa, R.drawable.yoga11aa, R.drawable.yoga11aa, R.drawable.yoga11aa, 200, R.string.description_dawnward_facing_dog),
    /**
     * CHAIR_SIDEPLANK and CHAIR_LANK each use a single yoga drawable in all four slots.
     * DECLINE_SIDEPLANK2 and DECLINE_PLANK2 in the SHOULDERS group reuse exactly these string and
     * drawable ids.
     */
    CHAIR_SIDEPLANK(R.string.exercise_chair_sideplank, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.yoga7aa, R.drawable.yoga7aa, R.drawable.yoga7aa, R.drawable.yoga7aa, 200, R.string.description_chair_sideplank),
    CHAIR_LANK(R.string.exercise_chair_plank, WorkoutType.HOME_WORKOUT, MuscleGroup.CORE, R.drawable.yoga6aa, R.drawable.yoga6aa, R.drawable.yoga6aa, R.drawable.yoga6aa, 200, R.string.description_chair_plank),

    /**
     * The CHEST group starts here. PUSH_UP2 lists q3da, q3ca, q3ba, q3aa, the reverse of PUSH_UP.
     * getFrame1 therefore returns the drawable that PUSH_UP returns from getFrame4, and vice
     * versa.
     */
    PUSH_UP2(R.string.exercise_push_up, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.q3da, R.drawable.q3ca, R.drawable.q3ba, R.drawable.q3aa, 200, R.string.description_push_up),
    PUSHUP_INCLINE(R.string.exercise_pushup_incline, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.yoga4aa, R.drawable.yoga4ba, R.drawable.yoga4ca, R.drawable.yoga4da, 200, R.string.description_pushup_incline),
    PUSHUP_DECLINE(R.string.exercise_pushup_decline, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.pushup9aa, R.drawable.pushup9ba, R.drawable.pushup9ca, R.drawable.pushup9da, 200, R.string.description_pushup_decline),
    PUSHUP_WALL(R.string.exercise_pushup_wall, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.pushup18aa, R.drawable.pushup18ba, R.drawable.pushup18ca, R.drawable.pushup18da, 200, R.string.description_pushup_wall),
    PUSHUP_POWER(R.string.exercise_pushup_power, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.q38aa, R.drawable.q38ba, R.drawable.q38ca, R.drawable.q38da, 200, R.string.description_pushup_power),
    PUSHUP_POWER_DECLINE(R.string.exercise_pushup_power_decline, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.q39aa, R.drawable.q39ba, R.drawable.q39ca, R.drawable.q39da, 200, R.string.description_pushup_power_decline),
    KNEE_PUSHUP(R.string.exercise_knee_push_up, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.pushup16aa, R.drawable.pushup16ba, R.drawable.pushup16ca, R.drawable.pushup16da, 200, R.string.description_knee_push_up),
    PUSHUP_ROTATION3(R.string.exercise_pushup_rotation, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.q11aa, R.drawable.q11ba, R.drawable.q11ca, R.drawable.q11da, 200, R.string.description_pushup_rotation),
    DIPS2(R.string.exercise_dips, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.q7aa, R.drawable.q7ba, R.drawable.q7ca, R.drawable.q7da, 200, R.string.description_dips),
    /**
     * SPIDERMAN2 reverses the q35 drawables, so its getFrame1 returns q35da where SPIDERMAN
     * returns q35aa.
     */
    SPIDERMAN2(R.string.exercise_spiderman, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.q35da, R.drawable.q35ca, R.drawable.q35ba, R.drawable.q35aa, 200, R.string.description_spiderman),
    BURPEES2(R.string.exercise_burpees, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.q23aa, R.drawable.q23ba, R.drawable.q23ca, R.drawable.q23da, 200, R.string.description_burpees),
    MOUNTAIN_CLIMBER2(R.string.exercise_mountain_climber, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.h3aa, R.drawable.h3ba, R.drawable.h3ca, R.drawable.h3da, 200, R.string.description_mountain_climber),
    /**
     * FLIES is one of the entries whose drawables are named weight16aa to weight16da. The weightN
     * drawable families used below each appear only with their own matching name and description
     * ids.
     */
    FLIES(R.string.exercise_flies, WorkoutType.HOME_WORKOUT, MuscleGroup.CHEST, R.drawable.weight16aa, R.drawable.weight16ba, R.drawable.weight16ca, R.drawable.weight16da, 200, R.string.description_flies),

    /**
     * The GLUTES group starts here. WALLSITS2 keeps the one-drawable frame pattern of WALLSITS,
     * with q2aa in every slot.
     */
    WALLSITS2(R.string.exercise_wall_sits, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.q2aa, R.drawable.q2aa, R.drawable.q2aa, R.drawable.q2aa, 200, R.string.description_wall_sits),
    SQUAT2(R.string.exercise_squat, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.q6aa, R.drawable.q6ba, R.drawable.q6ca, R.drawable.q6da, 200, R.string.description_squat),
    SQUAT_PISTOL(R.string.exercise_squat_pistol, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.squat5aa, R.drawable.squat5ba, R.drawable.squat5ca, R.drawable.squat5da, 200, R.string.description_squat_pistol),
    STEP_UP2(R.string.exercise_step_up, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.q5aa, R.drawable.q5ba, R.drawable.q5ca, R.drawable.q5da, 200, R.string.description_step_up),
    LUNGES2(R.string.exercise_lunges, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.q10aa, R.drawable.q10ba, R.drawable.q10ca, R.drawable.q10da, 200, R.string.description_lunges),
    JUMP_SQUATS2(R.string.exercise_jump_squats, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.h1aa, R.drawable.h1ba, R.drawable.h1ca, R.drawable.h1da, 200, R.string.description_jump_squats),
    SPIDERMAN3(R.string.exercise_spiderman, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.q35aa, R.drawable.q35ba, R.drawable.q35ca, R.drawable.q35da, 200, R.string.description_spiderman),
    BURPEES3(R.string.exercise_burpees, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.q23aa, R.drawable.q23ba, R.drawable.q23ca, R.drawable.q23da, 200, R.string.description_burpees),
    BRIDGE2(R.string.exercise_bridge, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.h4aa, R.drawable.h4aa, R.drawable.h4aa, R.drawable.h4aa, 200, R.string.description_bridge),
    BRIDGE_ONELEG2(R.string.exercise_bridge_oneleg, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.h11aa, R.drawable.h11aa, R.drawable.h11aa, R.drawable.h11aa, 200, R.string.description_bridge_oneleg),
    HIP_HINGE(R.string.exercise_hip_hinge, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.weight21aa, R.drawable.weight21ba, R.drawable.weight21ca, R.drawable.weight21da, 200, R.string.description_hip_hinge),
    LEG_BACKLIFT(R.string.exercise_leg_backlift, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.weight1aa, R.drawable.weight1ba, R.drawable.weight1ca, R.drawable.weight1da, 200, R.string.description_leg_backlift),
    /**
     * A single drawable named bridge_decline fills all four slots. BRIDGE_Decline2 in the LEGS
     * group shares it along with the same string ids.
     */
    BRIDGE_DECLINE(R.string.exercise_bridge_decline, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.bridge_decline, R.drawable.bridge_decline, R.drawable.bridge_decline, R.drawable.bridge_decline, 200, R.string.description_bridge_decline),
    KICK_BACKS(R.string.exercise_kick_backs, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.h15aa, R.drawable.h15ba, R.drawable.h15ca, R.drawable.h15da, 200, R.string.description_kick_backs),
    BIRD_DOG2(R.string.exercise_birddog, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.h2aa, R.drawable.h2ba, R.drawable.h2ca, R.drawable.h2da, 200, R.string.description_birdog),
    SIDE_LUNGES(R.string.exercise_side_lunges, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.weight11aa, R.drawable.weight11ba, R.drawable.weight11ca, R.drawable.weight11da, 200, R.string.description_side_lunges),
    FLUTTER_KICKS(R.string.exercise_flutter_kicks, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.weight2aa, R.drawable.weight2ba, R.drawable.weight2ca, R.drawable.weight2da, 200, R.string.description_flutter_kicks),
    LUNG_JUMPS(R.string.exercise_lunge_jumps, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.weight12aa, R.drawable.weight12ba, R.drawable.weight12ca, R.drawable.weight12da, 200, R.string.description_lunge_jumps),
    SUPERMAN2(R.string.exercise_superman, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.h10aa, R.drawable.h10aa, R.drawable.h10aa, R.drawable.h10aa, 200, R.string.description_superman),
    FALL_DOWN(R.string.exercise_fall_down, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.l3aa, R.drawable.l3ba, R.drawable.l3ca, R.drawable.l3da, 200, R.string.description_fall_down),
    /**
     * PRAYING_MANTIS uses four eq drawables, eq17 through eq20, in place of the aa to da naming.
     * PRAYING_MANTIS2 and PRAYING_MANTIS3 repeat them in the same order.
     */
    PRAYING_MANTIS(R.string.exercise_praying_mantis, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.eq17, R.drawable.eq18, R.drawable.eq19, R.drawable.eq20, 200, R.string.description_praying_mantis),
    BOX_JUMPS(R.string.exercise_box_jumps, WorkoutType.HOME_WORKOUT, MuscleGroup.GLUTES, R.drawable.f1aa, R.drawable.f1ba, R.drawable.f1ca, R.drawable.f1da, 200, R.string.description_box_jumps),


    /**
     * The BACK group starts here. Like the other HOME_WORKOUT groups, it mixes entries unique to
     * this group with copies of entries already filed under CORE, GLUTES or the other groups.
     */
    REVERSE_FLY(R.string.exercise_reverse_fly, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.weight8aa, R.drawable.weight8ba, R.drawable.weight8ca, R.drawable.weight8da, 200, R.string.description_reverse_fly),
    CRAB_WALK(R.string.exercise_crab_walk, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.l4aa, R.drawable.l4ba, R.drawable.l4ca, R.drawable.l4da, 200, R.string.description_crab_walk),
    BENTOVER_ROWS(R.string.exercise_bentover_rows, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.weight5aa, R.drawable.weight5ba, R.drawable.weight5ca, R.drawable.weight5da, 200, R.string.description_bentover_rows),
    SNOW_ANGEL(R.string.exercise_snow_angel, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.eq9, R.drawable.eq10, R.drawable.eq11, R.drawable.eq12, 200, R.string.description_snow_angel),
    BIRD_DOG3(R.string.exercise_birddog, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.h2aa, R.drawable.h2ba, R.drawable.h2ca, R.drawable.h2da, 200, R.string.description_birdog),
    HIP_HINGE2(R.string.exercise_hip_hinge, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.weight21aa, R.drawable.weight21ba, R.drawable.weight21ca, R.drawable.weight21da, 200, R.string.description_hip_hinge),
    SQUAT3(R.string.exercise_squat, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.q6aa, R.drawable.q6ba, R.drawable.q6ca, R.drawable.q6da, 200, R.string.description_squat),
    SUPERMAN3(R.string.exercise_superman, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.h10aa, R.drawable.h10aa, R.drawable.h10aa, R.drawable.h10aa, 200, R.string.description_superman),
    FALLDOWN2(R.string.exercise_fall_down, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.l3aa, R.drawable.l3ba, R.drawable.l3ca, R.drawable.l3da, 200, R.string.description_fall_down),
    PRAYING_MANTIS2(R.string.exercise_praying_mantis, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.eq17, R.drawable.eq18, R.drawable.eq19, R.drawable.eq20, 200, R.string.description_praying_mantis),
    /**
     * PULL_UP uses eq21 through eq24. Apart from the other eq-based entries, its four frame ids
     * are distinct from those of every other constant in this enum.
     */
    PULL_UP(R.string.exercise_pull_up, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.eq21, R.drawable.eq22, R.drawable.eq23, R.drawable.eq24, 200, R.string.description_pull_up),
    TRAP_PUSHUP(R.string.exercise_trap_pushup, WorkoutType.HOME_WORKOUT, MuscleGroup.BACK, R.drawable.pushup3aa, R.drawable.pushup3ba, R.drawable.pushup3ca, R.drawable.pushup3da, 200, R.string.description_trap_pushup),


    /**
     * The ARMS group starts here. Most of its entries are copies of push-up, burpee, dip and
     * crawling entries from earlier groups, differing only in body part.
     */
    CURLS(R.string.exercise_curls, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.weight17aa, R.drawable.weight17ba, R.drawable.weight17ca, R.drawable.weight17da, 200, R.string.description_curls),
    WRIST_CURL(R.string.exercise_wrist_curls, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.weight28aa, R.drawable.weight28ba, R.drawable.weight28ca, R.drawable.weight28da, 200, R.string.description_wrist_curls),
    REVERSE_WRIST_CURL(R.string.exercise_reverse_wrist_curls, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.weight23aa, R.drawable.weight23ba, R.drawable.weight23ca, R.drawable.weight23da, 200, R.string.description_reverse_wrist_curls),
    DIPS3(R.string.exercise_dips, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.q7aa, R.drawable.q7ba, R.drawable.q7ca, R.drawable.q7da, 200, R.string.description_dips),
    TRICEP_CURLS(R.string.exercise_triceps_curls, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.weight26aa, R.drawable.weight26ba, R.drawable.weight26ca, R.drawable.weight26da, 200, R.string.description_triceps_curls),
    CRAB_WALK2(R.string.exercise_crab_walk, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.l4aa, R.drawable.l4ba, R.drawable.l4ca, R.drawable.l4da, 200, R.string.description_crab_walk),
    MOUNTAIN_CLIMBER3(R.string.exercise_mountain_climber, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.h3aa, R.drawable.h3ba, R.drawable.h3ca, R.drawable.h3da, 200, R.string.description_mountain_climber),
    BURPEES4(R.string.exercise_burpees, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.q23aa, R.drawable.q23ba, R.drawable.q23ca, R.drawable.q23da, 200, R.string.description_burpees),
    /**
     * PUSH_UP3 uses the same reversed frame order as PUSH_UP2.
     */
    PUSH_UP3(R.string.exercise_push_up, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.q3da, R.drawable.q3ca, R.drawable.q3ba, R.drawable.q3aa, 200, R.string.description_push_up),
    PUSHUP_INCLINE2(R.string.exercise_pushup_incline, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.yoga4aa, R.drawable.yoga4ba, R.drawable.yoga4ca, R.drawable.yoga4da, 200, R.string.description_pushup_incline),
    PUSHUP_DECLINE2(R.string.exercise_pushup_decline, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.pushup9aa, R.drawable.pushup9ba, R.drawable.pushup9ca, R.drawable.pushup9da, 200, R.string.description_pushup_decline),
    PUSHUP_WALL2(R.string.exercise_pushup_wall, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.pushup18aa, R.drawable.pushup18ba, R.drawable.pushup18ca, R.drawable.pushup18da, 200, R.string.description_pushup_wall),
    PUSHUP_POWER2(R.string.exercise_pushup_power, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.q38aa, R.drawable.q38ba, R.drawable.q38ca, R.drawable.q38da, 200, R.string.description_pushup_power),
    PUSHUP_POWER_DECLINE2(R.string.exercise_pushup_power_decline, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.q39aa, R.drawable.q39ba, R.drawable.q39ca, R.drawable.q39da, 200, R.string.description_pushup_power_decline),
    KNEE_PUSHUP2(R.string.exercise_knee_push_up, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.pushup16aa, R.drawable.pushup16ba, R.drawable.pushup16ca, R.drawable.pushup16da, 200, R.string.description_knee_push_up),
    PUSHUP_ROTATION4(R.string.exercise_pushup_rotation, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.q11aa, R.drawable.q11ba, R.drawable.q11ca, R.drawable.q11da, 200, R.string.description_pushup_rotation),
    BENTOVER_ROWS2(R.string.exercise_bentover_rows, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.weight5aa, R.drawable.weight5ba, R.drawable.weight5ca, R.drawable.weight5da, 200, R.string.description_bentover_rows),
    REVERSE_FLY2(R.string.exercise_reverse_fly, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.weight8aa, R.drawable.weight8ba, R.drawable.weight8ca, R.drawable.weight8da, 200, R.string.description_reverse_fly),
    SPIDERMAN4(R.string.exercise_spiderman, WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS, R.drawable.q35aa, R.drawable.q35ba, R.drawable.q35ca, R.drawable.q35da, 200, R.string.description_spiderman),


    /**
     * The SHOULDERS group starts here and is the largest run of reused entries, including every
     * push-up variant.
     */
    BIRD_DOG4(R.string.exercise_birddog, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.h2aa, R.drawable.h2ba, R.drawable.h2ca, R.drawable.h2da, 200, R.string.description_birdog),
    BENTOVER_ROWS3(R.string.exercise_bentover_rows, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.weight5aa, R.drawable.weight5ba, R.drawable.weight5ca, R.drawable.weight5da, 200, R.string.description_bentover_rows),
    LATERAL_RAISES(R.string.exercise_lateral_raises, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.weight18aa, R.drawable.weight18ba, R.drawable.weight18ca, R.drawable.weight18da, 200, R.string.description_lateral_raises),
    FRONT_RAISES(R.string.exercise_front_raises, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.weight3aa, R.drawable.weight3ba, R.drawable.weight3ca, R.drawable.weight3da, 200, R.string.description_front_raises),
    REVERSE_FLY3(R.string.exercise_reverse_fly, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.weight8aa, R.drawable.weight8ba, R.drawable.weight8ca, R.drawable.weight8da, 200, R.string.description_reverse_fly),
    SHOULDER_PRESS(R.string.exercise_shoulder_press, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.weight24aa, R.drawable.weight24ba, R.drawable.weight24ca, R.drawable.weight24da, 200, R.string.description_shoulder_press),
    SPRINTER_ARMS(R.string.exercise_sprinter_arms, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.eq45, R.drawable.eq46, R.drawable.eq47, R.drawable.eq48, 200, R.string.description_sprinter_arms),
    /**
     * WALK_ON_HANDS is one of only two constants whose duration differs from 200. getDuration
     * returns 400 here, twice the common value. WALK_ON_HANDS2 in the LEGS group shares its name,
     * frames and description but returns 200.
     */
    WALK_ON_HANDS(R.string.exercise_walk_on_hands, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.l1aa, R.drawable.l1ba, R.drawable.l1ca, R.drawable.l1da, 400, R.string.description_walk_on_hands),
    PLANK3(R.string.exercise_plank, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q8aa, R.drawable.q8aa, R.drawable.q8aa, R.drawable.q8aa, 200, R.string.description_plank),
    SIDE_PLANK3(R.string.exercise_side_plank, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q12aa, R.drawable.q12aa, R.drawable.q12aa, R.drawable.q12aa, 200, R.string.description_side_plank),
    /**
     * DECLINE_SIDEPLANK2 and DECLINE_PLANK2 carry the chair_sideplank and chair_plank string and
     * drawable ids. What a caller displays for them therefore comes from those resources.
     */
    DECLINE_SIDEPLANK2(R.string.exercise_chair_sideplank, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.yoga7aa, R.drawable.yoga7aa, R.drawable.yoga7aa, R.drawable.yoga7aa, 200, R.string.description_chair_sideplank),
    DECLINE_PLANK2(R.string.exercise_chair_plank, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.yoga6aa, R.drawable.yoga6aa, R.drawable.yoga6aa, R.drawable.yoga6aa, 200, R.string.description_chair_plank),
    CRAB_WALK3(R.string.exercise_crab_walk, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.l4aa, R.drawable.l4ba, R.drawable.l4ca, R.drawable.l4da, 200, R.string.description_crab_walk),
    MOUNTAIN_CLIMBER4(R.string.exercise_mountain_climber, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.h3aa, R.drawable.h3ba, R.drawable.h3ca, R.drawable.h3da, 200, R.string.description_mountain_climber),
    BURPEES5(R.string.exercise_burpees, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q23aa, R.drawable.q23ba, R.drawable.q23ca, R.drawable.q23da, 200, R.string.description_burpees),
    /**
     * PUSH_UP4 is the third HOME_WORKOUT push-up with reversed frames, matching PUSH_UP2 and
     * PUSH_UP3.
     */
    PUSH_UP4(R.string.exercise_push_up, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q3da, R.drawable.q3ca, R.drawable.q3ba, R.drawable.q3aa, 200, R.string.description_push_up),
    PUSHUP_INCLINE3(R.string.exercise_pushup_incline, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.yoga4aa, R.drawable.yoga4ba, R.drawable.yoga4ca, R.drawable.yoga4da, 200, R.string.description_pushup_incline),
    PUSHUP_DECLINE3(R.string.exercise_pushup_decline, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.pushup9aa, R.drawable.pushup9ba, R.drawable.pushup9ca, R.drawable.pushup9da, 200, R.string.description_pushup_decline),
    PUSHUP_WALL3(R.string.exercise_pushup_wall, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.pushup18aa, R.drawable.pushup18ba, R.drawable.pushup18ca, R.drawable.pushup18da, 200, R.string.description_pushup_wall),
    PUSHUP_POWER3(R.string.exercise_pushup_power, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q38aa, R.drawable.q38ba, R.drawable.q38ca, R.drawable.q38da, 200, R.string.description_pushup_power),
    PUSHUP_POWER_DECLINE3(R.string.exercise_pushup_power_decline, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q39aa, R.drawable.q39ba, R.drawable.q39ca, R.drawable.q39da, 200, R.string.description_pushup_power_decline),
    KNEE_PUSHUP3(R.string.exercise_knee_push_up, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.pushup16aa, R.drawable.pushup16ba, R.drawable.pushup16ca, R.drawable.pushup16da, 200, R.string.description_knee_push_up),
    PUSHUP_ROTATION5(R.string.exercise_pushup_rotation, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q11aa, R.drawable.q11ba, R.drawable.q11ca, R.drawable.q11da, 200, R.string.description_pushup_rotation),
    /**
     * AIR_PUNCHES takes its string ids from the exercise_punches and description_punches
     * resources, and its frames from the cardio drawables.
     */
    AIR_PUNCHES(R.string.exercise_punches, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.cardioaa, R.drawable.cardioba, R.drawable.cardioca, R.drawable.cardioda, 200, R.string.description_punches),
    DIPS4(R.string.exercise_dips, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q7aa, R.drawable.q7ba, R.drawable.q7ca, R.drawable.q7da, 200, R.string.description_dips),
    SPIDERMAN5(R.string.exercise_spiderman, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q35aa, R.drawable.q35ba, R.drawable.q35ca, R.drawable.q35da, 200, R.string.description_spiderman),
    JUMPING_JACKS2(R.string.exercise_jumping_jack, WorkoutType.HOME_WORKOUT, MuscleGroup.SHOULDERS, R.drawable.q1aa, R.drawable.q1ba, R.drawable.q1ca, R.drawable.q1da, 200, R.string.description_jumping_jack),

    /**
     * The LEGS group starts here and runs through BOX_JUMPS2, the last HOME_WORKOUT entry.
     */
    SQUAT4(R.string.exercise_squat, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.q6aa, R.drawable.q6ba, R.drawable.q6ca, R.drawable.q6da, 200, R.string.description_squat),
    JUMP_SQUATS3(R.string.exercise_jump_squats, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.h1aa, R.drawable.h1ba, R.drawable.h1ca, R.drawable.h1da, 200, R.string.description_jump_squats),
    LUNGES3(R.string.exercise_lunges, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.q10aa, R.drawable.q10ba, R.drawable.q10ca, R.drawable.q10da, 200, R.string.description_lunges),
    LUNGE_JUMPS(R.string.exercise_lunge_jumps, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.weight12aa, R.drawable.weight12ba, R.drawable.weight12ca, R.drawable.weight12da, 200, R.string.description_lunge_jumps),
    PRAYING_MANTIS3(R.string.exercise_praying_mantis, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.eq17, R.drawable.eq18, R.drawable.eq19, R.drawable.eq20, 200, R.string.description_praying_mantis),
    HIGH_KNEES3(R.string.exercise_high_knees, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.q9aa, R.drawable.q9ba, R.drawable.q9ca, R.drawable.q9da, 200, R.string.description_high_knees),
    STEP_UP3(R.string.exercise_step_up, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.q5aa, R.drawable.q5ba, R.drawable.q5ca, R.drawable.q5da, 200, R.string.description_step_up),
    SIDE_LUNGES2(R.string.exercise_side_lunges, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.weight11aa, R.drawable.weight11ba, R.drawable.weight11ca, R.drawable.weight11da, 200, R.string.description_side_lunges),
    LEG_RAISES2(R.string.exercise_leg_raises, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.h8aa, R.drawable.h8ba, R.drawable.h8ca, R.drawable.h8da, 200, R.string.description_leg_raises),
    BRIDGE_ONELEG3(R.string.exercise_bridge_oneleg, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.h11aa, R.drawable.h11aa, R.drawable.h11aa, R.drawable.h11aa, 200, R.string.description_bridge_oneleg),
    BURPEES6(R.string.exercise_burpees, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.q23aa, R.drawable.q23ba, R.drawable.q23ca, R.drawable.q23da, 200, R.string.description_burpees),
    BIRD_DOG5(R.string.exercise_birddog, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.h2aa, R.drawable.h2ba, R.drawable.h2ca, R.drawable.h2da, 200, R.string.description_birdog),
    MOUNTAIN_CLIMBER5(R.string.exercise_mountain_climber, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.h3aa, R.drawable.h3ba, R.drawable.h3ca, R.drawable.h3da, 200, R.string.description_mountain_climber),
    BRIDGE3(R.string.exercise_bridge, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.h4aa, R.drawable.h4aa, R.drawable.h4aa, R.drawable.h4aa, 200, R.string.description_bridge),
    BICYCLE2(R.string.exercise_bicycle, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.h5aa, R.drawable.h5ba, R.drawable.h5ca, R.drawable.h5da, 200, R.string.description_bicycle),
    JUMPING_JACKS3(R.string.exercise_jumping_jack, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.q1aa, R.drawable.q1ba, R.drawable.q1ca, R.drawable.q1da, 200, R.string.description_jumping_jack),
    /**
     * This copy keeps the standard duration of 200, unlike WALK_ON_HANDS at 400, so the two
     * constants return different getDuration values despite sharing everything else except
     * grouping.
     */
    WALK_ON_HANDS2(R.string.exercise_walk_on_hands, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.l1aa, R.drawable.l1ba, R.drawable.l1ca, R.drawable.l1da, 200, R.string.description_walk_on_hands),
    WALLSITS3(R.string.exercise_wall_sits, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.q2aa, R.drawable.q2aa, R.drawable.q2aa, R.drawable.q2aa, 200, R.string.description_wall_sits),
    SQUAT_PISTOL2(R.string.exercise_squat_pistol, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.squat5aa, R.drawable.squat5ba, R.drawable.squat5ca, R.drawable.squat5da, 200, R.string.description_squat_pistol),
    SPIDERMAN6(R.string.exercise_spiderman, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.q35aa, R.drawable.q35ba, R.drawable.q35ca, R.drawable.q35da, 200, R.string.description_spiderman),
    HIP_HINGE3(R.string.exercise_hip_hinge, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.weight21aa, R.drawable.weight21ba, R.drawable.weight21ca, R.drawable.weight21da, 200, R.string.description_hip_hinge),
    LEG_BACKLIFT2(R.string.exercise_leg_backlift, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.weight1aa, R.drawable.weight1ba, R.drawable.weight1ca, R.drawable.weight1da, 200, R.string.description_leg_backlift),
    /**
     * This constant name mixes case, so name() returns BRIDGE_Decline2 exactly. Enum.valueOf is
     * case-sensitive, so a lookup using all capitals throws IllegalArgumentException.
     */
    BRIDGE_Decline2(R.string.exercise_bridge_decline, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.bridge_decline, R.drawable.bridge_decline, R.drawable.bridge_decline, R.drawable.bridge_decline, 200, R.string.description_bridge_decline),
    /**
     * UNIBRIDGE_CHAIR draws its text from the bridge_elevated resources and uses the single
     * drawable l2aa in every slot.
     */
    UNIBRIDGE_CHAIR(R.string.exercise_bridge_elevated, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.l2aa, R.drawable.l2aa, R.drawable.l2aa, R.drawable.l2aa, 200, R.string.description_bridge_elevated),
    KICK_BACKS2(R.string.exercise_kick_backs, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.h15aa, R.drawable.h15ba, R.drawable.h15ca, R.drawable.h15da, 200, R.string.description_kick_backs),
    FLUTTER_KICKS2(R.string.exercise_flutter_kicks, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.weight2aa, R.drawable.weight2ba, R.drawable.weight2ca, R.drawable.weight2da, 200, R.string.description_flutter_kicks),
    /**
     * JUMPING_ROPE is the other constant with a non-standard duration: getDuration returns 100,
     * half the common value of 200. Its frames pair up as weight14aa, weight14aa, weight14ba,
     * weight14ba, so getFrame1 equals getFrame2 and getFrame3 equals getFrame4.
     */
    JUMPING_ROPE(R.string.exercise_jumping_rope, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.weight14aa, R.drawable.weight14aa, R.drawable.weight14ba, R.drawable.weight14ba, 100, R.string.description_jumping_rope),
    CRAB_WALK4(R.string.exercise_crab_walk, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.l4aa, R.drawable.l4ba, R.drawable.l4ca, R.drawable.l4da, 200, R.string.description_crab_walk),
    BOX_JUMPS2(R.string.exercise_box_jumps, WorkoutType.HOME_WORKOUT, MuscleGroup.LEGS, R.drawable.f1aa, R.drawable.f1ba, R.drawable.f1ca, R.drawable.f1da, 200, R.string.description_box_jumps),


    /**
     * The STRETCHES block runs from here to the end of the list. Every entry in it uses
     * MuscleGroup.FULL_BODY, duration 200, and a single drawable repeated in all four slots. Left
     * and right sides are separate constants that share one description id.
     */
    THIGH_STRETCH_LEFT(R.string.exercise_thigh_stretch_left, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.s1aa, R.drawable.s1aa, R.drawable.s1aa, R.drawable.s1aa, 200, R.string.description_thigh_stretch),
    THIGH_STRETCH_RIGHT(R.string.exercise_thigh_stretch_right, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.s2aa, R.drawable.s2aa, R.drawable.s2aa, R.drawable.s2aa, 200, R.string.description_thigh_stretch),
    /**
     * The hip extension pair draws from the q49aa and q50aa drawables. Both sides point to
     * description_hip_extension.
     */
    HIP_EXTENSION_LEFT(R.string.exercise_hip_extension_left, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.q49aa, R.drawable.q49aa, R.drawable.q49aa, R.drawable.q49aa, 200, R.string.description_hip_extension),
    HIP_EXTENSION_RIGHT(R.string.exercise_hip_extension_right, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.q50aa, R.drawable.q50aa, R.drawable.q50aa, R.drawable.q50aa, 200, R.string.description_hip_extension),
    LOWBACK_STRETCH(R.string.exercise_lowered_back_stretch, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.calve5aa, R.drawable.calve5aa, R.drawable.calve5aa, R.drawable.calve5aa, 200, R.string.description_lowered_back_stretch),
    BACKLEG_STRETCH(R.string.exercise_backleg_stretch, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.b11, R.drawable.b11, R.drawable.b11, R.drawable.b11, 200, R.string.description_backleg_stretch),
    HAMSTRING_STRETCH(R.string.exercise_hamstring_stretch, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.q60aa, R.drawable.q60aa, R.drawable.q60aa, R.drawable.q60aa, 200, R.string.description_hamstring_stretch),
    BACK_STRETCH(R.string.exercise_back_stretch, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.b7, R.drawable.b7, R.drawable.b7, R.drawable.b7, 200, R.string.description_back_stretch),
    SHOULDER_STRETCH_LEFT(R.string.exercise_shoulder_stretch_left, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.n13aa, R.drawable.n13aa, R.drawable.n13aa, R.drawable.n13aa, 200, R.string.description_shoulder_stretch),
    SHOULDER_STRETCH_RIGHT(R.string.exercise_shoulder_stretch_right, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.n14aa, R.drawable.n14aa, R.drawable.n14aa, R.drawable.n14aa, 200, R.string.description_shoulder_stretch),
    ARM_STRETCHLEFT(R.string.exercise_arm_stretch_left, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.b1, R.drawable.b1, R.drawable.b1, R.drawable.b1, 200, R.string.description_arm_stretch),
    ARM_STRETCHRIGHT(R.string.exercise_arm_stretch_right, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.b2, R.drawable.b2, R.drawable.b2, R.drawable.b2, 200, R.string.description_arm_stretch),
    HIP_ROTATION_LEFT(R.string.exercise_hip_rotation_left, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.s3aa, R.drawable.s3aa, R.drawable.s3aa, R.drawable.s3aa, 200, R.string.description_hip_rotation),
    HIP_ROTATION_RIGHT(R.string.exercise_hip_rotation_right, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.s4aa, R.drawable.s4aa, R.drawable.s4aa, R.drawable.s4aa, 200, R.string.description_hip_rotation),
    /**
     * NECK_TILT_LEFT2 and NECK_TILT_RIGHT2 repeat the office NECK_TILT_LEFT and NECK_TILT_RIGHT
     * resources exactly; only their category changes to STRETCHES.
     */
    NECK_TILT_LEFT2(R.string.exercise_neck_tilt_left, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.o7aa, R.drawable.o7aa, R.drawable.o7aa, R.drawable.o7aa, 200, R.string.description_neck_tilt),
    NECK_TILT_RIGHT2(R.string.exercise_neck_tilt_right, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.o8aa, R.drawable.o8aa, R.drawable.o8aa, R.drawable.o8aa, 200, R.string.description_neck_tilt),
    /**
     * These stretch copies use the suffix 1, not 2, but they relate to STAY_TALL_LEFT and
     * STAY_TALL_RIGHT the same way the suffix-2 copies relate to their originals.
     */
    STAY_TALL_LEFT1(R.string.exercise_stay_tall_left, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.o13aa, R.drawable.o13aa, R.drawable.o13aa, R.drawable.o13aa, 200, R.string.description_stay_tall),
    STAY_TALL_RIGHT1(R.string.exercise_stay_tall_right, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.o14aa, R.drawable.o14aa, R.drawable.o14aa, R.drawable.o14aa, 200, R.string.description_stay_tall),
    BODY_TWIST_LEFT1(R.string.exercise_body_twist_left, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.o4aa, R.drawable.o4aa, R.drawable.o4aa, R.drawable.o4aa, 200, R.string.description_body_twist),
    /**
     * The semicolon after this last constant ends the list. Java requires it before the fields and
     * constructor that follow, and a new constant must be added before it.
     */
    BODY_TWIST_RIGHT1(R.string.exercise_body_twist_right, WorkoutType.STRETCHES, MuscleGroup.FULL_BODY, R.drawable.o5aa, R.drawable.o5aa, R.drawable.o5aa, R.drawable.o5aa, 200, R.string.description_body_twist);


    /**
     * This is a string resource id from the generated R class, used for the display name. Several
     * constants share the same value, so it does not identify a constant uniquely.
     */
    private final int nameId;
    /**
     * The workout type this constant is listed under; each constant has exactly one. Showing a
     * movement in two workout types requires two constants.
     */
    private final WorkoutType category;
    /**
     * The muscle group used to split HOME_WORKOUT entries. The SEVEN_MIN, OFFICE_WORKOUT and
     * STRETCHES entries all use FULL_BODY.
     */
    private final MuscleGroup bodyPart;
    /**
     * frame1 to frame4 are drawable resource ids returned by the matching getters. They may repeat
     * within one constant, as in CALF_RAISES, or all be equal, as in PLANK.
     */
    private final int frame1;
    private final int frame2;
    private final int frame3;
    private final int frame4;
    /**
     * This is a bare int whose unit is not stated here. Most constants set it to 200;
     * WALK_ON_HANDS sets 400 and JUMPING_ROPE sets 100.
     */
    private final int duration;
    /**
     * This is a string resource id for the description text, and several constants share one
     * value. Left and right variants typically point to a single description.
     */
    private final int descriptionId;

    /**
     * Enum constructors are implicitly private. This one runs once per constant during class
     * initialization and stores each argument as given, with no checks. Its parameter order must
     * match the argument order in every constant above, and swapping two int arguments would
     * compile without error.
     */
    Exercise(int nameId, WorkoutType category, MuscleGroup bodyPart, int frame1, int frame2, int frame3, int frame4, int duration, int descriptionId) {
        this.nameId = nameId;
        this.category = category;
        this.bodyPart = bodyPart;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.duration = duration;
        this.descriptionId = descriptionId;
    }

    /**
     * Returns the first drawable id exactly as supplied to the constructor. For reversed entries
     * such as PUSH_UP2, this is the da drawable.
     */
    public int getFrame1() {
        return frame1;
    }

    /**
     * Returns the second drawable id. For entries with a repeated middle frame, such as
     * CALF_RAISES, it equals getFrame3.
     */
    public int getFrame2() {
        return frame2;
    }

    /**
     * Returns the third drawable id. It matches getFrame2 in the repeated-middle entries and
     * getFrame4 in JUMPING_ROPE.
     */
    public int getFrame3() {
        return frame3;
    }

    /**
     * Returns the fourth drawable id. For single-drawable entries it equals the other three frame
     * getters.
     */
    public int getFrame4() {
        return frame4;
    }

    // Maps the shared score in MainActivity_EasyWorkout to a difficulty tier from 1 to 3.
    public int getDifficulty() {
        // The tiers are checked from highest down, so the first matching branch wins. For example,
        // a score of 75 or 60 returns 3, 59 and 45 return 2, and 44, 0 or a negative score return
        // 1. Every constant returns the same tier at a given moment, because only the static score
        // is consulted.
        if (MainActivity_EasyWorkout.difficultyScore >= 60) {
            return 3;
        } else if (MainActivity_EasyWorkout.difficultyScore >= 45 && MainActivity_EasyWorkout.difficultyScore <= 59) {
            return 2;
        } else
            return 1;
    }

    /**
     * Returns the shared description resource id. Callers resolve it to text themselves; this enum
     * holds no strings.
     */
    public int getDescriptionId() {
        return descriptionId;
    }

    /**
     * Returns the name resource id. Duplicate constants such as CRUNCH and CRUNCH2 return the same
     * value.
     */
    public int getNameId() {
        return nameId;
    }

    /**
     * Returns the muscle group fixed in the constructor. It can be used with getCategory to
     * select, for example, the HOME_WORKOUT and LEGS entries.
     */
    public MuscleGroup getBodyPart() {
        return bodyPart;
    }

    /**
     * Returns the WorkoutType passed as the second constructor argument. The field name differs
     * from the type name, but they refer to the same value.
     */
    public WorkoutType getCategory() {
        return category;
    }

    /**
     * Returns the stored duration without any scaling. Any conversion into time units is left to
     * the caller, and the value does not depend on getDifficulty.
     */
    public int getDuration() {
        return duration;
    }
}
