// Stand-in for MaterialStyledDialogs: hands on to the real material-dialogs. The styled header
// and the animations are not rebuilt; title, description, buttons, callbacks and cancelable are.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {
    private final MaterialDialog dialog;

    MaterialStyledDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private SingleButtonCallback onNeutral;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** setTitle */
        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** setDescription */
        public Builder b(CharSequence description) {
            this.description = description;
            return this;
        }

        /** setStyle: no styled header here. */
        public Builder a(Style style) {
            return this;
        }

        public Builder setStyle(Style style) {
            return a(style);
        }

        /** An animation flag: no animations here. */
        public Builder a(Boolean animate) {
            return this;
        }

        /** The other animation flag: no animations here. */
        public Builder b(Boolean animate) {
            return this;
        }

        /** setCancelable */
        public Builder c(Boolean cancelable) {
            this.cancelable = cancelable == null || cancelable.booleanValue();
            return this;
        }

        /** setPositiveText */
        public Builder c(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        /** setNeutralText */
        public Builder d(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        /** setNegativeText */
        public Builder e(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /** onPositive */
        public Builder a(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        /** onNeutral */
        public Builder b(SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        /** onNegative */
        public Builder c(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** build */
        public MaterialStyledDialog a() {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            if (title != null) {
                builder.title(title);
            }
            if (description != null) {
                builder.content(description);
            }
            if (positiveText != null) {
                builder.positiveText(positiveText);
            }
            if (negativeText != null) {
                builder.negativeText(negativeText);
            }
            if (neutralText != null) {
                builder.neutralText(neutralText);
            }
            if (onPositive != null) {
                builder.onPositive(onPositive);
            }
            if (onNegative != null) {
                builder.onNegative(onNegative);
            }
            if (onNeutral != null) {
                builder.onNeutral(onNeutral);
            }
            builder.cancelable(cancelable);
            return new MaterialStyledDialog(builder.build());
        }
    }
}
