/*
 * Final tutorial page. It shows a terms notice with a tappable link and a bold start button. The
 * button marks the tutorial as seen, opens the main screen and closes the tutorial host, so later
 * launches skip straight past it.
 */
package it.lanvelor.brcgasequipment.ui.entry.wizard.single;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.ui.MainActivity;
import it.lanvelor.brcgasequipment.utility.Constants;
import it.lanvelor.brcgasequipment.utility.SharedHelper;

import mehdi.sakout.fancybuttons.FancyButton;

public class Wizard5 extends Fragment{

    public Wizard5() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.wizard_5, null);

        TextView txtCondition = rootView.findViewById(R.id.txtCondition);
        // LinkMovementMethod makes the anchor from Html.fromHtml respond to taps; without it the
        // link would render but do nothing.
        txtCondition.setClickable(true);
        txtCondition.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "Premendo su Continua hai visionato e accettato le <a href=http://service.example/tos>condizioni del servizio.</a>";
        // Appends the HTML, so it lands after any text the layout already puts in this view.
        txtCondition.append(Html.fromHtml(text));

        FancyButton btnStart = rootView.findViewById(R.id.btnEnter);
        // A null typeface keeps the current font family and applies only the bold style.
        btnStart.getTextViewObject().setTypeface(null, Typeface.BOLD);
        btnStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enteryApp();
            }
        });
     return rootView;
     
    }
    
    

    /**
     * Finishing the host after starting the main screen keeps back from returning to the tutorial.
     * The stored flag sends later launches straight to the main screen.
     */
    private void enteryApp(){
        // The flag is written before leaving so SplashScreen's next read of FIRST_TIME returns
        // false.
        SharedHelper.setSharedPreferenceBoolean(getActivity(), Constants.FIRST_TIME, false);
        Intent intent = new Intent(this.getActivity(), MainActivity.class);
        getActivity().startActivity(intent);
        // Same transition as the splash: no enter animation, and the tutorial fades out.
        getActivity().overridePendingTransition(0, R.anim.splash_screen_fade);
        this.getActivity().finish();
        
    }
 
}
