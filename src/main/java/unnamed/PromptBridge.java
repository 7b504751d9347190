/*
 * Contract for registering a prompt callback under an id and starting a prompt.
 */
package unnamed;

public interface PromptBridge {
    void registerAsCallback(String id, PromptCallback callback);
    void startPrompt(boolean persistable, String message, String defaultValue, Class<?> tClass);
}
