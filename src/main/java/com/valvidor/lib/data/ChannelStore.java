/*
 * Caches the channels in a static list and persists them as JSON. They share PersonalRecipeStore's
 * preference file under a key of their own. load must run before getChannel can find anything.
 */
package com.valvidor.lib.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvidor.lib.object.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of the stored recipes, as the last sync stored them on the device.
 */
public final class ChannelStore {

    private static final String KEY_CHANNELS = "com.valvidor.lib.data.CHANNELS";

    private static List<Channel> channels = new ArrayList<>();

    public static void load(Context context) {
        String json = context.getSharedPreferences(PersonalRecipeStore.PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_CHANNELS, "[]");
        // The "[]" default turns a never-saved file into an empty list.
        channels = new Gson().fromJson(json, new TypeToken<List<Channel>>() { }.getType());
    }

    public static void save(Context context, List<Channel> list) {
        context.getSharedPreferences(PersonalRecipeStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_CHANNELS, new Gson().toJson(list)).apply();
        // Keeps a copy, so later changes to the caller's list don't reach the cache.
        channels = new ArrayList<>(list);
    }

    public static Channel getChannel(String id) {
        for (Channel channel : channels) {
            // Linear search that returns the first channel with that id.
            if (channel.id.equals(id)) {
                return channel;
            }
        }
        // Null when no stored channel has the id.
        return null;
    }
}
