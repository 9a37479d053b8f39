/*
 * Plays Android's part under Robolectric. It keeps a stack of activity controllers, builds the
 * starter service and any activities the app asked for from the shadow application's started
 * intents, and drives the main looper's clock. `reset` clears the modules' static fields so a test
 * sees a fresh process, and points the ranking URL at a local RankingServer. Tests call `reset`,
 * then `startMain`, then `next`, `back` or `pauseAndResume` as the app moves between screens.
 */
package com.prirara.badmath;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.objects.ServiceHelper;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import rankingserver.RankingServer;

/** The host's part under Robolectric: creates the services and activities the app starts, as Android would. */
class Host {
    /**
     * Started on first use and kept for every later test in the sandbox; port 0 lets the system
     * pick a free port.
     */
    static RankingServer server;
    /**
     * The top of the stack is the activity currently shown.
     */
    static final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** A fresh process: the app's statics survive between tests in one sandbox. */
    static void reset() throws Exception {
        // the last test's HTTP replies end here, not in this test
        if (httputils2service._executor != null) httputils2service._executor.submit(() -> { }).get();
        // Drops any messages the last test left queued on B4A's handler.
        anywheresoftware.b4a.BA.handler.removeCallbacksAndMessages(null);
        for (Class<?> c : new Class<?>[] {main.class, starter.class, fasebm.class, rankingbm.class})
            for (String f : new String[] {"processBA", "mostCurrent", "previousOne", "isFirst", "processGlobalsRun", "afterFirstLayout"})
                try {
                    java.lang.reflect.Field field = c.getDeclaredField(f);
                    field.setAccessible(true);
                    // Boolean fields are set so that `isFirst` becomes true and every other
                    // boolean becomes false; reference fields become null.
                    field.set(null, field.getType() == boolean.class ? (Object) f.equals("isFirst") : null);
                } catch (NoSuchFieldException e) {
                    // not every module has every field
                }
        ServiceHelper.StarterHelper.starterCreated = false;
        stack.clear();
        // Every media source reports a one-hour length with no preparation delay, so main's music
        // can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Set on each reset; a test that wants another address, such as the unreachable one in
        // RankingTest, sets the property after calling this.
        System.setProperty("badmath.ranking.url", server().base());
    }

    static RankingServer server() throws Exception {
        if (server == null) server = RankingServer.start(0);
        return server;
    }

    static keyvaluestore store() throws Exception {
        keyvaluestore kvs = new keyvaluestore();
        // A null `BA`, and the same file name the starter uses, under the app's files directory.
        kvs._initialize(null, RuntimeEnvironment.getApplication().getFilesDir().toString(), "datastore.db");
        return kvs;
    }

    static anywheresoftware.b4a.BA processBA() {
        return new anywheresoftware.b4a.BA(RuntimeEnvironment.getApplication(), null, null, "", "com.prirara.badmath.main");
    }

    static main startMain() {
        // `setup` creates, starts and resumes main. The loop then creates only the starter among
        // the services main asked for.
        stack.push(Robolectric.buildActivity(main.class).setup());
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (service.getComponent().getClassName().equals(starter.class.getName()))
                Robolectric.buildService(starter.class, service).create();
        // 4.1 s of looper time lets main's timed start-up steps, such as the splash, finish.
        idle(4100);
        return (main) stack.peek().get();
    }

    static Intent started() {
        // Removes the next started intent from the queue and returns it, or null if there is none,
        // so tests can also check that nothing started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the next activity the app started, over the one shown. */
    static Activity next() throws Exception {
        Intent i = started();
        // The shown activity is paused and stopped before the new one is built.
        stack.peek().pause().stop();
        // The new activity is built with the app's own intent, so the intent's extras reach it.
        stack.push(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
        idle(100);
        return stack.peek().get();
    }

    /** Leaves the activity shown for the one below it. */
    static void back() {
        ActivityController<? extends Activity> top = stack.pop();
        // `finish` comes first, so `isFinishing` is already true while the controller pauses,
        // stops and destroys the activity.
        top.get().finish();
        top.pause().stop().destroy();
        // The activity below is restarted and resumed, which runs its resume code.
        stack.peek().restart().resume();
        idle(100);
    }

    static void pauseAndResume() {
        stack.peek().pause();
        stack.peek().resume();
        idle(100);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms of real time for background threads and advances 10 ms of looper
        // time for posted events. This gives up after 500 rounds, about 5 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
