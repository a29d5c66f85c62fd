/*
 * Shows a screen of theme choices and turns a tap on any of them into a theme change for the host
 * activity. onAttach keeps the host cast to MainActivity_EasyWorkout. onViewCreated then registers
 * this fragment as the single click listener for the back button and every theme view, and paints
 * the screen background from the activity's current theme drawable. onClick writes the chosen name
 * into the static MainActivity_EasyWorkout.themeName and asks the activity to restart. The back
 * button instead hands control to the activity's back handling. onAttach must run before
 * onViewCreated, because both the background and the click handling use the stored activity.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Implements OnClickListener itself, so one onClick method serves all 43 views bound below and
 * tells them apart only by view id.
 */
public class ThemePickerFragment extends Fragment implements View.OnClickListener {

    /**
     * Set only in onAttach and used for the theme drawable id, restarts and back navigation, so it
     * must be non-null before any of those run.
     */
    private MainActivity_EasyWorkout activity;
    /**
     * Root view of the inflated layout whose background applyBackground replaces; it is assigned
     * in onViewCreated before applyBackground reads it.
     */
    private RelativeLayout backgroundLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not MainActivity_EasyWorkout fails here with ClassCastException at attach
        // time, rather than later on a click.
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing container still gives the root its layout params.
        return inflater.inflate(R.layout.fragment_theme_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be looked up before applyBackground is called, or setBackground would run on a null
        // field and be swallowed by the catch.
        backgroundLayout = view.findViewById(R.id.bg_theme_picker);

        Button btnBack = view.findViewById(R.id.btnBackToMainActivity);
        btnBack.setOnClickListener(this);

        // Listeners are bound before the background is applied, so a failure in applyBackground,
        // which is caught, cannot leave buttons unbound.
        bindThemeClickListeners(view);
        applyBackground();
    }

    /**
     * Reads the drawable resource id from the activity and sets it as the background of
     * backgroundLayout. With the sentinel value, the XML background from the layout stays in
     * place.
     */
    private void applyBackground() {
        // Any failure is printed and ignored, leaving the layout's own background. Examples are a
        // null field or a Resources.NotFoundException from getDrawable for an id that is not a
        // drawable.
        try {
            int themeResId = activity.getThemeResId();
            // -666 means there is no background drawable to apply
            if (themeResId != -666) {
                // The drawable is resolved through the activity context, so any theme attributes
                // inside it resolve against the activity's current theme.
                Drawable d = ContextCompat.getDrawable(activity, themeResId);
                backgroundLayout.setBackground(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds nine plain colour buttons, twenty-three shade and gradient buttons, and ten picture
     * views, all to this. findViewById returns null for an id missing from the layout, which makes
     * the call throw NullPointerException. A view bound here with no matching case in onClick does
     * nothing when tapped. Being protected, a subclass can override this to bind a different set.
     */
    protected void bindThemeClickListeners(View view) {
        view.findViewById(R.id.btnThemeCyan).setOnClickListener(this);
        view.findViewById(R.id.btnThemePurple).setOnClickListener(this);
        view.findViewById(R.id.btnThemeYellow).setOnClickListener(this);
        view.findViewById(R.id.btnThemePink).setOnClickListener(this);
        view.findViewById(R.id.btnThemeIndigo).setOnClickListener(this);
        view.findViewById(R.id.btnThemeOrange).setOnClickListener(this);
        view.findViewById(R.id.btnThemeGreen).setOnClickListener(this);
        view.findViewById(R.id.btnThemeRed).setOnClickListener(this);
        view.findViewById(R.id.btnThemeTeal).setOnClickListener(this);

        // The second group mixes dark shades and gradients; their order here does not need to
        // match the order of cases in onClick.
        view.findViewById(R.id.btnThemeBlack).setOnClickListener(this);
        view.findViewById(R.id.btnThemeBlue).setOnClickListener(this);
        view.findViewById(R.id.btnThemeBlue900).setOnClickListener(this);
        view.findViewById(R.id.btnThemeBlueGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemeBluePurpleGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemeBlueLightPinkGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemeCyan900).setOnClickListener(this);
        view.findViewById(R.id.btnThemePurple900).setOnClickListener(this);
        view.findViewById(R.id.btnThemePastelGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemeBluePinkGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemePink900).setOnClickListener(this);
        view.findViewById(R.id.btnThemeIndigo900).setOnClickListener(this);
        view.findViewById(R.id.btnThemeOrange900).setOnClickListener(this);
        view.findViewById(R.id.btnThemePinkGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemeGreen900).setOnClickListener(this);
        view.findViewById(R.id.btnThemeOrangeGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemeRed900).setOnClickListener(this);
        view.findViewById(R.id.btnThemeYellow900).setOnClickListener(this);
        view.findViewById(R.id.btnThemeGreyGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemeTeal900).setOnClickListener(this);
        view.findViewById(R.id.btnThemePurpleGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemeTealGradient).setOnClickListener(this);
        view.findViewById(R.id.btnThemePinkOrangeGradient).setOnClickListener(this);

        // Picture-backed theme views are plain views rather than Buttons, but setOnClickListener
        // works on any View.
        view.findViewById(R.id.lavapic).setOnClickListener(this);
        view.findViewById(R.id.greypic).setOnClickListener(this);
        view.findViewById(R.id.pinkpic).setOnClickListener(this);
        view.findViewById(R.id.bluepic).setOnClickListener(this);
        view.findViewById(R.id.redpic).setOnClickListener(this);
        view.findViewById(R.id.greenpic).setOnClickListener(this);
        view.findViewById(R.id.purplepic).setOnClickListener(this);
        view.findViewById(R.id.orangepic).setOnClickListener(this);
        view.findViewById(R.id.pastelpic).setOnClickListener(this);
        view.findViewById(R.id.yellowpic).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by id only. Using R.id fields as case labels requires them to be
        // compile-time constants, which holds in an application module but not in an Android
        // library module, where those fields are not final.
        switch(v.getId()) {
            case R.id.btnThemeCyan:
                // Each theme case follows the same two steps. The static name is written first and
                // restartActivity is called after it, so the restart already sees the new value.
                // Because the field is static, the value lives on the class rather than on this
                // activity instance.
                MainActivity_EasyWorkout.themeName = "AppTheme_Cyan";
                activity.restartActivity();
                break;
            case R.id.btnThemePurple:
                MainActivity_EasyWorkout.themeName = "AppTheme_Purple";
                activity.restartActivity();
                break;
            case R.id.btnThemeYellow:
                MainActivity_EasyWorkout.themeName = "AppTheme_Yellow";
                activity.restartActivity();
                break;
            case R.id.btnThemePink:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pink";
                activity.restartActivity();
                break;
            case R.id.btnThemeIndigo:
                MainActivity_EasyWorkout.themeName = "AppTheme_Indigo";
                activity.restartActivity();
                break;
            case R.id.btnThemeOrange:
                MainActivity_EasyWorkout.themeName = "AppTheme_Orange";
                activity.restartActivity();
                break;
            case R.id.btnThemeGreen:
                MainActivity_EasyWorkout.themeName = "AppTheme_Green";
                activity.restartActivity();
                break;
            case R.id.btnThemeRed:
                MainActivity_EasyWorkout.themeName = "AppTheme_Red";
                activity.restartActivity();
                break;
            case R.id.btnThemeTeal:
                MainActivity_EasyWorkout.themeName = "AppTheme_Teal";
                activity.restartActivity();
                break;
            case R.id.btnThemeBlack:
                MainActivity_EasyWorkout.themeName = "AppTheme_Black";
                activity.restartActivity();
                break;
            case R.id.btnThemeBlue:
                MainActivity_EasyWorkout.themeName = "AppTheme_Blue";
                activity.restartActivity();
                break;
            case R.id.btnThemeBlue900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Blue_900";
                activity.restartActivity();
                break;
            case R.id.btnThemeBlueGradient:
                MainActivity_EasyWorkout.themeName = "AppTheme_Blue_Gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemeBluePurpleGradient:
                // Names are passed exactly as written, and the casing varies between entries, for
                // example lowercase "gradient" here but "Gradient" for btnThemeBlueGradient. Copy
                // a name exactly when adding or editing a case.
                MainActivity_EasyWorkout.themeName = "AppTheme_BluePurple_gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemeBlueLightPinkGradient:
                MainActivity_EasyWorkout.themeName = "AppTheme_BlueLightPink_gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemeCyan900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Cyan_900";
                activity.restartActivity();
                break;
            case R.id.btnThemePurple900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Purple_900";
                activity.restartActivity();
                break;
            case R.id.btnThemePastelGradient:
                // The view id and the theme name differ here: the pastel gradient button selects
                // "AppTheme_PinkPastel_gradient".
                MainActivity_EasyWorkout.themeName = "AppTheme_PinkPastel_gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemeBluePinkGradient:
                // The button id lists blue before pink, but the name written is
                // "AppTheme_PinkBlue_gradient".
                MainActivity_EasyWorkout.themeName = "AppTheme_PinkBlue_gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemePink900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pink_900";
                activity.restartActivity();
                break;
            case R.id.btnThemeIndigo900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Indigo_900";
                activity.restartActivity();
                break;
            case R.id.btnThemeOrange900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Orange_900";
                activity.restartActivity();
                break;
            case R.id.btnThemePinkGradient:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pink_Gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemeGreen900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Green_900";
                activity.restartActivity();
                break;
            case R.id.btnThemeOrangeGradient:
                MainActivity_EasyWorkout.themeName = "AppTheme_Orange_Gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemeRed900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Red_900";
                activity.restartActivity();
                break;
            case R.id.btnThemeYellow900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Yellow_900";
                activity.restartActivity();
                break;
            case R.id.btnThemeGreyGradient:
                MainActivity_EasyWorkout.themeName = "AppTheme_Grey_Gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemeTeal900:
                MainActivity_EasyWorkout.themeName = "AppTheme_Teal_900";
                activity.restartActivity();
                break;
            case R.id.btnThemePurpleGradient:
                MainActivity_EasyWorkout.themeName = "AppTheme_Purple_Gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemeTealGradient:
                MainActivity_EasyWorkout.themeName = "AppTheme_Teal_Gradient";
                activity.restartActivity();
                break;
            case R.id.btnThemePinkOrangeGradient:
                MainActivity_EasyWorkout.themeName = "AppTheme_PinkOrange_Gradient";
                activity.restartActivity();
                break;
            // Picture themes start here and use an "AppTheme_Pic_" prefix; the green entry at 260
            // uses lowercase "green".
            case R.id.lavapic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_Lava";
                activity.restartActivity();
                break;
            case R.id.greypic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_Grey";
                activity.restartActivity();
                break;
            case R.id.pinkpic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_Pink";
                activity.restartActivity();
                break;
            case R.id.bluepic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_Blue";
                activity.restartActivity();
                break;
            case R.id.redpic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_Red";
                activity.restartActivity();
                break;
            case R.id.greenpic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_green";
                activity.restartActivity();
                break;
            case R.id.purplepic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_Purple";
                activity.restartActivity();
                break;
            case R.id.orangepic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_Orange";
                activity.restartActivity();
                break;
            case R.id.pastelpic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_Pastel";
                activity.restartActivity();
                break;
            case R.id.yellowpic:
                MainActivity_EasyWorkout.themeName = "AppTheme_Pic_Yellow";
                activity.restartActivity();
                break;
            // Back leaves themeName unchanged and does not restart. It calls the activity's
            // onBackPressed, whose effect depends on how the activity shows this fragment.
            case R.id.btnBackToMainActivity:
                activity.onBackPressed();
                // An id with no matching case, such as a view bound later without a case added
                // here, falls out of the switch with no effect.
                break;
        }
    }
}
