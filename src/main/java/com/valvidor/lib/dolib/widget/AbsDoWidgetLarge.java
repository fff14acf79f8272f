/*
 * Renders a resizable home-screen widget that lists a user's recipes as tappable rows and pages
 * through them with up and down arrows. Subclasses pass in the icons and a RecipeSource, and they
 * build the PendingIntents that each row, the icon and each empty slot fire. Every path ends in
 * updateWidget, which rebuilds the whole RemoteViews tree. onUpdate and option changes redraw
 * plainly, while arrow broadcasts move the first visible index kept in DoPrefs before redrawing.
 * Progress and sync broadcasts redraw with one recipe row marked as loading or done. Row button
 * images are requested through Target callbacks held in a static list.
 */
package com.valvidor.lib.dolib.widget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.valvidor.lib.AppUtils;
import com.valvidor.lib.DoApp;
import com.valvidor.lib.data.ChannelStore;
import com.valvidor.lib.dolib.DoPrefs;
import com.valvidor.lib.dolib.R;
import com.valvidor.lib.dolib.graphics.ButtonTransformation;
import com.valvidor.lib.image.ImageLoader;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.views.ColorUtils;
import com.valvidor.lib.session.Session;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.lib.views.TypefaceProvider;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsDoWidgetLarge extends AppWidgetProvider {
    // Internal action to handle widget interaction
    public static final String ACTION_WIDGET_UP = AbsDoWidgetLarge.class.getName() + ".ACTION_WIDGET_UP";
    public static final String ACTION_WIDGET_DOWN = AbsDoWidgetLarge.class.getName() + ".ACTION_WIDGET_DOWN";
    /**
     * ACTION_WIDGET_SYNC is acted on only when EXTRA_SOURCE is "BUTTON_WIDGET"; other sync
     * broadcasts fall through to the default AppWidgetProvider handling.
     */
    public static final String ACTION_WIDGET_SYNC = AbsDoWidgetLarge.class.getName() + ".ACTION_WIDGET_SYNC";
    public static final String ACTION_WIDGET_SHOW_PROGRESS = AbsDoWidgetLarge.class.getName() + ".ACTION_WIDGET_SHOW_PROGRESS";

    private int iconResId;
    private int loggedOutIconResId;
    /**
     * Supplies the recipe list per widget id and is queried again on each render and arrow tap, so
     * the list order defines both row order and paging order.
     */
    private RecipeSource recipeProvider;

    // Keeps strong references to the image load callbacks of the widget rows.
    static final List<Target> pendingSyncCallbacks = new ArrayList<Target>();

    /**
     * Resolves the concrete widget classes by name, so this library needs no compile-time
     * reference to them; an absent class throws ClassNotFoundException, and any other app throws
     * AssertionError.
     */
    public static Class<?>[] getWidgetClasses(DoApp app) throws ClassNotFoundException {
        switch (app) {
            case DO_BUTTON:
                return new Class<?>[] {
                        Class.forName("com.valvidor.dobutton.widget.ButtonWidgetLarge")
                };
            case DO_NOTE:
                return new Class<?>[] {
                        Class.forName("com.valvidor.donote.widget.NoteWidgetLarge")
                };
            default:
                throw new AssertionError("No widget class for app: " + app);
        }
    }

    public AbsDoWidgetLarge(int iconResId, int loggedOutIconResId, RecipeSource recipeProvider) {
        this.recipeProvider = recipeProvider;
        this.iconResId = iconResId;
        this.loggedOutIconResId = loggedOutIconResId;
    }

    /**
     * Blocks no-argument construction of this class, so each subclass must chain to the
     * three-argument constructor.
     */
    private AbsDoWidgetLarge() {
        throw new IllegalStateException("Do not use the default constructor for " + AbsDoWidgetLarge.class.getSimpleName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_WIDGET_UP.equals(intent.getAction())) {
            if (!intent.getExtras().containsKey("EXTRA_APP_WIDGET_ID")) {
                throw new IllegalStateException("You must passing in the app widget id.");
            }

            final int appWidgetId = intent.getIntExtra("EXTRA_APP_WIDGET_ID", -1);
            int displayIndex = DoPrefs.getWidgetLargeFirstIndex(context, appWidgetId);

            // Decrement the display index.
            displayIndex -= 1;
            // Wraps from the top to the last recipe: with 5 recipes, index 0 becomes 4.
            if (displayIndex < 0) {
                displayIndex = recipeProvider.getRecipes(context, appWidgetId).size() - 1;
            }

            DoPrefs.setWidgetLargeFirstIndex(context, appWidgetId, displayIndex);

            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // The options bundle exists only from Jelly Bean on; updateWidget uses it there to
            // size the row count and ignores it on older versions.
            updateWidget(context, manager, appWidgetId, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? manager.getAppWidgetOptions(appWidgetId) : null, WidgetStatus.NONE, null);

        } else if (ACTION_WIDGET_DOWN.equals(intent.getAction())) {
            if (!intent.getExtras().containsKey("EXTRA_APP_WIDGET_ID")) {
                throw new IllegalStateException("You must passing in the app widget id.");
            }

            final int appWidgetId = intent.getIntExtra("EXTRA_APP_WIDGET_ID", -1);
            final List<PersonalRecipe> recipes = recipeProvider.getRecipes(context, appWidgetId);

            int displayIndex = DoPrefs.getWidgetLargeFirstIndex(context, appWidgetId);

            // Increment the display index.
            displayIndex += 1;
            // Wraps past the end back to the first recipe: with 5 recipes, index 4 becomes 0.
            if (displayIndex >= recipes.size()) {
                displayIndex = 0;
            }

            DoPrefs.setWidgetLargeFirstIndex(context, appWidgetId, displayIndex);

            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            updateWidget(context, manager, appWidgetId, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? manager.getAppWidgetOptions(appWidgetId) : null, WidgetStatus.NONE, null);
        } else if (ACTION_WIDGET_SHOW_PROGRESS.equals(intent.getAction())) {
            // Both the widget id and the recipe id are required, because only the row whose recipe
            // id matches is drawn in the loading state.
            if (intent.getExtras() == null || !(intent.getExtras().containsKey("EXTRA_APP_WIDGET_ID") && intent.getExtras().containsKey("EXTRA_WIDGET_PERSONAL_RECIPE_ID"))) {
                throw new IllegalStateException("Must pass in app widget id with extra 'EXTRA_APP_WIDGET_ID' and Recipe id with extra 'EXTRA_WIDGET_PERSONAL_RECIPE_ID'.");
            }

            final String recipeId = intent.getStringExtra("EXTRA_WIDGET_PERSONAL_RECIPE_ID");
            final int appWidgetId = intent.getIntExtra("EXTRA_APP_WIDGET_ID", -1);

            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // LOADING shows the progress view over a darkened button for the matching row, while
            // every other row renders normally.
            updateWidget(context, manager, appWidgetId, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? manager.getAppWidgetOptions(appWidgetId) : null, WidgetStatus.LOADING, recipeId);
        } else if (ACTION_WIDGET_SYNC.equals(intent.getAction()) && "BUTTON_WIDGET".equals(intent.getStringExtra("EXTRA_SOURCE"))) {
            // Sync results apply to every instance of this concrete provider class, not to a
            // single widget id.
            ComponentName cn = new ComponentName(context, getClass());
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            final int[] appWidgetIds = manager.getAppWidgetIds(cn);
            final int syncStatus = intent.getIntExtra("EXTRA_SYNC_STATUS", -1);
            switch (syncStatus) {
                case 2:
                    // Do nothing
                    break;
                // The sent recipe's row shows the checkmark on each widget that displays it.
                case SyncManager.STATUS_SENT:
                    final String recipeId = intent.getStringExtra("EXTRA_RECIPE_ID");
                    updateWidgetsWithStatus(context, AppWidgetManager.getInstance(context), appWidgetIds, WidgetStatus.SUCCESS, recipeId);
                    break;
                // A changed recipe list redraws each widget from scratch.
                case SyncManager.STATUS_RECIPES_CHANGED:
                    updateWidgets(context, AppWidgetManager.getInstance(context), appWidgetIds);
                    break;
                // Any status not handled above throws, so a new SyncManager status has to be added
                // here before it is broadcast.
                default:
                    throw new RuntimeException("Not supported sync status code: " + syncStatus);
            }
        } else {
            // Standard widget broadcasts, such as updates and option changes, reach onUpdate and
            // onAppWidgetOptionsChanged through here.
            super.onReceive(context, intent);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Called when the widget is resized; the new options carry the max height that sets how
        // many rows fit.
        updateWidget(context, appWidgetManager, appWidgetId, newOptions, WidgetStatus.NONE, null);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ComponentName cn = new ComponentName(context, getClass());
        // Refreshes every widget of this provider class, not only the ids passed in, before the
        // base class's own handling runs.
        final int[] allAppWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(cn);

        updateWidgets(context, appWidgetManager, allAppWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    protected void updateWidgets(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        updateWidgetsForRecipe(context, manager, appWidgetIds, null);
    }

    /**
     * A null recipeId leaves every row in the normal state, since no recipe id equals null.
     */
    protected void updateWidgetsForRecipe(Context context, AppWidgetManager manager, int[] appWidgetIds, String recipeId) {
        updateWidgetsWithStatus(context, manager, appWidgetIds, WidgetStatus.NONE, recipeId);
    }

    /**
     * Looks up each widget's options separately on Jelly Bean and later, and passes null below
     * that.
     */
    protected void updateWidgetsWithStatus(Context context, AppWidgetManager manager, int[] appWidgetIds, WidgetStatus status, String recipeId) {
        for (int appWidgetId : appWidgetIds) {
            Bundle options = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                options = manager.getAppWidgetOptions(appWidgetId);
            }
            updateWidget(context, manager, appWidgetId, options, status, recipeId);
        }
    }

    protected void updateWidget(final Context context, final AppWidgetManager manager,
            final int appWidgetId, Bundle newOptions, WidgetStatus status, String recipeId) {
        // Each widget uses its own range of request codes
        int requestId = appWidgetId * 1000;
        // Each PendingIntent below takes ++requestId, so widget 7 uses codes 7001, 7002 and
        // onward; distinct codes keep the system from handing back one shared PendingIntent for
        // intents that differ only in extras.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_do_large);


        // Session state is read on each render, so logging in or out shows up on the next update
        // of any kind.
        if (!Session.getInstance(context).isLoggedIn()) {
            // Not logged in
            setLoggedInState(true, views);

            int containerId = R.id.widget_do_large_logged_out_container;
            views.setOnClickPendingIntent(containerId, getClickIntent(context, ++requestId));

            views.setImageViewResource(R.id.widget_do_large_logged_out_icon, loggedOutIconResId);
            // The text is drawn into a bitmap because RemoteViews offers no way to set a custom
            // typeface on a TextView.
            views.setImageViewBitmap(R.id.widget_do_large_logged_out_text, renderLoggedOutBitmap(context));

            manager.updateAppWidget(appWidgetId, views);
        } else {
            // Logged in
            setLoggedInState(false, views);

            views.setImageViewResource(R.id.widget_do_large_icon, iconResId);
            views.setOnClickPendingIntent(R.id.widget_do_large_icon, getEmptyIntent(context, ++requestId));

            // Clear the recipes
            views.removeAllViews(R.id.widget_do_large_recipe_container);

            int maxRecipe;
            // Below Jelly Bean there are no size options, so the widget shows a single row.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                maxRecipe = 1;
            } else {
                // OPTION_APPWIDGET_MAX_HEIGHT is in dp, so the row height is converted from px to
                // dp before dividing: a 250 dp widget with a 144 px row at density 3 (48 dp) gives
                // floor(250 / 48) = 5 rows.
                final double maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0);
                final float density = context.getResources().getDisplayMetrics().density;
                final int perButtonHeight = (int) (context.getResources().getDimension(R.dimen.widget_do_row_height) / density);
                maxRecipe = (int) Math.floor(maxHeight / perButtonHeight);
            }

            DoPrefs.setWidgetLargeRows(context, appWidgetId, maxRecipe);

            int displayIndex = DoPrefs.getWidgetLargeFirstIndex(context, appWidgetId);
            final List<PersonalRecipe> recipes = recipeProvider.getRecipes(context, appWidgetId);
            // Fills exactly maxRecipe slots starting at the stored first index, which the UP and
            // DOWN handlers wrap into the recipe range.
            for (int index = displayIndex; index < displayIndex + maxRecipe; index++) {
                // When every slot can be filled, indices past the end wrap to the start; otherwise
                // only real recipes get rows and the rest become empty rows. Example: 2 recipes in
                // 4 rows from index 0 give two recipe rows and two empty ones.
                if (maxRecipe <= recipes.size() || index < recipes.size()) {
                    // Create a new recipe view
                    final RemoteViews recipeView = new RemoteViews(context.getPackageName(), R.layout.widget_do_large_recipe);
                    views.addView(R.id.widget_do_large_recipe_container, recipeView);

                    final PersonalRecipe recipe;
                    // One subtraction is enough: this branch sees an index past the end only when
                    // maxRecipe <= size, and with displayIndex below size the index stays under
                    // twice the size. Example: 5 recipes in 3 rows from index 4 show recipes 4, 0
                    // and 1.
                    if (index >= recipes.size()) {
                        recipe = recipes.get(index - recipes.size());
                    } else {
                        recipe = recipes.get(index);
                    }

                    final Channel actionChannel = ChannelStore.getChannel(recipe.actionChannelId);

                    recipeView.setTextViewText(R.id.widget_do_large_name, recipe.name);
                    recipeView.setTextColor(R.id.widget_do_large_name, AppUtils.parseColor(actionChannel.brandColor, context));

                    recipeView.setContentDescription(R.id.widget_do_large_recipe_btn, recipe.name);
                    // Each row's intent carries its own recipe id and request code.
                    recipeView.setOnClickPendingIntent(R.id.widget_do_large_recipe_btn, getRecipeIntent(context, appWidgetId, recipe.id, ++requestId));

                    // Set up arrow if necessary.
                    if (maxRecipe < recipes.size() && (index == displayIndex || index == displayIndex + maxRecipe - 1)) {
                        // Create a new arrow view
                        final RemoteViews arrowView = new RemoteViews(context.getPackageName(), R.layout.widget_do_large_arrows);
                        // Arrows appear only when there are more recipes than rows, and only on
                        // the first and last visible rows; with a single row, both arrows sit on
                        // that row.
                        recipeView.addView(R.id.widget_do_large_recipe_arrow_container, arrowView);

                        arrowView.setOnClickPendingIntent(R.id.widget_do_large_up_arrow, createUpIntent(context, appWidgetId, ++requestId));
                        arrowView.setOnClickPendingIntent(R.id.widget_do_large_down_arrow, createDownIntent(context, appWidgetId, ++requestId));

                        // If there are more than one rows
                        if (maxRecipe > 1) {
                            // With several rows, the first row hides its down arrow and the last
                            // row hides its up arrow, so up shows at the top and down at the
                            // bottom.
                            if (index == displayIndex) {
                                arrowView.setViewVisibility(R.id.widget_do_large_down_arrow, View.INVISIBLE);
                            } else { // Must be the end of the range
                                arrowView.setViewVisibility(R.id.widget_do_large_up_arrow, View.INVISIBLE);
                            }
                        }
                    }

                    // The callback is kept in pendingSyncCallbacks before any load starts, and it
                    // is bound to this row's views, the parent tree and the widget id.
                    final Target target = registerSyncCallback(new RowImageUpdater(this, recipeView, manager, appWidgetId, views));

                    final ButtonTransformation btnStyler = new ButtonTransformation(AppUtils.parseColor(actionChannel.brandColor, context), true, context.getResources().getColor(R.color.semi_transparent_white));

                    // Only the row whose recipe matches recipeId takes the passed status; all
                    // other rows render in the normal state.
                    final WidgetStatus rowStatus = recipe.id.equals(recipeId) ? status : WidgetStatus.NONE;
                    switch (rowStatus) {
                        // Covers NONE and any status other than LOADING and SUCCESS: it hides the
                        // progress view and hands the channel image URL and styler to ImageLoader
                        // with this row's target.
                        default:
                            recipeView.setViewVisibility(R.id.widget_do_large_recipe_progress, View.GONE);
                            ImageLoader.load(context, target, actionChannel.largeVariantImageUrl, btnStyler);
                            break;

                        case LOADING:
                            recipeView.setViewVisibility(R.id.widget_do_large_recipe_progress, View.VISIBLE);

                            final int btnColor = AppUtils.parseColor(actionChannel.brandColor, context);
                            final int size = context.getResources().getDimensionPixelSize(R.dimen.widget_do_color_button_decent_size);

                            // Draws a darkened version of the channel color onto an empty square
                            // bitmap of the button size, which fills the button while the progress
                            // view is visible.
                            final Bitmap colorPattern = new ButtonTransformation(ColorUtils.darken(btnColor), false, 0).transform(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
                            recipeView.setImageViewBitmap(R.id.widget_do_large_recipe_btn, colorPattern);

                            // Pushed now and again after the loop, so the loading state shows
                            // without waiting for the remaining rows.
                            manager.updateAppWidget(appWidgetId, views);
                            break;

                        case SUCCESS:
                            recipeView.setViewVisibility(R.id.widget_do_large_recipe_progress, View.GONE);


                            recipeView.setImageViewBitmap(R.id.widget_do_large_recipe_btn,
                                    btnStyler.transform(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.ic_checkmark_widget)));

                            manager.updateAppWidget(appWidgetId, views);

                            // After one second, WidgetRefreshRunnable runs on the Looper of the
                            // calling thread, which for broadcasts delivered to this receiver is
                            // the main thread.
                            new Handler().postDelayed(new WidgetRefreshRunnable(this, context, manager, appWidgetId, newOptions, recipeId), 1000);

                            // Set null click intent so that users can't click on it.
                            recipeView.setOnClickPendingIntent(R.id.widget_do_large_recipe_btn, null);
                            break;
                    }
                } else {
                    // Empty slots click through to the subclass's arrow intent.
                    final RemoteViews emptyView = new RemoteViews(context.getPackageName(), R.layout.widget_do_large_empty);
                    views.addView(R.id.widget_do_large_recipe_container, emptyView);
                    emptyView.setOnClickPendingIntent(R.id.widget_do_large_empty_container, getArrowIntent(context, appWidgetId, ++requestId));
                }
            }

            // Final push of the full tree, including any click intent cleared after a SUCCESS
            // row's earlier push.
            manager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Subclasses build the intents: getClickIntent for the logged-out panel, getEmptyIntent for
     * the app icon, getRecipeIntent for each row button and getArrowIntent for empty rows, each
     * with a request code from this widget's range.
     */
    protected abstract PendingIntent getClickIntent(Context context, int requestId);

    protected abstract PendingIntent getArrowIntent(Context context, int appWidgetId, int requestId);

    protected abstract PendingIntent getRecipeIntent(Context context, int appWidgetId, String recipeId, int requestId);

    protected abstract PendingIntent getEmptyIntent(Context context, int requestId);

    private PendingIntent createUpIntent(Context context, int appWidgetId, int requestId) {
        Intent arrowIntent = new Intent(context, getClass());
        arrowIntent.setAction(ACTION_WIDGET_UP);
        arrowIntent.putExtra("EXTRA_APP_WIDGET_ID", appWidgetId);

        // Explicit broadcast to this concrete provider class, handled by the ACTION_WIDGET_UP
        // branch of onReceive.
        return PendingIntent.getBroadcast(context, requestId, arrowIntent, 0);
    }

    private PendingIntent createDownIntent(Context context, int appWidgetId, int requestId) {
        Intent arrowIntent = new Intent(context, getClass());
        arrowIntent.setAction(ACTION_WIDGET_DOWN);
        arrowIntent.putExtra("EXTRA_APP_WIDGET_ID", appWidgetId);

        // Same as createUpIntent but with ACTION_WIDGET_DOWN, handled by the matching branch of
        // onReceive.
        return PendingIntent.getBroadcast(context, requestId, arrowIntent, 0);
    }

    /**
     * Passing true shows the logged-out panel and hides the logged-in one; false does the reverse.
     */
    private static void setLoggedInState(boolean loggedOut, RemoteViews views) {
        views.setViewVisibility(R.id.widget_do_large_logged_out_container, loggedOut ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.widget_do_large_logged_in_container, loggedOut ? View.GONE : View.VISIBLE);
    }

    private static Bitmap renderLoggedOutBitmap(Context context) {
        Paint loggedOutTextPaint = new Paint();
        final Typeface typeface = TypefaceProvider.getInstance(context).getTypeface();

        loggedOutTextPaint.setAntiAlias(true);
        loggedOutTextPaint.setSubpixelText(true);
        loggedOutTextPaint.setTypeface(typeface);

        loggedOutTextPaint.setStyle(Paint.Style.FILL);
        loggedOutTextPaint.setColor(context.getResources().getColor(R.color.widget_do_logged_out_text));
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.widget_do_logged_out_text);
        loggedOutTextPaint.setTextSize(textSize);
        loggedOutTextPaint.setTextAlign(Paint.Align.CENTER);

        final String name = AppUtils.getAppName(context);
        final String loggedOutString = context.getString(R.string.widget_do_logged_out, name);
        final int width = (int) loggedOutTextPaint.measureText(loggedOutString);
        // The height is 4/3 of the text size to leave room below the baseline, e.g. 36 px text
        // gives a 48 px bitmap with the baseline at 36; ARGB_4444 stores 2 bytes per pixel instead
        // of 4.
        final Bitmap bitmap = Bitmap.createBitmap(width, textSize * 4 / 3, Bitmap.Config.ARGB_4444);

        final Canvas canvas = new Canvas(bitmap);
        // With center alignment, x = width / 2 centres the text in a bitmap exactly as wide as the
        // measured text.
        canvas.drawText(loggedOutString, width / 2, textSize, loggedOutTextPaint);

        return bitmap;
    }

    /**
     * Wraps the row callback in an ImageCallbackTarget and adds it to the static list before
     * returning it to the loader.
     */
    private static Target registerSyncCallback(ImageCallback target) {
        Target callback = new ImageCallbackTarget(target);
        pendingSyncCallbacks.add(callback);
        return callback;
    }
}
