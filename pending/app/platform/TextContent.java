package app.platform;

import com.calreren.sdk.infra.InfraUtilsKt;

import io.ktor.http.g_2;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import kotlin.text.n_2;
import kotlin.text.q_2;

public final class TextContent extends ByteBodyContent {
   public final g_2 contentType;
   public final byte[] bytes;
   public final String text;

   /**
    * Encoding happens once here, so the bytes and the reported length stay fixed for the instance.
    */
   public TextContent(String text, g_2 contentType) {
      super();
      intrinsics.Preconditions2.checkNotNullParameter(text, "text");
      intrinsics.Preconditions2.checkNotNullParameter(contentType, "contentType");
      this.text = text;
      this.contentType = contentType;

      // A content type without a charset falls back to kotlin.text.a_2.a.
      Charset charset = InfraUtilsKt.getCharset(contentType);
      if (charset == null) {
         charset = kotlin.text.a_2.a;
      }

      byte[] encoded;
      // The default charset takes the n_2.S1 path, and any other charset goes through a fresh
      // encoder.
      if (intrinsics.Preconditions2.areEqual(charset, kotlin.text.a_2.a)) {
         encoded = n_2.S1(this.text);
      } else {
         CharsetEncoder encoder = charset.newEncoder();
         intrinsics.Preconditions2.checkNotNullExpressionValue(encoder, "newEncoder(...)");
         encoded = charsets.CharsetEncoding.encode(encoder, this.text, this.text.length());
      }

      this.bytes = encoded;
   }

   @Override
   public Long getContentLength() {
      // Counts encoded bytes, not characters, so a multi-byte encoding exceeds text.length().
      return (long)bytes.length;
   }

   @Override
   public g_2 getContentType() {
      return this.contentType;
   }

   @Override
   public byte[] getBytes() {
      // Returns the internal array itself, not a copy.
      return this.bytes;
   }

   @Override
   public String toString() {
      return "TextContent[" + this.contentType + "] \"" + q_2.R2(30, this.text) + "\"";
   }
}
