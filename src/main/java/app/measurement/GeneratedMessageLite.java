/*
 * Base of generated messages: subclasses answer dynamicMethod codes, default instances are kept
 * per class, and unknown fields start as the shared empty set.
 */
package app.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the messages. dynamicMethod(i) gives for i = 1 the initialized byte, 3 the message
 * info, 4 a new message, 5 a new builder, 6 the default instance.
 */
public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B> implements HasMessageInfo {
    /**
     * A second registration for the same class replaces the first.
     */
    public static final Map<Class<?>, GeneratedMessageLite<?, ?>> defaultInstances = new ConcurrentHashMap<>();
    /**
     * EMPTY is immutable, so storeField on it throws until a mutable set replaces it.
     */
    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;

    public static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    public abstract Object dynamicMethod(int method, Object arg, Object arg2);

    @Override
    public MessageInfo getMessageInfo() {
        return (MessageInfo) dynamicMethod(3, null, null);
    }
}
