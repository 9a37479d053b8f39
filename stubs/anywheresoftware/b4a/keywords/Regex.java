// Stand-in for the B4A runtime's Regex keyword.
package anywheresoftware.b4a.keywords;

public class Regex {
    /** True when the whole text matches the pattern. */
    public static boolean IsMatch(String pattern, String text) {
        return java.util.regex.Pattern.matches(pattern, text);
    }
}
