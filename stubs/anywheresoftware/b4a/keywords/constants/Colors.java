// Stand-in for the B4A runtime's colour constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int White = 0xFFFFFFFF;
}
