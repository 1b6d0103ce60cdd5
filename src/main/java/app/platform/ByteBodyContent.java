/*
 * Outgoing content whose whole body is available as one byte array.
 */
package app.platform;

public abstract class ByteBodyContent extends OutgoingContent {
   public abstract byte[] getBytes();
}
