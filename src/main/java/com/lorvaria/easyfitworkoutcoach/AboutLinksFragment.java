/*
 * Shows a screen of policy links whose background follows the activity's theme resource. Once the
 * view exists, onViewCreated routes the back button and the three link views to onClick. onClick
 * opens each link as an ACTION_VIEW intent through safedkStartActivity, or for the back button
 * hands control to the activity. The host activity is captured in onAttach and must be a
 * MainActivity_EasyWorkout, since the cast there fails for any other context.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

public class AboutLinksFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and read by every later method, so none of them may run before the fragment
     * is attached.
     */
    private MainActivity_EasyWorkout activity;

    private RelativeLayout backgroundLayout;

    /**
     * Any failure, such as an id that does not resolve to a drawable, is printed and the layout
     * keeps its current background.
     */
    private void applyBackground() {

        try {
            int backgroundResource = activity.getThemeResId();

            // -666 marks that no theme resource is set
            if (backgroundResource != -666) {
                Drawable drawable = ContextCompat.getDrawable(activity, backgroundResource);
                backgroundLayout.setBackground(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_about_links_fragment, container, false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.policy_admob:

                Uri partnersAdmobUri = Uri.parse("https://publisher.example/admobproviders");
                Intent partnersIntent = new Intent(Intent.ACTION_VIEW, partnersAdmobUri);
                // Starting the intent can throw, for instance when no installed app handles
                // ACTION_VIEW for the link; catching it keeps a tap from crashing the screen.
                try {
                    safedkStartActivity(activity, partnersIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.policy_ads_3rd_party:

                Uri adsTPUri = Uri.parse("https://publisher.example/adCompaniesAndPolicies");
                Intent adsTPIntent = new Intent(Intent.ACTION_VIEW, adsTPUri);
                try {
                    safedkStartActivity(activity, adsTPIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.policy_link:

                Uri url = Uri.parse("https://publisher.example/privacypolicy");
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                try {
                    safedkStartActivity(activity, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.backButton:
                // Leaves navigation to the activity's back handling instead of closing anything
                // itself.
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backgroundLayout = view.findViewById(R.id.backgroundLayout_aboutLinksFragment);
        view.findViewById(R.id.backButton).setOnClickListener(this);
        view.findViewById(R.id.policy_link).setOnClickListener(this);
        view.findViewById(R.id.policy_ads_3rd_party).setOnClickListener(this);
        view.findViewById(R.id.policy_admob).setOnClickListener(this);

        // Runs after backgroundLayout is looked up, because applyBackground writes to that field.
        applyBackground();
    }

    // Logs the call through SafeDK before starting the activity
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped without starting anything, but the log line above is written in
        // either case.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
