/*
 * Keeps a player's online ranking identity and data in step with a remote JSON database and a
 * nickname-checking web function. _initialize wires in the key-value store and server addresses,
 * loads or creates a persisted device id, checks or generates a nickname, and may start a ranking
 * refresh. The network work runs in nested resumable-sub state machines. Each one is started with
 * resume, suspends at Common.WaitFor on an HTTP job or another sub, and is resumed with the
 * awaited result in result[0]. The shared key-value store holds Nickname, WorldScore, RankingDate,
 * Ranking and the encrypted id, which these subs read and update between calls.
 */
package com.prirara.badmath;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * An instance must go through _initialize before any other method, because the subs rely on ba,
 * the two URLs and the store that are set there.
 */
public class arfranking extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so the sub lookup table is built by the first instance and reused by every later
     * one.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Replaced by the store passed to _initialize; every persisted value used below is read from
     * and written to it.
     */
    public keyvaluestore _keyvaluestore = null;
    public String _databaseurl = "";
    /**
     * After _initialize this ends with "?nick=", so a URL-encoded nickname can be appended
     * directly.
     */
    public String _functionsurl = "";
    /**
     * Device id from _getmyid; it also names the record that ResumableSub_Send posts.
     */
    public String _myid = "";
    public String _nickname = "";
    public dateutils _dt = null;
    public main _main = null;
    public fasebm _fasebm = null;
    public geral _geral = null;
    public rankingbm _rankingbm = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA context only on the first call, and loads the sub table only while the static
     * cache is still empty.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.prirara.badmath.arfranking");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // When the runtime check reports shell mode, class_globals is reached by reflection;
        // otherwise it is raised as an event. Either way the fields get their defaults.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", arfranking.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Returns the time left until the next ranking refresh, and starts a refresh once six hours or
     * more have passed since RankingDate. For example, 2 h 15 min elapsed gives Hours 3 and
     * Minutes 44.
     */
    public dateutils._period _getremainingperiod() throws Exception {
        // Without a stored date, pretend the last download was two days ago so a refresh happens.
        long _rankingdate = BA.ObjectToLongNumber(
                _keyvaluestore._getdefault("RankingDate", DateTime.getNow() - DateTime.TicksPerDay * 2L));
        dateutils._period _per = dateutils._periodbetween(getActivityBA(), _rankingdate, DateTime.getNow());
        // Any whole day, month or year counts as expired even when Hours is below six.
        if (_per.Years > 0 || _per.Months > 0 || _per.Days >= 1 || _per.Hours >= 6) {
            // Starts the download without waiting for it. RankingDate changes only when the
            // download succeeds, so after a failure this test is true again on the next call.
            _retrieveranking();
            // Resets the period, so the countdown below starts from the full window rather than
            // from the elapsed time.
            _per.Initialize();
        }
        // Turns elapsed time into remaining time, counted against 5 h 59 min; any seconds in _per
        // are left as they are.
        _per.Hours = 5 - _per.Hours;
        _per.Minutes = 59 - _per.Minutes;
        return _per;
    }

    /**
     * Defaults only; the store created here is replaced in _initialize.
     */
    public String _class_globals() throws Exception {
        _keyvaluestore = new keyvaluestore();
        _databaseurl = "";
        _functionsurl = "";
        _myid = "";
        _nickname = "";
        return "";
    }

    /**
     * Once an id has been stored encrypted under "myid", each call returns that same id.
     */
    public String _getmyid() throws Exception {
        String _myid;
        if (_keyvaluestore._haskey("myid")) {
            _myid = BA.ObjectToString(_keyvaluestore._getencrypted("myid", "ENCRYPTION_PASSWORD_PLACEHOLDER"));
        } else {
            Reflection _r = new Reflection();
            // The SDK level and serial are read by reflection from the platform's Build classes.
            int _ver = (int) BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION", "SDK_INT"));
            String _serial = BA.ObjectToString(_r.GetStaticField("android.os.Build", "SERIAL"));
            // Falls back to a random "SP" serial when no usable Build.SERIAL exists, both below
            // API level 9 and when the platform reports "unknown".
            if (_ver < 9 || _serial.equals("unknown")) {
                // Rnd excludes its upper bound, so the number runs from 268435456 to
                // Integer.MAX_VALUE minus one, always nine or ten digits.
                _serial = "SP" + BA.NumberToString(Common.Rnd(268435456, Integer.MAX_VALUE));
            }
            // Appending the current tick count makes ids created at different moments differ even
            // when the serial is the same.
            _myid = _serial + "-uid" + BA.NumberToString(DateTime.getNow());
            _keyvaluestore._putencrypted("myid", _myid, "ENCRYPTION_PASSWORD_PLACEHOLDER");
        }
        return _myid;
    }

    /**
     * Starts the check and returns its wrapper at once, so callers wait for its "complete" event.
     * The sub completes true when the nickname is taken or the check fails, and false when the
     * name is free.
     */
    public Common.ResumableSubWrapper _hasnickname(String _nick) throws Exception {
        ResumableSub_hasNickname rsub = new ResumableSub_hasNickname(this, _nick);
        rsub.resume(ba, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Left empty; the subs receive jobdone through Common.WaitFor on their own httpjob.
     */
    public void _jobdone(httpjob _j) throws Exception {}

    /**
     * Order matters here: ba must exist before anything else runs, and _keyvaluestore must be set
     * before _getmyid reads it.
     */
    public String _initialize(BA _ba, String _databasepath, String _functionspath, keyvaluestore _kvs)
            throws Exception {
        innerInitialize(_ba);
        // The setting badmath.ranking.url, where given, replaces both server addresses.
        String _server = System.getProperty("badmath.ranking.url");
        _databaseurl = (_server != null ? _server : "https://ranking-db.example/") + _databasepath;
        // The functions URL is the base address, then the given path, then "?nick=".
        _functionsurl = (_server != null ? _server : "https://ranking-functions.example/") + _functionspath + "?nick=";
        _keyvaluestore = _kvs;
        _myid = _getmyid();
        // A stored nickname that fails _isoknickname is dropped and NicknameChanged is reset to 0.
        // The empty-name branch below then generates a new nickname.
        if (_keyvaluestore._haskey("Nickname")) {
            _nickname = BA.ObjectToString(_keyvaluestore._get("Nickname"));
            if (Common.Not(_isoknickname(_nickname))) {
                _keyvaluestore._put("NicknameChanged", 0);
                _nickname = "";
            }
        }
        if (_nickname.equals("")) {
            // Passing "" makes ResumableSub_SaveNickname generate a random name. The call is not
            // awaited, so _nickname stays empty until that sub stores the new one.
            _savenickname("");
        }
        // Called for its side effect of refreshing a stale ranking; the returned period is
        // discarded.
        _getremainingperiod();
        return "";
    }

    /**
     * Returns true only for a name of more than three characters made of ASCII letters, digits and
     * hyphens, once spaces are removed.
     */
    public boolean _isoknickname(String _s) throws Exception {
        boolean _result = false;
        // Trimming and removing spaces change only this local copy, so callers keep the string as
        // they passed it. Regex.IsMatch must match the whole string, so a single underscore or
        // accented letter fails, and an empty string matches the pattern but fails the length
        // test.
        _s = _s.trim().replace(" ", "");
        // Only letters, digits and "-" may remain, and more than three of them, so "a b c" (3)
        // fails and "ab cd" (4) passes.
        if (Regex.IsMatch("[a-zA-Z0-9-]*", _s) && _s.length() > 3) {
            Common.LogImpl("1900550", "isOkNickname: compatível", 0);
            _result = true;
        } else {
            Common.LogImpl("1900547", "isOkNickname: não compatível", 0);
        }
        return _result;
    }

    /**
     * The caller is not told when, or whether, the download finished; RankingDate and Ranking in
     * the store show the outcome.
     */
    public void _retrieveranking() throws Exception {
        new ResumableSub_RetrieveRanking(this).resume(ba, null);
    }

    /**
     * The caller is not told the result; the sub itself skips the send when the score equals the
     * stored WorldScore.
     */
    public void _savemyrank(long _bestscore) throws Exception {
        new ResumableSub_SaveMyRank(this, _bestscore).resume(ba, null);
    }

    public void _complete(boolean _ok) throws Exception {}

    /**
     * Completes true when the nickname was stored, and false when it is invalid or already taken;
     * "" asks for a generated name.
     */
    public Common.ResumableSubWrapper _savenickname(String _nick) throws Exception {
        ResumableSub_SaveNickname rsub = new ResumableSub_SaveNickname(this, _nick);
        rsub.resume(ba, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Completes true after a successful POST, and false on an HTTP failure or an exception.
     */
    public Common.ResumableSubWrapper _send(Map _info) throws Exception {
        ResumableSub_Send rsub = new ResumableSub_Send(this, _info);
        rsub.resume(ba, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Records the sender and always answers SubNotFound, so no sub of this class is reached by
     * name through this path.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Posts _info as JSON under the device id. The step is kept in state, and catchState names the
     * step an exception jumps to; 0 means the exception is rethrown.
     */
    public static class ResumableSub_Send extends BA.ResumableSub {
        JSONParser.JSONGenerator _jsongenerator = null;
        String _jsonstring = "";
        httpjob _jobhttp = null;
        arfranking parent;
        Map _info;

        public ResumableSub_Send(arfranking parent, Map _info) {
            this.parent = parent;
            this._info = _info;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            // Reached only when no earlier step produced a value; completes with
                            // null.
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                break;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 12;
                                catchState = 11;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 11;
                                _jsongenerator = new JSONParser.JSONGenerator();
                                _jsongenerator.Initialize(_info);
                                _jsonstring = _jsongenerator.ToPrettyString(0);
                                _jobhttp = new httpjob();
                                _jobhttp._initialize(ba, "JobRanking", parent);
                                // The path is built from the database URL and _myid, so each
                                // device writes its own record, named after its id with a .json
                                // suffix.
                                _jobhttp._postjson(parent._databaseurl + "/" + parent._myid + ".json", _jsonstring);
                                // Suspends here; the next resume enters case 13 with the finished
                                // job in result[0].
                                Common.WaitFor("jobdone", ba, this, _jobhttp);
                                state = 13;
                                break;
                            case 4:
                                state = 9;
                                if (_jobhttp._success) {
                                    state = 6;
                                    continue;
                                }
                                state = 8;
                                continue;
                            case 6:
                                state = 9;
                                Common.LogImpl("1835022", "Ranking Send: OK", 0);
                                Common.ReturnFromResumableSub(this, true);
                                break;
                            case 8:
                                state = 9;
                                Common.LogImpl("1835025", "Ranking Send: Error", 0);
                                Common.ReturnFromResumableSub(this, false);
                                break;
                            case 9:
                                state = 12;
                                continue;
                            // Reached through catchState 11 for any exception thrown in steps 3 to
                            // 8. It logs the exception and completes with false.
                            case 11:
                                state = 12;
                                catchState = 0;
                                Common.LogImpl("1835029", "RankingSend: "
                                        + BA.ObjectToString(Common.LastException(parent.getActivityBA())), 0);
                                Common.ReturnFromResumableSub(this, false);
                                break;
                            // Clearing catchState makes any later exception propagate to the
                            // caller of resume.
                            case 12:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 13:
                                state = 4;
                                _jobhttp = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Checks or generates a nickname, asks the server whether it is taken, and when it is free
     * stores it and re-sends the saved score under it.
     */
    public static class ResumableSub_SaveNickname extends BA.ResumableSub {
        boolean _has = false;
        long _ws = 0L;
        arfranking parent;
        String _nick;

        public ResumableSub_SaveNickname(arfranking parent, String _nick) {
            this.parent = parent;
            this._nick = _nick;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 12;
                        // A non-empty name goes to validation. An empty one skips validation,
                        // since the generated form always passes it.
                        if (!_nick.equals("")) {
                            state = 3;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        // An invalid name ends here with false, before any network request.
                        if (Common.Not(parent._isoknickname(_nick))) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        Common.ReturnFromResumableSub(this, false);
                        break;
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        // No nickname given: make a random one like "Player-ABC-123".
                        state = 12;
                        // Rnd(65, 91) gives codes 65 to 90, capital A to Z, and Rnd(0, 10) gives
                        // digits 0 to 9, as in "Player-QXK-407".
                        _nick = "Player-" + Common.SmartStringFormatter("", Common.Chr(Common.Rnd(65, 91)))
                                + Common.SmartStringFormatter("", Common.Chr(Common.Rnd(65, 91)))
                                + Common.SmartStringFormatter("", Common.Chr(Common.Rnd(65, 91))) + "-"
                                + Common.SmartStringFormatter("", Common.Rnd(0, 10))
                                + Common.SmartStringFormatter("", Common.Rnd(0, 10))
                                + Common.SmartStringFormatter("", Common.Rnd(0, 10));
                        continue;
                    case 12:
                        state = 13;
                        // Waits on _hasnickname's wrapper, whose result arrives in case 19. A
                        // generated name that turns out to be taken ends with false and is not
                        // retried.
                        Common.WaitFor("complete", ba, this, parent._hasnickname(_nick));
                        state = 19;
                        break;
                    case 13:
                        state = 18;
                        if (Common.Not(_has)) {
                            state = 15;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 15:
                        state = 18;
                        parent._nickname = _nick;
                        parent._keyvaluestore._put("Nickname", parent._nickname);
                        _ws = BA.ObjectToLongNumber(parent._keyvaluestore._getdefault("WorldScore", 0));
                        // Storing -1 makes the equality test in ResumableSub_SaveMyRank fail
                        // unless _ws is itself -1, so the score is posted again under the new
                        // nickname. For example, a stored 120 becomes -1, and 120 is then sent.
                        parent._keyvaluestore._put("WorldScore", -1);
                        // Not awaited, so this sub completes true before the score has been sent.
                        parent._savemyrank(_ws);
                        Common.ReturnFromResumableSub(this, true);
                        break;
                    case 17:
                        state = 18;
                        // A taken name leaves the stored nickname unchanged.
                        Common.ReturnFromResumableSub(this, false);
                        break;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 13;
                        _has = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Posts the best score unless it equals the stored WorldScore, then stores WorldScore
     * according to the outcome of the send.
     */
    public static class ResumableSub_SaveMyRank extends BA.ResumableSub {
        Map _info = null;
        boolean _ok = false;
        arfranking parent;
        long _bestscore;

        public ResumableSub_SaveMyRank(arfranking parent, long _bestscore) {
            this.parent = parent;
            this._bestscore = _bestscore;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    // Ends without returning a value; _savemyrank only starts this sub and never
                    // waits on it.
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        // Compared as numbers: with 120 stored, a best score of 120 skips the send
                        // and 121 posts.
                        if (_bestscore
                                == BA.ObjectToNumber(parent._keyvaluestore._getdefault("WorldScore", Integer.valueOf(0)))) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        // Score already saved: nothing to send.
                        state = 6;
                        break;
                    case 6:
                        state = 7;
                        _info = new Map();
                        _info.Initialize();
                        // The id and nickname are read from starter._ranking, not from parent.
                        _info.Put("user", starter._ranking._myid);
                        _info.Put("Nickname", starter._ranking._nickname);
                        // Since is set to the current ticks on every send.
                        _info.Put("Since", DateTime.getNow());
                        _info.Put("WorldScore", _bestscore);
                        Common.WaitFor("complete", ba, this, parent._send(_info));
                        state = 13;
                        break;
                    case 7:
                        state = 12;
                        if (_ok) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        // Storing the sent score makes the next call with the same score skip the
                        // send.
                        parent._keyvaluestore._put("WorldScore", _bestscore);
                        continue;
                    case 11:
                        state = 12;
                        // After a failure, storing 0 means a later call with the same non-zero
                        // score is tried again instead of being skipped.
                        parent._keyvaluestore._put("WorldScore", 0);
                        continue;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 7;
                        _ok = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Downloads Ranking.json and rebuilds the stored ranking list from its numbered keys.
     */
    public static class ResumableSub_RetrieveRanking extends BA.ResumableSub {
        int _i = 0;
        httpjob _jobhttp = null;
        JSONParser _json = null;
        Map _m = null;
        List _l = null;
        _typeinfo _info = null;
        arfranking parent;

        public ResumableSub_RetrieveRanking(arfranking parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                Common.LogImpl("2031617", "RetrieveRanking: started", 0);
                                continue;
                            case 1:
                                state = 16;
                                catchState = 15;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 15;
                                _i = 0;
                                _jobhttp = new httpjob();
                                _jobhttp._initialize(ba, "JobRanking", parent);
                                _jobhttp._download(Common.SmartStringFormatter("", parent._databaseurl) + "/Ranking.json");
                                Common.WaitFor("jobdone", ba, this, _jobhttp);
                                state = 17;
                                break;
                            case 4:
                                state = 13;
                                if (_jobhttp._success) {
                                    state = 6;
                                    continue;
                                }
                                state = 12;
                                continue;
                            case 6:
                                state = 7;
                                _json = new JSONParser();
                                _json.Initialize(_jobhttp._gettext());
                                // The body must be a JSON object; an array or invalid text throws,
                                // which leads to case 15.
                                _m = _json.NextObject();
                                _l = new List();
                                _l.Initialize();
                                _i = 1;
                                continue;
                            case 7:
                                // Entries are keyed "1_nick", "2_nick", ... until one is missing.
                                state = 10;
                                // The first missing index ends the loop, so keys 1, 2 and 4 give
                                // only two entries.
                                if (_m.ContainsKey(BA.NumberToString(_i) + "_nick")) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 7;
                                _info = new _typeinfo();
                                _info.Rank = _i;
                                _info.Nickname = BA.ObjectToString(_m.Get(BA.NumberToString(_i) + "_nick"));
                                _info.Since = BA.ObjectToLongNumber(_m.Get(BA.NumberToString(_i) + "_since"));
                                // The score is narrowed to int.
                                _info.Score = (int) BA.ObjectToNumber(_m.Get(BA.NumberToString(_i) + "_score"));
                                _l.Add(_info);
                                _i++;
                                continue;
                            case 10:
                                state = 13;
                                // RankingDate is updated only here, after a successful parse, so
                                // _getremainingperiod measures its six hours from the last good
                                // download. An object with no numbered keys still updates it and
                                // stores an empty list.
                                parent._keyvaluestore._put("RankingDate", DateTime.getNow());
                                // The underlying list of _typeinfo rows is stored, not the List
                                // wrapper.
                                parent._keyvaluestore._put("Ranking", _l.getObject());
                                Common.LogImpl("2031650", "RetrieveRanking: ok", 0);
                                continue;
                            case 12:
                                state = 13;
                                // A failed download is only logged; the store keeps the previous
                                // ranking and RankingDate.
                                Common.LogImpl("2031652", "RetrieveRanking: error", 0);
                                continue;
                            case 13:
                                state = 16;
                                continue;
                            // Exceptions thrown in steps 3 to 12 land here; they are logged and
                            // nothing is stored.
                            case 15:
                                state = 16;
                                catchState = 0;
                                Common.LogImpl("2031655", "RetrieveRanking: "
                                        + BA.ObjectToString(Common.LastException(parent.getActivityBA())), 0);
                                continue;
                            case 16:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 17:
                                state = 4;
                                _jobhttp = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Queries the functions URL and completes false only when the answer is exactly "1"; every
     * other outcome completes true.
     */
    public static class ResumableSub_hasNickname extends BA.ResumableSub {
        httpjob _jobhttp = null;
        arfranking parent;
        String _nick;

        public ResumableSub_hasNickname(arfranking parent, String _nick) {
            this.parent = parent;
            this._nick = _nick;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                break;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 18;
                                catchState = 17;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 17;
                                _jobhttp = new httpjob();
                                _jobhttp._initialize(ba, "JobRanking", parent);
                                _jobhttp._download(parent._functionsurl
                                        + URLEncoder.encode(String.valueOf(_nick), "UTF-8"));
                                Common.WaitFor("jobdone", ba, this, _jobhttp);
                                state = 19;
                                break;
                            case 4:
                                state = 15;
                                if (_jobhttp._success) {
                                    state = 6;
                                    continue;
                                }
                                state = 14;
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                // The function answers "1" when the nickname is still free.
                                state = 12;
                                // The comparison is exact, so "1" followed by a newline or spaces
                                // counts as taken.
                                if (_jobhttp._gettext().equals("1")) {
                                    state = 9;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 9:
                                state = 12;
                                Common.LogImpl("1966088", "hasNickname: disponível", 0);
                                // false means the nickname is not taken.
                                Common.ReturnFromResumableSub(this, false);
                                break;
                            case 11:
                                state = 12;
                                Common.LogImpl("1966091", "hasNickname: não disponível", 0);
                                Common.ReturnFromResumableSub(this, true);
                                break;
                            case 12:
                                state = 15;
                                continue;
                            case 14:
                                state = 15;
                                // An HTTP failure falls through to case 18, which completes with
                                // true, so the name is treated as taken.
                                Common.LogImpl("1966095", "hasNickname: Error", 0);
                                continue;
                            case 15:
                                state = 18;
                                continue;
                            case 17:
                                state = 18;
                                catchState = 0;
                                Common.LogImpl("1966098", "hasNickname: "
                                        + BA.ObjectToString(Common.LastException(parent.getActivityBA())), 0);
                                continue;
                            case 18:
                                state = -1;
                                catchState = 0;
                                // Only the failure paths (HTTP error or exception) reach this
                                // point, because the success paths have already completed; they
                                // get true.
                                Common.ReturnFromResumableSub(this, true);
                                break;
                            case 19:
                                state = 4;
                                _jobhttp = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * One ranking row built by ResumableSub_RetrieveRanking: its rank is the numeric index of its
     * keys.
     */
    public static class _typeinfo {
        public boolean IsInitialized;
        public String Nickname;
        public int Score;
        public int Rank;
        public long Since;

        /**
         * Sets the defaults. ResumableSub_RetrieveRanking never calls this, so rows built there
         * keep IsInitialized false.
         */
        public void Initialize() {
            IsInitialized = true;
            Nickname = "";
            Score = 0;
            Rank = 0;
            Since = 0L;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
