/*
 * Shows a full-screen privacy dialog. Its text can be flipped between two states, its link rows
 * open web pages through an ACTION_VIEW intent, and its consent button asks the host activity to
 * run initConsent. onAttach stores the host activity, which onCreateDialog, onClick and
 * loadBackground all use, so it must run before them. The back key does not close the dialog. It
 * shakes the consent button instead, so the user leaves through one of the buttons.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.safedk.android.utils.Logger;

public class PrivacyDialogFragment extends DialogFragment implements View.OnClickListener{

    private MainActivity_EasyWorkout activity;
    private RelativeLayout container;
    private TextView titleText, descriptionText;
    /**
     * False at first. Each toggle click flips it and swaps the title, description and button
     * labels.
     */
    private boolean toggled;
    private Button consentButton, toggleButton;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.toggleButton:
                // Each branch writes the three texts the other branch undoes, so repeated clicks
                // alternate between two fixed states.
                if (!toggled){
                    titleText.setText(activity.getString(R.string.hide_info));
                    descriptionText.setText(activity.getString(R.string.preferences_desc));
                    toggleButton.setText(activity.getString(R.string.learn_more));
                    toggled = true;
                } else{
                    titleText.setText(activity.getString(R.string.learn_more));
                    descriptionText.setText(activity.getString(R.string.privacy_info));
                    toggleButton.setText(activity.getString(R.string.hide_info));
                    toggled = false;
                }
                break;
            case R.id.privacyPolicyButton:
                Uri uri = Uri.parse("https://fitness-vendor.example/privacypolicy");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // A device with no app for the intent makes startActivity throw. The catch
                    // prints it and the dialog still dismisses.
                    startActivitySafely(activity, intent);
                } catch (Exception e){
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.adMobProvidersButton:
                uri = Uri.parse("https://fitness-vendor.example/admobproviders");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivitySafely(activity, intent);
                } catch (Exception e){
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.mediationPartnersButton:
                // Unlike the other two links, this case has no dismiss, so the dialog stays open
                // behind the opened page.
                uri = Uri.parse("https://fitness-vendor.example/adCompaniesAndPolicies");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivitySafely(activity, intent);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.setupUserMessagingPlatformButton:
                // initConsent runs before dismiss, while the fragment is still attached.
                activity.initConsent();
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.fragment_privacy_dialog, container, false);

    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        container = view.findViewById(R.id.privacyDialog);

        // The back-key wobble in onCreateDialog targets this button.
        consentButton = view.findViewById(R.id.setupUserMessagingPlatformButton);
        consentButton.setOnClickListener(this);
        toggleButton = view.findViewById(R.id.toggleButton);
        toggleButton.setOnClickListener(this);

        titleText = view.findViewById(R.id.privacyTitleText);
        descriptionText = view.findViewById(R.id.privacyDescriptionText);

        TextView mediationPartnersButton = view.findViewById(R.id.mediationPartnersButton);
        mediationPartnersButton.setOnClickListener(this);
        TextView adMobProvidersButton = view.findViewById(R.id.adMobProvidersButton);
        adMobProvidersButton.setOnClickListener(this);
        TextView privacyPolicyButton = view.findViewById(R.id.privacyPolicyButton);
        privacyPolicyButton.setOnClickListener(this);

        loadBackground();

    }


    /**
     * Logs a fixed debug line, ignores a null intent and otherwise starts the intent from the
     * given context. Exceptions from startActivity pass to the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {

        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent == null)
            return;

        context.startActivity(intent);

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        // getTheme() keeps the fragment's style on the custom Dialog. The Dialog is built on the
        // activity, so onAttach must have run.
        return new Dialog(activity, getTheme()){

            @Override
            public void onBackPressed() {

                // super.onBackPressed is not called, so the back key never cancels the dialog.
                // consentButton is null until onViewCreated, hence the check.
                if (consentButton != null)
                    ViewAnimations.wobble(consentButton, 200);

            }

            @Override
            public void onStart() {
                super.onStart();

                try {
                    // Inside this anonymous Dialog, getDialog resolves to the fragment's method,
                    // since Dialog declares none. The window is stretched to fill the screen in
                    // both directions.
                    Dialog dialog = getDialog();
                    if( dialog != null ) {
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

            }

        };

    }

    @SuppressWarnings("ConstantConditions")
    private void loadBackground(){

        try {
            int resId = activity.getThemeResId();
            // With -666 the layout's own background stays. Any other id is loaded as a drawable
            // and set on the root layout.
            if (resId != -666){
                Drawable background = ContextCompat.getDrawable(activity, resId);
                container.setBackground(background);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

}
