/*
 * Robolectric tests of the online ranking. They cover `httpjob` requests, arfranking's id,
 * nickname, score and ranking logic against the local RankingServer set up by `Host.reset`, the
 * rankingbm screen, and the xuiviewsutils view helpers. HTTP replies arrive from background
 * threads through the main looper, so the tests wait with `Host.until` or `await` instead of a
 * fixed idle. `DOWN` is port 1 on the local host, used to drive the failure paths.
 */
package com.prirara.badmath;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import com.prirara.badmath.arfranking._typeinfo;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ranking: HTTP jobs, arfranking against the server stand-in, the ranking screen and the view helpers. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    static final String DOWN = "http://127.0.0.1:1/";
    arfranking r;
    keyvaluestore kv;

    @Before
    public void reset() throws Exception {
        Host.reset();
    }

    /** Starts the app; with the server up, waits for a free nickname saved and sent and the ranking stored. */
    void start(boolean up) throws Exception {
        Host.startMain();
        r = starter._ranking;
        kv = starter._keyvalues;
        // On a first start with the server up, the app saves a free nickname, sends a world score
        // of 0 and downloads the ranking; these three conditions show that all of it is done.
        if (up) Host.until(() -> !r._nickname.isEmpty() && num("WorldScore") == 0 && get("Ranking") != null);
    }

    static Object get(String key) {
        try {
            return starter._keyvalues._get(key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static double num(String key) {
        // -2 marks a missing key, so a wait for 0 or for a sent score cannot pass on it.
        return get(key) == null ? -2 : BA.ObjectToNumber(get(key));
    }

    static String unique() {
        // `nanoTime` in base 36 gives a different letters-and-digits name on each call, which
        // passes `_isoknickname`.
        return "Nick" + Long.toString(System.nanoTime(), 36);
    }

    /** Waits for the event from the sender, as Wait For does, and gives its parameters. */
    static Object[] await(String event, Object sender) throws Exception {
        Object[][] got = {null};
        // Registers a resumable sub for the event from this sender on the ranking's `BA`; the
        // event's parameters arrive as `result`.
        Common.WaitFor(event, starter._ranking.ba, new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
                got[0] = result;
            }
        }, sender);
        // The event must not fire synchronously inside the call that caused it.
        assertNull(got[0]); // it comes through the looper
        Host.until(() -> got[0] != null);
        return got[0];
    }

    static httpjob job(String url, String json) throws Exception {
        httpjob j = new httpjob();
        j._initialize(starter.processBA, "test", starter._ranking);
        // A null body means a GET; otherwise the JSON is posted.
        if (json == null) j._download(url);
        else j._postjson(url, json);
        assertSame(j, await("jobdone", j)[0]);
        return j;
    }

    /** Another device's record, posted with the app's job; the server echoes it. */
    void post(String nick, long score) throws Exception {
        // The JSON is built by hand with no escaping, so the nickname must hold no quotes; names
        // from `unique()` hold none.
        String json = "{\"Nickname\":\"" + nick + "\",\"Since\":1,\"WorldScore\":" + score + "}";
        httpjob j = job(r._databaseurl + "/" + nick + ".json", json);
        assertTrue(j._success);
        assertEquals(json, j._gettext());
    }

    @SuppressWarnings("unchecked")
    List<_typeinfo> ranking(boolean download) throws Exception {
        if (download) {
            // Clearing the cached ranking and waiting for it to return proves a fresh download.
            kv._put("Ranking", null);
            r._retrieveranking();
            Host.until(() -> get("Ranking") != null);
        }
        return (List<_typeinfo>) kv._get("Ranking");
    }

    _typeinfo mine() throws Exception {
        for (_typeinfo e : ranking(true))
            if (e.Nickname.equals(r._nickname)) return e;
        return null;
    }

    static rankingbm openRanking() throws Exception {
        main.mostCurrent._btnranking.getObject().performClick();
        return (rankingbm) Host.next();
    }

    /** Types the nickname, presses the button and gives the message shown. */
    static String saveNick(rankingbm s, String nick) throws Exception {
        // Counting toasts first lets the wait see a new toast even when its text repeats.
        int shown = ShadowToast.shownToastCount();
        ((EditText) s._txtnick.getObject()).setText(nick);
        ((View) s._btnnick.getObject()).performClick();
        Host.until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void freshStoreGetsAnEncryptedIdAndAFreeRandomNickname() throws Exception {
        start(true);
        String id = r._myid, nick = r._nickname;
        assertTrue(id.matches("\\w+-uid\\d+"));
        // The stored `myid` bytes, read as ISO-8859-1, do not contain the id in plain text.
        assertFalse(new String((byte[]) kv._get("myid"), "ISO-8859-1").contains(id));
        assertTrue(nick.matches("Player-[A-Z]{3}-\\d{3}"));
        assertEquals(nick, kv._get("Nickname"));
        // `ab` and `a b c` fail while `ab cd` and `Good-1` pass.
        assertFalse(r._isoknickname("ab") || r._isoknickname("a b c"));
        assertTrue(r._isoknickname("ab cd") && r._isoknickname("Good-1"));
        assertEquals(true, await("complete", r._hasnickname(nick))[0]);
        assertEquals(false, await("complete", r._hasnickname(unique()))[0]);
        // An invalid name completes with false.
        assertEquals(false, await("complete", r._savenickname("ab"))[0]);
        // A second reset and start without waiting must read the same id and nickname back from
        // the store.
        Host.reset();
        start(false);
        assertEquals(id, r._myid);
        assertEquals(nick, r._nickname);
    }

    @Test
    public void saveMyRankSkipsAScoreSentAndResendsAfterAFailure() throws Exception {
        start(true);
        // Trace: sending 40 stores `WorldScore` 40. With 55 already stored, sending 55 is skipped
        // and the server keeps 40. Sending 70 to `DOWN` fails and leaves 0 stored, so the next 70
        // is sent again and reaches the server.
        r._savemyrank(40);
        Host.until(() -> num("WorldScore") == 40);
        assertEquals(40, mine().Score);
        kv._put("WorldScore", 55);
        r._savemyrank(55);
        assertEquals(40, mine().Score);
        String live = r._databaseurl;
        r._databaseurl = DOWN + "ranking";
        r._savemyrank(70);
        Host.until(() -> num("WorldScore") == 0);
        r._databaseurl = live;
        r._savemyrank(70);
        Host.until(() -> num("WorldScore") == 70);
        assertEquals(70, mine().Score);
    }

    @Test
    public void retrieveRankingStoresItBestFirstAndAParseErrorKeepsIt() throws Exception {
        start(true);
        String top = unique();
        post(top, 1000000);
        long before = DateTime.getNow();
        List<_typeinfo> l = ranking(true);
        // Ranks run from 1 in list order, and the posted million points put that entry first.
        for (int i = 0; i < l.size(); i++) assertEquals(i + 1, l.get(i).Rank);
        assertEquals(top, l.get(0).Nickname);
        assertTrue(num("RankingDate") >= before);
        dateutils._period p = r._getremainingperiod();
        // Right after a download, the time left before the next update reads 5:59, since the
        // minutes are truncated. A date 2 h 15 min 5 s old leaves 3 h 44 min 55 s, which shows as
        // 3:44.
        assertEquals("5:59", p.Hours + ":" + p.Minutes);
        kv._put("RankingDate", DateTime.getNow() - (135 * 60 + 5) * 1000L);
        p = r._getremainingperiod();
        assertEquals("3:44", p.Hours + ":" + p.Minutes);
        kv._put("RankingDate", DateTime.getNow() - 7 * 3600 * 1000L);
        kv._put("Ranking", null);
        // With a seven-hour-old date and no stored ranking, the call again gives 5:59 and a new
        // download follows, which the wait below confirms.
        p = r._getremainingperiod();
        assertEquals("5:59", p.Hours + ":" + p.Minutes);
        Host.until(() -> get("Ranking") != null);
        // a reply that is no JSON object: the functions path answers "1"
        r._databaseurl = r._functionsurl + "x&";
        Object date = kv._get("RankingDate");
        // Cleared first, so the wait only sees this download's parse error.
        BA.lastException = null;
        r._retrieveranking();
        Host.until(() -> BA.lastException instanceof JSONException);
        // A failed parse leaves both the date and the stored list unchanged.
        assertEquals(date, kv._get("RankingDate"));
        assertEquals(top, ranking(false).get(0).Nickname);
    }

    @Test
    public void rankingScreenShowsThePlayerTheRankingAndSavesATypedNickname() throws Exception {
        start(true);
        String top = unique();
        post(top, 999999);
        List<_typeinfo> l = ranking(true);
        rankingbm s = openRanking();
        assertEquals(r._nickname + "\nWorld score: 0", s._lbluserws.getText());
        assertEquals("Next update in 5h 59min", s._lblinfo.getText());
        for (int i = 0; i < l.size(); i++) {
            _typeinfo e = l.get(i);
            B4XViewWrapper row = s._lstrank._getrawlistitem(i).Panel;
            // Each row's first three views hold the rank, nickname and score, in that order.
            assertEquals(e.Rank + e.Nickname + e.Score, row.GetView(0).getText() + row.GetView(1).getText() + row.GetView(2).getText());
        }
        assertEquals("Invalid nickname", saveNick(s, "ab"));
        assertEquals("Invalid nickname", saveNick(s, "Bad$Name"));
        // A name already in the ranking counts as not available.
        assertEquals("Nickname not available", saveNick(s, top));
        String nick = unique();
        assertEquals("Nickname saved", saveNick(s, nick));
        assertEquals(nick, kv._get("Nickname"));
        assertEquals(nick + "\nWorld score: 0", s._lbluserws.getText());
        // After a new nickname is saved, the world score of 0 is sent again under it.
        Host.until(() -> num("WorldScore") == 0);
        assertEquals(0, mine().Score);
    }

    @Test
    public void serverDownEndsJobsUnsuccessfulAndSavesNothing() throws Exception {
        // Set after `Host.reset`, which had pointed the property at the local server.
        System.setProperty("badmath.ranking.url", DOWN);
        start(false);
        rankingbm s = openRanking();
        // With the server unreachable, the availability check fails, so the name is reported as
        // unavailable and nothing is stored.
        assertEquals("Nickname not available", saveNick(s, "Good1"));
        assertEquals("", r._nickname);
        assertFalse(kv._haskey("Nickname") || kv._haskey("Ranking"));
        assertEquals(0, s._lstrank._getsize());
        r._savemyrank(10);
        // A failed send stores a world score of 0.
        Host.until(() -> num("WorldScore") == 0);
        httpjob j = job(DOWN + "ranking/Ranking.json", null);
        assertFalse(j._success);
        assertTrue(j._errormessage, j._errormessage.contains("Connect"));
    }

    @Test
    public void viewHelpersWorkWhenCalled() throws Exception {
        start(true);
        BA ba = main.mostCurrent.activityBA;
        b4ximageview iv = xuiviewsutils._createimageview(ba);
        ImageView v = (ImageView) iv._iv.getObject();
        View base = (View) iv._mbase.getObject();
        assertSame(base, v.getParent());
        assertEquals(ImageView.ScaleType.FIT_CENTER, v.getScaleType());
        assertEquals(-5592406, ((GradientDrawable) base.getBackground()).getColor().getDefaultColor());
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        xuiviewsutils._setviewbitmap(ba, iv._iv, AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bmp));
        assertSame(bmp, ((BitmapDrawable) v.getDrawable()).getBitmap());
        // Setting a bitmap switches the image view's scale type to `FIT_XY`.
        assertEquals(ImageView.ScaleType.FIT_XY, v.getScaleType());
        xuiviewsutils._setviewalpha(ba, iv._iv, 0.5f);
        assertEquals(0.5f, v.getAlpha(), 0);
        xuiviewsutils._performhapticfeedback(ba, iv._iv);
        B4XViewWrapper lb = xuiviewsutils._createlabelview(ba);
        xuiviewsutils._settext(ba, lb, 42);
        assertEquals("42", lb.getText());

        customlistview clv = new customlistview();
        B4XViewWrapper p = xuiviewsutils._xui.CreatePanel(ba, "");
        p.SetLayoutAnimated(0, 0, 0, 300, 500);
        clv._designercreateview(p.getObject(), null, null);
        for (int i = 0; i < 2; i++) {
            p = xuiviewsutils._xui.CreatePanel(ba, "");
            p.SetLayoutAnimated(0, 0, 0, 300, 100);
            clv._add(p, i);
        }
        // The filler follows two 100-high items in a 500-high list.
        xuiviewsutils._addfillerpanel(ba, clv, 0xFF00FF00);
        int d = clv._getdividersize();
        customlistview._clvitem filler = clv._getrawlistitem(2);
        // Offset = 2 × 100 + 2 × divider, one divider after each item. The filler's height takes
        // the rest of the 500 minus 3 dip, so the content ends exactly at the filler's bottom.
        assertEquals(200 + 2 * d, filler.Offset);
        assertEquals(500 - 200 - d - Common.DipToCurrent(3), filler.Panel.getHeight());
        assertEquals(filler.Offset + filler.Panel.getHeight(), clv._sv.getScrollViewContentHeight());
    }
}
