/*
 * Runs once when the process starts, before any screen: it loads the stored recipes and channels
 * into memory and sets up push registration.
 */
package com.valvidor.donote;

import android.app.Application;

import com.valvidor.donote.push.PushRegistrar;
import com.valvidor.lib.data.ChannelStore;
import com.valvidor.lib.data.PersonalRecipeStore;

public class NoteApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The screens and widgets read the recipes that the last sync stored.
        PersonalRecipeStore.load(this);
        ChannelStore.load(this);
        PushRegistrar.initialize(this);
    }
}
