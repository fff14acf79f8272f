/*
 * Draws a reveal effect over a scroll view. startRevealAnimation shrinks the whole view and moves
 * it toward a target point while a colored circle fades in over its children and the message text
 * fades out. Helper listeners change the shared fields radius, paint and revealing on each frame.
 * RevealEndListener restores scale, translation, alphas and visibility when the last animation
 * ends. The circle is drawn only while revealing is true.
 */
package com.valvidor.donote.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import com.valvidor.lib.views.ObservableScrollView;
import com.valvidor.lib.views.ViewUtils;

public class AnimatedObservableScrollView extends ObservableScrollView {

    Paint paint;
    int radius;
    boolean revealing;

    public AnimatedObservableScrollView(Context context) {
        super(context);
        initPaint();
    }

    public AnimatedObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AnimatedObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public AnimatedObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(0);
    }

    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The circle is drawn after the children so it covers them. Adding the scroll offsets
        // keeps it centered in the visible area rather than at the top of the scrolled content.
        if (revealing) {
            canvas.drawCircle(canvas.getWidth() / 2 + getScrollX(), canvas.getHeight() / 2 + getScrollY(), radius, paint);
        }
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        /** Only applied on API 18 and below **/
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewUtils.onLegacySizeChanged(this);
        }
    }

    public void startRevealAnimation(int mRevealColor, EditText mBody, int targetX, int targetY, int targetSize, View mButton, Animator.AnimatorListener listner) {
        revealing = true;
        paint.setColor(mRevealColor);
        paint.setAlpha(0);
        // The scale target is relative to the smaller side: a 1080 by 1920 view with targetSize
        // 108 scales to 108 / 1080 = 0.1.
        final int revealSize = Math.min(getWidth(), getHeight());

        ValueAnimator scaleAnim = ValueAnimator.ofFloat(getScaleX(), (float) targetSize / revealSize);
        scaleAnim.addUpdateListener(new RevealUpdateListener(this, revealSize, mBody));
        scaleAnim.setInterpolator(new DecelerateInterpolator());
        scaleAnim.setDuration(500L);

        // Fades the view's background from opaque to clear within the first 100 ms.
        ValueAnimator backgroundAnim = ValueAnimator.ofInt(255, 0);
        backgroundAnim.addUpdateListener(new BackgroundAlphaListener(this));
        backgroundAnim.setDuration(100L);

        ValueAnimator translateAnim = ValueAnimator.ofFloat(1f, 0f);
        translateAnim.addUpdateListener(new TranslationUpdateListener(this, targetX, targetY));

        mButton.setVisibility(View.GONE);
        translateAnim.setInterpolator(new AccelerateInterpolator());
        translateAnim.setDuration(400L);
        translateAnim.setStartDelay(250L);
        // The translation starts after 250 ms and runs 400 ms, so it ends at 650 ms, after the 500
        // ms scale. The reset listener therefore fires once everything has finished, and the
        // caller's listener is added after it.
        translateAnim.addListener(new RevealEndListener(this, mBody, mButton));
        if (listner != null) {
            translateAnim.addListener(listner);
        }

        AnimatorSet set = new AnimatorSet();
        set.play(scaleAnim).with(backgroundAnim).with(translateAnim);
        set.start();
    }
}
