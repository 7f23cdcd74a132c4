/*
 * Activity that only sets the checka layout and adds no behavior beyond AppCompatActivity.
 */
package com.app.kanale24;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kanale24tv_v4.R;

public class checkadblockactive extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checka);
	}

}
