package com.example.introjourney;

/** Which characters a player's chosen name may hold, and the clean-up both sides apply to it. */
public final class NameRules {
    private NameRules() {}

    /** The name box's own limit; the server holds to it too. */
    public static final int MAX_LENGTH = 24;

    /** Letters and digits of any script, space, '_', '-' and '\''. */
    public static boolean isAllowedChar(char c) {
        return Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '-' || c == '\'';
    }

    /** Drops disallowed characters, folds runs of spaces into one, trims and keeps at most 24 characters. */
    public static String sanitize(String name) {
        StringBuilder b = new StringBuilder();
        for (char c : name.toCharArray()) {
            boolean repeatedSpace = c == ' ' && b.length() > 0 && b.charAt(b.length() - 1) == ' ';
            if (isAllowedChar(c) && !repeatedSpace) b.append(c);
        }
        String s = b.toString().trim();
        return s.length() > MAX_LENGTH ? s.substring(0, MAX_LENGTH).trim() : s;
    }
}
