package ybad;

/**
 * Holds the one SDK config.
 */
public class y9 {
    private static final y9 INSTANCE = new y9();
    private final Config config = new Config();

    public static y9 c() {
        return INSTANCE;
    }

    public Config a() {
        return config;
    }

    public static class Config {
        //临时VIP时长（小时）
        public int j = 24;
    }
}
