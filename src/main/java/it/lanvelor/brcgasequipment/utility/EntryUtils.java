/*
 * Fills the static Vars fields with the device language, the screen size in pixels and in dp, and
 * a density bucket with its matching flag, all derived from the activity passed in.
 */
package it.lanvelor.brcgasequipment.utility;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.util.Locale;

public class EntryUtils {

	// Attributes

	private Activity mContext;

	// Methods

	public EntryUtils(Activity context) {
		mContext = context;
	}

	public void getMetrict() {
		DisplayMetrics dm = new DisplayMetrics();
		Vars.deviceLang = Locale.getDefault().getLanguage();
		// Any language other than "it" is stored as "en", so "fr" becomes "en".
		if(Vars.deviceLang.equals("") || Vars.deviceLang == null || !Vars.deviceLang.equals("it"))
			Vars.deviceLang = "en";			
		
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Vars.widthPixels = dm.widthPixels;
		Vars.heightPixels = dm.heightPixels;
		Vars.density = mContext.getResources().getDisplayMetrics().density;
		float density = dm.density;

		// Density picks the bucket: 3.0 and up is xxhdpi, 2.0 is xhdpi, 1.5 is hdpi and 1.0 is
		// mdpi; below 1.0 neither deviceRes nor any flag is set.
		if(density >= 3.0){

			Vars.deviceRes="xxhdpi";
			Vars.deviceXxhdpi=true;
		}else if(density >= 2.0 ){

			Vars.deviceRes="xhdpi";
			Vars.deviceXhdpi=true;
		}else if(density >= 1.5){

			Vars.deviceRes="hdpi";
			Vars.deviceHdpi=true;
		}else if(density >= 1.0 ){

			Vars.deviceRes="mdpi";
			Vars.deviceMdpi=true;
		}
		// Pixels divided by density give dp, so 1080 px at density 3.0 is 360 dp.
		Vars.widthDp = Vars.widthPixels / density;
		Vars.heightDp = Vars.heightPixels / density;
	}
}
