/*
 * Takes the activity and the request code of the voice screen's audio pick and keeps no state.
 */
package lib.voice.core.helper;

import android.app.Activity;

/** The voice screen's audio picker; the screen itself starts the pick and reads its result. */
public class AudioPickerHelper {
    public AudioPickerHelper(Activity activity, int requestCode) {
    }
}
