/*
 * Supplies the five tutorial pages to the ViewPager in a fixed order, building a new fragment for
 * each position. Because it is a state pager adapter, pages away from the current one can be
 * destroyed and later rebuilt through getItem. The count of 5 must match TutorialStartActivity,
 * which treats index 4 as the last page.
 */
package it.lanvelor.brcgasequipment.ui.entry.wizard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import it.lanvelor.brcgasequipment.ui.entry.wizard.single.Wizard1;
import it.lanvelor.brcgasequipment.ui.entry.wizard.single.Wizard2;
import it.lanvelor.brcgasequipment.ui.entry.wizard.single.Wizard3;
import it.lanvelor.brcgasequipment.ui.entry.wizard.single.Wizard4;
import it.lanvelor.brcgasequipment.ui.entry.wizard.single.Wizard5;

public class TutorialFragmentAdapter  extends FragmentStatePagerAdapter implements IconPagerAdapter{

	   public TutorialFragmentAdapter(FragmentManager fm) {
	       super(fm);
	   }

	   @Override
	   public Fragment getItem(int position) {
	       
	       // Positions outside 0–4 leave this null; the pager only asks for positions below
	       // getCount.
	       Fragment fragment = null;
	       
	       if(position == 0){
	           fragment = new Wizard1();
	       }
	       if(position == 1){
	           fragment = new Wizard2();
	       }
	       if(position == 2){
	           fragment = new Wizard3();
	       }
	       if(position == 3){
	           fragment = new Wizard4();
	       }
           if(position == 4){
               fragment = new Wizard5();
           }
	       return fragment;

	   }

	   @Override
	   public int getCount() {
	       // Keep this equal to the number of branches above and to the last-page index 4 used in
	       // TutorialStartActivity.
	       return 5;
	   }

		@Override
		public int getIconResId(int index) {
			// Every page reports 0 as its icon resource.
			return 0;
		}
	}
