package lib.voice.core.helper;

import android.app.Activity;

/** The voice screen's audio picker: the activity and the request code its picks come back with. */
public class AudioPickerHelper {
    public final Activity activity;
    public final int requestCode;

    public AudioPickerHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
