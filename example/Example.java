import com.quatatec.EnvironmentGlance;

/**
 * Prints the environment that bootstrap.properties on the classpath maps to.
 */
public class Example {

    public static void main(String[] args) {
        // Prints "null" when the namespace maps to no environment.
        System.out.println(EnvironmentGlance.getEnv());
    }
}
