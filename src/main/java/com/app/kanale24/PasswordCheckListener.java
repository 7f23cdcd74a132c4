/*
 * Unlocks a ChannelListFragment's channel grid when the typed text equals the "pw" value in
 * Preferences. It hides the password form and shows the grid and the go-back button;
 * ResetPasswordListener reverses these view changes.
 */
package com.app.kanale24;

import android.view.View;
import android.widget.Toast;

import com.kanale24tv_v4.R;
import es.dmoral.toasty.Toasty;

class PasswordCheckListener implements View.OnClickListener {
    final core.storage.prefs.Preferences prefs;
    final ChannelListFragment fragment;

    PasswordCheckListener(ChannelListFragment fragment, core.storage.prefs.Preferences prefs) {
        this.fragment = fragment;
        this.prefs = prefs;
    }

    public void onClick(View view) {
        // equals is called on the typed text, so a null stored value simply fails to match and
        // shows the error toast.
        if (this.fragment.passwordInput.getText().toString().equals(this.prefs.getString("pw"))) {
            this.fragment.passwordInput.setVisibility(View.GONE);
            this.fragment.passwordTitle.setVisibility(View.GONE);
            this.fragment.passwordButton.setVisibility(View.GONE);
            this.fragment.passwordInfo.setVisibility(View.GONE);
            this.fragment.channelGrid.setVisibility(View.VISIBLE);
            this.fragment.channelGrid.setBackgroundResource(R.color.black);
            // The field is cleared so the accepted password is gone when the form is shown again.
            this.fragment.passwordInput.setText("");
            this.fragment.goBackButton.setVisibility(View.VISIBLE);
            Toasty.success(this.fragment.getActivity(), "Fjalekalimi i Sakte, Aksesi Lejohet :) ", Toast.LENGTH_SHORT, true).show();
            return;
        }
        Toasty.error(this.fragment.getActivity(), "Fjalekalimi Gabim ! Kerkoni Nje Te Ri Ne Facebook Nese Nuk Ben Me i Vjetri :)", Toast.LENGTH_SHORT, true).show();
    }
}
