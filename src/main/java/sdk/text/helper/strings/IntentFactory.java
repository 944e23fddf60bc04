package sdk.text.helper.strings;

/**
 * String building.
 */
public class IntentFactory {

    /**
     * A new builder that starts with text.
     */
    public static StringBuilder labelOf(String text) {
        return new StringBuilder(text);
    }
}
