// Stand-in for the B4A runtime's JSON parser and generator, on Android's org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        Object o = new JSONTokener(text).nextValue();
        if (!(o instanceof JSONObject)) throw new JSONException("Not a JSON object: " + text);
        return toMap((JSONObject) o);
    }

    public static Map toMap(JSONObject j) throws JSONException {
        Map m = new Map();
        m.Initialize();
        if (j != null) for (Iterator<String> it = j.keys(); it.hasNext(); ) {
            String k = it.next();
            m.Put(k, plain(j.get(k)));
        }
        return m;
    }

    private static Object plain(Object o) throws JSONException {
        if (o instanceof JSONObject) return toMap((JSONObject) o).getObject();
        if (o instanceof JSONArray) {
            List l = new List();
            l.Initialize();
            for (int i = 0; i < ((JSONArray) o).length(); i++) l.Add(plain(((JSONArray) o).get(i)));
            return l.getObject();
        }
        return o == JSONObject.NULL ? null : o;
    }

    public static class JSONGenerator {
        private JSONObject json;

        public void Initialize(Map map) throws JSONException {
            json = new JSONObject();
            for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet()) {
                Object v = e.getValue();
                json.put(String.valueOf(e.getKey()), v instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) v).getObject() : v);
            }
        }

        public String ToPrettyString(int indent) throws JSONException {
            return json.toString(indent);
        }
    }
}
