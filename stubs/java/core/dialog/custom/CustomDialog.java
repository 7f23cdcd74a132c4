// Stand-in for a fancy alert dialog library's button listeners under readable names (used with
// core.dialog.notice.NoticeDialog, which hands them on to the FancyAlertDialog stand-in).
package core.dialog.custom;

import android.app.Dialog;
import android.view.View;

public final class CustomDialog {

    private CustomDialog() {
    }

    public interface OnPositiveClicked {
        void onClick(View view, Dialog dialog);
    }

    public interface OnNegativeClicked {
        void onClick(View view, Dialog dialog);
    }
}
