/*
 * Lite message type holding a list of SettingsEntry items and an int mode, with a shared default
 * instance registered when the class loads.
 */
package app.measurement;

public final class SettingsConfig extends GeneratedMessageLite<SettingsConfig, SettingsConfigBuilder> implements HasMessageInfo {
    private static final SettingsConfig DEFAULT_INSTANCE = new SettingsConfig();
    private int bitField0;
    private ProtobufList<SettingsEntry> entries = (ProtobufList<SettingsEntry>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
    /**
     * Mode starts at 1, and entries start as the shared empty list.
     */
    private int mode = 1;

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Dispatches on i - 1: 1 returns byte 1, 3 the message info that includes ValueFilter, 4 a
        // new empty message, 5 a new builder and 6 the default; 2 and any other value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueFilter.INSTANCE, "", SettingsEntry.class});
            case 3:
                return new SettingsConfig();
            case 4:
                return new SettingsConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static SettingsConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
