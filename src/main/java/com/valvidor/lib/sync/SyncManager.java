/*
 * Each request is built with a Callback and executed at once, so results arrive asynchronously.
 * sendNote signs with a token from the caller, while sync reads the stored session token. On a
 * sync success the stores are written first, then the widgets are notified, then the caller's
 * callback runs. notifyWidgets sends one broadcast per widget class of every DoApp, skipping apps
 * whose widget classes cannot be loaded.
 */
package com.valvidor.lib.sync;

import android.content.Context;
import android.content.Intent;

import com.valvidor.lib.DoApp;
import com.valvidor.lib.data.ChannelStore;
import com.valvidor.lib.data.PersonalRecipeStore;
import com.valvidor.lib.dolib.widget.AbsDoWidgetLarge;
import com.valvidor.lib.log.Logger;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.network.Callback;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.session.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends notes to personal recipes and keeps the stored recipes and channels in step with the API.
 * The widgets of the running app hear of both through ACTION_WIDGET_SYNC.
 */
public class SyncManager {

    /**
     * Values sent in EXTRA_SYNC_STATUS: STATUS_SENT is paired with the recipe id of the note, and
     * STATUS_RECIPES_CHANGED with a null recipe id.
     */
    public static final int STATUS_SENT = 1;
    public static final int STATUS_RECIPES_CHANGED = 3;

    private final Context context;

    private SyncManager(Context context) {
        // Keeps the application context rather than the caller's Context, so request callbacks
        // that outlive an Activity do not hold on to it.
        this.context = context.getApplicationContext();
    }

    /**
     * Builds a new instance on every call; the only state an instance holds is the context, so any
     * instance behaves the same.
     */
    public static SyncManager getInstance(Context context) {
        return new SyncManager(context);
    }

    /**
     * Posts the note to the recipe; the auth token signs the request.
     */
    public void sendNote(final String personalRecipeId, String authToken, String text, final String source) {
        Map<String, String> body = new HashMap<>();
        body.put("text", text);
        body.put("source", source);
        new ApiRequest<>(context, authToken, "POST", "recipes/" + personalRecipeId + "/notes", body, Void.class, new Callback<Void>() {
            @Override
            public void onSuccess(ApiRequest request, Void data) {
                // Only notes sent from the button widget are reported back to the widgets; notes
                // from other sources send no broadcast on success.
                if ("BUTTON_WIDGET".equals(source)) {
                    notifyWidgets(STATUS_SENT, personalRecipeId);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                // Failures are only logged; sendNote has no callback, so its caller never hears of
                // them.
                Logger.error("Note for " + personalRecipeId + " failed: " + error.getMessage());
            }
        }).execute();
    }

    /**
     * Fetches the recipes and channels, stores them, then calls back.
     */
    public void sync(final Callback<RecipeSync> callback) {
        new ApiRequest<>(context, Session.getInstance(context).getToken(), "GET", "sync", null, RecipeSync.class, new Callback<RecipeSync>() {
            @Override
            public void onSuccess(ApiRequest request, RecipeSync data) {
                // Both stores are saved before the broadcast and the caller's callback, so widgets
                // and caller read the new recipes and channels, not the old ones.
                ChannelStore.save(context, data.channels);
                PersonalRecipeStore.save(context, data.recipes);
                notifyWidgets(STATUS_RECIPES_CHANGED, null);
                callback.onSuccess(request, data);
            }

            @Override
            public void onFailure(ApiError error) {
                Logger.error("Sync failed: " + error.getMessage());
                // The caller's callback runs on both paths, so a waiting caller is told even when
                // the sync fails.
                callback.onFailure(error);
            }
        }).execute();
    }

    private void notifyWidgets(int status, String recipeId) {
        // The try sits inside the loop over apps, so one app whose widget classes are missing does
        // not stop the broadcasts to the others.
        for (DoApp app : DoApp.values()) {
            try {
                for (Class<?> widget : AbsDoWidgetLarge.getWidgetClasses(app)) {
                    Intent intent = new Intent(context, widget);
                    intent.setAction(AbsDoWidgetLarge.ACTION_WIDGET_SYNC);
                    // The source extra is always BUTTON_WIDGET, whether sendNote or sync triggered
                    // the broadcast.
                    intent.putExtra("EXTRA_SOURCE", "BUTTON_WIDGET");
                    intent.putExtra("EXTRA_SYNC_STATUS", status);
                    intent.putExtra("EXTRA_RECIPE_ID", recipeId);
                    context.sendBroadcast(intent);
                }
            } catch (ClassNotFoundException e) {
                // That app's widgets are not in the running app.
            }
        }
    }

    /**
     * What the sync call answers with.
     */
    public static class RecipeSync {
        /**
         * Public fields that the sync response fills by name, since RecipeSync.class is passed as
         * the result type; sync stores both lists as they arrive.
         */
        public List<PersonalRecipe> recipes;
        public List<Channel> channels;
    }
}
