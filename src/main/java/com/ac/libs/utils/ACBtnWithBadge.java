/*
 * A compound button with a badge overlay. The constructor inflates a layout holding an inner
 * button, a badge text and a badge image, and copies a few XML attributes onto the inner button.
 * Callers fill a Builder, whose fields all default to the numDefault sentinel, and pass it to
 * init. init applies only the fields that were changed, converting dp margins to pixels. Click
 * handling lives on the inner button, and init can wrap the caller's listener so that a click also
 * hides the badge.
 */
package com.ac.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ac.together.R;

public class ACBtnWithBadge extends FrameLayout
{
    private static final String TAG = ACBtnWithBadge.class.getSimpleName();
    private TextView badgeText;
    /**
     * Sentinel -1 used as the default for the Builder's numeric fields; init skips any field still
     * equal to it.
     */
    private static int numDefault = -1;
    private RelativeLayout badgeView;
    private Button btnClickThrough;
    /**
     * Kept for init, which casts it to Activity to read display metrics.
     */
    private Context cxt = null;
    /**
     * The last listener given to setOnClickListener; init reads it so the badge-hiding wrapper can
     * still call it.
     */
    private View.OnClickListener onClickListener = null;

    /**
     * attrs must be non-null, because its attributes are walked directly.
     */
    public ACBtnWithBadge(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        cxt = context;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.drawable.ac_badge_button, this);

        badgeText = (TextView) findViewById(R.id.badgebtn_txt);
        badgeView = (RelativeLayout) findViewById(R.id.badgebtn_rl);
        btnClickThrough = (Button) findViewById(R.id.badgebtn_btn);

        // Only text, textColor, textSize and gravity are copied onto the inner button; other
        // attributes are ignored here.
        for (int i = 0, count = attrs.getAttributeCount(); i != count; i++)
        {
            final String attrName = attrs.getAttributeName(i);
            // A resource value of 0 means the attribute is a literal and not a resource reference,
            // which each branch below checks.
            final int attrValue = attrs.getAttributeResourceValue(i, 0);

            if (attrName.equals("text")) {
                // If value is 0, then it is set directly on the xml
                if (attrValue == 0) {
                    btnClickThrough.setText(attrs.getAttributeValue(i));
                } else {
                    btnClickThrough.setText(context.getResources().getString(attrValue));
                }
            } else if (attrName.equals("textColor")) {
                if (attrValue == 0) {
                    btnClickThrough.setTextColor(attrs.getAttributeIntValue(i, 0));
                } else {
                    btnClickThrough.setTextColor(context.getResources().getColor(attrValue));
                }
            } else if (attrName.equals("textSize")) {
                if (attrValue == 0) {
                    // A literal such as 14sp has its letters stripped to 14 and is applied in the
                    // default text unit, while a dimension resource is already in pixels, hence
                    // COMPLEX_UNIT_PX.
                    btnClickThrough.setTextSize(extractFloat(attrs.getAttributeValue(i)));
                } else {
                    btnClickThrough.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(attrValue));
                }
            } else if (attrName.equals("gravity"))
            {
                btnClickThrough.setGravity(attrs.getAttributeIntValue(i, 0));
            }
        }
    }

    /**
     * Removes every ASCII letter and parses the rest, so 14sp and 14dp both become 14.0; a value
     * with no digits makes parseFloat throw.
     */
    private float extractFloat(String attributeValue)
    {
        attributeValue = attributeValue.replaceAll("[a-zA-Z]", "");
        return Float.parseFloat(attributeValue);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
        btnClickThrough.setOnClickListener(l);
    }

    public void setBadgeText(String badgeTextString) {
        badgeText.setText(badgeTextString);
    }

    public void setBadgeDrawable(Drawable badgeDrawable)
    {
        ImageView img = (ImageView) findViewById(R.id.badgebtn_img);
        img.setImageDrawable(badgeDrawable);
    }

    public void setBtnDrawable(int resID) {
        btnClickThrough.setBackgroundResource(resID);
    }

    public void setBtnMargins(int left, int top, int right, int bottom)
    {
        // Fills the parent with pixel margins and replaces the button's existing layout params.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(left, top, right, bottom);
        btnClickThrough.setLayoutParams(lp);
    }

    public void setBadgeRLMargins(int left, int top, int right, int bottom)
    {
        // Wrap-content sizing with pixel margins, replacing the badge container's layout params.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(left, top, right, bottom);
        RelativeLayout badgeRL = (RelativeLayout) findViewById(R.id.badgebtn_rl);
        badgeRL.setLayoutParams(lp);
    }

    public String getBadgeText()
    {
        return badgeText.getText().toString();
    }

    public void goneBadge() {
        badgeView.setVisibility(View.GONE);
    }

    public boolean isBadgeVisible()
    {
        return (badgeView.getVisibility() == View.VISIBLE);
    }

    public void showBadge() {
        badgeView.setVisibility(View.VISIBLE);
    }

    /**
     * Option holder for init: public fields start at numDefault (badgeText empty,
     * isOnclickGoneBadge true), and each setter returns the builder for chaining.
     */
    public static class Builder
    {
        public int btnResID = numDefault;
        public int badgeBgResID = numDefault;
        public int btnMarginLeftDP = numDefault;
        public int btnMarginTopDP = numDefault;
        public int btnMarginRightDP = numDefault;
        public int btnMarginBottomDP = numDefault;
        public int badgeMarginLeftDP = numDefault;
        public int badgeMarginTopDP = numDefault;
        public int badgeMarginRightDP = numDefault;
        public int badgeMarginBottomDP = numDefault;
        public String badgeText = "";
        public int badgeTextColor = numDefault;
        public float badgeTextSizeSP = numDefault;
        public boolean isOnclickGoneBadge = true;

        public Builder btnResID(int btnResID) {
            this.btnResID = btnResID;
            return this;
        }

        public Builder badgeBgResID(int badgeBgResID) {
            this.badgeBgResID = badgeBgResID;
            return this;
        }

        /**
         * Sets all four button margins in dp at once; init checks only the left value to decide
         * whether to apply them, and the badge margins work the same way.
         */
        public Builder btnMarginsDP(int btnMarginLeftDP, int btnMarginTopDP, int btnMarginRightDP,
                int btnMarginBottomDP)
        {
            this.btnMarginLeftDP = btnMarginLeftDP;
            this.btnMarginTopDP = btnMarginTopDP;
            this.btnMarginRightDP = btnMarginRightDP;
            this.btnMarginBottomDP = btnMarginBottomDP;
            return this;
        }

        public Builder badgeMarginsDP(int badgeMarginLeftDP, int badgeMarginTopDP,
                int badgeMarginRightDP, int badgeMarginBottomDP)
        {
            this.badgeMarginLeftDP = badgeMarginLeftDP;
            this.badgeMarginTopDP = badgeMarginTopDP;
            this.badgeMarginRightDP = badgeMarginRightDP;
            this.badgeMarginBottomDP = badgeMarginBottomDP;
            return this;
        }

        public Builder badgeText(String badgeText) {
            this.badgeText = badgeText;
            return this;
        }

        public Builder badgeTextColor(int badgeTextColor) {
            this.badgeTextColor = badgeTextColor;
            return this;
        }

        public Builder badgeTextSizeSP(float badgeTextSizeSP) {
            this.badgeTextSizeSP = badgeTextSizeSP;
            return this;
        }

        public Builder isOnclickGoneBadge(boolean isOnclickGoneBadge) {
            this.isOnclickGoneBadge = isOnclickGoneBadge;
            return this;
        }

    }

    /**
     * Applies only the options that differ from numDefault; the margin options need cxt to be an
     * Activity.
     */
    public void init(Builder builder) {
        if (numDefault != builder.btnResID)
        {
            this.setBtnDrawable(builder.btnResID);
        }

        if (numDefault != builder.badgeBgResID)
        {
            ImageView img = (ImageView) findViewById(R.id.badgebtn_img);
            img.setImageResource(builder.badgeBgResID);
        }

        // Dp are scaled by densityDpi / 160 and truncated: at 480 dpi the multiple is 3.0, so 8 dp
        // becomes 24 px.
        if (numDefault != builder.btnMarginLeftDP) {
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) cxt).getWindowManager().getDefaultDisplay().getMetrics(metric);
            float multiple = (float) metric.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
            this.setBtnMargins((int) (builder.btnMarginLeftDP * multiple),
                    (int) (builder.btnMarginTopDP * multiple), (int) (builder.btnMarginRightDP * multiple),
                    (int) (builder.btnMarginBottomDP * multiple));
        }
        if (numDefault != builder.badgeMarginLeftDP) {
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) cxt).getWindowManager().getDefaultDisplay().getMetrics(metric);
            float multiple = (float) metric.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
            this.setBadgeRLMargins((int) (builder.badgeMarginLeftDP * multiple),
                    (int) (builder.badgeMarginTopDP * multiple), (int) (builder.badgeMarginRightDP * multiple),
                    (int) (builder.badgeMarginBottomDP * multiple));
        }

        // The text is set before the size step below because the default size depends on its
        // length.
        if (!TextUtils.isEmpty(builder.badgeText)) {
            this.setBadgeText(builder.badgeText);
        }

        if (numDefault != builder.badgeTextColor)
        {
            // badgeTextColor is read as a color state list resource id, not as a color value.
            badgeText.setTextColor(getResources().getColorStateList(builder.badgeTextColor));
        }

        if (numDefault != builder.badgeTextSizeSP) {
            badgeText.setTextSize(builder.badgeTextSizeSP);
        } else {
            // Without a given size, longer badge text gets smaller: one character is 13 sp, two
            // are 12, and three or more are 10, e.g. 99+ is shown at 10.
            int textSize = 13;
            if (badgeText.length() >= 3)
            {
                textSize = 10;
            } else if (badgeText.length() >= 2)
            {
                textSize = 12;
            }
            badgeText.setTextSize(textSize);
        }

        // The wrapper captures the listener set before init; a listener set after init replaces
        // the wrapper, and the badge then no longer hides on click.
        if (builder.isOnclickGoneBadge)
        {
            // 保留调用方已设置的点击事件
            final View.OnClickListener callerListener = onClickListener;
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ACBtnWithBadge.this.isBadgeVisible())
                    {
                        ACBtnWithBadge.this.goneBadge();
                    }
                    if (callerListener != null)
                    {
                        callerListener.onClick(v);
                    }
                }
            });
        }
    }

}
