/*
 * Checks that getEnv() maps the namespace in bootstrap.properties to an environment name, or to
 * null when the namespace is unknown or absent. Most cases rewrite one file and call getEnv() in
 * this JVM, while one runs the example in a child JVM.
 */
package com.quatatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import org.junit.Test;

/**
 * Tests getEnv() on a bootstrap.properties written to target/test-classes, ahead of target/classes.
 */
public class EnvironmentGlanceTest {

    private static final String KEY = "spring.cloud.nacos.config.namespace";

    private static String envOf(String lines) throws Exception {
        // Overwrites the file each time, so each assertion sees only the lines it passes.
        Files.write(new File("target/test-classes/bootstrap.properties").toPath(), lines.getBytes());
        return EnvironmentGlance.getEnv();
    }

    /**
     * Runs the example in a new JVM with DIR, holding LINES, ahead of target/classes.
     */
    private static String envIn(String dir, String lines) throws Exception {
        new File(dir).mkdirs();
        Files.write(new File(dir, "bootstrap.properties").toPath(), lines.getBytes());
        Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                dir + File.pathSeparator + "target/classes", "example/Example.java").start();
        // Only the child's first output line is read, and it is null if the child prints nothing.
        return new BufferedReader(new InputStreamReader(java.getInputStream())).readLine();
    }

    @Test
    public void mapsEachNamespaceToItsEnv() throws Exception {
        assertEquals("uat", envOf(KEY + "=43cfdf88-1a5e-4604-bcac-82800a4c311b"));
        // The commented-out first line must be ignored in favour of the second.
        assertEquals("test", envOf("#" + KEY + "=43cfdf88-1a5e-4604-bcac-82800a4c311b\n"
                + KEY + "=527626c2-5e3b-4722-a5ac-e40173bf9393"));
        // The spaces around the key and value must not affect the match.
        assertEquals("test", envOf(KEY + " = 527626c2-5e3b-4722-a5ac-e40173bf9393 "));
        // The space in the directory name checks that a classpath entry containing a space still
        // resolves.
        assertEquals("test", envIn("target/a b", KEY + "=527626c2-5e3b-4722-a5ac-e40173bf9393"));
    }

    @Test
    public void answersNullForUnknownOrMissingNamespace() throws Exception {
        assertNull(envOf(KEY + "=unknown"));
        assertNull(envOf("other=1"));
    }
}
