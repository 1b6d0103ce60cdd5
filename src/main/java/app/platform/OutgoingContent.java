package app.platform;

import io.ktor.http.ContentType;
import io.ktor.http.Headers;

public abstract class OutgoingContent {
   public abstract Long getContentLength();

   /**
    * Defaults to no content type and the shared empty headers, which subclasses may override.
    */
   public ContentType getContentType() {
      return null;
   }

   public Headers getHeaders() {
      return Headers.Companion.getEmpty();
   }
}
