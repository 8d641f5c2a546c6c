/*
 * Shows a SublimePicker date and time picker as a dialog and reports the outcome through an
 * optional PickerCallback. onCreateView inflates the picker, configures it from
 * buildPickerConfig() and attaches pickerListener. When the user confirms or cancels, the listener
 * forwards to the callback if one was set and then dismisses the dialog. setCallback should be
 * called before the user acts, since with a null callback the result is dropped.
 */
package com.teltavel.libu.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.teltavel.libu.R;

public class SublimePickerFragment extends DialogFragment {

  public interface PickerCallback {
    void onDateTimeSet(int year
        , int month
        , int day
        , int hourOfDay
        , int minute
        , SublimeRecurrencePicker.RecurrenceOption recurrenceOption
        , String recurrenceRule
    );

    void onCancelled();
  }

  SublimePicker picker;
  PickerCallback callback;

  public void setCallback(PickerCallback callback) {
    this.callback = callback;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    picker = (SublimePicker) getActivity().getLayoutInflater().inflate(R.layout.sublime_picker, container);
    picker.initializePicker(buildPickerConfig().second, pickerListener);
    return picker;
  }

  /**
   * Returns the options paired with whether any picker was activated. The flags here enable date
   * and time, so the boolean is TRUE, and onCreateView reads only the options half.
   */
  Pair<Boolean, SublimeOptions> buildPickerConfig() {
    final SublimeOptions config = new SublimeOptions();

    // Choose the DatePicker tab
    config.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);

    int options = 0 | SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER;

    config.setDisplayOptions(options);

    return new Pair<>(options != 0 ? Boolean.TRUE : Boolean.FALSE, config);
  }

  /**
   * Link to listen for the user's selection of a date/time, or cancellation of the dialog.
   */
  SublimeListenerAdapter pickerListener = new SublimeListenerAdapter() {
    @Override
    public void onCancelled() {
      if (callback != null) {
        callback.onCancelled();
      }
      // Dismissal happens whether or not a callback is set, so a cancel always closes the dialog;
      // the confirm path below does the same.
      dismiss();
    }

    @Override
    public void onDateTimeRecurrenceSet(SublimePicker sublimePicker, int year, int month, int day, int hour, int minute,
        SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
      if (callback != null) {
        callback.onDateTimeSet(year, month, day, hour, minute, recurrenceOption, recurrenceRule);
      }
      dismiss();
    }
  };
}
