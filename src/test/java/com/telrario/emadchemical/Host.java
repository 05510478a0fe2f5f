/*
 * Keeps one course server per test JVM, started lazily from stubs/server/courses.txt. Tests can
 * restart it on the same port with edited data, or stop it. Between restarts the base URL stays
 * the same. until drives Robolectric's paused main looper in small steps while real time passes,
 * so replies from background network threads get a chance to land.
 */
package com.telrario.emadchemical;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import courseserver.CourseServer;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the course server stand-in on a free loopback port, which the app reaches
 * through the course.server setting, and stepping the main looper until the app shows a result.
 */
final class Host {
    static final Path DATA = Paths.get("stubs/server/courses.txt");
    private static CourseServer server;
    private static int port;

    private Host() {
    }

    /** Starts the server once, on the data file, and points the app at it. */
    static synchronized String server() throws IOException {
        if (server == null) {
            serve(DATA);
        }
        return server.baseUrl();
    }

    /** Stops the server, or starts it again on the same port with other data. */
    static synchronized void serve(Path data) throws IOException {
        if (server != null) {
            server.stop();
            server = null;
        }
        if (data != null) {
            server = CourseServer.start(port, data);
            // Remembers the port the server got, so a later restart reuses it; the first start
            // passes the default 0.
            port = URI.create(server.baseUrl()).getPort();
            System.setProperty("course.server", server.baseUrl());
        }
    }

    /** The data file with one row changed, for a test that needs the server to answer otherwise. */
    static Path dataWith(String row, String replacement) throws IOException {
        Path data = Files.createTempFile("courses", ".txt");
        data.toFile().deleteOnExit();
        // Replaces every occurrence of row; for example, version\t1 becomes version\t2. A row that
        // is absent leaves the copy equal to the original.
        Files.writeString(data, Files.readString(DATA).replace(row, replacement), StandardCharsets.UTF_8);
        return data;
    }

    /** Steps the main looper and its clock, as a device's would run, until the condition holds. */
    static void until(String what, BooleanSupplier condition) {
        // Gives up after 20 seconds of wall time.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock 10 ms and runs whatever is due, so posted and delayed
            // tasks fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A real sleep lets the network threads progress between steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("Timed out waiting for " + what);
    }
}
