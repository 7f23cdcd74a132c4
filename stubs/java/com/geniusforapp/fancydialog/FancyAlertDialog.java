// Stand-in for the FancyAlertDialog library: a real android.app.Dialog built in code, with
// title, subtitle and body texts and a negative and a positive button whose clicks call the
// listeners with (view, dialog). lib.dialog.fancy.InfoDialog and core.dialog.notice.NoticeDialog
// are readable names for this one builder.
package com.geniusforapp.fancydialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyAlertDialog extends Dialog {

    /** Where the button row sits: the app only asks for RIGHT. */
    public enum PanelGravity {
        RIGHT
    }

    public enum TextGravity {
        LEFT, CENTER, RIGHT
    }

    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    FancyAlertDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setContentView(buildContent(builder));
    }

    private View buildContent(Builder b) {
        Context context = getContext();
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = addText(root, b.title, 20, b.titleGravity);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        if (b.headerColorRes != 0) {
            Integer color = color(b.headerColorRes);
            if (color != null) {
                title.setBackgroundColor(color.intValue());
                title.setTextColor(Color.WHITE);
                title.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            }
        }
        addText(root, b.subtitle, 16, b.subtitleGravity);
        addText(root, b.body, 14, b.bodyGravity);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        buttons.setPadding(0, pad, 0, 0);
        if (!TextUtils.isEmpty(b.negativeText) || b.onNegative != null) {
            final OnNegativeClicked listener = b.onNegative;
            Button negative = addButton(buttons, b.negativeText, b.negativeColorRes);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnClick(v, FancyAlertDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(b.positiveText) || b.onPositive != null) {
            final OnPositiveClicked listener = b.onPositive;
            Button positive = addButton(buttons, b.positiveText, b.positiveColorRes);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnClick(v, FancyAlertDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
        }
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView addText(LinearLayout parent, String text, int sizeSp, TextGravity gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(textGravity(gravity));
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        parent.addView(view, params);
        return view;
    }

    private Button addButton(LinearLayout parent, String text, int colorRes) {
        Button button = new Button(getContext());
        button.setText(text);
        if (colorRes != 0) {
            Integer color = color(colorRes);
            if (color != null) {
                button.setBackgroundColor(color.intValue());
                button.setTextColor(Color.WHITE);
            }
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(8);
        parent.addView(button, params);
        return button;
    }

    private Integer color(int colorRes) {
        try {
            return Integer.valueOf(ContextCompat.getColor(getContext(), colorRes));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int textGravity(TextGravity gravity) {
        if (gravity == TextGravity.CENTER) {
            return Gravity.CENTER_HORIZONTAL;
        }
        if (gravity == TextGravity.RIGHT) {
            return Gravity.RIGHT;
        }
        return Gravity.LEFT;
    }

    public static class Builder {
        final Context context;
        String title;
        String subtitle;
        String body;
        int headerColorRes;
        String positiveText;
        int positiveColorRes;
        OnPositiveClicked onPositive;
        String negativeText;
        int negativeColorRes;
        OnNegativeClicked onNegative;
        TextGravity titleGravity = TextGravity.LEFT;
        TextGravity subtitleGravity = TextGravity.LEFT;
        TextGravity bodyGravity = TextGravity.LEFT;
        boolean cancelable = true;
        private FancyAlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTextTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTextSubTitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        /** title colour (colour resource), shown as a band behind the title */
        public Builder setTitleColor(int colorRes) {
            this.headerColorRes = colorRes;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            this.positiveText = text;
            return this;
        }

        /** colour resource */
        public Builder setPositiveColor(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        public Builder setOnPositiveClicked(OnPositiveClicked listener) {
            this.onPositive = listener;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            this.negativeText = text;
            return this;
        }

        /** colour resource */
        public Builder setNegativeColor(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder setOnNegativeClicked(OnNegativeClicked listener) {
            this.onNegative = listener;
            return this;
        }

        /** The button row always sits on the right. */
        public Builder setButtonsGravity(PanelGravity gravity) {
            return this;
        }

        public Builder setTitleGravity(TextGravity gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder setSubtitleGravity(TextGravity gravity) {
            this.subtitleGravity = gravity;
            return this;
        }

        public Builder setBodyGravity(TextGravity gravity) {
            this.bodyGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public FancyAlertDialog build() {
            dialog = new FancyAlertDialog(this);
            return dialog;
        }

        /** Builds first when build() was not called. */
        public FancyAlertDialog show() {
            if (dialog == null) {
                build();
            }
            dialog.show();
            return dialog;
        }
    }
}
