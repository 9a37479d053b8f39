/*
 * Robolectric tests of the game screen, reached the way a user would reach it. Scores are written
 * to the store, main is started, and the campaign button or a practice row opens fasebm, whose
 * start panel is tapped to begin. `answer()` chooses a button by comparing its text with the
 * current result. `Host.idle` advances the looper clock so the game's time limit can run out. The
 * tests check points, time penalties, rises in level and difficulty, and what is stored when a
 * game ends.
 */
package com.prirara.badmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game screen, started as main starts it. */
@RunWith(RobolectricTestRunner.class)
public class FasebmTest {
    main m;
    fasebm f;

    @Before
    public void setUp() throws Exception {
        // Clears the static module state, so each test runs as in a new process.
        Host.reset();
    }

    /** Stores the scores, starts main, then fasebm from the campaign button (row 0) or a practice row, and a game. */
    void start(int row, Object... scores) throws Exception {
        keyvaluestore kv = Host.store();
        // Scores come as alternating key and value pairs; an odd count would read past the end of
        // the array.
        for (int i = 0; i < scores.length; i += 2) kv._put((String) scores[i], scores[i + 1]);
        // Closes this test-side connection before the app's starter opens its own store on the
        // same file.
        kv._sql.close();
        m = Host.startMain();
        if (row == 0) {
            m._btniniciar.getObject().performClick();
        } else {
            m._btntreinar.getObject().performClick();
            // Row 0 of the practice list is the ranking mode, so practice rows start at 1.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        }
        f = (fasebm) Host.next();
        // The start panel shows first; the static `_lcomecar_click` switches to the game panel.
        assertTrue(f._pcomecar.getVisible());
        fasebm._lcomecar_click();
        assertTrue(f._pjogo.getVisible());
    }

    /** Clicks an answer button holding the right result, or one that does not. */
    void answer(boolean right) {
        ViewGroup p = f._presposta.getObject();
        for (int i = 0; i < p.getChildCount(); i++) {
            TextView b = (TextView) p.getChildAt(i);
            // With `right` true this picks the first button whose text equals `_resposta`; with
            // `right` false it picks the first button that differs. If no button qualifies, the
            // method throws.
            if (b.getText().toString().equals(String.valueOf(fasebm._resposta)) == right) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no such answer");
    }

    static Object score(String key) throws Exception {
        Object v = starter._keyvalues._getdefault(key, null);
        // Stored numbers can come back as different boxed types, so they are converted to double
        // and then to long to match the long literals in the asserts.
        return v == null ? null : (long) BA.ObjectToNumber(v);
    }

    @Test
    public void rankingGameEndsWhenTheTimeRunsOutAndStoresItsScore() throws Exception {
        // Trace: the stored best is 5 and one right answer gives 10. At 59.5 s the game still
        // runs, and by 60.5 s it has ended. Because 10 beats 5, the points, level 1-1 and a time
        // of 60 are stored, and the total time goes from 100 to 160.
        start(0, "score_pontos", 5, "score_tempototal", 100);
        assertEquals("1-1", f._lnivel.getText());
        answer(true);
        Host.idle(59_500);
        assertTrue(f._pjogo.getVisible());
        Host.idle(1_000);
        assertTrue(f._pcomecar.getVisible());
        assertFalse(f._pjogo.getVisible());
        assertEquals(10L, score("score_pontos"));
        assertEquals(1L, score("score_nivel"));
        assertEquals(1L, score("score_dificuldade"));
        assertEquals(60L, score("score_tempo"));
        assertEquals(160L, score("score_tempototal"));
        assertTrue(f._linfo.getText(), f._linfo.getText().endsWith(": 10"));
        fasebm._lshare_click();
        Intent share = Host.started();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Going back resumes main, which rebuilds its score label from the store (160 s shows as
        // 2:40).
        Host.back();
        assertTrue(m._lscore.getText(), m._lscore.getText().contains("Best Score: 10 at level 1-1 (1:00)"));
        assertTrue(m._lscore.getText(), m._lscore.getText().startsWith("Total time: 2:40"));
    }

    @Test
    public void rankingGameScoringLessStoresOnlyItsTime() throws Exception {
        // A wrong answer costs 5 s, so the game ends after 55 s. The 0 points do not beat 1000, so
        // only the total time grows, from 900 to 955.
        start(0, "score_pontos", 1000, "score_nivel", 3, "score_dificuldade", 4, "score_tempo", 500,
                "score_tempototal", 900);
        answer(false);
        Host.idle(56_000);
        assertTrue(f._pcomecar.getVisible());
        assertEquals(1000L, score("score_pontos"));
        assertEquals(3L, score("score_nivel"));
        assertEquals(4L, score("score_dificuldade"));
        assertEquals(500L, score("score_tempo"));
        assertEquals(955L, score("score_tempototal"));
    }

    @Test
    public void practiceRowPlaysItsOwnLevelAndDifficultyOnly() throws Exception {
        // level 1 lists ten rows and level 2 three: row 12 is level 2, difficulty 2
        start(12, "score_nivel", 2, "score_dificuldade", 3);
        // The practice row fixes level 2 and difficulty 2, whatever the stored values are.
        assertEquals("2-2", f._lnivel.getText());
        for (int i = 0; i < 9; i++) answer(true);
        assertEquals("9/10", f._rbquestoes.getText());
        answer(true);
        assertTrue(f._pcomecar.getVisible());
        // Ten right answers finish a practice game; here they give 120 points each, against 10 at
        // level 1-1.
        assertEquals(10 * 120, fasebm._pontos);
        assertEquals(2, fasebm._nivel);
        assertEquals(2, fasebm._dificuldade);
        assertEquals("★★★", f._rbestrelas.getText());
        // A practice game stores neither best points nor total time.
        assertNull(score("score_pontos"));
        assertNull(score("score_tempototal"));
    }

    /**
     * The looper clock only moves in `Host.idle`, so the time limit cannot end the game during the
     * answer loops below.
     */
    @Test
    public void rulesRightWrongAndRaisingDifficultyAndLevel() throws Exception {
        start(0);
        String question = f._lq1a.getText() + f._lq2a.getText();
        assertNotNull(f._iop1a.getBitmap());
        answer(false);
        // The wrong answer takes 60 s down to 55 s and leaves the question unchanged.
        assertEquals(55, fasebm._tempo);
        assertEquals("-5s", f._lganho.getText());
        assertEquals(question, f._lq1a.getText() + f._lq2a.getText());
        answer(true);
        assertEquals(10, fasebm._pontos);
        assertEquals("+10", f._lganho.getText());
        assertEquals("1/10", f._rbquestoes.getText());
        // The tenth right answer raises the difficulty, resets the counter to 0/10 and brings the
        // time from 55 to 75.
        for (int i = 0; i < 9; i++) answer(true);
        assertEquals("1-2", f._lnivel.getText());
        assertEquals("0/10", f._rbquestoes.getText());
        assertEquals(75, fasebm._tempo);
        // Level 1 has ten difficulties of ten answers each, so 100 right answers in total reach
        // level 2-1.
        for (int i = 0; i < 90; i++) answer(true);
        assertEquals("2-1", f._lnivel.getText());
        // levels 3 and 4 bring multiplication and division, level 5 three numbers
        for (int i = 0; i < 300; i++) answer(true);
        assertEquals("5-1", f._lnivel.getText());
        // Level 5 shows the three-number question panel in place of the two-number one.
        assertTrue(f._pquestao3.getVisible());
        assertFalse(f._pquestao2.getVisible());
        assertNotNull(f._iop2b.getBitmap());
    }
}
