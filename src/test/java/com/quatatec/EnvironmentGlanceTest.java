package com.quatatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/**
 * Tests getEnv() on a bootstrap.properties written to target/test-classes, ahead of target/classes.
 */
public class EnvironmentGlanceTest {

    private static final String KEY = "spring.cloud.nacos.config.namespace";

    private static String envOf(String lines) throws Exception {
        Files.write(new File("target/test-classes/bootstrap.properties").toPath(), lines.getBytes());
        return EnvironmentGlance.getEnv();
    }

    @Test
    public void mapsEachNamespaceToItsEnv() throws Exception {
        assertEquals("uat", envOf(KEY + "=43cfdf88-1a5e-4604-bcac-82800a4c311b"));
        assertEquals("test", envOf("#" + KEY + "=43cfdf88-1a5e-4604-bcac-82800a4c311b\n"
                + KEY + "=527626c2-5e3b-4722-a5ac-e40173bf9393"));
        assertEquals("test", envOf(KEY + " = 527626c2-5e3b-4722-a5ac-e40173bf9393 "));
    }

    @Test
    public void answersNullForUnknownOrMissingNamespace() throws Exception {
        assertNull(envOf(KEY + "=unknown"));
        assertNull(envOf("other=1"));
    }
}
