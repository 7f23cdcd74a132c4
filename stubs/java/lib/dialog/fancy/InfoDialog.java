// Stand-in for a fancy alert dialog library under its readable names: a thin name for the
// FancyAlertDialog stand-in (one builder, one real dialog).
package lib.dialog.fancy;

import android.content.Context;

import com.geniusforapp.fancydialog.FancyAlertDialog;

public final class InfoDialog {

    private InfoDialog() {
    }

    public enum TextGravity {
        CENTER;

        FancyAlertDialog.TextGravity toFancy() {
            return FancyAlertDialog.TextGravity.valueOf(name());
        }
    }

    public static class Builder extends FancyAlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setTitleText(String text) {
            setTextTitle(text);
            return this;
        }

        public Builder setSubtitleText(String text) {
            setTextSubTitle(text);
            return this;
        }

        public Builder setBodyText(String text) {
            setBody(text);
            return this;
        }

        /** The one (positive) button's text. */
        public Builder setButtonText(String text) {
            setPositiveButtonText(text);
            return this;
        }

        /** The one (positive) button's colour resource. */
        public Builder setButtonColor(int colorRes) {
            setPositiveColor(colorRes);
            return this;
        }

        public Builder setOnButtonClicked(FancyAlertDialog.OnPositiveClicked listener) {
            setOnPositiveClicked(listener);
            return this;
        }

        public Builder setTitleGravity(TextGravity gravity) {
            setTitleGravity(gravity.toFancy());
            return this;
        }

        public Builder setSubtitleGravity(TextGravity gravity) {
            setSubtitleGravity(gravity.toFancy());
            return this;
        }

        public Builder setBodyGravity(TextGravity gravity) {
            setBodyGravity(gravity.toFancy());
            return this;
        }
    }
}
