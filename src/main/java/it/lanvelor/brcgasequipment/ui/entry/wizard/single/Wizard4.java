/*
 * Static fourth tutorial page that only inflates wizard_4; the adapter creates it for position 3.
 */
package it.lanvelor.brcgasequipment.ui.entry.wizard.single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.lanvelor.brcgasequipment.R;

public class Wizard4 extends Fragment{

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Wizard4() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.wizard_4, null);

     return rootView;
     
    }
 
}
