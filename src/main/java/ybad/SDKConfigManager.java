/*
 * Builds its single instance when the class loads. getConfig hands back the same mutable Config
 * each time, so a change made through it is seen by every later caller.
 */
package ybad;

/**
 * Holds the one SDK config.
 */
public class SDKConfigManager {
    private static final SDKConfigManager INSTANCE = new SDKConfigManager();
    private final Config config = new Config();

    public static SDKConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        //临时VIP时长（小时）
        public int tempVIPHours = 24;
    }
}
