/*
 * Walks the tutorial from its first page to its last and leaves it through the enter button. The
 * back key must not close the tutorial, the next-page control moves one page per tap, and on the
 * last page that control and the page indicator are hidden. After the enter button, a new splash
 * goes straight to the main screen, which shows that finishing the tutorial is saved.
 */
package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import it.lanvelor.brcgasequipment.ui.MainActivity;
import it.lanvelor.brcgasequipment.ui.entry.SplashScreen;
import it.lanvelor.brcgasequipment.ui.entry.wizard.TutorialStartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TutorialTest extends AppTestCase {

    @Test
    public void fivePagesThenTheStartButtonEntersAndEndsTheTutorial() {
        TutorialStartActivity tutorial = Robolectric.setupActivity(TutorialStartActivity.class);
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pagerZZ);
        View next = tutorial.findViewById(R.id.txtNextPage);
        assertEquals(5, pager.getAdapter().getCount());

        // A full back-key press, down then up, must leave the tutorial open.
        tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(tutorial.isFinishing());

        for (int page = 1; page <= 4; page++) {
            assertEquals(View.VISIBLE, next.getVisibility());
            next.performClick();
            // The page change is posted to the main looper, so it is drained before the current
            // page is read.
            shadowOf(tutorial.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.frmIndicator).getVisibility());
        // On the last page, index 4 of 5, the hidden next control does not move past the end.
        next.performClick();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(((TextView) tutorial.findViewById(R.id.txtCondition)).getText().toString().contains("condizioni del servizio"));

        tutorial.findViewById(R.id.btnEnter).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        // The same checks as the splash test's first launch, but now the splash goes to the main
        // screen instead of the tutorial.
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        waitFor("the next screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
