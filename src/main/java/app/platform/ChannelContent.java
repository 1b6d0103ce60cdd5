/*
 * Outgoing content whose body is read from a ktor ByteReadChannel.
 */
package app.platform;

public abstract class ChannelContent extends OutgoingContent {
   public abstract io.ktor.utils.io.ByteReadChannel getChannel();
}
