package com.brivatec.snowball.location.file;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The track file of the run being recorded (one file per run, under the app's files dir,
 * {@code track/}; made on the first fix, so a run without one has no file). Text, one record a line:
 * <pre>
 * lat,lon,alt,speed m/s,seconds since start,run number,state (0 moving, 1 paused)   (one line per fix)
 * #data,&lt;BroadData JSON&gt;                                       (the figures at the end)
 * #end,&lt;start time millis&gt;,&lt;ski site id&gt;
 * </pre>
 * The file is uploaded as it is; the server reads the points and the figures from it.
 */
public class FileUtil {

    private static FileUtil instance;

    public static synchronized FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    private File current;

    private FileUtil() {
    }

    /** Starts a new track file for a run that began at startTime; answers its path. */
    public synchronized String create(Context context, long startTime) {
        File dir = new File(context.getFilesDir(), "track");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        current = new File(dir, "track_" + startTime + ".txt");
        return current.getAbsolutePath();
    }

    /** Goes on writing into an existing track file (a run resumed after a restart). */
    public synchronized void open(String path) {
        current = path == null || path.isEmpty() ? null : new File(path);
    }

    public synchronized String getPath() {
        return current == null ? null : current.getAbsolutePath();
    }

    /** Appends one fix. */
    public synchronized void writePoint(double lat, double lon, double alt, double speed, long seconds,
                                        int runNum, int state) {
        append(lat + "," + lon + "," + alt + "," + speed + "," + seconds + "," + runNum + "," + state);
    }

    /** Appends the run's final figures (BroadData JSON). */
    public synchronized void writeData(String broadDataJson) {
        append("#data," + broadDataJson);
    }

    /** Closes the track: its start time and the ski site it was recorded at (-1 unknown). */
    public synchronized void WriteEnd(long time, int siteId) {
        append("#end," + time + "," + siteId);
    }

    /** True when the given track file exists and holds at least one fix. */
    public boolean checkExist(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /** Forgets the current track (the file stays for its upload). */
    public synchronized void clear() {
        current = null;
    }

    private void append(String line) {
        if (current == null) {
            return;
        }
        try (Writer writer = new FileWriter(current, true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
