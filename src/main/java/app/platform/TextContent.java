/*
 * Holds a string as an outgoing body, encoding it once in the constructor into the charset its
 * content type names and serving those bytes and their count afterwards.
 */
package app.platform;

import com.calreren.sdk.infra.InfraUtilsKt;

import io.ktor.http.ContentType;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import kotlin.text.StringsKt;

public final class TextContent extends ByteBodyContent {
   public final ContentType contentType;
   public final byte[] bytes;
   public final String text;

   public TextContent(String text, ContentType contentType) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentType, "contentType");
      this.text = text;
      this.contentType = contentType;

      // A content type without a charset falls back to UTF-8.
      Charset charset = InfraUtilsKt.getCharset(contentType);
      if (charset == null) {
         charset = kotlin.text.Charsets.UTF_8;
      }

      byte[] encoded;
      // UTF-8 takes the plain String encoding path, and any other charset goes through a fresh
      // encoder.
      if (kotlin.jvm.internal.Intrinsics.areEqual(charset, kotlin.text.Charsets.UTF_8)) {
         encoded = StringsKt.encodeToByteArray(this.text);
      } else {
         CharsetEncoder encoder = charset.newEncoder();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(encoder, "newEncoder(...)");
         // The whole string, from index 0 to its length, is encoded in one call.
         encoded = io.ktor.utils.io.charsets.CharsetJVMKt.encodeToByteArray(encoder, this.text, 0, this.text.length());
      }

      this.bytes = encoded;
   }

   @Override
   public Long getContentLength() {
      // Reports encoded bytes, not chars: "é" in UTF-8 is one char but two bytes.
      return (long)bytes.length;
   }

   @Override
   public ContentType getContentType() {
      return this.contentType;
   }

   @Override
   public byte[] getBytes() {
      // Returns the stored array, not a copy, so a change by the caller alters the body.
      return this.bytes;
   }

   @Override
   public String toString() {
      // Shows at most the first 30 chars of the text, so long bodies print briefly.
      return "TextContent[" + this.contentType + "] \"" + StringsKt.take(this.text, 30) + "\"";
   }
}
