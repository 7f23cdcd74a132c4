/*
 * Forwards each click to the static passw_loja.handleButtonClick, passing the passw_loja screen
 * captured at construction.
 */
package com.app.kanale24;

import android.view.View;

class LojaBackClickListener implements View.OnClickListener {
    final passw_loja owner;

    LojaBackClickListener(passw_loja screen) {
        this.owner = screen;
    }

    public void onClick(View v) {
        passw_loja.handleButtonClick(this.owner);
    }
}
