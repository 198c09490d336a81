package net.garvedex.beautychance.presentation.common.hinted_spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A spinner that opens its choices in a dialog titled with a hint text. The hint is not an item of
 * the adapter, so positions and selection callbacks are those of the adapter's own items.
 */
public class HintedSpinner extends AppCompatSpinner {

    public HintedSpinner(Context context) {
        this(context, null);
    }

    public HintedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.support.v7.appcompat.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
    }

    public void setHintText(String hint) {
        setPrompt(hint);
    }
}
