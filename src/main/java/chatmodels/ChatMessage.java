/*
 * An empty class with no fields or methods of its own.
 */
package chatmodels;

public class ChatMessage {
}
