package app.measurement;

/** Builds an UploadConfig: holds the message being built. */
public final class UploadConfigBuilder {
    public final UploadConfig instance = new UploadConfig();

    public UploadConfigBuilder(Void unused) {
    }
}
