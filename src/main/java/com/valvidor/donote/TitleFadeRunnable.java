/*
 * Fades the widget's recipe name to fully transparent; WidgetActivity posts it 450 ms after the
 * enter animation ends.
 */
package com.valvidor.donote;

class TitleFadeRunnable implements Runnable {

    final WidgetActivity activity;

    TitleFadeRunnable(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recipeNameView
                .animate()
                .alpha(0)
                .start();
    }

}
