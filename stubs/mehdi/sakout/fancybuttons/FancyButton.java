/*
 * Stand-in for mehdi.sakout.fancybuttons.FancyButton (not served by the registries here): a
 * LinearLayout holding one centred TextView with the layout's android:text.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    private final TextView mTextView;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTextView = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTextView.setText(a.getText(0));
        a.recycle();
        addView(mTextView);
    }

    public TextView getTextViewObject() {
        return mTextView;
    }

}
