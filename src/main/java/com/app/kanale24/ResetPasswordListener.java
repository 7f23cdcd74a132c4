/*
 * Locks a ChannelListFragment again: it shows the password form, hides the channel grid and the
 * go-back button, and clears the input, undoing what PasswordCheckListener does on a correct
 * password.
 */
package com.app.kanale24;

import android.view.View;
import android.widget.Toast;

import com.kanale24tv_v4.R;
import es.dmoral.toasty.Toasty;

class ResetPasswordListener implements View.OnClickListener {
    final ChannelListFragment fragment;

    ResetPasswordListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.passwordInput.setVisibility(View.VISIBLE);
        this.fragment.passwordTitle.setVisibility(View.VISIBLE);
        this.fragment.passwordButton.setVisibility(View.VISIBLE);
        this.fragment.passwordInfo.setVisibility(View.VISIBLE);
        this.fragment.channelGrid.setVisibility(View.GONE);
        this.fragment.channelGrid.setBackgroundResource(R.color.black);
        this.fragment.goBackButton.setVisibility(View.GONE);
        // Clearing the input means the next unlock needs the password typed again.
        this.fragment.passwordInput.setText("");
        Toasty.success(this.fragment.getActivity(), "Dolet Me Sukses :)", Toast.LENGTH_SHORT, true).show();
    }
}
