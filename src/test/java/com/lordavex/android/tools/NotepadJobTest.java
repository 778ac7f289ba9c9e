/*
 * Follows a note with a daily reminder from creation to deletion, then checks that an empty note
 * is refused. In the first test, the notepad tab of `DiaryBookActivity` starts
 * `AddDiaryBook2Activity`, and saving sends the note to the server and schedules a repeating alarm
 * and a foreground service. Firing `ClockReceiver` by hand then opens `ClockRemindActivity`, from
 * which the note is reopened and deleted. Each screen is built from the intent the previous one
 * started last, so the steps cannot be reordered. The shadow alarm manager shows the alarm present
 * after saving and gone after deleting.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.AddDiaryBook2Activity;
import com.lordavex.android.activity.instrument.ClockRemindActivity;
import com.lordavex.android.activity.instrument.DiaryBookActivity;
import com.lordavex.android.fragment.instrument.DiaryBookFragment2;
import com.lordavex.android.receiver.instrument.ClockReceiver;
import com.lordavex.android.service.instrument.ForegroundSer;
import com.lordavex.android.view.instrument.RichTextEditor;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A note with a reminder from the notepad tab; the alarm it sets fires the
 * receiver, which opens the reminder screen; from there the note is opened and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class NotepadJobTest extends ToolsTestBase {

    /**
     * The tab's view is reachable only through its fragment, so the fragment is found by type
     * among those the manager holds. A missing tab fails the test here rather than with a null
     * view later.
     */
    private static View notepadTab(DiaryBookActivity book) {
        for (Fragment f : book.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiaryBookFragment2) {
                return f.getView();
            }
        }
        throw new AssertionError("no notepad tab");
    }

    @Test
    public void aNoteWithAnAlarmRemindsAndIsThenDeleted() throws Exception {
        Account account = signIn();
        Activity host = host();
        DiaryBookActivity.startActivityForResult(host, 1000);
        DiaryBookActivity book = open(DiaryBookActivity.class, started(host)).get();
        // Clicking `lyFragment2` switches to the notepad tab. Its list gets an adapter only once
        // the server's answer arrives, which the wait below covers.
        click(book, R.id.lyFragment2);
        final View tab = notepadTab(book);
        waitFor(() -> ((ListView) tab.findViewById(R.id.listView)).getAdapter() != null);

        click(tab, R.id.ivAdd);
        AddDiaryBook2Activity note = open(AddDiaryBook2Activity.class, started(book)).get();
        ((EditText) note.findViewById(R.id.etTitle)).setText("带护照");
        ((RichTextEditor) note.findViewById(R.id.richText)).insertText("明早出发去机场");
        // `tvNo` opens the time picker dialog, and `tvSelect` accepts its preset choice. The
        // assertions below show that choice as today at 01:01:00.
        click(note, R.id.tvNo);
        Dialog picker = ShadowDialog.getLatestDialog();
        com.lordavex.android.Tappable.click(picker.findViewById(R.id.tvSelect));
        // The chosen time is written to the labels by posted work, so a layout pass runs before
        // they are read.
        layout();
        // `Locale.US` fixes the digits and separators, so the comparison does not depend on the
        // device locale.
        String day = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
        assertEquals(day, text(note, R.id.tvTimeYear));
        assertEquals("01:01:00", text(note, R.id.tvTimeHour));
        // The request count is taken before saving so the wait can tell the save request went out.
        // `settle` then lets its answer and the success dialog arrive.
        int before = server.requests().size();
        click(note, R.id.tvSave);
        waitFor(() -> server.requests().size() > before);
        settle();
        // With a reminder time chosen, the save request carries `need_caution` as "1".
        assertEquals("1", sent("tools/notepad/saveNotepad", "need_caution"));
        assertEquals("保存成功!", latestDialogTitle());
        // The id the server gave the note is read back from its store, to compare with the extra
        // carried by the alarm.
        String notepadId = server.store().rows("notepads", "uid", account.uid).get(0).get("notepad_id").getAsString();

        // The alarm: every day from the chosen time, to the receiver, with the note's id.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // `peekNextScheduledAlarm` returns the first alarm without removing it, so the list can
        // still be checked empty after deletion.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // A chosen time already passed today starts at its next daily occurrence.
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.setTime(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US).parse(day + " 01:01"));
        // Example: run at 09:00, today's 01:01 has passed, so one day is added and the alarm must
        // be set for 01:01 tomorrow. Run before 01:01, it stays today.
        while (first.getTimeInMillis() < System.currentTimeMillis()) {
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        assertEquals(first.getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The alarm's PendingIntent keeps the Intent it wraps. That same intent is delivered to
        // the receiver by hand below.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ClockReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(notepadId, fired.getStringExtra("notepadId"));
        // ... and the foreground service that keeps the process alive.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForegroundSer.class.getName(), service.getComponent().getClassName());
        // Building the service with its started intent and calling `create()` runs its `onCreate`.
        // The foreground notification checked next must be posted by then.
        ForegroundSer foreground = Robolectric.buildService(ForegroundSer.class, service).create().get();
        Notification notification = shadowOf(foreground).getLastForegroundNotification();
        assertEquals("小七提醒您", shadowOf(notification).getContentTitle().toString());

        // The host fires the alarm: the receiver opens the reminder screen.
        new ClockReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
        Intent remind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClockRemindActivity.class.getName(), remind.getComponent().getClassName());
        final ClockRemindActivity reminder = open(ClockRemindActivity.class, remind).get();
        // The title appears only after the screen loads the note by its id, so the wait is on the
        // text becoming non-empty.
        waitFor(() -> !text(reminder, R.id.tvTitle).isEmpty());
        assertEquals("带护照", text(reminder, R.id.tvTitle));
        // The time shows the chosen day followed by 01:01:00, with seconds.
        assertEquals(day + " 01:01:00", text(reminder, R.id.tvTime));

        // Looking at it opens the note; deleting it ends the alarm too.
        click(reminder, R.id.tvLook);
        final AddDiaryBook2Activity opened = open(AddDiaryBook2Activity.class, started(reminder)).get();
        waitFor(() -> "带护照".equals(text(opened, R.id.etTitle)));
        // Opened for an existing note, the editor shows the delete icon.
        assertEquals(View.VISIBLE, opened.findViewById(R.id.ivDel).getVisibility());
        click(opened, R.id.ivDel);
        assertEquals("确定要删除该记事？", latestDialogTitle());
        // Confirming the dialog deletes the note on the server and cancels its alarm. The store is
        // awaited and the alarm list checked afterwards.
        confirmLatestDialog();
        waitFor(() -> server.store().rows("notepads", "uid", account.uid).isEmpty());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void anEmptyNoteIsRefused() {
        // The untouched editor has an empty title and content. Saving still sends a request, and
        // once the answer is handled a toast refuses the note while the store stays without
        // notepads.
        signIn();
        Activity host = host();
        AddDiaryBook2Activity.startActivityForResult(host, 1000);
        AddDiaryBook2Activity note = open(AddDiaryBook2Activity.class, started(host)).get();
        int before = server.requests().size();
        click(note, R.id.tvSave);
        waitFor(() -> server.requests().size() > before);
        settle();
        assertEquals("请输入记事内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().table("notepads").isEmpty());
    }
}
