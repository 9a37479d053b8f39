/*
 * Robolectric tests of main's screen and left drawer. Each test seeds the store with a best score
 * and a total time, starts main through Host, then presses buttons or drawer items found by tag.
 * The tests check what main starts (the game, the ranking, the share chooser, market or web
 * intents), the event names it logs under the B4A tag, label texts, the music state and the
 * delayed rating prompt.
 */
package com.prirara.badmath;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.DateTime;
import com.pendrush.inappreview.wrapper.InaAppReviewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of main's screen and drawer, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    main m;

    @Before
    public void start() throws Exception {
        Host.reset();
        keyvaluestore kvs = Host.store();
        // 3725 s shows as 1:02:05 and the best time of 95 s as 1:35 in the score label.
        kvs._put("score_tempototal", 3725);
        kvs._put("score_pontos", 420);
        kvs._put("score_nivel", 2);
        kvs._put("score_dificuldade", 3);
        kvs._put("score_tempo", 95);
        m = Host.startMain();
    }

    static boolean logged(String text) {
        // An event counts as logged if any log line under the B4A tag contains the text.
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains(text));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void item(String tag) throws Exception {
        ViewGroup left = (ViewGroup) m._drawer._getleftpanel().getObject();
        for (int i = 0; i < left.getChildCount(); i++)
            if (tag.equals(left.getChildAt(i).getTag())) left.getChildAt(i).performClick();
    }

    /**
     * Registers an activity for a VIEW intent on the address. Once `checkActivities(true)` is on,
     * a start with no resolving activity throws, so this lets that address open.
     */
    static void resolvable(String uri) {
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = "browser";
        r.activityInfo.name = "browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), r);
    }

    @Test
    public void menuShowsAfterSplashWithStoredScore() throws Exception {
        // The splash is gone after the idle time in `startMain`.
        assertFalse(m._psplash.getVisible());
        assertTrue(m._pfundo.getVisible() && m._btniniciar.getObject().isShown());
        assertEquals("Total time: 1:02:05\nBest Score: 420 at level 2-3 (1:35)", m._lscore.getText());
        assertTrue(main._music.IsPlaying());
    }

    @Test
    public void scoreLabelFollowsTheStoreOnResume() throws Exception {
        starter._keyvalues._setvalue("score_pontos", 999);
        // The label is rebuilt from the store on resume, so the new best shows without a restart.
        Host.pauseAndResume();
        assertTrue(m._lscore.getText().contains("Best Score: 999 at level 2-3"));
    }

    @Test
    public void campaignButtonStartsARankingGame() throws Exception {
        // The campaign button resets a leftover practice level to 0 and stops the music.
        main._practicelevel = 5;
        m._btniniciar.getObject().performClick();
        assertEquals(fasebm.class.getName(), Host.started().getComponent().getClassName());
        assertEquals(0, main._practicelevel);
        assertFalse(main._music.IsPlaying());
        assertTrue(logged("jogando_campanha"));
    }

    @Test
    public void practiceListStartsTheChosenRowOrNothing() throws Exception {
        m._btntreinar.getObject().performClick();
        CharSequence[] rows = shadowOf(dialog()).getItems();
        // Fourteen rows: the ranking mode at 0, ten level-1 rows at 1 to 10, and three level-2
        // rows at 11 to 13.
        assertEquals(14, rows.length);
        assertEquals("Ranking mode", rows[0]);
        assertEquals("Level: 1/10", rows[10]);
        assertEquals("Level: 2/3", rows[13]);
        // Cancelling the list starts nothing.
        dialog().cancel();
        Host.idle(10);
        assertNull(Host.started());
        m._btntreinar.getObject().performClick();
        shadowOf(dialog()).clickOnItem(12);
        assertEquals(12, main._practicelevel);
        assertEquals(fasebm.class.getName(), Host.started().getComponent().getClassName());
        assertTrue(logged("jogando_treino"));
    }

    @Test
    public void rankingButtonStartsTheRanking() throws Exception {
        m._btnranking.getObject().performClick();
        assertEquals(rankingbm.class.getName(), Host.started().getComponent().getClassName());
    }

    @Test
    public void drawerOpensTranslatedAndStyled() throws Exception {
        // The drawer starts off-screen, with a negative left edge.
        assertTrue(m._drawer._getleftpanel().getLeft() < 0);
        ViewGroup fundo = m._pfundo.getObject();
        // The drawer opens from the last child of the background panel, found by position.
        fundo.getChildAt(fundo.getChildCount() - 1).performClick();
        assertEquals(0, m._drawer._getleftpanel().getLeft());
        assertEquals("Sound off", m._lpdsom.getText());
        assertEquals(Typeface.DEFAULT_BOLD, m._lpdsom.getObject().getTypeface());
        assertEquals("1.0", m._lpdversao.getText());
    }

    @Test
    public void drawerItemsOpenTheirAddresses() throws Exception {
        item("feedback");
        assertEquals("market://details?id=com.prirara.badmath", Host.started().getDataString());
        item("site");
        assertEquals(Intent.ACTION_VIEW, Host.started().getAction());
        item("anuncio");
        assertEquals("market://search?q=pub:ExampleGames", Host.started().getDataString());
        // From here, an intent that no activity resolves throws. With only the web address
        // registered, the item opens that address. Once the other address also resolves, the same
        // item opens that one instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        resolvable("http://facebook.com/example");
        item("facebook");
        assertEquals("http://facebook.com/example", Host.started().getDataString());
        resolvable("fb://page/000000000000000");
        item("facebook");
        assertEquals("fb://page/000000000000000", Host.started().getDataString());
        assertTrue(logged("main_feedback") && logged("main_site") && logged("main_anuncio") && logged("main_facebook"));
    }

    @Test
    public void shareUsesTheChooserOrTheClipboard() throws Exception {
        item("share");
        Intent chooser = Host.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Game - BadMath"));
        // With activity checking on and no share target registered, the second share puts the same
        // text on the clipboard and shows it in a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        item("share");
        ClipboardManager cb = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertTrue(logged("main_share"));
    }

    @Test
    public void helpTitleAndSoundItems() throws Exception {
        item("ajuda");
        assertEquals("Help me play", shadowOf(dialog()).getTitle().toString());
        String help = shadowOf(dialog()).getMessage().toString();
        // U+FFFC is the object replacement character, so the help text carries an embedded image
        // span.
        assertTrue(help.contains("How to play") && help.contains("Have fun!") && help.contains("\uFFFC"));
        item("titulo");
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // The item with the empty tag toggles the sound; it logs `main_ ` with a trailing space.
        item("");
        assertEquals("Sound on", m._lpdsom.getText());
        assertEquals("\ue04e", m._imgpdsom.getText());
        assertFalse(main._music.IsPlaying());
        // With the sound off, a pause and resume does not restart the music.
        Host.pauseAndResume();
        assertFalse(main._music.IsPlaying());
        item("");
        assertEquals("Sound off", m._lpdsom.getText());
        assertTrue(main._music.IsPlaying());
        assertTrue(logged("main_ajuda") && logged("main_titulo") && logged("main_ "));
    }

    @Test
    public void languageItemRestartsMainOnAnotherChoice() throws Exception {
        item("linguagem");
        assertEquals("Change language", shadowOf(dialog()).getTitle().toString());
        // Row 0 leaves main running and starts nothing. Row 2 finishes main, starts a new one and
        // sets the language to `en`.
        shadowOf(dialog()).clickOnItem(0);
        assertFalse(m.isFinishing());
        assertNull(Host.started());
        item("linguagem");
        shadowOf(dialog()).clickOnItem(2);
        assertTrue(m.isFinishing());
        assertEquals(main.class.getName(), Host.started().getComponent().getClassName());
        assertEquals("en", starter._localizator._getlanguage());
    }

    @Test
    public void ratingPromptTenDaysAfterTheFirstRun() throws Exception {
        // The first run stores `Feedback` seven days in the past, within a minute of tolerance, so
        // the ten-day prompt stays three days away.
        long first = (Long) starter._keyvalues._get("Feedback");
        assertEquals(DateTime.getNow() - 7 * DateTime.TicksPerDay, first, 60000);
        Host.idle(2000);
        assertEquals(0, InaAppReviewWrapper.launches);
        // A date eleven days old is past ten days, so after a resume and 1.1 s the review launches
        // once and `Feedback` is reset to now.
        starter._keyvalues._setvalue("Feedback", DateTime.getNow() - 11 * DateTime.TicksPerDay);
        Host.pauseAndResume();
        Host.idle(1100);
        assertEquals(1, InaAppReviewWrapper.launches);
        assertEquals(DateTime.getNow(), (Long) starter._keyvalues._get("Feedback"), 60000);
    }

    @Test
    public void pausePausesTheMusic() throws Exception {
        Host.stack.peek().pause();
        assertFalse(main._music.IsPlaying());
        // Music resumes only after 10 ms of looper time has run.
        Host.stack.peek().resume();
        Host.idle(10);
        assertTrue(main._music.IsPlaying());
    }
}
