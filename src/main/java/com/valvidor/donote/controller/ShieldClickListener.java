/*
 * Forwards a click on the intro shield to the page's pagerController, through the
 * NuxShieldListener that created it.
 */
package com.valvidor.donote.controller;

import android.view.View;

class ShieldClickListener implements View.OnClickListener {

    final NuxShieldListener owner;

    ShieldClickListener(NuxShieldListener n) {
        owner = n;
    }

    @Override
    public void onClick(View v) {
        owner.owner.pagerController.onNuxShieldClicked();
    }
}
