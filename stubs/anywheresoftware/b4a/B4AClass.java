// Stand-in for the B4A runtime's class module base: a class owns the BA made in its innerInitialize.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        /** The BA of the activity currently shown, or null when none is. */
        public BA getActivityBA() {
            BA.SharedProcessBA s = ba.sharedProcessBA;
            return s.activityBA == null ? null : s.activityBA.get();
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
