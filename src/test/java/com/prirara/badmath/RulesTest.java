/*
 * Checks under Robolectric three things the app's modules rely on. Values put into a
 * keyvaluestore, including encrypted ones and a list of ranking rows, must read back from a second
 * store got from Host.store(). An unknown language must fall back to English for keys, lists and
 * labels inside nested panels. The last check covers how geral formats milliseconds as time.
 */
package com.prirara.badmath;

import static org.junit.Assert.*;

import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that main's own classes rest on: the store, the translations and the time format. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void storeKeepsEveryKindOfValueAcrossARestart() throws Exception {
        keyvaluestore kvs = Host.store();
        arfranking._typeinfo row = new arfranking._typeinfo();
        row.Initialize();
        row.Nickname = "Ana";
        row.Score = 42;
        row.Since = 1234567890123L;
        ArrayList<Object> ranking = new ArrayList<>();
        ranking.add(row);
        kvs._put("s", "text");
        kvs._put("i", 7);
        kvs._put("l", 8L);
        kvs._put("d", 1.5);
        kvs._setvalue("b", false);
        kvs._put("Ranking", ranking);
        // Writing "i" again replaces 7, so the read below must give 9: the last write of a key
        // wins.
        kvs._put("i", 9);
        kvs = Host.store();
        assertEquals("text", kvs._get("s"));
        assertEquals(9, kvs._get("i"));
        assertEquals(8L, kvs._get("l"));
        assertEquals(1.5, kvs._get("d"));
        // The default true is ignored because the stored false exists, so false is kept and not
        // treated as missing.
        assertEquals(false, kvs._getdefault("b", true));
        assertEquals("fallback", kvs._getdefault("missing", "fallback"));
        assertFalse(kvs._haskey("missing"));
        arfranking._typeinfo back = (arfranking._typeinfo) ((java.util.List<?>) kvs._get("Ranking")).get(0);
        assertEquals("Ana", back.Nickname);
        assertEquals(42, back.Score);
        assertEquals(1234567890123L, back.Since);
    }

    @Test
    public void encryptedValueNeedsItsPassword() throws Exception {
        keyvaluestore kvs = Host.store();
        kvs._putencrypted("myid", "SP123-uid1", "right");
        assertNotEquals("SP123-uid1", kvs._get("myid"));
        assertEquals("SP123-uid1", Host.store()._getencrypted("myid", "right"));
        // A wrong password must fail with an exception rather than return a garbled value.
        assertThrows(Exception.class, () -> kvs._getencrypted("myid", "wrong"));
    }

    @Test
    public void languageWithoutStringsFallsBackToEnglish() throws Exception {
        // Set by hand so the localizator has a context, since only BA's constructor fills this
        // static field.
        BA.applicationContext = RuntimeEnvironment.getApplication();
        localizator loc = new localizator();
        loc._setlanguage("xx");
        assertEquals("en", loc._getlanguage());
        assertEquals("How to play", loc._translate("ajuda0"));
        assertEquals("Sound off", loc._translate("Sound off"));
        List l = new List();
        l.Initialize();
        l.Add("ajuda6");
        assertEquals("Have fun!", loc._translatelist(l).Get(0));
        PanelWrapper outer = new PanelWrapper(), inner = new PanelWrapper();
        outer.Initialize(Host.processBA(), "");
        inner.Initialize(Host.processBA(), "");
        TextView label = new TextView(BA.applicationContext);
        label.setText("ajuda0");
        inner.AddView(label, 0, 0, 10, 10);
        // The label sits two panels deep, so the check below passes only if translatepanel walks
        // into nested panels.
        outer.AddView(inner.getObject(), 0, 0, 10, 10);
        loc._translatepanel(outer);
        assertEquals("How to play", label.getText().toString());
    }

    @Test
    public void timeFormat() throws Exception {
        assertEquals("0:00", geral._formattime(null, 0));
        // 95999 ms is 95 whole seconds, so the fraction is dropped rather than rounded, giving 1
        // minute 35 seconds.
        assertEquals("1:35", geral._formattime(null, 95999));
        assertEquals("59:59", geral._formattime(null, 3599000));
        // 3725000 ms is 1 h 2 min 5 s; once hours are shown, the minutes take two digits.
        assertEquals("1:02:05", geral._formattime(null, 3725000));
    }
}
