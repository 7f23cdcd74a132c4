/*
 * Builds and shows a new search dialog each time the icon is tapped: a text field, a positive
 * button handled by SearchDialogOkListener, and a neutral button handled by
 * SearchDialogCancelListener.
 */
package com.valvarex.multi.filma.category;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class SearchClickListener implements View.OnClickListener
{
  final CategoryItemActivityfilma activity;

  SearchClickListener(CategoryItemActivityfilma activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    AlertDialog.Builder builder;
    // The Material dialog theme exists only from API 21; older devices get the default dialog
    // theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      builder = new AlertDialog.Builder(activity,
          android.R.style.Theme_Material_Light_Dialog_Alert);
    }
    else
    {
      builder = new AlertDialog.Builder(activity);
    }
    builder.setTitle("Kerko Serialin");
    builder.setMessage("\nKerkoni Nje Film Te Caktuar\n");

    // A new EditText is created per click, so no text carries over between dialogs; the OK
    // listener reads this same field.
    final EditText input = new EditText(activity);
    input.setInputType(InputType.TYPE_CLASS_TEXT);
    input.setHint("Prekni Ketu Per Te Kerkuar");
    input.setHintTextColor(Color.GRAY);
    input.requestFocus();
    input.setTextColor(Color.RED);
    builder.setView(input);
    builder.setPositiveButton("Kerko", new SearchDialogOkListener(this, input));
    builder.setNeutralButton("Mbylle", new SearchDialogCancelListener(this));
    builder.show();
  }

}
