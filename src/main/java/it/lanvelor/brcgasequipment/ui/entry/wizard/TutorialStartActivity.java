/*
 * Hosts the tutorial full screen. It wires the page adapter, a custom page transformer, a circle
 * indicator and a "next" text to one ViewPager. On the last page it hides the next text and the
 * indicator, which leaves Wizard5's button as the way forward. Back presses are ignored, so the
 * tutorial cannot be left by going back.
 */
package it.lanvelor.brcgasequipment.ui.entry.wizard;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.utility.CustomPageTransformer;

public class TutorialStartActivity extends FragmentActivity {

    FrameLayout frmIndicator;
    ViewPager viewPager = null; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws; the
        // fullscreen flag hides the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tutorial_start_activity);
        
        TutorialFragmentAdapter adapter = new TutorialFragmentAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.pagerZZ);
        viewPager.setAdapter(adapter);

        // Passing true draws pages in reverse order while CustomPageTransformer animates them
        // during swipes.
        viewPager.setPageTransformer(true, new CustomPageTransformer());

        frmIndicator = findViewById(R.id.frmIndicator);


        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        final TextView txtNext = findViewById(R.id.txtNextPage);
        txtNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				int curPage = viewPager.getCurrentItem();
				// 4 is the last index (getCount 5 minus one), so tapping on the last page does
				// nothing.
				if(curPage<4){
					viewPager.setCurrentItem(curPage+1);
				}
			}
		});

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			public void onPageSelected(int page) {
				// Swiping back from page 4 runs the else branch and shows the next text and
				// indicator again.
				if(page == 4){
					txtNext.setVisibility(View.INVISIBLE);
					frmIndicator.setVisibility(View.INVISIBLE);
				}else{
					txtNext.setVisibility(View.VISIBLE);
					frmIndicator.setVisibility(View.VISIBLE);
				}
			}
			
			// Required by the listener interface and left empty.
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			public void onPageScrollStateChanged(int state) {
			}
		});
        
    }

    /**
     * Without a super call, back is swallowed and the user stays in the tutorial until Wizard5's
     * button is tapped.
     */
    @Override
    public void onBackPressed() {

    }
}
