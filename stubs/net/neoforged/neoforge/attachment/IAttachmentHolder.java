// Stand-in for NeoForge's IAttachmentHolder: typed attached data, made on first read.
package net.neoforged.neoforge.attachment;

import java.util.Map;
import java.util.function.Supplier;

@SuppressWarnings("unchecked")
public interface IAttachmentHolder {
    Map<AttachmentType<?>, Object> attachmentMap();
    default <T> T getData(Supplier<AttachmentType<T>> type) {
        AttachmentType<T> t = type.get();
        return (T) attachmentMap().computeIfAbsent(t, k -> t.createDefault());
    }
    default <T> T setData(Supplier<AttachmentType<T>> type, T value) { return (T) attachmentMap().put(type.get(), value); }
}
