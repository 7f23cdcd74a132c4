// Stand-in for a fancy alert dialog library under another set of readable names: a thin name
// for the FancyAlertDialog stand-in (title, message, two buttons, one real dialog).
package core.dialog.notice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.geniusforapp.fancydialog.FancyAlertDialog;
import core.dialog.custom.CustomDialog;

public final class NoticeDialog {

    private NoticeDialog() {
    }

    public enum TextGravity {
        CENTER, RIGHT
    }

    public static class Builder extends FancyAlertDialog.Builder {
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setTitle(String title) {
            setTextTitle(title);
            return this;
        }

        /** The message goes in the body text. */
        public Builder setMessage(String message) {
            setBody(message);
            return this;
        }

        public Builder setPositiveText(String text) {
            setPositiveButtonText(text);
            return this;
        }

        public Builder onPositive(final CustomDialog.OnPositiveClicked listener) {
            setOnPositiveClicked(new FancyAlertDialog.OnPositiveClicked() {
                @Override
                public void OnClick(View view, Dialog dialog) {
                    listener.onClick(view, dialog);
                }
            });
            return this;
        }

        public Builder setNegativeText(String text) {
            setNegativeButtonText(text);
            return this;
        }

        public Builder onNegative(final CustomDialog.OnNegativeClicked listener) {
            setOnNegativeClicked(new FancyAlertDialog.OnNegativeClicked() {
                @Override
                public void OnClick(View view, Dialog dialog) {
                    listener.onClick(view, dialog);
                }
            });
            return this;
        }

        public Builder onDismiss(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setTitleGravity(TextGravity gravity) {
            setTitleGravity(FancyAlertDialog.TextGravity.valueOf(gravity.name()));
            return this;
        }

        public Builder setMessageGravity(TextGravity gravity) {
            setBodyGravity(FancyAlertDialog.TextGravity.valueOf(gravity.name()));
            return this;
        }

        /** Where the button row sits. */
        public Builder setButtonGravity(TextGravity gravity) {
            setButtonsGravity(FancyAlertDialog.PanelGravity.valueOf(gravity.name()));
            return this;
        }

        @Override
        public FancyAlertDialog build() {
            FancyAlertDialog dialog = super.build();
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            return dialog;
        }
    }
}
