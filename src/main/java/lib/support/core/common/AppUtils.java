package lib.support.core.common;

import app.common.dialog.builder.DialogHelper;

public class AppUtils extends DialogHelper {
}
