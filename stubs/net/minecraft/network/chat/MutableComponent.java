// Stand-in for Minecraft's MutableComponent: text translated via Language, %s filled.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%%|%(?:(\\d+)\\$)?s");
    final String text, key;
    final Object[] args;
    final List<Component> siblings = new ArrayList<>();
    MutableComponent(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }
    public MutableComponent append(Component c) { siblings.add(c); return this; }
    public List<Component> getSiblings() { return siblings; }
    public MutableComponent copy() { MutableComponent c = new MutableComponent(text, key, args); c.siblings.addAll(siblings); return c; }
    /**
     * No style exists here, so equality and hashing use text, key, arguments and siblings alone;
     * Minecraft's also compare style.
     */
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key) && Arrays.deepEquals(args, c.args) && siblings.equals(c.siblings);
    }
    public int hashCode() { return Objects.hash(text, key, Arrays.deepHashCode(args), siblings); }
    public String getString() {
        StringBuilder b = new StringBuilder();
        Matcher m = ARG.matcher(key == null ? text : Language.getOrDefault(key));
        for (int next = 0; m.find(); ) {
            boolean pct = m.group().equals("%%");
            int i = pct ? -1 : m.group(1) == null ? next++ : Integer.parseInt(m.group(1)) - 1;
            Object a = pct ? "%" : i >= 0 && i < args.length ? args[i] : "";
            m.appendReplacement(b, Matcher.quoteReplacement(a instanceof Component c ? c.getString() : String.valueOf(a)));
        }
        m.appendTail(b);
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }
}
