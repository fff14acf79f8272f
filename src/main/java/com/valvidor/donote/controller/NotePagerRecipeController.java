/*
 * One recipe page of the pager: it shows the recipe name in the brand color above a do button
 * bound to the recipe's action channel, and animates that button's scale, a shake, and the intro
 * overlays. setRecipe must run first with a non-null token, since it creates titleView and
 * doButton on first use and the show, hide and shake methods read them. The button's listeners
 * feed presses back to pagerController, and an intro requested in the constructor is enabled on a
 * later UI pass and reveals its hint 300 ms after that.
 */
package com.valvidor.donote.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.valvidor.donote.R;
import com.valvidor.lib.AppUtils;
import com.valvidor.lib.data.ChannelStore;
import com.valvidor.lib.data.PersonalRecipeStore;
import com.valvidor.lib.dolib.controller.PagerRecipeController;
import com.valvidor.lib.dolib.view.AnimatedButton;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.views.AutoResizeTextView;

public class NotePagerRecipeController extends PagerRecipeController {

	/**
	 * Null until setRecipe is given a token.
	 */
	private String recipeToken;
	private int recipeColor;

	AnimatedButton doButton;
	AutoResizeTextView titleView;

	private AnimatorSet shakeAnimator;

	/**
	 * Set by enableNux and read by DoButtonListener to complete the intro on a release inside the
	 * button.
	 */
	boolean nuxActive = false;

	public NotePagerRecipeController(Context context, boolean withNux) {
		super(context);

		View v = LayoutInflater.from(context).inflate(R.layout.controller_note_pager, null);
		setView(v);

        if (withNux) {
            getView().post(new EnableNuxRunnable(this));
        }
	}

	@Override
	public void setRecipe(String token) {
		// A null token leaves the page unchanged; otherwise the code expects the recipe to be in
		// PersonalRecipeStore and its action channel in ChannelStore.
		if (token != null) {
			this.recipeToken = token;
			PersonalRecipe recipe = PersonalRecipeStore.getRecipe(token);
			Channel c = ChannelStore.getChannel(recipe.actionChannelId);

			recipeColor = AppUtils.parseColor(c.brandColor, context);
			applyTitle(recipe.name, recipeColor);
			applyChannel(c);
		}
	}

	@Override
	public String getRecipeToken() {
		return recipeToken;
	}

	@Override
	public int getRecipeColor() {
		return recipeColor;
	}

	@Override
	public void showTitle(int duration) {
		// Cancels any running fade first, so the new one starts from the current alpha; a hide cut
		// off at 0.5 fades back in from 0.5.
		titleView.animate().cancel();
		titleView.animate().alpha(1f).setDuration(duration).start();
	}

	@Override
	public void hideTitle(int duration) {
		titleView.animate().cancel();
		titleView.animate().alpha(0).setDuration(duration).start();
	}

	@Override
	public void setDoButtonShown(boolean shown, int delay) {
		// Starts from the current scale, so a reversal partway through continues from where the
		// button is.
		final float start = doButton.getScaleX();
		final float end = shown ? 1f : 0f;

		// The running animator is kept in the button's tag, so a new request can cancel it first,
		// even one that is still waiting out its start delay.
		if (doButton.getTag() != null) {
			((ValueAnimator) doButton.getTag()).cancel();
		}

		// Already at the target: no new animator starts, and the tag keeps the cancelled one,
		// which the next call cancels again without effect.
		if (doButton.getScaleX() == end && doButton.getScaleY() == end) {
			return;
		}
		ValueAnimator animator = ValueAnimator.ofFloat(start, end);
		animator.addUpdateListener(new ButtonScaleListener(this));
		// Showing waits 400 ms and hiding starts at once; showing from 0 ramps the scale from 0 to
		// 1 after that delay.
		animator.setStartDelay(shown ? 400: 0);
		animator.start();

		doButton.setTag(animator);
	}

	final void enableNux() {
		nuxActive = true;
		// NuxRevealRunnable shows the click container and hint 300 ms later.
		getView().postDelayed(new NuxRevealRunnable(this), 300);
	}

	@Override
	public void showNuxShield(int duration) {
		// Show shield for click on note
		final View shield = findView(R.id.note_pager_nux_shield);
		// Made visible before the fade so it can animate from alpha 0 to 0.9; NuxShieldListener
		// gives it a click handler only once the fade ends.
		shield.setVisibility(View.VISIBLE);

		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(shield, "alpha", 0f, 0.9f);
		fadeIn.setDuration(duration);
		fadeIn.addListener(new NuxShieldListener(this, shield));
		fadeIn.start();
	}

	@Override
	public void hideNuxText(int duration) {
		View nuxText = findView(R.id.note_pager_nux_button_text);
		nuxText.animate().alpha(0).setDuration(duration).start();
	}

	@Override
	public void hideNuxShield(int duration) {
		View shield = findView(R.id.note_pager_nux_shield);
		// Stops taking clicks at once, before the fade-out finishes.
		shield.setClickable(false);

		Animation fadeOut = new AlphaAnimation(0.9f, 0f);
		fadeOut.setDuration(duration);
		// Fill-after keeps alpha 0 once the view animation ends, and ShieldFadeListener then sets
		// the shield to GONE.
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new ShieldFadeListener(this, shield));
		shield.startAnimation(fadeOut);
	}

	@Override
	public float getTitleTranslation() {
		return 0f;
	}

	@Override
	public View getDoButton() {
		return doButton;
	}

	@Override
	public View getTitleView() {
		return titleView;
	}

	private void applyTitle(String title, int color) {
		// Looked up once and cached; the two dimension resources are handed to the resize view as
		// its text sizes.
		if (titleView == null) {
			titleView = (AutoResizeTextView) getView().findViewById(R.id.note_pager_recipe_name);
			titleView.setTextDimenSizes(new int[] {R.dimen.note_recipe_title_size_normal, R.dimen.note_recipe_title_size_small});
		}

		titleView.setTextColor(color);
		titleView.setText(title);
	}

	private void applyChannel(Channel channel) {
		// Looked up and wired only once, so later setRecipe calls do not add duplicate button
		// listeners.
		if (doButton == null) {
			doButton = (AnimatedButton) findView(R.id.do_button);
			doButton.addButtonListener(new DoButtonListener(this));
			doButton.setContentListener(new DoButtonContentListener(this));
		}

		doButton.setChannel(channel);
	}

	final void shakeDoButton() {
		// A shake already in progress is not restarted, so repeated empty presses do not stack.
		if (shakeAnimator != null && shakeAnimator.isRunning()) {
			return;
		}

		if (shakeAnimator == null) {
			// Built on first use: left, right, left, right, then back to 0, and setDuration gives
			// each of the five steps 100 ms, so about 500 ms in all.
			ObjectAnimator s1 = ObjectAnimator.ofFloat(doButton, "translationX", -50);
			s1.setInterpolator(new AccelerateInterpolator());

			ObjectAnimator s2 = ObjectAnimator.ofFloat(doButton, "translationX", 50);
			ObjectAnimator s3 = ObjectAnimator.ofFloat(doButton, "translationX", -50);
			ObjectAnimator s4 = ObjectAnimator.ofFloat(doButton, "translationX", 50);
			ObjectAnimator s5 = ObjectAnimator.ofFloat(doButton, "translationX", 0);
			s5.setInterpolator(new DecelerateInterpolator());

			shakeAnimator = new AnimatorSet();
			shakeAnimator.playSequentially(s1, s2, s3, s4, s5);
			shakeAnimator.setDuration(100);
		}

		shakeAnimator.start();
	}

}
