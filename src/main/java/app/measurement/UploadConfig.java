/*
 * Lite message type with a package name, enabled and debug flags and an int level; bitField0
 * records which fields were set, and a shared default instance is registered when the class loads.
 */
package app.measurement;

import java.util.Objects;

public final class UploadConfig extends GeneratedMessageLite<UploadConfig, UploadConfigBuilder> implements HasMessageInfo {
    private static final UploadConfig DEFAULT_INSTANCE = new UploadConfig();
    /**
     * Bits in use: 1 marks packageName, 4 enabled and 8 level. The has-methods test these bits, so
     * a field set to its default value, such as an empty name, still reports as set.
     */
    private int bitField0;
    private boolean debug;
    private boolean enabled;
    private int level;
    private String packageName = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(UploadConfig.class, DEFAULT_INSTANCE);
    }

    public static void setPackageName(UploadConfig uploadConfig, String str) {
        // A null name throws NullPointerException before the presence bit or the field changes.
        Objects.requireNonNull(str);
        uploadConfig.bitField0 |= 1;
        uploadConfig.packageName = str;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Uses the same numbered dispatch as SettingsConfig: 4 creates an empty instance, 6
        // returns the shared default, and 2 or an unknown number yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new UploadConfig();
            case 4:
                return new UploadConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static UploadConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasLevel() {
        return (this.bitField0 & 8) != 0;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    public final boolean hasPackageName() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 4) != 0;
    }
}
