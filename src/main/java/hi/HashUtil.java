package hi;

/** Text masking with a key: each character XORed with the key's characters in turn. */
public final class HashUtil {

    private HashUtil() {
    }

    /** XORs the text with the key, cycling the key; the same call undoes it. Without a key, the text. */
    public static String xor(String text, String key) {
        if (text == null || key == null || key.isEmpty()) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append((char) (text.charAt(i) ^ key.charAt(i % key.length())));
        }
        return sb.toString();
    }
}
