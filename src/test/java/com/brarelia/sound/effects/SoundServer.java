/*
 * Tells Robolectric's MediaPlayer shadow which sounds exist, by a provider that every page's
 * player consults for its data source. install replaces the global provider, and tests call it
 * before building any page. A known source gets a 3000 ms sound that prepares with no delay, and
 * any other source gets null. The static slow latch is shared with the tests, which set it to
 * block every lookup until they count it down.
 */
package com.brarelia.sound.effects;

import android.net.Uri;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the sound-storage server (and the device's media decoder) under Robolectric, whose
 * MediaPlayer plays nothing until it is told what media exists: it answers for the app's raw
 * sounds and for the .mp3 files that the pages stream over http(s), and for nothing else.
 */
public final class SoundServer {

    /**
     * Tests advance the clock by multiples of this length, so 7 s is more than two plays.
     */
    static final int DURATION_MS = 3000;

    private SoundServer() {}

    /** While set, the server answers nobody until it is counted down: a slow network. */
    static volatile CountDownLatch slow;

    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Read once into a local, so a tearDown that clears slow between the check and the
            // await cannot leave await running on null.
            CountDownLatch wait = slow;
            if (wait != null) {
                try {
                    wait.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The second argument is the preparation delay, so prepare finishes at once.
            return exists(name(source)) ? new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0) : null;
        });
    }

    static boolean exists(String source) {
        if (source.startsWith("https://") || source.startsWith("http://")) {
            String path = Uri.parse(source).getPath();
            return path != null && path.endsWith(".mp3");
        }
        String rawPrefix = "android.resource://com.brarelia.sound.effects/";
        if (source.startsWith(rawPrefix)) {
            // Expects a numeric resource id after the prefix; a named URI such as ".../raw/x"
            // throws NumberFormatException.
            int id = Integer.parseInt(source.substring(rawPrefix.length()));
            // A raw sound exists only if its id equals one of the R.raw constants, found by
            // scanning them all.
            for (Field field : R.raw.class.getFields()) {
                try {
                    if (field.getInt(null) == id) {
                        return true;
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return false;
    }

    private static String name(DataSource source) {
        try {
            // Reads DataSource's private string field, the key built by toDataSource; if
            // Robolectric renames the field, every lookup throws IllegalStateException.
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
