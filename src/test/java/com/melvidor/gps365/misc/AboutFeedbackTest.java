/*
 * Tests the about screen's version label and crash-log dialog, the feedback screen and its input
 * checks, the VIP reply list, and the FAQ and manual links. Tests run in name order so the crash
 * test comes first, for the reason the class comment gives. The feedback tests start from loggedIn
 * and open screens with start, which waits for HTTP calls to finish. They act through click and
 * the local send helper, which types a message, taps send and confirms the dialog. Results are
 * read from toasts, the server's request log, started intents and the contents of views and
 * dialogs.
 */
package com.melvidor.gps365.misc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.AboutActivity;
import com.melvidor.gps365.menuact.FaqActivity;
import com.melvidor.gps365.menuact.FeedBackActivity;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.vip.ReplyActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * About, version and crash log; feedback and the VIP reply; FAQ and manual. Name order
 * puts the crash test first: each test's app start puts one more Bugly handler in front of the
 * last, and the handler of an earlier start would end the process.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AboutFeedbackTest extends MiscTestBase {

    @Test
    public void aboutVersionAndCrashLog() throws Exception {
        // The handler the app installs at start (Bugly's, in front of the crash log helper's) takes
        // the crash, in the folder MelviDorApplication gives it.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash");
        // An uncaught exception on its own thread goes to the default uncaught-exception handler
        // the app installed at start. That handler runs on the dying thread, so join returns only
        // after it has written its file.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        File[] crashes = folder.listFiles();
        // The dialog below must list exactly as many files as this folder holds.
        assertTrue(crashes.length > 0);

        AboutActivity about = start(AboutActivity.class);
        TextView version = about.findViewById(R.id.tv_version);
        assertEquals("GPS365\nV 1.0.6", version.getText().toString());
        // A long click on the version label opens the crash dialog under the tag showCrashDialog.
        // The idle lets the fragment transaction commit before the lookup.
        tappable(version).performLongClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment log = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("showCrashDialog");
        RecyclerView files = log.getDialog().findViewById(R.id.list);
        assertEquals(crashes.length, files.getAdapter().getItemCount());
        assertTrue(crashes[0].getName().startsWith("crash_"));

        // Ticking the first row's box selects that file. Sharing then starts a chooser wrapped
        // around an ACTION_SEND intent.
        tap(files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cx));
        click(log.getDialog().findViewById(R.id.btn_share));
        Intent share = next(about);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // more files than fit: a row scrolled in for another file shows that file's own box
        for (int i = 0; i < 30; i++) {
            // createNewFile returns false if the file already exists. Asserting true ensures
            // exactly 30 new files, which the final count of crashes.length + 30 relies on.
            assertTrue(new File(folder, "crash_old_" + i + ".log").createNewFile());
        }
        // A separate about screen is built here and its controller kept, so the screen can be
        // recreated later on.
        ActivityController<AboutActivity> turned = Robolectric.buildActivity(AboutActivity.class).setup();
        tappable(turned.get().findViewById(R.id.tv_version)).performLongClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) turned.get().getSupportFragmentManager().findFragmentByTag("showCrashDialog");
        RecyclerView many = shown.getDialog().findViewById(R.id.list);
        tap(many.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cx));
        // Scrolling by one list height makes rows be reused for other files. Each reused row must
        // show its own file's unticked state, not the box ticked on row 0.
        many.scrollBy(0, many.getHeight());
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < many.getChildCount(); i++) {
            assertFalse(((CheckBox) many.getChildAt(i).findViewById(R.id.cx)).isChecked());
        }
        // and turned while the list shows, the screen shows it again
        turned.recreate();
        DialogFragment again = (DialogFragment) turned.get().getSupportFragmentManager().findFragmentByTag("showCrashDialog");
        assertEquals(crashes.length + 30, ((RecyclerView) again.getDialog().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void feedbackAndReply() throws Exception {
        loggedIn();
        String msg = "The watch shows no position today";
        FeedBackActivity feedback = start(FeedBackActivity.class);
        send(feedback, msg);
        // Spaces in the message are sent as +, and the request names the device picked by
        // loggedIn.
        assertTrue(requested("/api_fb.php?login=demo1&msg=The+watch+shows+no+position+today&imei=" + KID + "&tm="));
        assertEquals(text(R.string.success_submit), toast());
        // After a successful submit the feedback screen closes itself.
        assertTrue(feedback.isFinishing());

        // loggedIn clears VIP and REPLY, so they are set here. With REPLY set to FB, the reply
        // screen lists feedback messages.
        Config.VIP = "TEST";
        Config.REPLY = "FB";
        ReplyActivity replies = start(ReplyActivity.class);
        ListView rows = replies.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        // The row is clicked with a null view, which is enough for the screen to open the answer
        // form for position 0.
        tappable(rows).performItemClick(null, 0, 0);
        Intent open = next(replies);
        assertEquals(FeedBackActivity.class.getName(), open.getComponent().getClassName());

        FeedBackActivity answer = start(FeedBackActivity.class, open);
        String shown = ((TextView) answer.findViewById(R.id.tveq)).getText().toString();
        // In answer mode the feedback screen shows the IMEI, the login and the original message.
        assertTrue(shown, shown.contains("Imei:" + KID + "  Login:demo1") && shown.endsWith("Msg:" + msg));
        send(answer, "Please restart the watch");
        // The reply request carries token "-" and the original feedback text as fb.
        assertTrue(requested("/api_pushfb.php?imei=" + KID + "&login=demo1&msg=Please+restart+the+watch&token=-&fb=The+watch+shows+no+position+today&tm="));
        assertEquals(text(R.string.success_submit), toast());
        assertEquals(ReplyActivity.class.getName(), next(answer).getComponent().getClassName());

        // With the only message answered, the list is empty and a nodata toast appears.
        ReplyActivity after = start(ReplyActivity.class);
        assertEquals(0, ((ListView) after.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(text(R.string.nodata), toast());

        // With REPLY set to TEMP, the same screen lists temperature readings, each row a string
        // holding the time and the value in degrees Celsius.
        Config.REPLY = "TEMP";
        ListView temperatures = start(ReplyActivity.class).findViewById(R.id.listview);
        assertEquals("2024-05-01 08:00:00\n36.5℃", temperatures.getAdapter().getItem(0));
    }

    @Test
    public void feedbackInputRules() throws Exception {
        loggedIn();
        FeedBackActivity feedback = start(FeedBackActivity.class);
        EditText input = feedback.findViewById(R.id.etfb);
        // Nineteen characters is too short for the screen. It answers with the feedback_hint toast
        // and opens no confirm dialog.
        input.setText("Nineteen characters");
        click(feedback.findViewById(R.id.btnfb));
        assertEquals(text(R.string.feedback_hint), toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // This text is refused with the spec_error toast.
        input.setText("Please mail me at someone@example");
        click(feedback.findViewById(R.id.btnfb));
        assertEquals(text(R.string.spec_error), toast());

        // The FAQ hint changes while the user types, with no tap needed.
        input.setText("the watch is offline since this morning");
        assertEquals(text(R.string.offline_hint), ((TextView) feedback.findViewById(R.id.tVfaq)).getText().toString());

        // For a demo account, send shows the demo_ns toast and no feedback request goes out.
        MelviDorApplication.demo = true;
        send(feedback, "the watch is offline since this morning");
        assertEquals(text(R.string.demo_ns), toast());
        assertFalse(requested("/api_fb.php"));
    }

    @Test
    public void faqAndManual() throws Exception {
        loggedIn();
        FeedBackActivity feedback = start(FeedBackActivity.class);
        // The FAQ link opens FaqActivity and passes the page address in the bannerurl extra.
        click(feedback.findViewById(R.id.tvfaq));
        Intent faq = next(feedback);
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("http://www.tracker-help.example/web/faq.html?Language=en", faq.getStringExtra("bannerurl"));

        String page = Config.SERVER_BANNER + "web/faqv13/faq.html?Language=en";
        FaqActivity shown = start(FaqActivity.class, new Intent(feedback, FaqActivity.class).putExtra("bannerurl", page));
        // FaqActivity loads whatever bannerurl it is given into its WebView.
        assertEquals(page, shadowOf((WebView) shown.findViewById(R.id.mWebView)).getLastLoadedUrl());

        ((EditText) feedback.findViewById(R.id.etfb)).setText("Where is the user manual of the watch");
        // A message asking for the manual brings up a dialog. Its neutral button opens the manual
        // PDF, whose address is built from SERVER_BANNER, doc/, TOKENAPP and _manual_en.pdf.
        click(feedback.findViewById(R.id.btnfb));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        Intent manual = next(feedback);
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals(Config.SERVER_BANNER + "doc/" + Config.TOKENAPP + "_manual_en.pdf", manual.getDataString());
    }

    /** Types the text, taps send and confirms it in the dialog. */
    private static void send(FeedBackActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.etfb)).setText(text);
        // click resets logTime and waits for calls to finish, so the confirming tap is not dropped
        // as too close to the first.
        click(screen.findViewById(R.id.btnfb));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
