/*
 * Shows a duration, given as a whole number of seconds, in the second text view of a result-detail
 * layout as hours, minutes and seconds. Each value passed to onChanged replaces the text.
 */
package app.ssb.handlers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cytario.space.fast.ui.ConnectCancelSSBActivity;

import java.util.Arrays;

import app.databinding.ResultDetailBaseBinding;
import support.Checks;

public final class ConnectCancelDurationObserver implements Observer {
    public final ConnectCancelSSBActivity activity;
    public final ResultDetailBaseBinding binding;

    /**
     * Keeps the activity and the layout binding that each update writes into.
     */
    public ConnectCancelDurationObserver(ConnectCancelSSBActivity connectCancelSSBActivity, ResultDetailBaseBinding resultDetailBaseBinding) {
        this.activity = connectCancelSSBActivity;
        this.binding = resultDetailBaseBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        ConnectCancelSSBActivity connectCancelSSBActivity = this.activity;
        ResultDetailBaseBinding resultDetailBaseBinding = this.binding;
        // The observed value must be an Integer; any other type fails this cast with a
        // ClassCastException.
        Integer num = (Integer) obj;
        int i = ConnectCancelSSBActivity.DEFAULT_FLAG;
        Checks.checkParam("this$0", connectCancelSSBActivity);
        Checks.checkParam("$this_run", resultDetailBaseBinding);
        TextView view = resultDetailBaseBinding.secondText;
        Checks.checkExpression("resultContentDuration", view);
        Checks.checkExpression("it", num);
        // Unboxing a null value here would throw a NullPointerException.
        int totalSeconds = num;
        // Hours do not wrap at 24, so 90061 seconds shows as 25:01:01.
        int hours = totalSeconds / 3600;
        // For example, 3725 seconds gives 3725 % 3600 = 125, then 125 / 60 = 2 minutes, and 3725 %
        // 60 = 5 seconds, so the text is 01:02:05.
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        // Each field is padded to at least two digits, so an hour count above 99 simply takes more
        // digits.
        String text = String.format("%02d:%02d:%02d",
                Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}, 3));
        Checks.checkExpression("format(format, *args)", text);
        view.setText(text);
    }
}
