package unnamed;

import android.content.Context;
import android.widget.CheckBox;

/**
 * The check box for one day of the week in DayOfWeekPreference's dialog. The dialog sets its text
 * and size, checks it for each saved day and reads isChecked() when the dialog is confirmed.
 */
public class DayCheckBox extends CheckBox {

    /**
     * Only this constructor exists, so the box cannot be inflated from a layout.
     */
    public DayCheckBox(Context context) {
        super(context);
    }
}
