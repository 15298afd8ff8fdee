/*
 * Finds the Nacos config namespace line in bootstrap.properties on the system classpath and turns
 * that namespace ID into an environment label using the fixed table in Config. getEnv reads lines
 * in order and returns at the first matching line. Config.getEnvConfig then searches the constants
 * one by one.
 */
package com.quatatec;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class EnvironmentGlance {


    /**
     * Reads the Nacos config namespace from bootstrap.properties and maps it to its environment name.
     */
    public static String getEnv() {
        try {
            String file = "bootstrap.properties";
            // A missing file gives a null URL, so openStream throws, the catch below handles it,
            // and the method returns null.
            URL url = ClassLoader.getSystemResource(file);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                String temp;
                while ((temp = in.readLine()) != null) {
                    // Matching is by prefix, so any key that begins with this text also matches.
                    if (!temp.startsWith("#") && temp.startsWith("spring.cloud.nacos.config.namespace")) {
                        // Only the text after the first '=' is used, trimmed of spaces around it.
                        String[] split = temp.split("=");
                        String envConfig = Config.getEnvConfig(split[1].trim());
                        return envConfig;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends here and yields null, including a matching line with no '=', where
            // split[1] is out of bounds.
            e.printStackTrace();
        }
        return null;
    }

    enum Config {
        UAT("uat", "43cfdf88-1a5e-4604-bcac-82800a4c311b"),
        TEST("test", "527626c2-5e3b-4722-a5ac-e40173bf9393");

        private String namespace;
        private String env;

        public String getNamespace() {
            return namespace;
        }

        public String getEnv() {
            return env;
        }

        /**
         * The environment label comes first, so each constant lists its label before its namespace
         * ID.
         */
        Config(String env, String namespace) {
            this.env = env;
            this.namespace = namespace;

        }

        public static String getEnvConfig(String namespace) {
            for (Config value : Config.values()) {
                if (namespace.equals(value.getNamespace())) {
                    return value.getEnv();
                }
            }
            // This is reached when no constant's namespace equals the argument, such as an ID not
            // listed above.
            return null;
        }

    }
}
