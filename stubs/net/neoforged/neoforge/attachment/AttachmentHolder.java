// Stand-in for NeoForge's AttachmentHolder: keeps attachments, (de)serialized by registry id.
package net.neoforged.neoforge.attachment;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Each registered attachment that has a codec becomes one entry in a tag keyed by its registry id,
 * and reading maps the ids back to types. Unlike NeoForge, the methods here take no registry
 * lookup argument.
 */
public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public Map<AttachmentType<?>, Object> attachmentMap() { return attachments; }
    public CompoundTag serializeAttachments() {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((t, v) -> {
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t);
            if (id != null && t.codec() != null) tag.put(id.toString(), encode(t, v));
        });
        return tag;
    }
    @SuppressWarnings("unchecked")
    private static <T> Object encode(AttachmentType<T> t, Object v) { return t.codec().encode((T) v); }
    public void deserializeAttachments(CompoundTag tag) {
        for (String k : tag.getAllKeys()) {
            AttachmentType<?> t = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(k));
            if (t != null && t.codec() != null) attachments.put(t, t.codec().decode(tag.get(k)));
        }
    }
}
