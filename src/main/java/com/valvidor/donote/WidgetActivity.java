/*
 * Shows a scaled, translucent note dialog for a home-screen widget: it checks the launching
 * intent, binds the recipe's brand image and name, and after layout hands off to
 * WidgetResizeRunnable, which widens the view and starts the enter animation chain that ends in
 * the title fade. Closing goes through finish, which plays a reverse scale-and-fade before the
 * real finish. rootView and the recipe fields are package-visible because the helper listeners and
 * runnables read them.
 */
package com.valvidor.donote;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvidor.lib.AppUtils;
import com.valvidor.lib.analytics.Analytics;
import com.valvidor.lib.data.ChannelStore;
import com.valvidor.lib.data.PersonalRecipeStore;
import com.valvidor.lib.dolib.image.ColorTransformation;
import com.valvidor.lib.image.ImageLoader;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.views.IMEDetectEditText;
import com.valvidor.lib.views.LayoutUtils;

public class WidgetActivity extends Activity {

    /**
     * Root of the inflated layout; stays null when onCreate returns early, which finish checks.
     */
    View rootView;
    private IMEDetectEditText noteInput;
    TextView recipeNameView;

    /**
     * Read with -1 as the fallback and forwarded in the update broadcast by WidgetDoClickListener.
     */
    int widgetId;
    String personalRecipeId;

    private View.OnClickListener doClickListener = new WidgetDoClickListener(this);
    private View.OnClickListener closeClickListener = new WidgetCloseClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras must be present; otherwise the user sees a toast and the activity finishes
        // before any view exists.
        if (getIntent() == null
                || getIntent().getExtras() == null
                || !getIntent().getExtras().containsKey("com.valvidor.donote.widget.ID")
                || !getIntent().getExtras().containsKey("com.valvidor.donote.widget.PERSONAL_RECIPE_ID")) {
            Toast.makeText(this, "There was a problem accessing the widget. Please try again.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_widget, null);
        // Starting at alpha 0 and scale 0.75 matches the first frame of the enter animation, so
        // the view does not show at full size before it runs.
        rootView.setAlpha(0);
        rootView.setScaleX(0.75f);
        rootView.setScaleY(0.75f);
        setContentView(rootView);

        noteInput = (IMEDetectEditText) rootView.findViewById(R.id.widget_note);
        noteInput.setOnbackPressedListener(new BackPressListener(this));
        recipeNameView = (TextView) rootView.findViewById(R.id.widget_recipe_name);
        ((ImageView) rootView.findViewById(R.id.widget_close)).setOnClickListener(closeClickListener);

        widgetId = getIntent().getIntExtra("com.valvidor.donote.widget.ID", -1);
        personalRecipeId = getIntent().getStringExtra("com.valvidor.donote.widget.PERSONAL_RECIPE_ID");
        bindRecipe((ImageView) rootView.findViewById(R.id.widget_button), personalRecipeId);

        // Resizing waits for layout because it compares the measured width with the screen width.
        LayoutUtils.runAfterLayout(rootView, new WidgetResizeRunnable(this));

        Analytics.getInstance(getApplicationContext()).track("note_widget_open");
    }

    @Override
    public void finish() {
        // Nothing to animate when the layout was never inflated.
        if (rootView == null) {
            super.finish();
            return;
        }
        // The flag makes repeated finish calls, such as a back press followed by a close click,
        // start only one exit animation.
        if (!finishing) {
            finishing = true;

            final ValueAnimator anim = ValueAnimator.ofFloat(1f, 0.75f);
            anim.setDuration(200);
            anim.addUpdateListener(new WidgetExitUpdateListener(this));
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The real finish runs only after the 200 ms shrink and fade complete.
                    WidgetActivity.super.finish();
                }
            });
            anim.start();
        }
    }

    private boolean finishing = false;

    private void bindRecipe(ImageView button, String personalRecipeId) {
        final PersonalRecipe personalRecipe = PersonalRecipeStore.getRecipe(personalRecipeId);
        button.setOnClickListener(doClickListener);
        // The recipe's action channel supplies the brand colour, used for both the image tint and
        // the title text, as well as the image URL.
        final Channel brand = ChannelStore.getChannel(personalRecipe.actionChannelId);
        final ColorTransformation loader = new ColorTransformation(AppUtils.parseColor(brand.brandColor, this), true);
        ImageLoader.load(this, button, brand.largeVariantImageUrl, true, loader);

        recipeNameView.setText(personalRecipe.name);
        recipeNameView.setTextColor(AppUtils.parseColor(brand.brandColor, this));
    }

    final void showTitleDelayed() {
        new Handler().postDelayed(new TitleFadeRunnable(this), 450);
    }
}
