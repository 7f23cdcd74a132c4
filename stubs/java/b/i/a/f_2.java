// Stand-in for a fancy alert dialog library (obfuscated f_2): a real android.app.Dialog built in
// code, with title, subtitle and body texts and a negative and a positive button whose clicks
// call the listeners with (view, dialog). lib.dialog.fancy.InfoDialog and
// core.dialog.notice.NoticeDialog are readable names for this one builder.
package b.i.a;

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

public class f_2 extends Dialog {

    /** Where the button row sits: the app only asks for RIGHT. */
    public enum PanelGravity {
        RIGHT
    }

    public enum TextGravity {
        LEFT, CENTER, RIGHT
    }

    public interface OnPositiveClicked {
        void a(View view, Dialog dialog);
    }

    public interface OnNegativeClicked {
        void a(View view, Dialog dialog);
    }

    f_2(Builder builder) {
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
                        listener.a(v, f_2.this);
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
                        listener.a(v, f_2.this);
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
        private f_2 dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /** title text */
        public Builder c(String title) {
            this.title = title;
            return this;
        }

        /** subtitle text */
        public Builder d(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /** body text */
        public Builder e(String body) {
            this.body = body;
            return this;
        }

        /** header colour (colour resource), behind the title */
        public Builder c(int colorRes) {
            this.headerColorRes = colorRes;
            return this;
        }

        /** positive button text */
        public Builder a(String text) {
            this.positiveText = text;
            return this;
        }

        /** positive button colour (colour resource) */
        public Builder a(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        /** positive button listener */
        public Builder a(OnPositiveClicked listener) {
            this.onPositive = listener;
            return this;
        }

        /** negative button text */
        public Builder b(String text) {
            this.negativeText = text;
            return this;
        }

        /** negative button colour (colour resource) */
        public Builder b(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        /** negative button listener */
        public Builder a(OnNegativeClicked listener) {
            this.onNegative = listener;
            return this;
        }

        /** button row gravity (always RIGHT) */
        public Builder a(PanelGravity gravity) {
            return this;
        }

        /** title gravity */
        public Builder c(TextGravity gravity) {
            this.titleGravity = gravity;
            return this;
        }

        /** subtitle gravity */
        public Builder a(TextGravity gravity) {
            this.subtitleGravity = gravity;
            return this;
        }

        /** body gravity */
        public Builder b(TextGravity gravity) {
            this.bodyGravity = gravity;
            return this;
        }

        /** cancelable */
        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** build */
        public f_2 C() {
            dialog = new f_2(this);
            return dialog;
        }

        /** show (builds first when C() was not called) */
        public f_2 D() {
            if (dialog == null) {
                C();
            }
            dialog.show();
            return dialog;
        }
    }
}
