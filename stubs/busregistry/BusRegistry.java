package busregistry;

import com.blankj.utilcode.util.BusUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for blankj's bus Gradle plugin (com.blankj:bus-gradle-plugin), which Maven can't run. The
 * build (pom.xml, process-classes) lists every @BusUtils.Bus method of the compiled classes in
 * META-INF/busutils-registry.txt, one tab-separated line each: tag, class, method, parameter type,
 * parameter name, sticky, thread mode, priority. init() registers each with BusUtils, as the plugin's
 * injected code does, so posts reach them.
 */
public class BusRegistry {
    private static final String REGISTRY = "META-INF/busutils-registry.txt";
    private static boolean registered;

    /** Registers once per process: BusUtils keeps its table for the process's life. */
    public static synchronized void init() {
        if (registered) {
            return;
        }
        registered = true;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                BusRegistry.class.getClassLoader().getResourceAsStream(REGISTRY), StandardCharsets.UTF_8))) {
            Method getInstance = BusUtils.class.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Object busUtils = getInstance.invoke(null);
            Method registerBus = BusUtils.class.getDeclaredMethod("registerBus", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class, int.class);
            registerBus.setAccessible(true);
            String line;
            while ((line = reader.readLine()) != null) {
                String[] bus = line.split("\t", -1);
                registerBus.invoke(busUtils, bus[0], bus[1], bus[2], bus[3], bus[4],
                        Boolean.parseBoolean(bus[5]), bus[6], Integer.parseInt(bus[7]));
            }
        } catch (Exception e) {
            throw new IllegalStateException("BusUtils registration failed", e);
        }
    }
}
