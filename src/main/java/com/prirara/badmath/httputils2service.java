/*
 * Runs each httpjob's request on one daemon background thread, so jobs run one at a time in submit
 * order. The finished job goes back through its target's jobdone event on the UI thread.
 * _process_globals must run before the first _submitjob; running it again shuts down the previous
 * executor and creates a new one.
 */
package com.prirara.badmath;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Code module that runs the jobs of httpjob on one background thread, in the order they were submitted. */
public class httputils2service {
public static ExecutorService _executor = null;

public static String  _process_globals() throws Exception{
if (_executor != null) _executor.shutdown();
// A daemon thread does not keep the process alive on its own.
_executor = Executors.newSingleThreadExecutor(r -> {
Thread _t = new Thread(r,"httputils2service");
_t.setDaemon(true);
return _t;
});
return "";
}
/** Runs the request; any failure (no server, an HTTP error) ends in _success false with _errormessage set. */
public static void  _submitjob(httpjob _job) {
_executor.execute(() -> {
try {
HttpURLConnection _c = (HttpURLConnection) new URL(_job._link).openConnection();
_c.setConnectTimeout(10000);
_c.setReadTimeout(20000);
_c.setRequestMethod(_job._method);
if (_job._json != null) {
_c.setDoOutput(true);
_c.setRequestProperty("Content-Type","application/json");
try (OutputStream _o = _c.getOutputStream()) {
_o.write(_job._json.getBytes(StandardCharsets.UTF_8));
}
}
int _code = _c.getResponseCode();
// Success means any 2xx code: 204 is success, 301 or 404 is not.
_job._success = _code / 100 == 2;
ByteArrayOutputStream _b = new ByteArrayOutputStream();
// On failure the body comes from the error stream, which may be null; the loop then reads nothing
// and the text stays empty.
try (InputStream _in = _job._success ? _c.getInputStream() : _c.getErrorStream()) {
byte[] _buf = new byte[8192];
for (int _n; _in != null && (_n = _in.read(_buf)) > 0;) _b.write(_buf,0,_n);
}
String _t = _b.toString("UTF-8");
if (_job._success) _job._text = _t;
else _job._errormessage = _code + " " + _c.getResponseMessage() + ": " + _t;
_c.disconnect();
} catch (Exception e) {
_job._success = false;
_job._errormessage = e.toString();
}
// Raised after success and failure alike, so the target always gets its job back.
_job._target.raiseEventFromUI(_job,"jobdone",_job);
});
}
}
