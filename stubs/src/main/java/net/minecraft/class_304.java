// Stand-in for Minecraft's key binding: a name, a key code, a category and the presses not yet taken.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int keyCode;
    private final class_11900 category;
    private int presses;

    /**
     * The type is dropped; Minecraft builds the bound key from it.
     */
    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.translationKey = translationKey;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    // The host's part: the binding's names and key, and a press of it.
    public String translationKey() {
        return translationKey;
    }

    public class_11900 category() {
        return category;
    }

    public int keyCode() {
        return keyCode;
    }

    public void press() {
        presses++;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }

        public String translationKey() {
            return "key.category." + id.namespace() + "." + id.path();
        }
    }
}
