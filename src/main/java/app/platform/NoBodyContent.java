/*
 * Abstract outgoing content type that adds no members to its parent.
 */
package app.platform;

public abstract class NoBodyContent extends OutgoingContent {
}
