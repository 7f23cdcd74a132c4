// Stand-in for a fancy alert dialog library under its readable names: a thin name for the
// b.i.a.f_2 stand-in (one builder, one real dialog).
package lib.dialog.fancy;

import android.content.Context;

import b.i.a.f_2;

public final class InfoDialog {

    private InfoDialog() {
    }

    public enum TextGravity {
        CENTER;

        f_2.TextGravity toFancy() {
            return f_2.TextGravity.valueOf(name());
        }
    }

    public static class Builder extends f_2.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setTitleText(String text) {
            c(text);
            return this;
        }

        public Builder setSubtitleText(String text) {
            d(text);
            return this;
        }

        public Builder setBodyText(String text) {
            e(text);
            return this;
        }

        /** The one (positive) button's text. */
        public Builder setButtonText(String text) {
            a(text);
            return this;
        }

        /** The one (positive) button's colour resource. */
        public Builder setButtonColor(int colorRes) {
            a(colorRes);
            return this;
        }

        public Builder setOnButtonClicked(f_2.OnPositiveClicked listener) {
            a(listener);
            return this;
        }

        public Builder setTitleGravity(TextGravity gravity) {
            c(gravity.toFancy());
            return this;
        }

        public Builder setSubtitleGravity(TextGravity gravity) {
            a(gravity.toFancy());
            return this;
        }

        public Builder setBodyGravity(TextGravity gravity) {
            b(gravity.toFancy());
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a(cancelable);
            return this;
        }

        public f_2 build() {
            return C();
        }

        public f_2 show() {
            return D();
        }
    }
}
