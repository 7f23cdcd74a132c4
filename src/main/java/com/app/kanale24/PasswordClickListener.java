package com.app.kanale24;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {
    final passw_loja owner;

    PasswordClickListener(passw_loja screen) {
        this.owner = screen;
    }

    public void onClick(View v) {
        passw_loja.handleButtonClick(this.owner);
    }
}
