/*
 * Shows DatePicker twice over a bare AppCompatActivity. Pressing OK must report today's date
 * exactly once and no cancel. Cancelling the second dialog must report one cancel and no date.
 * Recorder counts each callback, so a repeated report shows up as a count of two.
 */
package com.talvidor.finance.views.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    /**
     * Keeps the last reported date and counts both callbacks, so the test can tell a missing call
     * from a repeated one.
     */
    static class Recorder implements DateSelectListener {
        Calendar selected;
        int selections;
        int cancels;

        @Override
        public void onDateSelected(Calendar calendar) {
            selected = calendar;
            selections++;
        }

        @Override
        public void onCancelled() {
            cancels++;
        }
    }

    @Test
    public void okReportsTheDateOnceAndClosingWithoutOkReportsOnlyACancel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Recorder recorder = new Recorder();

        DatePicker.show(activity, recorder);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work queued on the main looper, so callbacks posted by the click have run before
        // the counts are read.
        ShadowLooper.idleMainLooper();
        Calendar today = Calendar.getInstance();
        assertEquals(1, recorder.selections);
        assertEquals(0, recorder.cancels);
        // Only the year and day of year are compared, since the reported time of day can differ
        // from the moment of the Calendar.getInstance() call.
        assertEquals(today.get(Calendar.YEAR), recorder.selected.get(Calendar.YEAR));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), recorder.selected.get(Calendar.DAY_OF_YEAR));

        // A fresh recorder keeps any late callback from the first dialog out of the second
        // dialog's counts.
        Recorder second = new Recorder();
        DatePicker.show(activity, second);
        // cancel() closes the dialog the way back or a tap outside would, without any button.
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(1, second.cancels);
        assertEquals(0, second.selections);
        assertNull(second.selected);
    }
}
