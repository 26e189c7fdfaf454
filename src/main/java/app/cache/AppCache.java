/*
 * Holds one shared instance whose constructor creates an empty HashMap cache and a fixed pool of
 * five threads, both exposed as public fields.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppCache {

    public static AppCache instance = new AppCache();

    public Map<String, Object> cache;
    public ExecutorService executor;

    public AppCache(){
        cache = new HashMap<>();
        executor = Executors.newFixedThreadPool(5);
    }
}
