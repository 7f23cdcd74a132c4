// Stand-in for a fancy alert dialog library under another set of readable names: a thin name
// for the b.i.a.f_2 stand-in (title, message, two buttons, one real dialog).
package core.dialog.notice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import b.i.a.f_2;
import core.dialog.custom.CustomDialog;

public final class NoticeDialog {

    private NoticeDialog() {
    }

    public enum TextGravity {
        CENTER, RIGHT
    }

    public static class Builder extends f_2.Builder {
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setTitle(String title) {
            c(title);
            return this;
        }

        /** The message goes in the body text. */
        public Builder setMessage(String message) {
            e(message);
            return this;
        }

        public Builder setPositiveText(String text) {
            a(text);
            return this;
        }

        public Builder setPositiveColor(int colorRes) {
            a(colorRes);
            return this;
        }

        public Builder onPositive(final CustomDialog.OnPositiveClicked listener) {
            a(new f_2.OnPositiveClicked() {
                @Override
                public void a(View view, Dialog dialog) {
                    listener.onClick(view, dialog);
                }
            });
            return this;
        }

        public Builder setNegativeText(String text) {
            b(text);
            return this;
        }

        public Builder setNegativeColor(int colorRes) {
            b(colorRes);
            return this;
        }

        public Builder onNegative(final CustomDialog.OnNegativeClicked listener) {
            a(new f_2.OnNegativeClicked() {
                @Override
                public void a(View view, Dialog dialog) {
                    listener.onClick(view, dialog);
                }
            });
            return this;
        }

        public Builder onDismiss(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a(cancelable);
            return this;
        }

        public Builder setTitleGravity(TextGravity gravity) {
            c(f_2.TextGravity.valueOf(gravity.name()));
            return this;
        }

        public Builder setMessageGravity(TextGravity gravity) {
            b(f_2.TextGravity.valueOf(gravity.name()));
            return this;
        }

        /** Where the button row sits. */
        public Builder setButtonGravity(TextGravity gravity) {
            a(f_2.PanelGravity.valueOf(gravity.name()));
            return this;
        }

        @Override
        public f_2 C() {
            f_2 dialog = super.C();
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            return dialog;
        }

        public f_2 build() {
            return C();
        }

        public f_2 show() {
            return D();
        }
    }
}
